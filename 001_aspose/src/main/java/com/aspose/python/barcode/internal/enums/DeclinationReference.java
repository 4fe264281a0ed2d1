package com.aspose.python.barcode.internal.enums;

/**
 Represents the declination reference values.
*/
final class DeclinationReference extends com.aspose.python.barcode.internal.arrays.EnumBase
{
    static
    {
        com.aspose.python.barcode.internal.arrays.EnumBase.register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(DeclinationReference.class, Integer.class)
            {
                {
                    addValue("TrueDirection",84L);
                    addValue("MagneticDirection",77L);
                }
            });
    }

    private DeclinationReference()
    {
    }
    
    /**
     Declination reference is true direction. Value=84.
    */
    public static final int TrueDirection = 84;
    /**
     Declination reference is magnetic direction. Value=77.
    */
    public static final int MagneticDirection = 77;
}
