/*
 * Holds the two YCbCr positioning codes, 1 and 2, as int constants and registers them with
 * EnumBase; there is no constant for 0.
 */
package com.aspose.python.pdf.internal.imaging.internal.exif2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 Enum for YCbCrPositioning data.
 
*/
public final class YCbCrPositioning extends EnumBase
{
    
    /**
     Centered data.
     
    */
    public static final int centered = 1;

    /**
     CoSited data.
     
    */
    public static final int coSited = 2;

    static
    {
        // Registration happens once, in the static initializer, when the class is first used.
        register(new EnumBase.EnumBuilder(YCbCrPositioning.class, Integer.class)
        {
            {

                addConstant("", centered);
                addConstant("", coSited);
            }
        });
    }

    private YCbCrPositioning()
    {

    }
}
