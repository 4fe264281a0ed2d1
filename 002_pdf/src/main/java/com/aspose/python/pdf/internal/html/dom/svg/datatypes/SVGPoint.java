/*
 * Holds a point as two floats with DOM accessors, and maps it through an SVGMatrix to a new point.
 * Setters reject writes on a read-only instance and record a change only when the coordinate
 * actually differs.
 */
package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.errors.DOMExceptions;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGPoint")
public class SVGPoint extends SVGValueType {
    /**
     * Plain floats owned by this instance; both default to 0.
     */
    private float x, y;

    public SVGPoint() {
        this(0, 0);
    }

    public SVGPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @DOMNameAttribute(name = "x")
    public float getX() {
        return x;
    }

    @DOMNameAttribute(name = "x")
    public void setX(float value) {
        if (isReadOnly()) {
            throw DOMExceptions.createNoModificationAllowedError();
        }
        // Setting the current x again records no change.
        if (!ObjectHelper.equals(x, value)) {
            x = value;
            setField("X");
        }
    }

    @DOMNameAttribute(name = "y")
    public float getY() {
        return y;
    }

    @DOMNameAttribute(name = "y")
    public void setY(float value) {
        if (isReadOnly()) {
            throw DOMExceptions.createNoModificationAllowedError();
        }
        // Setting the current y again records no change.
        if (!ObjectHelper.equals(y, value)) {
            y = value;
            setField("Y");
        }
    }

    @DOMNameAttribute(name = "matrixTransform")
    public SVGPoint matrixTransform(SVGMatrix matrix) {
        // Uses a, b, c, d, e and f and returns a new point. With a=2, b=0, c=0, d=3, e=0 and f=0, the point (1, 1)
        // becomes (2, 3).
        return new SVGPoint(matrix.getA() * x + matrix.getC() * y + matrix.getE(), matrix.getB() * x + matrix.getD() * y + matrix.getF());
    }

    @Override
    public Object deepClone() {
        // The copy holds the same coordinates and is independent of this point.
        return new SVGPoint(x, y);
    }
}
