/*
 * Declares member kinds as one bit each and registers their names with EnumBase as flags, so kinds
 * can be combined and tested with masks.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

@TypeMarker
public final class MemberKinds extends EnumBase {
    /**
     * Each kind is a distinct power of two, so a set such as field | method = 12 keeps both kinds.
     */
    public static final int constructor = 1;
    public static final int event = 2;
    public static final int field = 4;
    public static final int method = 8;
    public static final int property = 16;
    public static final int typeInfo = 32;
    public static final int custom = 64;
    public static final int nestedType = 128;
    /**
     * The sum of every bit except custom: 1 + 2 + 4 + 8 + 16 + 32 + 128 = 191, so all & custom is
     * 0.
     */
    public static final int all = 191;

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
