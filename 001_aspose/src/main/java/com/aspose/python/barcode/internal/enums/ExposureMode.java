/*
 * Defines exposure-mode codes, Auto as 0 and Manual as 1, and registers both with EnumBase during
 * class initialization; the private constructor leaves the class a holder of constants only.
 */
package com.aspose.python.barcode.internal.enums;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/** Specifies the exposure mode of an image.
*/
public final class ExposureMode extends EnumBase
{

    /** 
     Auto.
    */    
    public static final int Auto = 0x0000;

    /** 
     Manual.
    */    
    public static final int Manual = 0x0001;

    static
    {
        EnumBase.register(new EnumBase.PlainInfo(ExposureMode.class, Integer.class){
            {
            addValue("Auto", ExposureMode.Auto);
            addValue("Manual", ExposureMode.Manual);
            }
        });
    }

    private ExposureMode()
    {}
}
