/*
 * Lists the brush kinds as int constants 0 to 4 and registers each one with EnumBase under its
 * display name, so the registry can map a value to its name.
 */
package com.aspose.python.barcode.internal.graphics2;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class BrushType extends EnumBase {

    public static final int solidColor = 0;
    public static final int hatchFill = 1;
    public static final int textureFill = 2;
    public static final int pathGradient = 3;
    public static final int linearGradient = 4;

    static {
        // Registration runs once, when the class is first initialized, and pairs each name with
        // its constant in value order.
        EnumBase.register(new PlainInfo(BrushType.class, Integer.class) {
            {
                addValue("SolidColor", solidColor);
                addValue("HatchFill", hatchFill);
                addValue("TextureFill", textureFill);
                addValue("PathGradient", pathGradient);
                addValue("LinearGradient", linearGradient);
            }
        });
    }
}
