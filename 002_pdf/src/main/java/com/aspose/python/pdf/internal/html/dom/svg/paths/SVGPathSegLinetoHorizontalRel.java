/*
 * Represents a horizontal line segment written with lowercase h, the relative form in SVG path
 * syntax, whose only coordinate is x. The setter refuses writes while the segment is read-only and
 * tells the base class through setField only when x really changes.
 */
package com.aspose.python.pdf.internal.html.dom.svg.paths;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.errors.ExceptionHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGPathSegLinetoHorizontalRel")
public class SVGPathSegLinetoHorizontalRel extends SVGPathSeg {
    private float x;

    public SVGPathSegLinetoHorizontalRel(float x) {
        super(13, "h");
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
        return new SVGPathSegLinetoHorizontalRel(this.x);
    }

    @Override
    public SVGPathSegLinetoHorizontalRel toLinetoHorizontalRel() {
        return this;
    }
}
