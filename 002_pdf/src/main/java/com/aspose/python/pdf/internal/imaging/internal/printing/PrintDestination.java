/*
 * Integer codes for where a print job goes, registered with EnumBase under display names that
 * mirror the three int constants; PrintController picks one for each job.
 */
package com.aspose.python.pdf.internal.imaging.internal.printing;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class PrintDestination extends EnumBase {
    public static final int FILE = 0;
    public static final int PREVIEW = 1;
    public static final int PRINTER = 2;

    private PrintDestination() {
    }

    static {
        EnumBase.register(new EnumBuilder(PrintDestination.class, Integer.class) {
            {
        	addConstant("PrintToFile", 0L);
        	addConstant("PrintToPreview", 1L);
        	addConstant("PrintToPrinter", 2L);
        }
            });
    }
}
