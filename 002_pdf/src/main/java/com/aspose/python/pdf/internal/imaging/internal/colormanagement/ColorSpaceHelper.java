package com.aspose.python.pdf.internal.imaging.internal.colormanagement;

/**
 * ICC colour space signatures as the profile chain reads them: their channel counts, which ones
 * may follow each other, and the 0..1 clamp of the float pixels passed between steps.
 */
public final class ColorSpaceHelper {
    // 'Lab ' and 'XYZ ', the two profile connection spaces
    private static final long LAB = 1281450528L;
    private static final long XYZ = 1482250784L;

    private ColorSpaceHelper() {
    }

    /**
     * The four signature characters, e.g. 1935896178 gives "scnr".
     */
    public static String signatureToString(long signature) {
        char[] chars = new char[4];
        for (int i = 0; i < 4; i++) {
            chars[i] = (char) ((signature >> (24 - 8 * i)) & 0xFF);
        }
        return new String(chars);
    }

    public static boolean isLabSpace(long space) {
        return space == LAB;
    }

    /**
     * A step may read the space the chain holds, or the other connection space: LabConverter turns
     * Lab into XYZ and back between steps.
     */
    public static boolean isCompatible(long current, long next) {
        return current == next || (isConnectionSpace(current) && isConnectionSpace(next));
    }

    /**
     * The number of channels of a colour space: 1 for gray, 4 for CMYK, 2..15 for the 'nCLR'
     * spaces, 3 for the others.
     */
    public static int getChannelCount(long space) {
        switch ((int) space) {
            case 1196573017: // 'GRAY'
                return 1;
            case 1129142603: // 'CMYK'
                return 4;
            default:
                break;
        }
        // 'nCLR': n is the hex digit 2..F in the first byte
        if ((space & 0x00FFFFFFL) == 0x00434C52L) {
            int digit = Character.digit((char) ((space >> 24) & 0xFF), 16);
            if (digit >= 2) {
                return digit;
            }
        }
        return 3;
    }

    public static void clamp01(float[] pixel) {
        for (int i = 0; i < pixel.length; i++) {
            if (pixel[i] < 0f) {
                pixel[i] = 0f;
            } else if (pixel[i] > 1f) {
                pixel[i] = 1f;
            }
        }
    }

    private static boolean isConnectionSpace(long space) {
        return space == LAB || space == XYZ;
    }
}
