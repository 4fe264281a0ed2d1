package com.aspose.python.pdf.internal.imaging.internal.bitmap;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;

/**
 * The 14-byte file header of a BMP file (BITMAPFILEHEADER): the "BM" signature, the size of the
 * file, two reserved words and where the pixel data starts.
 */
public class BitmapFileHeader {
    private int fileSize;
    private int dataOffset;

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int value) {
        this.fileSize = value;
    }

    public int getDataOffset() {
        return dataOffset;
    }

    public void setDataOffset(int value) {
        this.dataOffset = value;
    }

    public void writeTo(BinaryWriter writer) {
        writer.writeByte((byte) 'B');
        writer.writeByte((byte) 'M');
        writer.writeInt32(fileSize);
        writer.writeInt16(0);
        writer.writeInt16(0);
        writer.writeInt32(dataOffset);
    }
}
