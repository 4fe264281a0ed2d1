/*
 * Holds four points (white point, red, green and blue) and writes them as a chunk whose data is
 * the type code followed by eight 4-byte big-endian unsigned coordinates. The getters return the
 * stored PixelSink objects themselves, so a caller who changes a returned point changes what the
 * next write emits. The copy methods call copyTo on the caller's point with the stored point as
 * target, so each field keeps pointing at the same object it got in the constructor.
 */
package com.aspose.python.barcode.internal.pngchunks;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.BigEndianConverter;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class ChromaticityChunk extends Chunk {

    /**
     * Each point is assigned only in the constructor, so none of the four getters returns null.
     */
    private PixelSink m_blue;
    private PixelSink m_green;
    private PixelSink m_red;
    private PixelSink m_whitePoint;

    public ChromaticityChunk() {
        m_blue = new PixelSink();
        m_green = new PixelSink();
        m_red = new PixelSink();
        m_whitePoint = new PixelSink();
    }


    public PixelSink getBlue() {
        return m_blue;
    }

    /**
     * Stores the given point's coordinates in this chunk's point. A null argument throws
     * NullPointerException.
     */
    public void copyBlueInto(PixelSink value) {
        value.copyTo(m_blue);
    }

    public PixelSink getGreen() {
        return m_green;
    }

    /**
     * Like the blue variant, a null argument throws NullPointerException, and getGreen keeps
     * returning the same object afterwards.
     */
    public void copyGreenInto(PixelSink value) {
        value.copyTo(m_green);
    }

    public PixelSink getRed() {
        return m_red;
    }

    public void copyRedInto(PixelSink value) {
        value.copyTo(m_red);
    }

    public PixelSink getWhitePoint() {
        return m_whitePoint;
    }

    public void copyWhitePointInto(PixelSink value) {
        value.copyTo(m_whitePoint);
    }


    @Override
    protected byte[] buildData() {
        // 36 bytes: 4 for the type code, then eight 4-byte coordinates at offsets 4, 8, up to 32,
        // ordered white point, red, green, blue, each X before Y.
        byte[] result = new byte[36];
        BigEndianConverter.writeUInt((long) ChunkType.TYPE_CHRM, result, 0);
        BigEndianConverter.writeUInt(NumberUtil.toUInt32(m_whitePoint.getX(), 9), result, 4);
        BigEndianConverter.writeUInt(NumberUtil.toUInt32(m_whitePoint.getY(), 9), result, 8);
        BigEndianConverter.writeUInt(NumberUtil.toUInt32(m_red.getX(), 9), result, 12);
        BigEndianConverter.writeUInt(NumberUtil.toUInt32(m_red.getY(), 9), result, 16);
        BigEndianConverter.writeUInt(NumberUtil.toUInt32(m_green.getX(), 9), result, 20);
        BigEndianConverter.writeUInt(NumberUtil.toUInt32(m_green.getY(), 9), result, 24);
        BigEndianConverter.writeUInt(NumberUtil.toUInt32(m_blue.getX(), 9), result, 28);
        BigEndianConverter.writeUInt(NumberUtil.toUInt32(m_blue.getY(), 9), result, 32);
        return result;
    }
}
