package com.b.a.b.b;

final class MaskUtil {
    /**
     * Total penalty is the row scan plus the column scan; each scan is scored on its own.
     */
    static int applyMaskPenaltyRule1(ByteMatrix matrix) {
        return applyMaskPenaltyRule1Internal(matrix, true) + applyMaskPenaltyRule1Internal(matrix, false);
    }

    // Penalty for runs of five or more modules of the same colour, by row or by column
    private static int applyMaskPenaltyRule1Internal(ByteMatrix matrix, boolean horizontal) {
        // When scanning by row, getHeight() gives the number of lines and getWidth() the length of each line; the
        // column scan swaps them.
        int outerLimit = horizontal ? matrix.getHeight() : matrix.getWidth();
        int innerLimit = horizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] array = matrix.getArray();
        int penalty = 0;
        for (int outer = 0; outer < outerLimit; outer++) {
            // The first cell always leaves runLength at 1, whichever branch runs, so a new line
            // never carries over a run.
            byte previous = -1;
            int runLength = 0;
            for (int inner = 0; inner < innerLimit; inner++) {
                byte current;
                if (horizontal) {
                    current = array[outer][inner];
                } else {
                    current = array[inner][outer];
                }
                if (current == previous) {
                    runLength++;
                } else {
                    if (runLength >= 5) {
                        // A run scores 3 plus one per module beyond five: a run of 5 adds 3, a run
                        // of 7 adds 5.
                        penalty += runLength - 5 + 3;
                    }
                    runLength = 1;
                    previous = current;
                }
            }
            // A run that reaches the end of the line is never closed by the else branch, so it is
            // scored here.
            if (runLength >= 5) {
                penalty += runLength - 5 + 3;
            }
        }
        return penalty;
    }

    // True when no dark module lies in [from, to) of the row; indexes outside the row are skipped
    private static boolean isWhiteHorizontal(byte[] row, int from, int to) {
        boolean white = true;
        for (; from < to; from++) {
            // Out-of-range indexes are treated as white, so a pattern at the very edge can pass.
            // At x = 0 the range [-4, 0) holds no real cell and returns true.
            if (from >= 0 && from < row.length && row[from] == 1) {
                white = false;
                break;
            }
        }
        return white;
    }

    // True when no dark module lies in rows [from, to) of the given column; indexes outside are skipped
    private static boolean isWhiteVertical(byte[][] array, int column, int from, int to) {
        boolean white = true;
        for (; from < to; from++) {
            if (from >= 0 && from < array.length && array[from][column] == 1) {
                white = false;
                break;
            }
        }
        return white;
    }

    // Penalty for 1:1:3:1:1 patterns with four white modules on either side
    static int applyMaskPenaltyRule3(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int count = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte[] row = array[y];
                // The x + 6 < width test comes first, so row[x + 6] is always in range. A match
                // needs 1,0,1,1,1,0,1 with four white modules before or after it.
                if (x + 6 < width && row[x] == 1 && row[x + 1] == 0 && row[x + 2] == 1 && row[x + 3] == 1
                        && row[x + 4] == 1 && row[x + 5] == 0 && row[x + 6] == 1
                        && (isWhiteHorizontal(row, x - 4, x) || isWhiteHorizontal(row, x + 7, x + 11))) {
                    count++;
                }
                // The column check is independent of the row check, so one cell can count twice.
                if (y + 6 < height && array[y][x] == 1 && array[y + 1][x] == 0 && array[y + 2][x] == 1 && array[y + 3][x] == 1
                        && array[y + 4][x] == 1 && array[y + 5][x] == 0 && array[y + 6][x] == 1
                        && (isWhiteVertical(array, x, y - 4, y) || isWhiteVertical(array, x, y + 7, y + 11))) {
                    count++;
                }
            }
        }
        // Each match costs 40; two matches give 80.
        return count * 40;
    }
}
