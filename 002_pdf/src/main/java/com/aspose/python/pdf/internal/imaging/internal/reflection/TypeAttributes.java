/*
 * Defines type attribute flags as int constants and registers the same names and values with
 * EnumBase, so they can also be looked up by name. The values are bit fields: each *Mask constant
 * selects a group, and the constants in that group are compared after masking, while constants
 * such as Abstract, Sealed and Serializable are single bits tested on their own.
 */
package com.aspose.python.pdf.internal.imaging.internal.reflection;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

@Attribute2
public final class TypeAttributes extends EnumBase {
    /**
     * VisibilityMask covers the low three bits, so (attrs & 7) yields one value from NotPublic 0
     * to NestedFamORAssem 7, which is why that last value equals the mask itself.
     */
    public static final int VisibilityMask = 7;
    public static final int NotPublic = 0;
    public static final int Public = 1;
    public static final int NestedPublic = 2;
    public static final int NestedPrivate = 3;
    public static final int NestedFamily = 4;
    public static final int NestedAssembly = 5;
    public static final int NestedFamANDAssem = 6;
    public static final int NestedFamORAssem = 7;
    /**
     * LayoutMask 24 is 8 + 16, so (attrs & 24) is 0, 8 or 16 for AutoLayout, SequentialLayout or
     * ExplicitLayout. Example: attrs 137 = 1 + 8 + 128 reads as Public, SequentialLayout and
     * Abstract.
     */
    public static final int LayoutMask = 24;
    public static final int AutoLayout = 0;
    public static final int SequentialLayout = 8;
    public static final int ExplicitLayout = 16;
    /**
     * Class and Interface differ only in bit 32, so a zero under this mask means Class.
     */
    public static final int ClassSemanticsMask = 32;
    public static final int Class = 0;
    public static final int Interface = 32;
    public static final int Abstract = 128;
    public static final int Sealed = 256;
    public static final int SpecialName = 1024;
    public static final int Import = 4096;
    public static final int Serializable = 8192;
    /**
     * StringFormatMask is 65536 + 131072; CustomFormatClass has both bits set, which gives it the
     * same value as the mask.
     */
    public static final int StringFormatMask = 196608;
    public static final int AnsiClass = 0;
    public static final int UnicodeClass = 65536;
    public static final int AutoClass = 131072;
    public static final int BeforeFieldInit = 1048576;
    /**
     * ReservedMask 264192 is HasSecurity 262144 plus RTSpecialName 2048.
     */
    public static final int ReservedMask = 264192;
    public static final int RTSpecialName = 2048;
    public static final int HasSecurity = 262144;
    public static final int CustomFormatClass = 196608;
    /**
     * CustomFormatMask 12582912 is 4194304 + 8388608, two bits above every other flag here.
     */
    public static final int CustomFormatMask = 12582912;

    /**
     * Private, so the class holds constants only and cannot be instantiated from outside.
     */
    private TypeAttributes() {
    }

    static {
        // The names and values here repeat the fields above and must be changed together; values
        // are passed as long while the underlying type is registered as Integer. Several names
        // share one value, such as 0 for NotPublic, AutoLayout, Class and AnsiClass.
        EnumBase.register(new EnumBase.EnumDefinition(TypeAttributes.class, Integer.class) {
            {
                addConstant("VisibilityMask", 7L);
                addConstant("NotPublic", 0L);
                addConstant("Public", 1L);
                addConstant("NestedPublic", 2L);
                addConstant("NestedPrivate", 3L);
                addConstant("NestedFamily", 4L);
                addConstant("NestedAssembly", 5L);
                addConstant("NestedFamANDAssem", 6L);
                addConstant("NestedFamORAssem", 7L);
                addConstant("LayoutMask", 24L);
                addConstant("AutoLayout", 0L);
                addConstant("SequentialLayout", 8L);
                addConstant("ExplicitLayout", 16L);
                addConstant("ClassSemanticsMask", 32L);
                addConstant("Class", 0L);
                addConstant("Interface", 32L);
                addConstant("Abstract", 128L);
                addConstant("Sealed", 256L);
                addConstant("SpecialName", 1024L);
                addConstant("Import", 4096L);
                addConstant("Serializable", 8192L);
                addConstant("StringFormatMask", 196608L);
                addConstant("AnsiClass", 0L);
                addConstant("UnicodeClass", 65536L);
                addConstant("AutoClass", 131072L);
                addConstant("BeforeFieldInit", 1048576L);
                addConstant("ReservedMask", 264192L);
                addConstant("RTSpecialName", 2048L);
                addConstant("HasSecurity", 262144L);
                addConstant("CustomFormatClass", 196608L);
                addConstant("CustomFormatMask", 12582912L);
            }
        });
    }
}
