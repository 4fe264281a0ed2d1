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

    /**
     * Unpremultiplies a 64-bit pixel's sample: value = alpha high byte << 24 | alpha low byte << 16
     * | sample (16 bits). The alpha bytes hold alpha * 32 as high * 255 + low, as the 64-bit lockers
     * write it. Gives alpha << 8 | the sample divided by alpha, 8 bits each; throws
     * IllegalStateException for an alpha of 0 or past 255, which cannot divide.
     */
    public static int scale(long value) {
        int alpha = ((int) (value >> 24 & 0xff) * 255 + (int) (value >> 16 & 0xff)) >> 5;
        if (alpha == 0 || alpha > 255) {
            throw new IllegalStateException("The alpha of the sample is out of range: " + alpha);
        }
        int sample = (to8Bit((int) value) * 255 + alpha / 2) / alpha;
        return alpha << 8 | Math.min(sample, 255);
    }

    private static int[] lookupTable;

    /**
     * Premultiplies: index channel << 8 | alpha (8 bits each) gives the channel times alpha as a
     * 16-bit sample.
     */
    public static synchronized int[] getLookupTable() {
        if (lookupTable == null) {
            int[] table = new int[65536];
            for (int channel = 0; channel < 256; channel++) {
                for (int alpha = 0; alpha < 256; alpha++) {
                    table[channel << 8 | alpha] = to16Bit((channel * alpha + 127) / 255);
                }
            }
            lookupTable = table;
        }
        return lookupTable;
    }
}
