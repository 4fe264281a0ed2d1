/*
 * Declares parameter attribute bits as int constants and registers their names with EnumBase as
 * flags, so values combine with | and are tested with &. The class is never instantiated.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

@TypeMarker
public final class ParameterAttributes extends EnumBase {
    public static final int none = 0;
    /**
     * A parameter with both in and out set has the value 3.
     */
    public static final int in = 1;
    public static final int out = 2;
    public static final int lcid = 4;
    public static final int retval = 8;
    public static final int optional = 16;
    /**
     * Spans the top four bits: hasDefault + hasFieldMarshal + reserved3 + reserved4 = 4096 + 8192
     * + 16384 + 32768 = 61440.
     */
    public static final int reservedMask = 61440;
    public static final int hasDefault = 4096;
    public static final int hasFieldMarshal = 8192;
    public static final int reserved3 = 16384;
    public static final int reserved4 = 32768;

    static {
        register(new FlagsInfo(ParameterAttributes.class, Integer.class) {{
            addValue("None", (long) none);
            addValue("In", (long) in);
            addValue("Out", (long) out);
            addValue("Lcid", (long) lcid);
            addValue("Retval", (long) retval);
            addValue("Optional", (long) optional);
            addValue("ReservedMask", (long) reservedMask);
            addValue("HasDefault", (long) hasDefault);
            addValue("HasFieldMarshal", (long) hasFieldMarshal);
            addValue("Reserved3", (long) reserved3);
            addValue("Reserved4", (long) reserved4);
        }});
    }

    private ParameterAttributes() {

    }
}
