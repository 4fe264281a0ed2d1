package com.aspose.python.pdf.internal.imaging.internal.imageformat;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;

/**
 * The 14-byte BMP file header: the "BM" signature, the file size, two reserved words and the
 * offset of the pixel data from the start of the file.
 */
public class BitmapFileHeader {
    /**
     * The size of the whole file in bytes (an unsigned 32-bit value).
     */
    public long fileSize;

    /**
     * The offset of the pixel data (an unsigned 32-bit value).
     */
    public long dataOffset;

    public void read(BinaryReader reader) {
        // signature and the two reserved words are not kept
        reader.readUInt16();
        fileSize = reader.readUInt32();
        reader.readUInt16();
        reader.readUInt16();
        dataOffset = reader.readUInt32();
    }

    public void write(BinaryWriter writer) {
        // 'B' 'M' read as a little-endian word
        writer.writeInt16(0x4D42);
        writer.writeInt32((int) fileSize);
        writer.writeInt16(0);
        writer.writeInt16(0);
        writer.writeInt32((int) dataOffset);
    }
}
