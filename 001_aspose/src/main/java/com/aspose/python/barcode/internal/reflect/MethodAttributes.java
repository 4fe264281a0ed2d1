package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

/**
 * Specifies attribute flags, registered with their names.
 */
@TypeMarker
public final class MethodAttributes extends EnumBase {

    /**
     * Indicates that there is no attribute.
     */
    public static final int NONE = 0x0000;

    /**
     * Indicates a special name.
     */
    public static final int SPECIAL_NAME = 0x0200;

    /**
     * Reserved mask.
     */
    public static final int RESERVED_MASK = 0x0400;

    /**
     * Indicates a runtime special name.
     */
    public static final int RT_SPECIAL_NAME = 0x0400;

    private MethodAttributes() {
        // Prevent instantiation
    }

    static {
        // ReservedMask and RTSpecialName share 0x0400, so that value alone does not tell which one
        // was meant. The registered values must stay equal to the int constants above.
        register(new FlagsInfo(MethodAttributes.class, Integer.class) {{
            addValue("None", 0x0000L);
            addValue("SpecialName", 0x0200L);
            addValue("ReservedMask", 0x0400L);
            addValue("RTSpecialName", 0x0400L);
        }});
    }
}
