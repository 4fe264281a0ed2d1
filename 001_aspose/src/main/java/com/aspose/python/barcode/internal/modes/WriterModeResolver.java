package com.aspose.python.barcode.internal.modes;

import com.aspose.python.barcode.internal.imageoptions.TiffOptions;

/**
 * Picks the tag writer of a frame from the pixel layout its options ask for: 1 bilevel, 2 palette,
 * 3 8-bit grayscale, 4 24-bit RGB, 0 any other layout (the writer then describes the image itself).
 */
public class WriterModeResolver {
    public static int resolve(TiffOptions options) {
        int[] bits = options.hasTag(258) ? options.getBitsPerSample() : null;
        int photometric = options.getPhotometric();
        if (bits == null) {
            return 0;
        }
        if (photometric == 3) {
            return 2;
        }
        if (bits.length == 1 && (photometric == 0 || photometric == 1)) {
            return bits[0] == 1 ? 1 : (bits[0] == 8 ? 3 : 0);
        }
        if (photometric == 2 && bits.length == 3 && bits[0] == 8 && bits[1] == 8 && bits[2] == 8) {
            return 4;
        }
        return 0;
    }
}
