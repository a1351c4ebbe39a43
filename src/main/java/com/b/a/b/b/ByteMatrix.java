package com.b.a.b.b;

/**
 * QR module matrix stored by row: getArray()[y][x] is the module in row y, column x, 1 for dark and 0 for
 * light.
 */
final class ByteMatrix {
    private final byte[][] cells;
    private final int width;
    private final int height;

    ByteMatrix(int width, int height) {
        this.cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    // Number of rows
    final int getHeight() {
        return height;
    }

    // Length of each row
    final int getWidth() {
        return width;
    }

    final byte[][] getArray() {
        return cells;
    }
}
