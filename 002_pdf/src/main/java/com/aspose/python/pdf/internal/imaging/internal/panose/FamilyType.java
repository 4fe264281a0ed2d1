/*
 * Names the Panose family-type values 0 to 5 and registers them with EnumBase. PanoseData reads
 * this field as byte 0 of its array, and its toString shows the registered name, so 3 appears as
 * "Script".
 */
package com.aspose.python.pdf.internal.imaging.internal.panose;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Specifies PANOSE font family types.
 */
public final class FamilyType extends EnumBase {
    /**
     * Any.
     */
    public static final int ANY = 0;
    /**
     * No Fit.
     */
    public static final int NO_FIT = 1;
    /**
     * Text and Display.
     */
    public static final int TEXT_AND_DISPLAY = 2;
    /**
     * Script.
     */
    public static final int SCRIPT = 3;
    /**
     * Decorative.
     */
    public static final int DECORATIVE = 4;
    /**
     * Pictorial.
     */
    public static final int PICTORIAL = 5;
    static
    {
        {
            // The registered strings drop the underscores of the field names, so TEXT_AND_DISPLAY
            // is reported as "TextAndDisplay".
            EnumBase.register(new EnumBase.EnumBuilder(FamilyType.class, Integer.class) {
                {
                    addConstant("Any", ANY);
                    addConstant("NoFit", NO_FIT);
                    addConstant("TextAndDisplay", TEXT_AND_DISPLAY);
                    addConstant("Script", SCRIPT);
                    addConstant("Decorative", DECORATIVE);
                    addConstant("Pictorial", PICTORIAL);
                }
            }
            );
        }
    }

}
