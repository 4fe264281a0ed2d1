/*
 * Stores the direction reference as the int character code of a letter, 'T' (84) or 'M' (77), and
 * registers both values with EnumBase.
 */
package com.aspose.python.pdf.internal.imaging.internal.exif2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 Enum for directionRef.
 
*/
public final class GpsDirectionRef extends EnumBase
{
    
    /**
     True direction.
     
    */
    public static final int trueDirection = (int) 'T';

    /**
     Magnetic direction.
     
    */
    public static final int magneticDirection = (int) 'M';

    static
    {
        // The constants are ints built from chars, so Integer.class is the matching value type
        // here.
        register(new EnumBase.EnumBuilder(GpsDirectionRef.class, Integer.class)
        {
            {

                addConstant("TrueDirection", trueDirection);
                addConstant("MagneticDirection", magneticDirection);
            }
        });
    }

    private GpsDirectionRef()
    {

    }
}
