/*
 * Declares the five fill kinds as int constants 0 to 4 and registers them with EnumBase through a
 * nested builder when the class is first initialized.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 Fill type enum.
*/
public final class FillType extends EnumBase
{
    /**
     Solid color.
    */
    public static final int SolidColor = 0;
    /**
     Hatch fill.
    */
    public static final int HatchFill = 1;
    /**
     Texture fill.
    */
    public static final int TextureFill = 2;
    /**
     Path gradient fill.
    */
    public static final int PathGradient = 3;
    /**
     Linear gradient fill.
    */
    public static final int LinearGradient = 4;


    static
    {
        EnumBase.register(new FillTypeRegistrar());
    }

    /**
     * Private constructor, so the class only serves as a holder of constants.
     */
    private FillType()
    {
    }

    private static final class FillTypeRegistrar extends EnumBase.EnumBuilder
    {
        FillTypeRegistrar()
        {

            super(FillType.class, Integer.class);

            // Each name and value here must match the int field above it, or the registered
            // mapping and the constants diverge.
            addConstant("SolidColor", 0L);
            addConstant("HatchFill", 1L);
            addConstant("TextureFill", 2L);
            addConstant("PathGradient", 3L);
            addConstant("LinearGradient", 4L);
        }
    }
}
