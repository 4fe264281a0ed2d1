/*
 * Integer constants for image compression choices, from 0 (AUTO) to 8 (CCITT4). A static block
 * registers them with EnumBase so that every value has a display name, for example 4 maps to
 * "LzwBaselinePredictor".
 */
package com.aspose.python.pdf.internal.epub;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Image compression format
 */
public final class ImageCompression
        extends EnumBase {
    /**
     * A private constructor prevents instances, so only the static int constants are used.
     */
    private ImageCompression() {
    }

    public static final int AUTO = 0;
    public static final int NONE = 1;
    public static final int RLE = 2;
    public static final int FLATE = 3;
    public static final int LZW_BASELINE_PREDICTOR = 4;
    public static final int LZW_OPTIMIZED_PREDICTOR = 5;
    public static final int JPEG = 6;
    public static final int CCITT3 = 7;
    public static final int CCITT4 = 8;

    static { EnumBase.register(new EnumBase.ValueNameMapper(ImageCompression.class, Integer.class) {
        {
            // The registered names must stay paired with the constants above, because EnumBase
            // resolves names and values through this table.
            addValue("Auto", ImageCompression.AUTO);
            addValue("None", ImageCompression.NONE);
            addValue("Rle", ImageCompression.RLE);
            addValue("Flate", ImageCompression.FLATE);
            addValue("LzwBaselinePredictor", ImageCompression.LZW_BASELINE_PREDICTOR);
            addValue("LzwOptimizedPredictor", ImageCompression.LZW_OPTIMIZED_PREDICTOR);
            addValue("Jpeg", ImageCompression.JPEG);
            addValue("Ccitt3", ImageCompression.CCITT3);
            addValue("Ccitt4", ImageCompression.CCITT4);
        }
    });
    }
}
