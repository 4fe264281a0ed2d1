/*
 * Holds five compositing quality levels as byte constants and registers them by name as plain
 * values of type Byte.
 */
package com.aspose.python.barcode.internal.emfplus3;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class CompositingQuality extends EnumBase {

    /**
     * Numbering starts at 1; no constant has the value 0.
     */
    public static final byte Default = 1;
    public static final byte HighSpeed = 2;
    public static final byte HighQuality = 3;
    public static final byte GammaCorrected = 4;
    public static final byte AssumeLinear = 5;

    static {
        register(new PlainInfo(CompositingQuality.class, Byte.class) {
            {
                // The registered literals 1 to 5 repeat the constants above and must be kept equal
                // to them by hand.
                addValue("CompositingQualityDefault", 1);
                addValue("CompositingQualityHighSpeed", 2);
                addValue("CompositingQualityHighQuality", 3);
                addValue("CompositingQualityGammaCorrected", 4);
                addValue("CompositingQualityAssumeLinear", 5);
            }
        });
    }

    private CompositingQuality() {
    }
}
