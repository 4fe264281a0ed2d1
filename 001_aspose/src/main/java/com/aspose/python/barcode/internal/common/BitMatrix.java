/*
 * Stores a grid of booleans addressed as bits[x][y]. It offers single-cell set, clear, get and
 * update, a 0/1 reader and a whole-grid equality check.
 */
package com.aspose.python.barcode.internal.common;

public class BitMatrix {
    private final boolean[][] bits;
    public int getHeight() {
        return bits.length;
    }

    /**
     * Reads the length of the first inner array, so a matrix built with dimension 0 throws here.
     */
    public int getWidth() {
        return bits[0].length;
    }

    public BitMatrix(int dimension) {
        bits = new boolean[dimension][dimension];
    }

    public BitMatrix(int width, int height) {
        bits = new boolean[width][height];
    }

    public void set(int x, int y) {
        bits[x][y] = true;
    }

    public void clear(int x, int y) {
        bits[x][y] = false;
    }

    public boolean get(int x, int y) {
        return bits[x][y];
    }

    public void setValue(int x, int y, boolean value) {
        bits[x][y] = value;
    }

    public int getBitValue(int x, int y) {
        return get(x, y) ? 1 : 0;
    }

    /**
     * Sizes are compared first, so get(i, j) on other stays inside its bounds; then every cell is
     * compared.
     */
    public boolean sameAs(BitMatrix other) {
        if (getHeight() != other.getHeight() || getWidth() != other.getWidth()) return false;
        for (int i = 0; i < getHeight(); i++)
            for (int j = 0; j < getWidth(); j++)
                if (get(i, j) != other.get(i, j)) return false;
        return true;
    }
}
