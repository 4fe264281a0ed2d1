package com.aspose.python.pdf.internal.script;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * <p>
 * Kinds of object properties: a plain value or a getter/setter accessor.
 * </p>
 */

public final class PropertyKind extends EnumBase {
    /**
     * These numbers are what getKind() returns and what ScriptObject.put and putSlot switch on.
     */
    public static final int VALUE = 0;

    public static final int ACCESSOR = 1;

    static {
        EnumBase.register(new ValueNameMapper(PropertyKind.class, Integer.class) {
            {
                addConstant("Value", 0L);
                addConstant("Accessor", 1L);
            }
        });
    }

    private PropertyKind() {

    }
}
