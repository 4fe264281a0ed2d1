/*
 * Holds the layout fields of a section's raw data with no validation: setters store values as
 * given and getters return them unchanged. A new header starts with big-endian order and one
 * sample per pixel, and every other field starts at zero.
 */
package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

/**
 * Layout of the raw data of a section. Unsigned 32-bit values are held in longs. The byte order is
 * 0x4949 ("II", little-endian) or 0x4d4d ("MM", big-endian).
 */
public class SectionHeader {
    /**
     * setByteOrder accepts any short, and nothing here limits it to the two markers.
     */
    private short byteOrder = 0x4d4d;
    private long dataOffset;
    private long metaOffset;
    private long bitsPerSample;
    /**
     * RowWriter.writeSample casts this to int and advances its index by it after each pixel. The
     * default of 1 therefore consumes one value per pixel, and the image-table path writes at most
     * four of them.
     */
    private long samplesPerPixel = 1;
    private long loadFlags;
    private long packingMode;
    private long compression;
    /**
     * Tile width and length stay zero until they are set.
     */
    private long tileWidth;
    private long tileLength;
    private long shift;

    public short getByteOrder() {
        return byteOrder;
    }

    public void setByteOrder(short byteOrder) {
        this.byteOrder = byteOrder;
    }

    public long getDataOffset() {
        return dataOffset;
    }

    public void setDataOffset(long dataOffset) {
        this.dataOffset = dataOffset;
    }

    public long getMetaOffset() {
        return metaOffset;
    }

    public void setMetaOffset(long metaOffset) {
        this.metaOffset = metaOffset;
    }

    public long getBitsPerSample() {
        return bitsPerSample;
    }

    public void setBitsPerSample(long bitsPerSample) {
        this.bitsPerSample = bitsPerSample;
    }

    public long getSamplesPerPixel() {
        return samplesPerPixel;
    }

    public void setSamplesPerPixel(long samplesPerPixel) {
        this.samplesPerPixel = samplesPerPixel;
    }

    public long getLoadFlags() {
        return loadFlags;
    }

    public void setLoadFlags(long loadFlags) {
        this.loadFlags = loadFlags;
    }

    public long getPackingMode() {
        return packingMode;
    }

    public void setPackingMode(long packingMode) {
        this.packingMode = packingMode;
    }

    public long getCompression() {
        return compression;
    }

    public void setCompression(long compression) {
        this.compression = compression;
    }

    public long getTileWidth() {
        return tileWidth;
    }

    public void setTileWidth(long tileWidth) {
        this.tileWidth = tileWidth;
    }

    public long getTileLength() {
        return tileLength;
    }

    public void setTileLength(long tileLength) {
        this.tileLength = tileLength;
    }

    /** The right shift parseRaw applies to the margins of a section whose layout has flags. */
    public long getShift() {
        return shift;
    }

    public void setShift(long shift) {
        this.shift = shift;
    }
}
