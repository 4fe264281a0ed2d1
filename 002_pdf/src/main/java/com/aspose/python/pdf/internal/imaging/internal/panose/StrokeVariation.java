package com.aspose.python.pdf.internal.imaging.internal.panose;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Indicates how the stroke width changes as one moves about the oval forms of letters, numbers, and other symbols.
 */
public final class StrokeVariation extends EnumBase {
    /**
     * Any.
     */
    public static final int ANY = 0;
    /**
     * No Fit.
     */
    public static final int NO_FIT = 1;
    /**
     * Gradual. Diagonal.
     */
    public static final int GRADUAL_DIAGONAL = 2;
    /**
     * Gradual. Transitional.
     */
    public static final int GRADUAL_TRANSITIONAL = 3;
    /**
     * Gradual. Vertical.
     */
    public static final int GRADUAL_VERTICAL = 4;
    /**
     * Gradual. Horizontal.
     */
    public static final int GRADUAL_HORIZONTAL = 5;
    /**
     * Rapid. Vertical.
     */
    public static final int RAPID_VERTICAL = 6;
    /**
     * Rapid. Horizontal.
     */
    public static final int RAPID_HORIZONTAL = 7;
    /**
     * Instant. Vertical.
     */
    public static final int INSTANT_VERTICAL = 8;
    /**
     * Registers the names PanoseData.toString uses for the stroke-variation byte, index 5. Values
     * run 0 to 8 without gaps.
     */
    static
    {
        {
            EnumBase.register(new EnumBase.EnumBuilder(StrokeVariation.class, Integer.class) {
                {
                    addConstant("Any", ANY);
                    addConstant("NoFit", NO_FIT);
                    // Gradual covers 2 to 5 in four directions, Rapid only 6 and 7, and Instant
                    // only 8 (vertical), so directions do not line up across groups by a fixed
                    // offset.
                    addConstant("Gradual_Diagonal", GRADUAL_DIAGONAL);
                    addConstant("Gradual_Transitional", GRADUAL_TRANSITIONAL);
                    addConstant("Gradual_Vertical", GRADUAL_VERTICAL);
                    addConstant("Gradual_Horizontal", GRADUAL_HORIZONTAL);
                    addConstant("Rapid_Vertical", RAPID_VERTICAL);
                    addConstant("Rapid_Horizontal", RAPID_HORIZONTAL);
                    addConstant("Instant_Vertical", INSTANT_VERTICAL);
                }
            }
            );
        }
    }

}
