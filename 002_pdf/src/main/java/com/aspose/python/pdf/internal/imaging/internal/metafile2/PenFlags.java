/*
 * Lists pen attributes as one-bit int flags and registers them with EnumBase as a flags enum in a
 * static initializer.
 */
package com.aspose.python.pdf.internal.imaging.internal.metafile2;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

@Attribute2
final class PenFlags extends EnumBase {
    /**
     * Default is zero, the value with no bits set, which a combination holds when no other member
     * is present.
     */
    public static final int Default = 0;
    /**
     * Matrix through CustomEndCap each take one distinct bit, 1 shifted left 0 to 12 times, so
     * members combine with | and test with & without overlap; all thirteen together give 8191.
     */
    public static final int Matrix = 1;
    public static final int StartCap = 2;
    public static final int EndCap = 4;
    public static final int LineJoin = 8;
    public static final int MiterLimit = 16;
    public static final int LineStyle = 32;
    public static final int DashCap = 64;
    public static final int DashOffset = 128;
    public static final int DashPattern = 256;
    public static final int Alignment = 512;
    public static final int CompoundArray = 1024;
    public static final int CustomStartCap = 2048;
    public static final int CustomEndCap = 4096;

    private PenFlags() {
    }

    static {
        EnumBase.register(new PenFlagsRegistrar());
    }

    /**
     * Registered through FlagsEnumBuilder so combined values are accepted. A new member needs the next
     * free bit, 8192.
     */
    private static final class PenFlagsRegistrar extends EnumBase.FlagsEnumBuilder {
        /**
         * The literals here repeat the field values above one for one; changing one side without
         * the other makes them disagree.
         */
        PenFlagsRegistrar() {
            super(PenFlags.class, Integer.class);
            addConstant("Default", 0L);
            addConstant("Matrix", 1L);
            addConstant("StartCap", 2L);
            addConstant("EndCap", 4L);
            addConstant("LineJoin", 8L);
            addConstant("MiterLimit", 16L);
            addConstant("LineStyle", 32L);
            addConstant("DashCap", 64L);
            addConstant("DashOffset", 128L);
            addConstant("DashPattern", 256L);
            addConstant("Alignment", 512L);
            addConstant("CompoundArray", 1024L);
            addConstant("CustomStartCap", 2048L);
            addConstant("CustomEndCap", 4096L);
        }
    }
}
