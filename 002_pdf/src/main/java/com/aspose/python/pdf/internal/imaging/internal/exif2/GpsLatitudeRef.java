/*
 * Stores latitude references as int character codes, 'N' (78) and 'S' (83), registered with
 * EnumBase by name.
 */
package com.aspose.python.pdf.internal.imaging.internal.exif2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 Enum for latitudeRef.
 
*/
public final class GpsLatitudeRef extends EnumBase
{
    
    /**
     North latitude.
     
    */
    public static final int north = (int) 'N';

    /**
     South latitude.
     
    */
    public static final int south = (int) 'S';

    static
    {
        // Each registered value is the letter's code: North is 78, South is 83.
        register(new EnumBase.EnumBuilder(GpsLatitudeRef.class, Integer.class)
        {
            {

                addConstant("North", north);
                addConstant("South", south);
            }
        });
    }

    private GpsLatitudeRef()
    {

    }
}
