package com.aspose.python.pdf.internal.dib;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.bmp.ImageHeader;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The device-independent bitmap header of a BMP file: BITMAPINFOHEADER (40 bytes, little-endian),
 * also read from the 12-byte BITMAPCOREHEADER. Unsigned 32-bit fields are kept in longs. With
 * BI_BITFIELDS (3) or BI_ALPHABITFIELDS (6) compression the colour masks follow the 40-byte header
 * in the file (readExtraData).
 */
public class DibHeader {
    public static final int SIZE = 40;

    private long headerSize = SIZE;
    private int width;
    private int height;
    private int planes = 1;
    private int bitCount;
    private long compression;
    private long imageSize;
    private int xPixelsPerMeter;
    private int yPixelsPerMeter;
    private long colorsUsed;
    private long colorsImportant;
    private int[] colorMasks = new int[4];

    public DibHeader() {
    }

    /**
     * A 40-byte header of a 24-bit image, 2835 pixels per metre (72 dpi).
     */
    public static DibHeader createDefault() {
        DibHeader dib = new DibHeader();
        dib.bitCount = 24;
        dib.xPixelsPerMeter = 2835;
        dib.yPixelsPerMeter = 2835;
        return dib;
    }

    /**
     * Reads a 12-byte core header or the first 40 bytes of an info header.
     */
    public static DibHeader parse(byte[] bytes) {
        DibHeader dib = new DibHeader();
        dib.readFrom(ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN));
        return dib;
    }

    protected void readFrom(ByteBuffer b) {
        headerSize = b.getInt(0) & 0xFFFFFFFFL;
        if (headerSize == 12) {
            width = b.getShort(4) & 0xFFFF;
            height = b.getShort(6);
            planes = b.getShort(8) & 0xFFFF;
            bitCount = b.getShort(10) & 0xFFFF;
            return;
        }
        width = b.getInt(4);
        height = b.getInt(8);
        planes = b.getShort(12) & 0xFFFF;
        bitCount = b.getShort(14) & 0xFFFF;
        compression = b.getInt(16) & 0xFFFFFFFFL;
        imageSize = b.getInt(20) & 0xFFFFFFFFL;
        xPixelsPerMeter = b.getInt(24);
        yPixelsPerMeter = b.getInt(28);
        colorsUsed = b.getInt(32) & 0xFFFFFFFFL;
        colorsImportant = b.getInt(36) & 0xFFFFFFFFL;
    }

    /**
     * Reads the colour masks that follow a 40-byte header with bit-field compression (three
     * masks, four with BI_ALPHABITFIELDS). The file header is not changed.
     */
    public static void readExtraData(DibHeader dib, ImageHeader[] headers, OffsetStream stream) {
        int count = dib.compression == 3 ? 3 : dib.compression == 6 ? 4 : 0;
        if (count == 0) {
            return;
        }
        byte[] bytes = new byte[4 * count];
        if (stream.read(bytes) < bytes.length) {
            return;
        }
        ByteBuffer b = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < count; i++) {
            dib.colorMasks[i] = b.getInt(4 * i);
        }
    }

    /**
     * Writes the header (its own size of bytes) at the stream's position.
     */
    public static void write(OffsetStream stream, DibHeader dib) {
        ByteBuffer b = ByteBuffer.allocate((int) dib.headerSize).order(ByteOrder.LITTLE_ENDIAN);
        dib.writeTo(b);
        stream.write(b.array());
    }

    protected void writeTo(ByteBuffer b) {
        b.putInt(0, (int) headerSize);
        if (headerSize == 12) {
            b.putShort(4, (short) width).putShort(6, (short) height).putShort(8, (short) planes).putShort(10, (short) bitCount);
            return;
        }
        b.putInt(4, width).putInt(8, height).putShort(12, (short) planes).putShort(14, (short) bitCount)
                .putInt(16, (int) compression).putInt(20, (int) imageSize).putInt(24, xPixelsPerMeter)
                .putInt(28, yPixelsPerMeter).putInt(32, (int) colorsUsed).putInt(36, (int) colorsImportant);
    }

    public long getHeaderSize() {
        return headerSize;
    }

    public void setHeaderSize(long value) {
        headerSize = value;
    }

    public long getSize() {
        return headerSize;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    public int getPlanes() {
        return planes;
    }

    public void setPlanes(int value) {
        planes = value;
    }

    public int getBitCount() {
        return bitCount;
    }

    public void setBitCount(int value) {
        bitCount = value;
    }

    public long getCompression() {
        return compression;
    }

    public void setCompression(long value) {
        compression = value;
    }

    public long getImageSize() {
        return imageSize;
    }

    public void setImageSize(long value) {
        imageSize = value;
    }

    public int getXPixelsPerMeter() {
        return xPixelsPerMeter;
    }

    public void setXPixelsPerMeter(int value) {
        xPixelsPerMeter = value;
    }

    public int getYPixelsPerMeter() {
        return yPixelsPerMeter;
    }

    public void setYPixelsPerMeter(int value) {
        yPixelsPerMeter = value;
    }

    public long getColorsUsed() {
        return colorsUsed;
    }

    public void setColorsUsed(long value) {
        colorsUsed = value;
    }

    public long getColorsImportant() {
        return colorsImportant;
    }

    public void setColorsImportant(long value) {
        colorsImportant = value;
    }

    /**
     * The red, green, blue (and alpha) masks read after the header; zeros when there are none.
     */
    public int[] getColorMasks() {
        return colorMasks;
    }
}
