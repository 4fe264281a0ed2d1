/*
 * Holds the gain control codes 0 to 4 as int constants and registers them with EnumBase when the
 * class is initialized, so each value gets a name.
 */
package com.aspose.python.pdf.internal.imaging.internal.exif2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 Enum for gain control behavior.
 
*/
public final class GainControl extends EnumBase
{
    
    /**
     None.
     
    */
    public static final int none = 0;

    /**
     Low gain control.
     
    */
    public static final int lowGainUp = 1;

    /**
     High gain control.
     
    */
    public static final int highGainUp = 2;

    /**
     Low gain Down.
     
    */
    public static final int lowGainDown = 3;

    /**
     High gain Down.
     
    */
    public static final int highGainDown = 4;

    static
    {
        // Integer.class matches the int constants; the double braces form an instance initializer
        // that runs each addConstant call while the builder is constructed.
        register(new EnumBase.EnumBuilder(GainControl.class, Integer.class)
        {
            {

                addConstant("None", none);
                addConstant("", lowGainUp);
                addConstant("HighGainUp", highGainUp);
                addConstant("LowGainDown", lowGainDown);
                addConstant("HighGainDown", highGainDown);
            }
        });
    }

    /**
     * Private, so no instances exist and only the static constants are used.
     */
    private GainControl()
    {

    }
}
