/*
 * Holds the two GPS differential codes, 0 for without correction and 1 for correction applied, and
 * registers them with EnumBase by name.
 */
package com.aspose.python.pdf.internal.imaging.internal.exif2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 Enum for gps Differential data.
 
*/
public final class GpsDifferential extends EnumBase
{
    
    /**
     Without correction.
     
    */
    public static final int withoutCorrection = 0;

    /**
     Correction applied.
     
    */
    public static final int correctionApplied = 1;

    static
    {
        // Registration runs once, in the static initializer, before the class can be used for
        // lookups.
        register(new EnumBase.EnumBuilder(GpsDifferential.class, Integer.class)
        {
            {

                addConstant("WithoutCorrection", withoutCorrection);
                addConstant("CorrectionApplied", correctionApplied);
            }
        });
    }

    private GpsDifferential()
    {

    }
}
