/*
 * Defines five gain-control codes, None as 0 through HighGainDown as 4, and registers each with
 * EnumBase under its field name.
 */
package com.aspose.python.barcode.internal.enums;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/** 
 Specifies the image gain control stored in Exif information.
*/
public final class GainControl extends EnumBase
{
    public static final int None = 0x0000;

    public static final int LowGainUp = 0x0001;

    public static final int HighGainUp = 0x0002;

    public static final int LowGainDown = 0x0003;

    public static final int HighGainDown = 0x0004;

    /**
     * Runs once at class initialization; each addValue pairs a name with the int constant of the
     * same spelling, so a new constant is registered only if a matching line is added here.
     */
    static
    {
        EnumBase.register(new EnumBase.PlainInfo(GainControl.class, Integer.class){
            {
                addValue("None", GainControl.None);
                addValue("LowGainUp", GainControl.LowGainUp);
                addValue("HighGainUp", GainControl.HighGainUp);
                addValue("LowGainDown", GainControl.LowGainDown);
                addValue("HighGainDown", GainControl.HighGainDown);
            }
        });
    }
   	private GainControl()
    {}
}
