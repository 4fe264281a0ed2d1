/*
 * Registers the stock object ids as named constants of an integer-backed enumeration: the nested
 * builder lists each name with its value, and the static initializer registers it when the class
 * is first initialized. The private constructor keeps the class from being instantiated.
 */
package com.aspose.python.pdf.internal.gdi;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Integer-backed ids of the stock objects of a metafile's object table: the ids with the top bit
 * set, from the white brush (0x80000000) to the DC pen (0x80000013). 0x80000009 is unused.
 */
public final class ObjectType
        extends EnumBase {
    private ObjectType() {
    }

    private static final class ObjectTypeInfo
            extends EnumBuilder {
        ObjectTypeInfo() {
            super(ObjectType.class, Integer.class);
            // A hex int literal with the top bit set is negative in Java, so each cast gives a
            // negative long inside the int range: 0x80000000 becomes -2147483648, the same 32-bit
            // pattern the Integer backing type holds.
            addConstant("WHITE_BRUSH", (long) 0x80000000);
            addConstant("LTGRAY_BRUSH", (long) 0x80000001);
            addConstant("GRAY_BRUSH", (long) 0x80000002);
            addConstant("DKGRAY_BRUSH", (long) 0x80000003);
            addConstant("BLACK_BRUSH", (long) 0x80000004);
            addConstant("NULL_BRUSH", (long) 0x80000005);
            addConstant("WHITE_PEN", (long) 0x80000006);
            addConstant("BLACK_PEN", (long) 0x80000007);
            addConstant("NULL_PEN", (long) 0x80000008);
            addConstant("OEM_FIXED_FONT", (long) 0x8000000A);
            addConstant("ANSI_FIXED_FONT", (long) 0x8000000B);
            addConstant("ANSI_VAR_FONT", (long) 0x8000000C);
            addConstant("SYSTEM_FONT", (long) 0x8000000D);
            addConstant("DEVICE_DEFAULT_FONT", (long) 0x8000000E);
            addConstant("DEFAULT_PALETTE", (long) 0x8000000F);
            addConstant("SYSTEM_FIXED_FONT", (long) 0x80000010);
            addConstant("DEFAULT_GUI_FONT", (long) 0x80000011);
            addConstant("DC_BRUSH", (long) 0x80000012);
            addConstant("DC_PEN", (long) 0x80000013);
        }
    }

    static {
        register(new ObjectTypeInfo());
    }
}
