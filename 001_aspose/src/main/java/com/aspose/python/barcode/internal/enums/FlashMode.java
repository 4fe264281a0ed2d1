package com.aspose.python.barcode.internal.enums;

/**
 Enumerates flash modes during image capture.
*/
public final class FlashMode extends com.aspose.python.barcode.internal.arrays.EnumBase
{
    static
    {
        com.aspose.python.barcode.internal.arrays.EnumBase.register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(FlashMode.class, Integer.class)
            {
                {
                    addValue("Noflash",0L);
                    addValue("Fired",1L);
                    addValue("FiredReturnLightNotDetected",5L);
                    addValue("FiredReturnLightDetected",7L);
                    addValue("YesCompulsory",9L);
                    addValue("YesCompulsoryReturnLightNotDetected",13L);
                    addValue("YesCompulsoryReturnLightDetected",15L);
                    addValue("NoCompulsory",16L);
                    addValue("NoDidNotFireReturnLightNotDetected",20L);
                    addValue("NoAuto",24L);
                    addValue("YesAuto",25L);
                    addValue("YesAutoReturnLightNotDetected",29L);
                    addValue("YesAutoReturnLightDetected",31L);
                    addValue("NoFlashFunction",32L);
                }
            });
    }

    private FlashMode()
    {
    }
    
    /**
     Flash didn't fire. Value=0.
    */
    public static final int NoFlash = 0;
    /**
     Flash fired. Value=1.
    */
    public static final int Fired = 1;
    /**
     Flash fired, but no return light was detected. Value=5.
    */
    public static final int FiredNoLightReturn = 5;
    /**
     Flash fired and return light was detected. Value=7.
    */
    public static final int FiredLightReturned = 7;
    /**
     On. Value=9.
    */
    public static final int YesCompulsory = 9;
    /**
     On, but return light was not detected. Value=13.
    */
    public static final int YesCompulsoryNoReturn = 13;
    /**
     On, return light was detected. Value=15.
    */
    public static final int YesCompulsoryLightReturned = 15;
    /**
     Off. Value=16.
    */
    public static final int NoCompulsory = 16;
    /**
     Off, did not fire. Return light was not detected. Value=20.
    */
    public static final int NoFireNoReturn = 20;
    /**
     Auto, did not fire. Value=24.
    */
    public static final int NoAuto = 24;
    /**
     Auto, fired. Value=25.
    */
    public static final int YesAuto = 25;
    /**
     Auto, fired but return light was not detected. Value=29.
    */
    public static final int YesAutoNoReturn = 29;
    /**
     Auto, fired and return light was detected. Value=31.
    */
    public static final int YesAutoLightReturned = 31;
    /**
     No flash function. Value=32.
    */
    public static final int NoFlashFunction = 32;
}
