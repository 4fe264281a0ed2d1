package com.aspose.python.barcode.internal.emfplus3;

/**
 * Helpers for reading the bit fields packed into a pixel format value.
 */

public class PixelBits {

    /**
     * Returns the lowest byte of the value.
     * 
     * @param v the packed value.
     * @return bits 0-7 of the value.
     */
    public static int getLowByte(int v) {
        // Always returns 0 to 255, even for a negative v, because the mask drops the sign bits.
        return (v) & 0x000000FF;
    }

    /**
     * Returns the second-lowest byte of the value.
     * 
     * @param v the packed value.
     * @return bits 8-15 of the value.
     */
    public static int getSecondByte(int v) {
        // Masking before the shift keeps the result in 0 to 255, so the sign-extending >> cannot
        // leak ones. For example, getSecondByte(0x21808) is 0x18 = 24.
        return ((v) & 0x0000FF00) >> 8;
    }

    /**
     * Returns whether bit 16 (0x00010000) is set.
     * 
     * @param v the packed value.
     * @return true if the bit is set.
     */
    public static boolean isBit16(int v) {
        // The test "> 0" works because the masked result is one positive bit. The same pattern
        // would fail for bit 31, where the masked int is negative.
        return (v & 0x00010000) > 0;
    }

    /**
     * Returns whether bit 17 (0x00020000) is set.
     * 
     * @param v the packed value.
     * @return true if the bit is set.
     */
    public static boolean isBit17(int v) {
        return (v & 0x00020000) > 0;
    }

    /**
     * Returns whether bit 18 (0x00040000) is set.
     * 
     * @param v the packed value.
     * @return true if the bit is set.
     */
    public static boolean isBit18(int v) {
        return (v & 0x00040000) > 0;
    }

    /**
     * Returns whether bit 19 (0x00080000) is set.
     * 
     * @param v the packed value.
     * @return true if the bit is set.
     */
    public static boolean isBit19(int v) {
        return (v & 0x00080000) > 0;
    }

    /**
     * Returns whether bit 20 (0x00100000) is set.
     * 
     * @param v the packed value.
     * @return true if the bit is set.
     */
    public static boolean isBit20(int v) {
        return (v & 0x00100000) > 0;
    }

    /**
     * Returns whether bit 21 (0x00200000) is set.
     * 
     * @param v the packed value.
     * @return true if the bit is set.
     */
    public static boolean isBit21(int v) {
        return (v & 0x00200000) > 0;
    }

}
