/*
 * Holds the two altitude reference codes, 0 and 1, as bytes and registers them with EnumBase by
 * name.
 */
package com.aspose.python.pdf.internal.imaging.internal.exif2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 Enum for altitude reference.
 
*/
public final class GpsAltitudeRef extends EnumBase
{
    
    /**
     Above sea level.
     
    */
    public static final byte aboveSeaLevel = 0;

    /**
     Below sea level.
     
    */
    public static final byte belowSeaLevel = 1;

    static
    {
        // Byte.class is used because both constants are declared as byte, not int.
        register(new EnumBase.EnumBuilder(GpsAltitudeRef.class, Byte.class)
        {
            {

                addConstant("AboveSeaLevel", aboveSeaLevel);
                addConstant("BelowSeaLevel", belowSeaLevel);
            }
        });
    }

    private GpsAltitudeRef()
    {

    }
}
