/*
 * Integer print-range codes registered with EnumBase under display names. Each addConstant value
 * must match its int field, including CURRENT_PAGE's 4194304, which stands apart from the small
 * consecutive codes.
 */
package com.aspose.python.pdf.internal.imaging.internal.printing;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public final class PrintRange extends EnumBase {
	public static final int ALL_PAGES = 0;
	public static final int SELECTION = 1;
    public static final int SOME_PAGES = 2;
    public static final int CURRENT_PAGE = 4194304;

	static {
        EnumBase.register(new EnumBuilder(PrintRange.class, Integer.class) {
            {
        	addConstant("AllPages", 0L);
        	addConstant("Selection", 1L);
        	addConstant("SomePages", 2L);
        	addConstant("CurrentPage",4194304L);
        	}
            });
    }
}
