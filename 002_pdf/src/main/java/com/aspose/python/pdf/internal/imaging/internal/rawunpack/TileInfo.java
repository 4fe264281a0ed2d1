package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

/**
 * Layout data of a tiled raw format: its mode, the offset of its key, its black level and the
 * offsets of the row and column correction tables (0 when absent).
 */
public class TileInfo {
    private int mode;
    private int keyOffset;
    private int blackLevel;
    private int rowTableOffset;
    private int columnTableOffset;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getKeyOffset() {
        return keyOffset;
    }

    public void setKeyOffset(int keyOffset) {
        this.keyOffset = keyOffset;
    }

    public int getBlackLevel() {
        return blackLevel;
    }

    public void setBlackLevel(int blackLevel) {
        this.blackLevel = blackLevel;
    }

    public int getRowTableOffset() {
        return rowTableOffset;
    }

    public void setRowTableOffset(int rowTableOffset) {
        this.rowTableOffset = rowTableOffset;
    }

    public int getColumnTableOffset() {
        return columnTableOffset;
    }

    public void setColumnTableOffset(int columnTableOffset) {
        this.columnTableOffset = columnTableOffset;
    }
}
