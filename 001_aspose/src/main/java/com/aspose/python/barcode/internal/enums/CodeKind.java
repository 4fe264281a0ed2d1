package com.aspose.python.barcode.internal.enums;

/**
 Represents the code values K, M and N.
*/
final class CodeKind extends com.aspose.python.barcode.internal.arrays.EnumBase
{
    static
    {
        com.aspose.python.barcode.internal.arrays.EnumBase.register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(CodeKind.class, Integer.class)
            {
                {
                    addValue("", CodeK);
                    addValue("", CodeM);
                    addValue("", CodeN);
                    addValue("Unknown",0L);
                }
            });
    }

    private CodeKind()
    {
    }
    
    /**
     Code 'K'. Value=75.
    */
    public static final int CodeK = 75;
    /**
     Code 'M'. Value=77.
    */
    public static final int CodeM = 77;
    /**
     Code 'N'. Value=78.
    */
    public static final int CodeN = 78;
    /**
     Unknown code. Value=0.
    */
    public static final int Unknown = 0;
}
