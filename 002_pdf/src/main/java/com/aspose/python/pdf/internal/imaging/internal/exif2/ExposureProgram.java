/*
 * Defines the exposure program codes as int constants 0 through 8 and registers each with EnumBase
 * under a name, so callers keep working with plain ints while every value still has a registered
 * name.
 */
package com.aspose.python.pdf.internal.imaging.internal.exif2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 Enumerates exposure program.
 
*/
public final class ExposureProgram extends EnumBase
{
    
    /**
     Not defined.
     
    */
    public static final int notDefined = 0;

    /**
     Manual.
     
    */
    public static final int manual = 1;

    /**
     Automatic.
     
    */
    public static final int auto = 2;

    /**
     Aperture priority program.
     
    */
    public static final int aperturePriority = 3;

    /**
     Shutter priority program.
     
    */
    public static final int shutterPriority = 4;

    /**
     Creative program.
     
    */
    public static final int creativeProgram = 5;

    /**
     Action program.
     
    */
    public static final int actionProgram = 6;

    /**
     Portrait mode.
     
    */
    public static final int portraitMode = 7;

    /**
     Landscape mode.
     
    */
    public static final int landscapeMode = 8;

    /**
     * Runs once, when the class is initialized, so the names are registered before any lookup
     * through EnumBase can need them.
     */
    static
    {
        // Integer.class matches the int type of the constants; the anonymous subclass's instance
        // initializer runs the addConstant calls while the builder is being constructed, so
        // register receives a builder that is already filled.
        register(new EnumBase.EnumBuilder(ExposureProgram.class, Integer.class)
        {
            {

                addConstant("Notdefined", notDefined);
                addConstant("Manual", manual);
                addConstant("Auto", auto);
                addConstant("Aperturepriority", aperturePriority);
                addConstant("Shutterpriority", shutterPriority);
                addConstant("Creativeprogram", creativeProgram);
                addConstant("Actionprogram", actionProgram);
                addConstant("Portraitmode", portraitMode);
                addConstant("Landscapemode", landscapeMode);
            }
        });
    }

    /**
     * Private, so no instances can exist; the class only holds constants and their registration.
     */
    private ExposureProgram()
    {

    }
}
