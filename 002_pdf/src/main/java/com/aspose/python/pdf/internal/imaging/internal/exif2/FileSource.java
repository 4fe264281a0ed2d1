/*
 * Lists the file source codes 0 to 3 as byte constants and registers each with EnumBase under a
 * name, in the same way as the other exif2 enums.
 */
package com.aspose.python.pdf.internal.imaging.internal.exif2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 Enumerates possible file sources.
 
*/
public final class FileSource extends EnumBase
{
    
    /**
     Others.
     
    */
    public static final byte others = 0;

    /**
     Film scanner.
     
    */
    public static final byte filmScanner = 1;

    /**
     Reflexion print scanner.
     
    */
    public static final byte reflexionPrintScanner = 2;

    /**
     Digital still camera.
     
    */
    public static final byte digitalStillCamera = 3;

    static
    {
        // Byte.class matches the byte type of the constants, and all four values fit in a signed
        // byte.
        register(new EnumBase.EnumBuilder(FileSource.class, Byte.class)
        {
            {

                addConstant("Others", others);
                addConstant("FilmScanner", filmScanner);
                addConstant("ReflexionPrintScanner", reflexionPrintScanner);
                addConstant("DigitalStillCamera", digitalStillCamera);
            }
        });
    }

    /**
     * Private, so the class is never instantiated and serves only as a holder of constants.
     */
    private FileSource()
    {

    }
}
