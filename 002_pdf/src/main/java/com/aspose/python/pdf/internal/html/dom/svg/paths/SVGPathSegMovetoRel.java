/*
 * Represents a move segment written with lowercase m, the relative form in SVG path syntax,
 * holding an x and a y coordinate. Each coordinate has its own setter, which refuses writes on a
 * read-only segment and reports a real change under its own field name, "X" or "Y". Cloning builds
 * a new segment from both current values.
 */
package com.aspose.python.pdf.internal.html.dom.svg.paths;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.errors.ExceptionHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGPathSegMovetoRel")
public class SVGPathSegMovetoRel extends SVGPathSeg {
    private float x;
    private float y;

    public SVGPathSegMovetoRel(float x, float y) {
        super(3, "m");
        this.x = x;
        this.y = y;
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
        // The coordinates are set independently, so changing x alone reports only "X", and writing
        // an equal value reports nothing.
        if (!ObjectHelper.areEqual(Float.valueOf(this.x), Float.valueOf(value))) {
            this.x = value;
            setField("X");
        }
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
        // The read-only check runs before the comparison, so a read-only segment throws even when
        // the new y equals the old one.
        if (!ObjectHelper.areEqual(Float.valueOf(this.y), Float.valueOf(value))) {
            this.y = value;
            setField("Y");
        }
    }

    @Override
    public Object deepClone() {
        // The copy is built only from x and y through the public constructor.
        return new SVGPathSegMovetoRel(this.x, this.y);
    }

    @Override
    public SVGPathSegMovetoRel toMovetoRel() {
        return this;
    }
}
