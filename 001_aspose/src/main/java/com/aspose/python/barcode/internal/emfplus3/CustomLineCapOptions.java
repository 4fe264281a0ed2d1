/*
 * Declares two bit flags for custom line cap data and registers them as a flags set of Integer
 * values.
 */
package com.aspose.python.barcode.internal.emfplus3;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

@TypeMarker
public final class CustomLineCapOptions extends EnumBase {

    /**
     * FillPath and LinePath are separate bits, so both together read as 0x3.
     */
    public static final int FillPath = 0x1;
    public static final int LinePath = 0x2;

    static {
        register(new FlagsInfo(CustomLineCapOptions.class, Integer.class) {
            {
                addValue("CustomLineCapDataFillPath", FillPath);
                addValue("CustomLineCapDataLinePath", LinePath);
            }
        });
    }

    private CustomLineCapOptions() {
    }
}
