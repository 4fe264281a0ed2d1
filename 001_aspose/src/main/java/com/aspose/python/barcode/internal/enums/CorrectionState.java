package com.aspose.python.barcode.internal.enums;

/**
 Represents correction state values.
*/
final class CorrectionState extends com.aspose.python.barcode.internal.arrays.EnumBase
{
    static
    {
        com.aspose.python.barcode.internal.arrays.EnumBase.register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(CorrectionState.class, Integer.class)
            {
                {
                    addValue("WithoutCorrection",0L);
                    addValue("CorrectionApplied",1L);
                }
            });
    }

    private CorrectionState()
    {
    }
    
    /**
     Correction has not been applied. Value=0.
    */
    public static final int WithoutCorrection = 0;
    /**
     Correction has been applied. Value=1.
    */
    public static final int CorrectionApplied = 1;
}
