/*
 * Stores GPS status as int character codes, 'A' (65) and 'V' (86), registered with EnumBase by
 * name.
 */
package com.aspose.python.pdf.internal.imaging.internal.exif2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 Enum for gps status.
 
*/
public final class GpsStatus extends EnumBase
{
    
    /**
     Measurement is in progress.
     
    */
    public static final int measurementInProgress = (int) 'A';

    /**
     Measurement is Interoperability.
     
    */
    public static final int measurementInteroperability = (int) 'V';

    static
    {
        // Integer.class matches the int constants that are derived from the two chars.
        register(new EnumBase.EnumBuilder(GpsStatus.class, Integer.class)
        {
            {

                addConstant("MeasurementInProgress", measurementInProgress);
                addConstant("MeasurementInteroperability", measurementInteroperability);
            }
        });
    }

    private GpsStatus()
    {

    }
}
