/*
 * Writes the physical dimensions chunk of 13 bytes: the type code, two 4-byte big-endian unsigned
 * counts (X, then Y) and a one-byte unit specifier.
 */
package com.aspose.python.barcode.internal.pngchunks;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.BigEndianConverter;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * The physical dimensions chunk class.
 */
public class PhysicalDimensionsChunk extends Chunk {


    /**
     * All three values are zero until set, and are converted only at write time.
     */
    private int pixelsPerUnitX;
    private int pixelsPerUnitY;
    private int unitSpecifier;

    public int getPixelsPerUnitX() {
        return pixelsPerUnitX;
    }

    public void setPixelsPerUnitX(int pixelsPerUnitX) {
        this.pixelsPerUnitX = pixelsPerUnitX;
    }

    public int getPixelsPerUnitY() {
        return pixelsPerUnitY;
    }

    public void setPixelsPerUnitY(int pixelsPerUnitY) {
        this.pixelsPerUnitY = pixelsPerUnitY;
    }

    public int getUnitSpecifier() {
        return unitSpecifier;
    }

    public void setUnitSpecifier(int unitSpecifier) {
        this.unitSpecifier = unitSpecifier;
    }


    @Override
    protected byte[] buildData() {
        // Offsets: type 0-3, X 4-7, Y 8-11, unit 12. buildData reads through the getters rather
        // than the fields, so a subclass that overrides them changes what is written.
        byte[] result = new byte[13];
        BigEndianConverter.writeUInt((long) ChunkType.TYPE_PHYS, result, 0);
        BigEndianConverter.writeUInt(NumberUtil.toUInt32(getPixelsPerUnitX(), 9), result, 4);
        BigEndianConverter.writeUInt(NumberUtil.toUInt32(getPixelsPerUnitY(), 9), result, 8);
        // The unit specifier takes a single byte.
        result[12] = NumberUtil.toByte(getUnitSpecifier(), 9);
        return result;
    }
}
