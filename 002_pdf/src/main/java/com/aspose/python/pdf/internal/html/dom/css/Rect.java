/*
 * Rectangle of four CSS primitive values in top, right, bottom, left order, exposed to scripts as
 * Rect with one read-only property per edge.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute
@DOMNameAttribute(name = "Rect")
public class Rect extends DOMObject {
    private final CSSPrimitiveValue top;
    private final CSSPrimitiveValue right;
    private final CSSPrimitiveValue bottom;
    private final CSSPrimitiveValue left;

    /**
     * Arguments follow the top, right, bottom, left order. All four share one type, so swapping
     * them compiles silently but changes which edge each value describes.
     */
    public Rect(CSSPrimitiveValue top, CSSPrimitiveValue right, CSSPrimitiveValue bottom, CSSPrimitiveValue left) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

    @DOMNameAttribute(name = "top")
    public CSSPrimitiveValue getTop() {
        return this.top;
    }

    @DOMNameAttribute(name = "right")
    public CSSPrimitiveValue getRight() {
        return this.right;
    }


    @DOMNameAttribute(name = "bottom")
    public CSSPrimitiveValue getBottom() {
        return this.bottom;
    }

    @DOMNameAttribute(name = "left")
    public CSSPrimitiveValue getLeft() {
        return this.left;
    }
}
