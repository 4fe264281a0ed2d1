/*
 * Two integer constants for entity expansion modes, registered by name with the enum registry when
 * the class loads; no constant uses zero, and other classes cannot create instances.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class EntityHandling extends EnumBase {
    public static final int EXPAND_ENTITIES = 1;
    public static final int EXPAND_CHAR_ENTITIES = 2;

    static

    {
        EnumBase.register(new EnumBase.PlainInfo(EntityHandling.class, Integer.class) {
            {
                addValue("ExpandEntities", EXPAND_ENTITIES);
                addValue("ExpandCharEntities", EXPAND_CHAR_ENTITIES);
            }
        });
    }

    private EntityHandling() {
    }
}
