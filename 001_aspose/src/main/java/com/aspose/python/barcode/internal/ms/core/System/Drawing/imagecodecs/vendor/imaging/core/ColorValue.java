/*
 * Holds a CMYK color as four 8-bit components packed into one long. Cyan is in the top byte of the
 * low 32 bits and black is in the lowest byte. fromCmyk checks each component and packs it, and
 * each getter shifts and masks its byte back out. An initialized flag tells a color built by
 * fromCmyk apart from the empty one the public constructor makes, and equality and hashing use
 * both the flag and the packed value.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

/**
 The value to represent CMYK (Cyan, Magenta, Yellow, and
 Key) Color.
 */

@com.aspose.python.barcode.internal.arrays.Immutable
public class ColorValue extends com.aspose.python.barcode.internal.util3.TypedBase {
    /**
     * Made by the no-argument constructor, so isEmpty is true. getDefault returns this one shared
     * instance.
     */
    private final static ColorValue DEFAULT = new ColorValue();
    private final static int CYAN_SHIFT = 24;
    private final static int MAGENTA_SHIFT = 16;
    private final static int YELLOW_SHIFT = 8;
    private final static int BLACK_SHIFT = 0;

    public static ColorValue getDefault() {
        return DEFAULT;
    }

    public byte getCyan() {
        // For a packed value of 0x11223344, cyan is 0x11. Components of 128 or more come back
        // negative as Java bytes, so 200 reads as -56.
        return (byte) ((value >> CYAN_SHIFT) & 0xFF);
    }

    public byte getMagenta() {
        return (byte) ((value >> MAGENTA_SHIFT) & 0xFF);
    }

    public byte getYellow() {
        return (byte) ((value >> YELLOW_SHIFT) & 0xFF);
    }

    public byte getBlack() {
        return (byte) ((value >> BLACK_SHIFT) & 0xFF);
    }

    public boolean isEmpty() {
        // fromCmyk(0, 0, 0, 0) is not empty and does not equal DEFAULT, even though both have a
        // packed value of 0.
        return !initialized;
    }

    /**
     Creates CMYK color.
     @param cyan Cyan color component in the range from 0 to 255.
     @param magenta Magenta color component in the range from 0 to 255.
     @param yellow Yellow color component in the range from 0 to 255.
     @param black Black color component in the range from 0 to 255.
     @return A new instance of ColorValue with specified component values.
     */
    public static ColorValue fromCmyk(int cyan, int magenta, int yellow, int black) {
        // All four components are checked before packing, so -1 or 256 throws
        // ArgumentOutOfRangeException and no value is built.
        checkComponent(cyan, "cyan");
        checkComponent(magenta, "magenta");
        checkComponent(yellow, "yellow");
        checkComponent(black, "black");
        return new ColorValue(pack(cyan, magenta, yellow, black));
    }

    private boolean initialized;

    private long value;

    public ColorValue() {
    }

    private ColorValue(long packed) {
        value = packed;
        initialized = true;
    }

    @Override
    public int hashCode() {
        return com.aspose.python.barcode.internal.arrays.Int64Helper.hash(value) ^ com.aspose.python.barcode.internal.arrays.BooleanHelper.toInt(initialized);
    }

    private static void checkComponent(int value, String argumentName) {
        if (value < 0 || value > 0xFF)
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException(argumentName);
    }

    private static long pack(int cyan, int magenta, int yellow, int black) {
        // The shifts are done in int, so a cyan of 200 gives a negative int. Widening it to long
        // extends the sign, and the mask clears those bits: fromCmyk(200, 0, 0, 0) packs to
        // 0xC8000000L, which is 3355443200.
        return 0xFFFFFFFFL & ((cyan << CYAN_SHIFT)
                | (magenta << MAGENTA_SHIFT)
                | (yellow << YELLOW_SHIFT)
                | (black << BLACK_SHIFT));
    }

    public long getPacked() {
        return value;
    }

    public void copyTo(ColorValue target) {
        // Overwrites both fields of target, which must not be null.
        target.initialized = initialized;
        target.value = value;
    }

    public ColorValue copy() {
        ColorValue target = new ColorValue();
        copyTo(target);
        return target;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean isEqualTo(ColorValue other) {
        return other.initialized == initialized
                && other.value == value;
    }

    @Override
    public boolean equals(Object obj) {
        if (com.aspose.python.barcode.internal.arrays.TypeHelper.isSameReference(null, obj)) return false;
        if (com.aspose.python.barcode.internal.arrays.TypeHelper.isSameReference(this, obj)) return true;

        return obj instanceof ColorValue
                && isEqualTo((ColorValue) obj);
    }

    public static boolean areEqual(ColorValue a, ColorValue b) {
        // A null a throws NullPointerException.
        return a.equals(b);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object o) {
        // Any object that is not a ColorValue throws ClassCastException.
        copyTo((ColorValue) o);
    }
}
