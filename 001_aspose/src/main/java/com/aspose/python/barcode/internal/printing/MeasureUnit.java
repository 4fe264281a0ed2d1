package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Defines measure unit types.
 */
public final class MeasureUnit
extends EnumBase {
    /**
     * Specifies units as 1/100 of an inch.
     */
    public static final int DISPLAY = 0;
    /**
     * Specifies units as 1/100 of a millimeter.
     */
    public static final int HUNDREDTHS_OF_A_MILLIMETER = 2;
    /**
     * Specifies units as 1/10 of a millimeter.
     */
    public static final int TENTHS_OF_A_MILLIMETER = 3;
    /**
     * Specifies units as 1/1000 of an inch.
     */
    public static final int THOUSANDTHS_OF_AN_INCH = 1;

    static {
        // The numbers are not in unit-size order: THOUSANDTHS_OF_AN_INCH is 1 while the metric
        // units are 2 and 3.
        EnumBase.register(new PlainInfo(MeasureUnit.class, Integer.class) { {
            addValue("Display", MeasureUnit.DISPLAY);
            addValue("HundredthsOfAMillimeter", MeasureUnit.HUNDREDTHS_OF_A_MILLIMETER);
            addValue("TenthsOfAMillimeter", MeasureUnit.TENTHS_OF_A_MILLIMETER);
            addValue("ThousandthsOfAnInch", MeasureUnit.THOUSANDTHS_OF_AN_INCH);
        } });
    }
}
