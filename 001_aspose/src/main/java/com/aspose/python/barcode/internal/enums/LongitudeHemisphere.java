/*
 * Int constants for the longitude hemisphere, registered by name with EnumBase. 69 and 87 are the
 * ASCII codes of 'E' and 'W'.
 */
package com.aspose.python.barcode.internal.enums;

/**
 Represents the longitude hemisphere values.
*/
final class LongitudeHemisphere extends com.aspose.python.barcode.internal.arrays.EnumBase
{
    /**
     * Registration runs during class initialization, and each addValue number must stay equal to
     * its constant below.
     */
    static
    {
        com.aspose.python.barcode.internal.arrays.EnumBase.register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(LongitudeHemisphere.class, Integer.class)
            {
                {
                    addValue("East",69L);
                    addValue("West",87L);
                }
            });
    }

    /**
     * The private constructor keeps the class a holder of constants that is never instantiated.
     */
    private LongitudeHemisphere()
    {
    }
    
    /**
     East longitude hemisphere. Value=69.
    */
    public static final int East = 69;
    /**
     West longitude hemisphere. Value=87.
    */
    public static final int West = 87;
}
