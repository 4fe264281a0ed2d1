package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

/**
 * Field attribute bits. The low three bits (fieldAccessMask, 7) hold one access level from 0 to 6,
 * which is read by masking and comparing. The other values are single bits tested with AND.
 */
@TypeMarker
public final class FieldAttributes extends EnumBase {
    public static final int fieldAccessMask = (int) 7;
    /**
     * privateScope is 0, so an AND test never finds it. Mask with fieldAccessMask and compare
     * instead.
     */
    public static final int privateScope = (int) 0;
    public static final int privateAccess = (int) 1;
    public static final int familyAndAssembly = (int) 2;
    public static final int assembly = (int) 3;
    public static final int family = (int) 4;
    public static final int familyOrAssembly = (int) 5;
    public static final int publicAccess = (int) 6;
    public static final int isStaticFlag = (int) 16;
    public static final int initOnly = (int) 32;
    public static final int literal = (int) 64;
    public static final int notSerialized = (int) 128;
    public static final int hasFieldRva = (int) 256;
    public static final int specialName = (int) 512;
    public static final int rtSpecialName = (int) 1024;
    public static final int hasFieldMarshal = (int) 4096;
    public static final int pinvokeImpl = (int) 8192;
    public static final int hasDefault = (int) 32768;
    /**
     * 38144 = hasDefault 32768 + hasFieldMarshal 4096 + rtSpecialName 1024 + hasFieldRva 256.
     */
    public static final int reservedMask = (int) 38144;

    static {
        // The masks are registered next to the single values, so they can appear among the named
        // values.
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
