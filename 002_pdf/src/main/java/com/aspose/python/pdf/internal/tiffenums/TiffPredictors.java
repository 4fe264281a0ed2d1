/*
 * Names the Predictor values applied to samples before compression, registered with EnumBase.
 */
package com.aspose.python.pdf.internal.tiffenums;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The values of the TIFF Predictor tag (317).
 */
public final class TiffPredictors extends EnumBase {
    public static final int None = 1;
    /**
     * Horizontal stores each sample as its difference from the sample to its left in the row;
     * FloatingPoint is the variant for floating-point samples.
     */
    public static final int Horizontal = 2;
    public static final int FloatingPoint = 3;

    private TiffPredictors() {
    }

    static {
        register(new ValueNameMapper(TiffPredictors.class, Integer.class) {
            {
                addValue("None", 1L);
                addValue("Horizontal", 2L);
                addValue("FloatingPoint", 3L);
            }
        });
    }
}
