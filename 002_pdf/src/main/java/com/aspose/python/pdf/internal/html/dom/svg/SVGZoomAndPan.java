/*
 * Defines the three zoomAndPan codes (unknown 0, disable 1, magnify 2) as int constants in a class
 * that cannot be instantiated. The static block registers them with EnumBase, so each code can be
 * matched to its constant name.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

@DOMObjectAttribute
@DOMNoInterfaceObjectAttribute
public final class SVGZoomAndPan extends EnumBase {
    @DOMNameAttribute(name = "SVG_ZOOMANDPAN_UNKNOWN")
    public static final int SVG_ZOOMANDPAN_UNKNOWN = 0x0000;
    @DOMNameAttribute(name = "SVG_ZOOMANDPAN_DISABLE")
    public static final int SVG_ZOOMANDPAN_DISABLE = 0x0001;
    @DOMNameAttribute(name = "SVG_ZOOMANDPAN_MAGNIFY")
    public static final int SVG_ZOOMANDPAN_MAGNIFY = 0x0002;

    private SVGZoomAndPan() {
    }

    static {
        // Registers a name-to-value mapper with Integer values, so EnumBase can convert between
        // each constant's name and its code.
        register(new ValueNameMapper(SVGZoomAndPan.class, Integer.class) {
            {
                addValue("SVG_ZOOMANDPAN_UNKNOWN", SVG_ZOOMANDPAN_UNKNOWN);
                addValue("SVG_ZOOMANDPAN_DISABLE", SVG_ZOOMANDPAN_DISABLE);
                addValue("SVG_ZOOMANDPAN_MAGNIFY", SVG_ZOOMANDPAN_MAGNIFY);
            }
        });
    }
}
