package com.aspose.python.pdf.internal.imaging.internal.imageformat;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;

/**
 * The 40-byte BITMAPINFOHEADER of a BMP file or a device-independent bitmap. A longer header
 * (V4, V5) is read as its first 40 bytes; the rest of it is skipped.
 */
public class BitmapInfoHeader {
    /**
     * The size of the header written by {@link #write}.
     */
    public static final int HEADER_SIZE = 40;

    public int width;
    public int height;
    public int planes = 1;
    public int bitCount;
    public int compression;
    public int sizeImage;
    public int xPelsPerMeter;
    public int yPelsPerMeter;
    public int colorsUsed;
    public int colorsImportant;

    public void read(BinaryReader reader) {
        long start = reader.getBaseStream().getPosition();
        int headerSize = reader.readInt32();
        width = reader.readInt32();
        height = reader.readInt32();
        planes = reader.readUInt16();
        bitCount = reader.readUInt16();
        compression = reader.readInt32();
        sizeImage = reader.readInt32();
        xPelsPerMeter = reader.readInt32();
        yPelsPerMeter = reader.readInt32();
        colorsUsed = reader.readInt32();
        colorsImportant = reader.readInt32();
        if (headerSize > HEADER_SIZE) {
            reader.getBaseStream().setPosition(start + headerSize);
        }
    }

    public void write(BinaryWriter writer) {
        writer.writeInt32(HEADER_SIZE);
        writer.writeInt32(width);
        writer.writeInt32(height);
        writer.writeInt16(planes);
        writer.writeInt16(bitCount);
        writer.writeInt32(compression);
        writer.writeInt32(sizeImage);
        writer.writeInt32(xPelsPerMeter);
        writer.writeInt32(yPelsPerMeter);
        writer.writeInt32(colorsUsed);
        writer.writeInt32(colorsImportant);
    }

    /**
     * The size in bytes of what follows the header before the pixel data: the three colour masks
     * of a BI_BITFIELDS bitmap and the colour table (colorsUsed entries, or 2^bitCount for 8 bits
     * or less when colorsUsed is 0; 4 bytes each).
     */
    public int getSize() {
        int entries = colorsUsed;
        if (entries == 0 && bitCount <= 8) {
            entries = 1 << bitCount;
        }
        int masks = compression == 3 ? 12 : 0;
        return masks + entries * 4;
    }
}
