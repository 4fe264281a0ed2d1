/*
 * Smoothing mode codes -1 to 4, registered with EnumBase in alphabetical name order when the class
 * is first initialized. Invalid is added with the literal -1, which equals the invalid constant.
 */
package com.aspose.python.barcode.internal.graphics2;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class SmoothingMode extends EnumBase {

    public static final int antiAlias = 4;
    public static final int defaultMode = 0;
    public static final int highQuality = 2;
    public static final int highSpeed = 1;
    public static final int invalid = -1;
    public static final int none = 3;

    static {
        EnumBase.register(new PlainInfo(SmoothingMode.class, Integer.class) {
            {
                addValue("AntiAlias", antiAlias);
                addValue("Default", defaultMode);
                addValue("HighQuality", highQuality);
                addValue("HighSpeed", highSpeed);
                addValue("Invalid", -1);
                addValue("None", none);
            }
        });
    }
}
