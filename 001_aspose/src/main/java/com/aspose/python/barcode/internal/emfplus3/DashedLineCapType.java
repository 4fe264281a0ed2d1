/*
 * Lists three dashed line cap types as int constants and registers them as plain values under
 * prefixed names.
 */
package com.aspose.python.barcode.internal.emfplus3;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class DashedLineCapType extends EnumBase {

    /**
     * Values skip 1: Flat is 0, Round 2 and Triangle 3.
     */
    public static final int Flat = 0;
    public static final int Round = 2;
    public static final int Triangle = 3;

    static {
        register(new PlainInfo(DashedLineCapType.class, Integer.class) {
            {
                addValue("DashedLineCapTypeFlat", Flat);
                addValue("DashedLineCapTypeRound", Round);
                addValue("DashedLineCapTypeTriangle", Triangle);
            }
        });
    }

    private DashedLineCapType() {
    }
}
