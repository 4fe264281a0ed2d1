/*
 * Groups fixed integer limits and bit-width constants, several of them aliases of one another; the
 * class cannot be instantiated.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg;

public final class BufferLimits {

    public static final int maxBufferBytes = 104857600;

    public static final int blockSize = 4 * 32;
    public static final int wordLimit = 2048;
    public static final int codeBitsA = 10;
    public static final int sampleShiftA = 4;
    public static final int sampleShiftB = 4;
    public static final int byteMask = 255;
    public static final int nibbleMask12 = 4095;
    public static final int codeBitsB = sampleShiftB;
    /**
     * Derived values: byteBits is 4 << 1 = 8, so smallBlockSize is 8 << 3 = 64, while byteBitsB
     * and byteMaskB repeat 8 and 255.
     */
    public static final int byteBits = sampleShiftA << 1;
    public static final int smallBlockSize = byteBits << 3;
    public static final int codeBitsC = codeBitsA;
    public static final int sampleShiftC = sampleShiftB;
    public static final int sampleShiftD = sampleShiftB;
    public static final int byteBitsB = byteBits;
    public static final int byteMaskB = byteMask;

    private BufferLimits() {
    }
}
