/*
 * Integer constants 0 to 4 for validation issues, registered with EnumBase under their names in
 * the static block; the literal numbers passed to addValue repeat the chained constants, so both
 * must change together.
 */
package com.aspose.python.barcode.internal.renderoptions;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class ValidationIssue extends EnumBase {

    private ValidationIssue() {
    }

    public static final int MISSING_HEADER = 0;
    public static final int MISSING_LAYOUTS = MISSING_HEADER + 1;
    public static final int MISSING_BLOCKS = MISSING_LAYOUTS + 1;
    public static final int MISSING_DIMENSION_STYLES = MISSING_BLOCKS + 1;
    public static final int MISSING_STYLES = MISSING_DIMENSION_STYLES + 1;

    static {
        register(new PlainInfo(ValidationIssue.class, Integer.class) {{
            addValue("MissingHeader", 0);
            addValue("MissingLayouts", 1);
            addValue("MissingBlocks", 2);
            addValue("MissingDimensionStyles", 3);
            addValue("MissingStyles", 4);
        }});
    }


}
