/*
 * Declares family classification codes as bytes 0 to 5 and registers each under its name when the
 * class initializes. Codes 0 and 1 match the any and no-fit codes of the contrast classification.
 */
package com.aspose.python.pdf.internal.gdi;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class PanFamily extends EnumBase {
    public static final byte panAny = 0;
    public static final byte panNoFit = 1;
    public static final byte panFamilyTextDisplay = 2;
    public static final byte panFamilyScript = 3;
    public static final byte panFamilyDecorative = 4;
    public static final byte panFamilyPictorial = 5;

    static {
        register(new ConstantsRegistrar());
    }

    private PanFamily() {
    }

    private static final class ConstantsRegistrar extends EnumBuilder {
        ConstantsRegistrar() {
            super(PanFamily.class, Byte.class);
            // PAN_ANY and PAN_NO_FIT are registered both here and in the contrast registrar, each
            // time against the class passed to that registrar's constructor.
            addConstant("PAN_ANY", panAny);
            addConstant("PAN_NO_FIT", panNoFit);
            addConstant("PAN_FAMILY_TEXT_DISPLAY", panFamilyTextDisplay);
            addConstant("PAN_FAMILY_SCRIPT", panFamilyScript);
            addConstant("PAN_FAMILY_DECORATIVE", panFamilyDecorative);
            addConstant("PAN_FAMILY_PICTORIAL", panFamilyPictorial);
        }
    }
}
