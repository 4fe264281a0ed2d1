package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

/** Specifies type attributes. */
@TypeMarker
public final class TypeAttributes extends EnumBase {
    /** Mask selecting the visibility bits. */
    public static final int VisibilityMask = 7;

    /** The class is not public scope. */
    public static final int NotPublic = 0;

    /** The class is public scope. */
    public static final int Public = 1;

    /** The class is nested within another class and has public scope. */
    public static final int NestedPublic = 2;

    /** The class is nested within another class and has private scope. */
    public static final int NestedPrivate = 3;

    /** The class is nested within another class and has family scope. */
    public static final int NestedFamily = 4;

    /** The class is nested within another class and has assembly scope. */
    public static final int NestedAssembly = 5;

    /** The class is nested within another class and has family and assembly scope. */
    public static final int NestedFamANDAssem = 6;

    /** The class is nested within another class and has family or assembly scope. */
    public static final int NestedFamORAssem = 7;

    /** Mask selecting the layout bits. */
    public static final int LayoutMask = 24;

    /**
     * Class fields are automatically laid out by the common language runtime. - Explicit field layout metadata is
     * ignored.
     */
    public static final int AutoLayout = 0;

    /** Class fields are laid out sequentially, in the order that the fields were emitted to the metadata. */
    public static final int SequentialLayout = 8;

    /** Class fields are laid out at the specified offsets. */
    public static final int ExplicitLayout = 16;

    /** Mask selecting the class semantics bits. */
    public static final int ClassSemanticsMask = 32;

    /** The type is a class; it is not an interface. */
    public static final int ClassKind = 0;

    /** The type is an interface. */
    public static final int Interface = 32;

    /** The type is abstract. */
    public static final int Abstract = 128;

    /** The type is concrete and cannot be extended. */
    public static final int Sealed = 256;

    /** The type has a name that requires special handling. */
    public static final int SpecialName = 1024;

    /** The type is imported. */
    public static final int Import = 4096;

    /** The type is serializable. */
    public static final int Serializable = 8192;

    /** Used for selecting the string format. */
    public static final int StringFormatMask = 196608;

    /** Marshaled Ansi class. */
    public static final int AnsiClass = 0;

    /** Marshaled Unicode class. */
    public static final int UnicodeClass = 65536;

    /** Marshaled according to the optimal choice of the common language runtime. */
    public static final int AutoClass = 131072;

    /** The type is marked before-field-init. */
    public static final int BeforeFieldInit = 1048576;

    /** Mask of attributes reserved for runtime use. */
    public static final int ReservedMask = 264192;

    /** The runtime treats the type name specially. */
    public static final int RTSpecialName = 2048;

    /** The type has security information associated with it. */
    public static final int HasSecurity = 262144;

    /**
     * Same value as StringFormatMask, 196608.
     */
    public static final int CustomFormatClass = 196608;

    /** Mask selecting the custom string format bits. */
    public static final int CustomFormatMask = 12582912;

    /**
     * Constants only; never instantiated.
     */
    private TypeAttributes() {}

    static {
        // Registers each constant's name and value for flag-name lookup; keep these entries in
        // step with the fields above. Several names share a value: 0, 7 and 32 each appear more
        // than once.
        register(new FlagsInfo(TypeAttributes.class, Integer.class) {
            {
                // Fields inside a mask are read by AND-ing with the mask: attributes 43
                // (NestedPrivate 3 + SequentialLayout 8 + Interface 32) give 43 & 7 = 3 and 43 &
                // 24 = 8.
                addValue("VisibilityMask", 7L);
                addValue("NotPublic", 0L);
                addValue("Public", 1L);
                addValue("NestedPublic", 2L);
                addValue("NestedPrivate", 3L);
                addValue("NestedFamily", 4L);
                addValue("NestedAssembly", 5L);
                addValue("NestedFamANDAssem", 6L);
                addValue("NestedFamORAssem", 7L);
                addValue("LayoutMask", 24L);
                addValue("AutoLayout", 0L);
                addValue("SequentialLayout", 8L);
                addValue("ExplicitLayout", 16L);
                addValue("ClassSemanticsMask", 32L);
                // Registered as "Class" while the field is named ClassKind.
                addValue("Class", 0L);
                addValue("Interface", 32L);
                addValue("Abstract", 128L);
                addValue("Sealed", 256L);
                addValue("SpecialName", 1024L);
                addValue("Import", 4096L);
                addValue("Serializable", 8192L);
                // 196608 is UnicodeClass 65536 plus AutoClass 131072.
                addValue("StringFormatMask", 196608L);
                addValue("AnsiClass", 0L);
                addValue("UnicodeClass", 65536L);
                addValue("AutoClass", 131072L);
                addValue("BeforeFieldInit", 1048576L);
                // 264192 is HasSecurity 262144 plus RTSpecialName 2048.
                addValue("ReservedMask", 264192L);
                addValue("RTSpecialName", 2048L);
                addValue("HasSecurity", 262144L);
                addValue("CustomFormatClass", 196608L);
                // 12582912 is 4194304 plus 8388608, bits 22 and 23.
                addValue("CustomFormatMask", 12582912L);
            }
        });
    }
}
