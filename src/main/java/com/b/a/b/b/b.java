package com.b.a.b.b;

/**
 * QR module matrix stored by row: c()[y][x] is the module in row y, column x, 1 for dark and 0 for
 * light.
 */
final class b {
    private final byte[][] cells;
    private final int width;
    private final int height;

    b(int width, int height) {
        this.cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    // Number of rows
    final int a() {
        return height;
    }

    // Length of each row
    final int b() {
        return width;
    }

    final byte[][] c() {
        return cells;
    }
}
