/*
 * Writes a background chunk for a color image from one packed int, as three 2-byte channel fields
 * after the type code, 10 bytes in all.
 */
package com.aspose.python.barcode.internal.pngchunks;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.BigEndianConverter;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * The rgb background chunk class.
 */
public class RgbBackgroundChunk extends SingleValueChunk {

    private int m_color;

    public int getColor() {
        return m_color;
    }

    public void setColor(int value) {
        m_color = value;
    }

    @Override
    protected byte[] buildData() {
        byte[] result = new byte[10];
        BigEndianConverter.writeUInt(ChunkType.TYPE_BKGD, result, 0);

        int color = getColor();
        int r = NumberUtil.toUInt16((color >> 16) & 255, 9);
        int g = NumberUtil.toUInt16((color >> 8) & 255, 9);
        int b = NumberUtil.toUInt16(color & 255, 9);

        // Only the low byte of each 2-byte field is set, and offsets 4, 6 and 8 keep their initial
        // zero. For example, color 0x00FF8040 gives the data bytes 00 FF 00 80 00 40.
        result[5] = NumberUtil.toByte(r, 8);
        result[7] = NumberUtil.toByte(g, 8);
        result[9] = NumberUtil.toByte(b, 8);
        return result;
    }
}
