/*
 * Lists resolution kinds as integer codes: Custom is 0 and the named levels are negative, from
 * Draft at -1 to High at -4. The static block registers each name with its value so a name can be
 * looked up from a code, as PrinterResolution.toString does.
 */
package com.aspose.python.pdf.internal.imaging.internal.printing;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public final class PrinterResolutionKind extends EnumBase {
    public final static int Custom = 0;
    public final static int Draft = -1;
    public final static int High = -4;
    public final static int Low = -2;
    public final static int Medium = -3;

    static {
        register(new EnumBuilder(PrinterResolutionKind.class, Integer.class) {{
            addConstant("Custom", 0L);
            addConstant("Draft", -1L);
            addConstant("High", -4L);
            addConstant("Low", -2L);
            addConstant("Medium", -3L);
        }});
    }

    private PrinterResolutionKind() {
    }
}
