/*
 * Render quality codes -1 to 4, registered with EnumBase in alphabetical name order rather than by
 * value. Invalid is added with the literal -1, which equals the invalid constant.
 */
package com.aspose.python.barcode.internal.graphics2;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class RenderQuality extends EnumBase {

    public static final int highSpeed = 1;
    public static final int defaultQuality = 0;
    public static final int half = 4;
    public static final int none = 3;
    public static final int highQuality = 2;
    public static final int invalid = -1;

    static {
        EnumBase.register(new PlainInfo(RenderQuality.class, Integer.class) {
            {
                addValue("Default", defaultQuality);
                addValue("Half", half);
                addValue("HighQuality", highQuality);
                addValue("HighSpeed", highSpeed);
                addValue("Invalid", -1);
                addValue("None", none);
            }
        });
    }
}
