package com.aspose.python.pdf.internal.imaging.internal.metadata2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 Alpha information for an image
*/
public final class AlphaType extends EnumBase
{
    /**
     * Registers the names and values when the class loads, before any lookup by name.
     */
    static
    {
        EnumBase.register(new AlphaTypeInfo());
    }

    /**
     * Not instantiable. The values exist only as byte constants.
     */
    private AlphaType()
    {
    }

    /**
     Image has no alpha channel
    */
    public static final byte NO_ALPHA = 0;

    /**
     Image has alpha channel, but it is undefined and can be ignored
    */
    public static final byte UNDEFINED_ALPHA_CAN_BE_IGNORED = 1;

    /**
     Image has alpha channel, but it is undefined and should be retained
    */
    public static final byte UNDEFINED_ALPHA_RETAINED = 2;

    /**
     Image has alpha channel, which is useful
    */
    public static final byte USEFUL_ALPHA = 3;

    /**
     Image has pre-multiplied alpha channel
    */
    public static final byte PRE_MULTIPLIED_ALPHA = 4;

    /**
     * Each registered value must equal the matching byte constant above, or name lookups will
     * resolve to the wrong constant.
     */
    private static final class AlphaTypeInfo extends EnumBuilder
    {
        public AlphaTypeInfo()
        {
            super (AlphaType.class, Byte.class);
            addConstant("NoAlpha", 0L);
            addConstant("UndefinedAlphaCanBeIgnored", 1L);
            addConstant("UndefinedAlphaButShouldBeRetained", 2L);
            addConstant("UsefulAlpha", 3L);
            addConstant("PreMultipliedAlpha", 4L);
        }
    }
}
