/*
 * Defines six single-bit byte flags, 1 to 32, that can be ORed into one value, and registers each
 * constant's name and value with EnumBase when the class is initialized.
 */
package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * A combination of one or more flag bits specifying special-case treatment.
 */
@Attribute2
public final class LightList extends EnumBase {
    public static final byte TRANSPARENCY_PROTECTED = 1;

    public static final byte VISIBLE = 2;

    public static final byte OBSOLETE = 4;

    public static final byte HAS_USEFUL_INFORMATION = 8;

    public static final byte PIXEL_DATA_IRRELEVANT_TO_APPEARENCE_IN_DOCUMENT = 16;

    public static final byte UNDOCUMENTED = 32;

    static {
        // Registration runs once, when the class is initialized.
        EnumBase.register(new LightListInfo());
    }

    /**
     * The class only holds constants and is never instantiated.
     */
    private LightList() { }

    /**
     * Pairs each name with the same value as the matching field, typed as Byte, so names and
     * values here must stay in step with the constants above.
     */
    private static final class LightListInfo extends EnumBase.EnumBuilder {
        LightListInfo() {
            super(LightList.class, Byte.class);
            addConstant("TransparencyProtected", 1L);
            addConstant("Visible", 2L);
            addConstant("Obsolete", 4L);
            addConstant("HasUsefulInformation", 8L);
            addConstant("PixelDataIrrelevantToAppearenceInDocument", 16L);
            addConstant("Undocumented", 32L);
        }
    }
}
