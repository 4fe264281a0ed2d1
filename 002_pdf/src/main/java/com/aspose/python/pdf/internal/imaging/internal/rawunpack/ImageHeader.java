/*
 * Holds the size, margins, crop size, stride, plane count, data offset, scale, flags, orientation
 * code and an 8 by 4 integer table of one raw image as plain mutable properties with no checks.
 * The unpackers in RawUnpacker read it through getImages() of the document state and mask rows,
 * columns, margins and crop sizes with 0xFFFF, so those values are used there as unsigned 16-bit
 * numbers.
 */
package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

public class ImageHeader {
    /**
     * No range is enforced here; because RawUnpacker masks rows and columns with 0xFFFF, a stored
     * -1 is used there as 65535 and values above 65535 lose their high bits.
     */
    private int rows;
    private int columns;
    private int leftMargin;
    private int topMargin;
    private int cropWidth;
    private int cropHeight;
    private int rowStride;
    private int planeCount;
    private long dataOffset;
    private double scale;
    private int flags;
    private int flip;
    /**
     * Starts as eight rows of four zeros. getBlockTable returns this same array, so writes through
     * it change the header, and setBlockTable stores the caller's array as given, with no copy or
     * shape check.
     */
    private int[][] blockTable = new int[8][4];


    public int getRows() {
        return rows;
    }

    public void setRows(int height) {
        this.rows = height;
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int width) {
        this.columns = width;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    public int getRowStride() {
        return rowStride;
    }

    public void setRowStride(int rowStride) {
        this.rowStride = rowStride;
    }

    public int getPlaneCount() {
        return planeCount;
    }

    public void setPlaneCount(int planeCount) {
        this.planeCount = planeCount;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getFlip() {
        return flip;
    }

    /** The orientation code: the turns and mirroring the image needs to stand upright. */
    public void setFlip(int flip) {
        this.flip = flip;
    }

    public int[][] getBlockTable() {
        return blockTable;
    }

    public void setBlockTable(int[][] blockTable) {
        this.blockTable = blockTable;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public long getDataOffset() {
        return dataOffset;
    }

    public void setDataOffset(long dataOffset) {
        this.dataOffset = dataOffset;
    }
}
