/*
 * Writes a background chunk for an indexed image: the type code followed by one byte holding the
 * palette index, 5 bytes in all.
 */
package com.aspose.python.barcode.internal.pngchunks;

import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.BigEndianConverter;

/**
 * The pallete background chunk class.
 */
public class PaletteBackgroundChunk extends SingleValueChunk {


    private int m_paletteIndex;

    public int getPaletteIndex() {
        return m_paletteIndex;
    }

    public void setPaletteIndex(int value) {
        m_paletteIndex = value;
    }

    @Override
    protected byte[] buildData() {
        byte[] result = new byte[5];
        BigEndianConverter.writeUInt(ChunkType.TYPE_BKGD, result, 0);
        // The index fills a single byte, so only indices 0 to 255 can be expressed.
        result[4] = NumberUtil.toByte(m_paletteIndex, 9);
        return result;
    }
}
