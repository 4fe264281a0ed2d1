/*
 * Declares field attribute bits as int constants and registers each name with EnumBase as a flag
 * value. The low three bits hold one access level chosen under fieldAccessMask, while the other
 * constants are independent bits. FieldInfo reads them through its abstract getAttributes.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

@TypeMarker
public final class FieldAttributes extends EnumBase {
    /**
     * The access constants 0 to 6 are values of this 3-bit field, not separate bits. For example,
     * attributes 22 give 22 & 7 = 6, which is publicAccess, and bit 16 (isStaticFlag) is also set.
     */
    public static final int fieldAccessMask = 7;
    /**
     * Zero inside the access field, so it is the level of any value whose low three bits are
     * clear.
     */
    public static final int privateScope = 0;
    public static final int privateAccess = 1;
    public static final int familyAndAssembly = 2;
    public static final int assembly = 3;
    public static final int family = 4;
    public static final int familyOrAssembly = 5;
    public static final int publicAccess = 6;
    public static final int isStaticFlag = 16;
    public static final int initOnly = 32;
    public static final int literal = 64;
    public static final int notSerialized = 128;
    public static final int hasFieldRva = 256;
    public static final int specialName = 512;
    public static final int rtSpecialName = 1024;
    public static final int hasFieldMarshal = 4096;
    public static final int pinvokeImpl = 8192;
    public static final int hasDefault = 32768;
    /**
     * Equals hasDefault | hasFieldMarshal | rtSpecialName | hasFieldRva, that is 32768 + 4096 +
     * 1024 + 256 = 38144.
     */
    public static final int reservedMask = 38144;

    static {
        register(new FlagsInfo(FieldAttributes.class, Integer.class) {{
            addValue("FieldAccessMask", (long) fieldAccessMask);
            addValue("PrivateScope", (long) privateScope);
            addValue("Private", (long) privateAccess);
            addValue("FamANDAssem", (long) familyAndAssembly);
            addValue("Assembly", (long) assembly);
            addValue("Family", (long) family);
            addValue("FamORAssem", (long) familyOrAssembly);
            addValue("Public", (long) publicAccess);
            addValue("Static", (long) isStaticFlag);
            addValue("InitOnly", (long) initOnly);
            addValue("Literal", (long) literal);
            addValue("NotSerialized", (long) notSerialized);
            addValue("HasFieldRVA", (long) hasFieldRva);
            addValue("SpecialName", (long) specialName);
            addValue("RTSpecialName", (long) rtSpecialName);
            addValue("HasFieldMarshal", (long) hasFieldMarshal);
            addValue("PinvokeImpl", (long) pinvokeImpl);
            addValue("HasDefault", (long) hasDefault);
            addValue("ReservedMask", (long) reservedMask);
        }});
    }

    private FieldAttributes() {

    }
}
