/*
 * Defines the integer codes that GraphicsSchema.setType stores for a swatch's color type, and
 * registers each with EnumBase under a name.
 */
package com.aspose.python.barcode.internal.xmpgraphics;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class ColorType extends EnumBase {
    public static final int PROCESS = 1;
    public static final int SPOT = 2;

    static {
        EnumBase.register(new EnumBase.PlainInfo(ColorType.class, Integer.class) {{
            addValue("Process", PROCESS);
            addValue("Spot", SPOT);
        }});
    }

    private ColorType() {
    }
}
