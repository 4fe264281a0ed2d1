/*
 * Writes a gamma chunk of 8 bytes: the type code followed by the stored int as one 4-byte
 * big-endian unsigned value.
 */
package com.aspose.python.barcode.internal.pngchunks;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.BigEndianConverter;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class GammaChunk extends Chunk {

    /**
     * Written as given, with no scaling here, so the caller supplies the value already in its
     * final encoded form.
     */
    private int m_gamma;

    public int getGamma() {
        return m_gamma;
    }

    public void setGamma(int value) {
        m_gamma = value;
    }

    @Override
    protected byte[] buildData() {
        byte[] result = new byte[8];
        BigEndianConverter.writeUInt(ChunkType.TYPE_GAMA, result, 0);
        BigEndianConverter.writeUInt(NumberUtil.toUInt32(m_gamma, 9), result, 4);
        return result;
    }
}
