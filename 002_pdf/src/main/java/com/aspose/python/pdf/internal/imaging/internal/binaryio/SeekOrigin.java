/*
 * Registers Begin, Current and End as the integer values 0, 1 and 2 of an EnumBase enumeration;
 * the static block runs once, when the class initializes.
 */
package com.aspose.python.pdf.internal.imaging.internal.binaryio;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public final class SeekOrigin extends EnumBase {
    public static final int begin = 0;
    public static final int current = 1;
    public static final int end = 2;

    static {
        EnumBase.register(new EnumBase.EnumBuilder(SeekOrigin.class, Integer.class) {
            {
                this.addConstant("Begin", begin);
                this.addConstant("Current", current);
                this.addConstant("End", end);
            }
        });
    }
}
