/*
 * Stores speed units as int character codes, 'K' (75), 'M' (77) and 'N' (78), plus 0 for an
 * unknown unit, and registers all four with EnumBase.
 */
package com.aspose.python.pdf.internal.imaging.internal.exif2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 Enum for Speed units.
 
*/
public final class GpsSpeedRef extends EnumBase
{
    
    /**
     Kilometres per hour.
     
    */
    public static final int kilometresPerHour = (int) 'K';

    /**
     Miles per hour.
     
    */
    public static final int milesPerHour = (int) 'M';

    /**
     Knots.
     
    */
    public static final int knots = (int) 'N';

    /**
     Unknown value.
     
    */
    public static final int unknown = 0;

    static
    {
        // Zero cannot collide with any of the letter codes, so unknown stays distinct from the
        // three units.
        register(new EnumBase.EnumBuilder(GpsSpeedRef.class, Integer.class)
        {
            {

                addConstant("", kilometresPerHour);
                addConstant("", milesPerHour);
                addConstant("", knots);
                addConstant("Unknown", unknown);
            }
        });
    }

    private GpsSpeedRef()
    {

    }
}
