/*
 * Defines an enum-style set of save formats with the single int constant SVG.
 */
package com.aspose.python.pdf.internal.html.dom.svg.saving;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class SVGSaveFormat extends EnumBase {
    public static final int SVG = 0;

    private SVGSaveFormat() {
    }

    static {
        // Registering with EnumBase ties the name "SVG" to the value 0, the same value as the
        // constant.
        register(new EnumBase.ValueNameMapper(SVGSaveFormat.class, Integer.class) {
            {
                addValue("SVG", 0L);
            }
        });
    }
}
