/*
 * Represents a vertical line segment written with lowercase v, the relative form in SVG path
 * syntax, whose only coordinate is y. The setter refuses writes while the segment is read-only and
 * tells the base class through setField only when y really changes.
 */
package com.aspose.python.pdf.internal.html.dom.svg.paths;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.errors.ExceptionHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGPathSegLinetoVerticalRel")
public class SVGPathSegLinetoVerticalRel extends SVGPathSeg {
    private float y;

    public SVGPathSegLinetoVerticalRel(float y) {
        super(15, "v");
        this.y = y;
    }

    @DOMNameAttribute(name = "y")
    public float getY() {
        return this.y;
    }

    @DOMNameAttribute(name = "y")
    public void setY(float value) {
        if (isReadOnly()) {
            throw ExceptionHelper.readOnlyException();
        }
        // Writing the value y already holds does nothing, so setField("Y") fires only on a real
        // change.
        if (!ObjectHelper.areEqual(Float.valueOf(this.y), Float.valueOf(value))) {
            this.y = value;
            setField("Y");
        }
    }

    @Override
    public Object deepClone() {
        return new SVGPathSegLinetoVerticalRel(this.y);
    }

    @Override
    public SVGPathSegLinetoVerticalRel toLinetoVerticalRel() {
        return this;
    }
}
