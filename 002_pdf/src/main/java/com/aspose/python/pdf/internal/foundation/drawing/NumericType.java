/*
 * Integer codes for the kinds of numeric value, registered with EnumBase under names. Each
 * Numeric2 subclass reports one through getType, and add and subtract switch on it to choose the
 * result class.
 */
package com.aspose.python.pdf.internal.foundation.drawing;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class NumericType extends EnumBase    {
    public static final int FONT_RELATIVE =1;

    public static final int VIEWPORT_RELATIVE =2;

    public static final int LENGTH=3;

    public static final int ANGLE =4;

    public static final int TIME =5;

    public static final int FREQUENCY =6;

    public static final int RESOLUTION =7;

    /**
     * No case in Numeric2.add or subtract handles this code, so arithmetic on it throws
     * ArgumentException.
     */
    public static final int PERCENTAGE =8;

    private NumericType() {
    }

    static {
            // Registered once when the class loads, each int code widened to a long.
            EnumBase.register(new EnumBase.ValueNameMapper ( NumericType.class, Integer.class
    )
            {
                {
                    this.addValue("FontRelative", Long.valueOf((long)FONT_RELATIVE));
                    this.addValue("ViewportRelative", Long.valueOf((long)VIEWPORT_RELATIVE));
                    this.addValue("Length", Long.valueOf((long)LENGTH));
                    this.addValue("Angle", Long.valueOf((long)ANGLE));
                    this.addValue("Time", Long.valueOf((long)TIME));
                    this.addValue("Frequency", Long.valueOf((long)FREQUENCY));
                    this.addValue("Resolution", Long.valueOf((long)RESOLUTION));
                    this.addValue("Percentage", Long.valueOf((long)PERCENTAGE));
            }
    })
        ;

    }
}
