package com.aspose.python.barcode.internal.enums;

/**
 Specifies altitude reference.
*/
public final class AltitudeReference extends com.aspose.python.barcode.internal.arrays.EnumBase
{
    static
    {
        com.aspose.python.barcode.internal.arrays.EnumBase.register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(AltitudeReference.class, Byte.class)
            {
                {
                    addValue("AboveSeaLevel",0L);
                    addValue("BelowSeaLevel",1L);
                }
            });
    }

    private AltitudeReference()
    {
    }
    
    /**
     Specifies altitude above sea level. Value=0.
    */
    public static final byte AboveSeaLevel = 0;
    /**
     Specifies altitude below sea level. Value=1.
    */
    public static final byte BelowSeaLevel = 1;
}
