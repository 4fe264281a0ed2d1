/*
 * Represents an absolute horizontal line segment of SVG path data, marked H, whose only coordinate
 * is x. The setter refuses writes while the segment is read-only and tells the base class through
 * setField only when x really changes.
 */
package com.aspose.python.pdf.internal.html.dom.svg.paths;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.errors.ExceptionHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGPathSegLinetoHorizontalAbs")
public class SVGPathSegLinetoHorizontalAbs extends SVGPathSeg {
    private float x;

    public SVGPathSegLinetoHorizontalAbs(float x) {
        super(12, "H");
        this.x = x;
    }

    @DOMNameAttribute(name = "x")
    public float getX() {
        return this.x;
    }

    @DOMNameAttribute(name = "x")
    public void setX(float value) {
        if (isReadOnly()) {
            throw ExceptionHelper.readOnlyException();
        }
        // Writing the value x already holds does nothing, so setField("X") fires only on a real
        // change.
        if (!ObjectHelper.areEqual(Float.valueOf(this.x), Float.valueOf(value))) {
            this.x = value;
            setField("X");
        }
    }

    @Override
    public Object deepClone() {
        return new SVGPathSegLinetoHorizontalAbs(this.x);
    }

    @Override
    public SVGPathSegLinetoHorizontalAbs toLinetoHorizontalAbs() {
        return this;
    }
}
