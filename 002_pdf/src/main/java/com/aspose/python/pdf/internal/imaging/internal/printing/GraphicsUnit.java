/*
 * Declares four integer unit codes and registers each name with the same value in the static
 * block, so EnumBase can map between names and codes; the field values and the registered values
 * must stay in step.
 */
package com.aspose.python.pdf.internal.imaging.internal.printing;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class GraphicsUnit extends EnumBase {
    public final static int Display = 0;
    public final static int HundredthsOfAMillimeter = 2;
    public final static int TenthsOfAMillimeter = 3;
    public final static int ThousandthsOfAnInch = 1;

    static {
        register(new EnumBuilder(GraphicsUnit.class, Integer.class) {{
            addConstant("Display", 0L);
            addConstant("HundredthsOfAMillimeter", 2L);
            addConstant("TenthsOfAMillimeter", 3L);
            addConstant("ThousandthsOfAnInch", 1L);
        }});
    }
}
