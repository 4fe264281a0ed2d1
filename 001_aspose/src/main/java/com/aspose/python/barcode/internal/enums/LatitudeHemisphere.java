/*
 * Int constants for the latitude hemisphere, registered by name with EnumBase. 78 and 83 are the
 * ASCII codes of 'N' and 'S'.
 */
package com.aspose.python.barcode.internal.enums;

/**
 Represents the latitude hemisphere values.
*/
final class LatitudeHemisphere extends com.aspose.python.barcode.internal.arrays.EnumBase
{
    /**
     * Registration runs during class initialization, and each addValue number must stay equal to
     * its constant below.
     */
    static
    {
        com.aspose.python.barcode.internal.arrays.EnumBase.register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(LatitudeHemisphere.class, Integer.class)
            {
                {
                    addValue("North",78L);
                    addValue("South",83L);
                }
            });
    }

    /**
     * The private constructor keeps the class a holder of constants that is never instantiated.
     */
    private LatitudeHemisphere()
    {
    }
    
    /**
     North latitude hemisphere. Value=78.
    */
    public static final int North = 78;
    /**
     South latitude hemisphere. Value=83.
    */
    public static final int South = 83;
}
