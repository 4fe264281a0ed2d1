/*
 * Names the three output targets of a print run as int codes 0, 1 and 2 and registers each name
 * with EnumBase on class initialization; PrintProcessor.execute chooses among these codes.
 */
package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class PrintDestination extends EnumBase
{
    public static final int PrintToFile = 0;
    public static final int PrintToPreview = 1;
    public static final int PrintToPrinter = 2;
    
    static
    {
        EnumBase.register(new EnumBase.PlainInfo(PrintDestination.class, Integer.class) {
            {
                addValue("PrintToFile", PrintDestination.PrintToFile);
                addValue("PrintToPreview", PrintDestination.PrintToPreview);
                addValue("PrintToPrinter", PrintDestination.PrintToPrinter);
            }
        });
    }
    
    /**
     * Private, so no instances exist and only the int constants are used.
     */
    private PrintDestination() { }
    
}
