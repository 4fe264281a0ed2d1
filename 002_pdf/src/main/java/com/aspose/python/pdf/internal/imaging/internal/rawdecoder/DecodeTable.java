package com.aspose.python.pdf.internal.imaging.internal.rawdecoder;

/**
 * The decode table of a raw image section: one histogram row per colour channel, which
 * DngImage.processImage allocates (4 x 8192) and toArgbPixels scans for the white level.
 */
public class DecodeTable {
    private int[][] table;

    public int[][] getTable() {
        return table;
    }

    public void setTable(int[][] table) {
        this.table = table;
    }
}
