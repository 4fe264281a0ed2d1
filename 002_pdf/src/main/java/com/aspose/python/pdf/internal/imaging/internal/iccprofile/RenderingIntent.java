/*
 * Lists the four rendering intents as 0 to 3, plus an undefined marker, and registers them with
 * EnumBase as an Integer-based enum.
 */
package com.aspose.python.pdf.internal.imaging.internal.iccprofile;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class RenderingIntent extends EnumBase
{
    public static final int perceptual = 0;
    public static final int relativeColorimetric = 1;
    public static final int saturation = 2;
    public static final int absoluteColorimetric = 3;
    /**
     * The undefined marker lies far outside 0..3, so it cannot match a real intent; 0x3f3f3f3f
     * equals the registered 1061109567.
     */
    public static final int undefined = 0x3f3f3f3f; // '????'

    static
    {
        EnumBase.register(new EnumBase.EnumDescriptor(RenderingIntent.class, Integer.class)
        {
            {
                addConstant("Perceptual", 0L);
                addConstant("RelativeColorimetric", 1L);
                addConstant("Saturation", 2L);
                addConstant("AbsoluteColorimetric", 3L);
                addConstant("Undefined", 1061109567L);
            }
        });
    }

    private RenderingIntent()
    {
    }
}
