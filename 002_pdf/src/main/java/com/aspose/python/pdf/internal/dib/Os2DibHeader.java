package com.aspose.python.pdf.internal.dib;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The OS/2 2.x bitmap header (64 bytes, or its 16-byte short form): the info header fields up to
 * the colours used, then OS/2 specific fields this reader does not need.
 */
public class Os2DibHeader extends DibHeader {
    public static Os2DibHeader parseOs2(byte[] bytes) {
        Os2DibHeader dib = new Os2DibHeader();
        ByteBuffer b = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        dib.setHeaderSize(b.getInt(0) & 0xFFFFFFFFL);
        dib.setWidth(b.getInt(4));
        dib.setHeight(b.getInt(8));
        dib.setPlanes(b.getShort(12) & 0xFFFF);
        dib.setBitCount(b.getShort(14) & 0xFFFF);
        if (bytes.length >= 40) {
            dib.setCompression(b.getInt(16) & 0xFFFFFFFFL);
            dib.setImageSize(b.getInt(20) & 0xFFFFFFFFL);
            dib.setXPixelsPerMeter(b.getInt(24));
            dib.setYPixelsPerMeter(b.getInt(28));
            dib.setColorsUsed(b.getInt(32) & 0xFFFFFFFFL);
            dib.setColorsImportant(b.getInt(36) & 0xFFFFFFFFL);
        }
        return dib;
    }
}
