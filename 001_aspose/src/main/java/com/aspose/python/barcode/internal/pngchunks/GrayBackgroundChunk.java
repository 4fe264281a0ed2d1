/*
 * Writes a background chunk for a gray image: the type code followed by a 2-byte big-endian value,
 * 6 bytes in all.
 */
package com.aspose.python.barcode.internal.pngchunks;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.BigEndianConverter;

/**
 * The gray scale background chunk class.
 */
public class GrayBackgroundChunk extends SingleValueChunk {

    /**
     * Emitted as a 2-byte unsigned field, so the usable sample range is 0 to 65535.
     */
    private int m_gray;

    public int getGray() {
        return m_gray;
    }

    public void setGray(int value) {
        m_gray = value;
    }

    @Override
    protected byte[] buildData() {
        byte[] result = new byte[6];
        BigEndianConverter.writeUInt(ChunkType.TYPE_BKGD, result, 0);
        BigEndianConverter.writeUShort(m_gray, result, 4);
        return result;
    }
}
