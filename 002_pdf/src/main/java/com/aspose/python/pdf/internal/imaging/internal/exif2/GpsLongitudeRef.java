/*
 * Stores longitude references as int character codes, 'E' (69) and 'W' (87), registered with
 * EnumBase by name.
 */
package com.aspose.python.pdf.internal.imaging.internal.exif2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 Enum for longitudeRef.
 
*/
public final class GpsLongitudeRef extends EnumBase
{
    
    /**
     East longitude.
     
    */
    public static final int east = (int) 'E';

    /**
     West longitude.
     
    */
    public static final int west = (int) 'W';

    static
    {
        // Each registered value is the letter's code: East is 69, West is 87.
        register(new EnumBase.EnumBuilder(GpsLongitudeRef.class, Integer.class)
        {
            {

                addConstant("East", east);
                addConstant("West", west);
            }
        });
    }

    private GpsLongitudeRef()
    {

    }
}
