/*
 * Integer constants 0 and 1 for two entity modes, each registered with EnumBase under its name in
 * the static block.
 */
package com.aspose.python.barcode.internal.renderoptions;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class EntityMode extends EnumBase {

    private EntityMode() {
    }

    public static final int ENTITIES_2D = 0;
    public static final int ENTITIES_3D = ENTITIES_2D + 1;

    static {
        register(new PlainInfo(EntityMode.class, Integer.class) {{
            addValue("Entities2D", 0);
            addValue("Entities3D", 1);
        }});
    }
}
