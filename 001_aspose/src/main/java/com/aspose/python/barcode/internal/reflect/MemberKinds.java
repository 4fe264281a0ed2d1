package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

/**
 * One bit per member kind. getMemberKind implementations return one of these values.
 */
@TypeMarker
public final class MemberKinds extends EnumBase {
    public static final int constructor = (int) 1;
    public static final int event = (int) 2;
    public static final int field = (int) 4;
    public static final int method = (int) 8;
    public static final int property = (int) 16;
    public static final int typeInfo = (int) 32;
    public static final int custom = (int) 64;
    public static final int nestedType = (int) 128;
    /**
     * 191 = 1 + 2 + 4 + 8 + 16 + 32 + 128, which leaves out custom (64).
     */
    public static final int all = (int) 191;

    static {
        register(new FlagsInfo(MemberKinds.class, Integer.class) {{
            addValue("Constructor", (long) constructor);
            addValue("Event", (long) event);
            addValue("Field", (long) field);
            addValue("Method", (long) method);
            addValue("Property", (long) property);
            addValue("TypeInfo", (long) typeInfo);
            addValue("Custom", (long) custom);
            addValue("NestedType", (long) nestedType);
            addValue("All", (long) all);
        }});
    }

    private MemberKinds() {

    }
}
