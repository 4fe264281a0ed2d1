package com.aspose.python.pdf.internal.imaging.internal.p73;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;

/**
 * BMP File Header
 */
public class BmpFileHeader {

    public static final int HEADER_SIZE = 14;

    /**
     * Type of the file (should be "BM" - 0x42 0x4D)
     */
    private short fileType = 19778;
    /**
     * Size of the file
     */
    private int fileSize;
    /**
     * Reserved
     */
    private short reserved1;
    /**
     * Reserved
     */
    private short reserved2;
    /**
     * Offset to the data bytes from the beginning of the file
     */
    private int dataOffset;

    /**
     * Gets Type of the file (should be "BM" - 0x42 0x4D)
     */
    public final short getFileType() {
        return this.fileType;
    }

    /**
     * Sets Type of the file (should be "BM" - 0x42 0x4D)
     */
    public final void setFileType(short value) {
        this.fileType = value;
    }

    /**
     * Gets Size of the file
     */
    public final int getFileSize() {
        return this.fileSize;
    }

    /**
     * Sets Size of the file
     */
    public final void setFileSize(int value) {
        this.fileSize = value;
    }

    /**
     * Gets Reserved
     */
    public final short getReserved1() {
        return this.reserved1;
    }

    /**
     * Sets Reserved
     */
    public final void setReserved1(short value) {
        this.reserved1 = value;
    }

    /**
     * Gets Reserved
     */
    public final short getReserved2() {
        return this.reserved2;
    }

    /**
     * Sets Reserved
     */
    public final void setReserved2(short value) {
        this.reserved2 = value;
    }

    /**
     * Gets Offset to the data bytes from the beginning of the file
     */
    public final int getDataOffset() {
        return this.dataOffset;
    }

    /**
     * Sets Offset to the data bytes from the beginning of the file
     */
    public final void setDataOffset(int value) {
        this.dataOffset = value;
    }

    public final void writeTo(BinaryWriter writer) {
        writer.writeInt16(this.fileType);
        writer.writeInt32(this.fileSize);
        writer.writeInt16(this.reserved1);
        writer.writeInt16(this.reserved2);
        writer.writeInt32(this.dataOffset);
    }

    public final void serialize(byte[] dst, int[] pos) {
        BmpFileWriter.writeShort(dst, pos, this.fileType);
        BmpFileWriter.writeInt(dst, pos, this.fileSize);
        BmpFileWriter.writeShort(dst, pos, this.reserved1);
        BmpFileWriter.writeShort(dst, pos, this.reserved2);
        BmpFileWriter.writeInt(dst, pos, this.dataOffset);
    }
}
