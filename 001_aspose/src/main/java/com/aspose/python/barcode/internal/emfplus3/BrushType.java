package com.aspose.python.barcode.internal.emfplus3;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Specifies the type of fill a System.Drawing.Drawing2D.Brush object uses to fill the interior of shapes.
 */
public final class BrushType extends EnumBase {

    /**
     * Uniform color.
     */
    public static final int SolidColor = 0;
    /**
     * Pattern-based fill.
     */
    public static final int HatchFill = 1;
    /**
     * Image fill.
     */
    public static final int TextureFill = 2;
    /**
     * Gradient fill in which colors along the boundary of the fill converge at its center.
     */
    public static final int PathGradient = 3;
    /**
     * Gradient fill in which colors along the boundary of the fill converge along a specified line.
     */
    public static final int LinearGradient = 4;

    static {
        // Plain codes 0 to 4 in the order declared. SolidColor is 0, so a zero-initialised value
        // reads as a solid color, and each registered name must keep its constant's number.
        register(new PlainInfo(BrushType.class, Integer.class) {
            {
                addValue("BrushTypeSolidColor", 0);
                addValue("BrushTypeHatchFill", 1);
                addValue("BrushTypeTextureFill", 2);
                addValue("BrushTypePathGradient", 3);
                addValue("BrushTypeLinearGradient", 4);
            }
        });
    }

    private BrushType() {
    }
}
