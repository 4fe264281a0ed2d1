package com.aspose.python.pdf.internal.imaging.internal.drawing;

/**
 * Bit tests on flag words.
 */
public final class FlagUtils {
    private FlagUtils() {
    }

    /**
     * True when every bit of flag is set in value.
     */
    public static boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }
}
