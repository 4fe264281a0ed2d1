package com.aspose.python.pdf.internal.imaging.internal.colorscaling;

/**
 * Scales colour samples between 8 and 16 bits: 0 and the largest value map onto each other, and
 * 8 -> 16 -> 8 gives the value back.
 */
public final class ColorScaler {
    private ColorScaler() {
    }

    /**
     * A 16-bit sample (0..65535) as the nearest 8-bit one.
     */
    public static int to8Bit(int value) {
        return ((value & 0xffff) * 255 + 32767) / 65535;
    }

    /**
     * An 8-bit sample (its low byte) as a 16-bit one: 0xAB gives 0xABAB.
     */
    public static int to16Bit(int value) {
        return (value & 0xff) * 257;
    }
}
