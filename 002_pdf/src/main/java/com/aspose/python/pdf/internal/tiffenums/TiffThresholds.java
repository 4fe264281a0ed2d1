/*
 * Names the Threshholding values, which tell how a bilevel image was made from gray, registered
 * with EnumBase.
 */
package com.aspose.python.pdf.internal.tiffenums;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The values of the TIFF Threshholding tag (263).
 */
public final class TiffThresholds extends EnumBase {
    /**
     * NoDithering (1) is a plain per-pixel threshold; HalfTone and ErrorDiffuse mean the
     * black-and-white pattern stands for gray levels.
     */
    public static final int NoDithering = 1;
    public static final int HalfTone = 2;
    public static final int ErrorDiffuse = 3;

    private TiffThresholds() {
    }

    static {
        register(new ValueNameMapper(TiffThresholds.class, Integer.class) {
            {
                addValue("NoDithering", 1L);
                addValue("HalfTone", 2L);
                addValue("ErrorDiffuse", 3L);
            }
        });
    }
}
