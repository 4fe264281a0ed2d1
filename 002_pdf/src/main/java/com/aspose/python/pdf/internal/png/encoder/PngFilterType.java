package com.aspose.python.pdf.internal.png.encoder;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * PNG Filtering Types.
 */
public final class PngFilterType extends EnumBase {
    /**
     * No filter - each byte is unchanged.
     */
    public static final int NONE = 0;
    /**
     * The Sub filter transmits the difference between each byte and the value of the
     * corresponding byte of the prior pixel.
     */
    public static final int SUB = 1;
    /**
     * The Up filter is just like the Sub filter except that the pixel immediately above the
     * current pixel, rather than just to its left, is used as the predictor.
     */
    public static final int UP = 2;
    /**
     * The Average filter uses the average of the two neighboring pixels (left and above) to predict the value of a pixel.
     */
    public static final int AVG = 3;
    /**
     * The Paeth filter computes a simple linear function of the three neighboring pixels
     * (left, above, upper left), then chooses as predictor the neighboring pixel closest to the computed value.
     */
    public static final int PAETH = 4;
    /**
     * In Adaptive filtering filter is selected for each row.
     */
    public static final int ADAPTIVE = 5;

    static {
        // Registers display names so EnumBase can map each value to and from its name.
        register(new ValueNameMapper(PngFilterType.class, Integer.class) {
            {
                addValue("None", NONE);
                addValue("Sub", SUB);
                addValue("Up", UP);
                addValue("Avg", AVG);
                addValue("Paeth", PAETH);
                addValue("Adaptive", ADAPTIVE);
            }
        });
    }

    private PngFilterType() {
        //remove new instance
    }
}
