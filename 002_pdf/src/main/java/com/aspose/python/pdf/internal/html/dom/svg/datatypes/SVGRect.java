/*
 * Holds a mutable float rectangle as an SVG value. Each setter first refuses any change once the
 * value is read-only. It then returns early when the new value equals the stored one. Otherwise it
 * stores the value and reports the field name to setField. deepClone copies the four floats into a
 * new rectangle.
 */
package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.errors.DOMErrors;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

/**
 * 
 * SVGRect -- a rectangle defined by x, y, width and height.
 *
 **/
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGRect")
public class SVGRect extends SVGValueType {

    /**
     * No range checks are made, so a negative width or height is stored exactly as given.
     */
    private float x, y, width, height;

    /**
     * Creates a new instance of the class.
     */
    public SVGRect() {
        this(0, 0, 0, 0);
    }


    /**
     * Creates a new instance of the class.
     */
    public SVGRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @DOMNameAttribute(name = "x")
    public float getX() {
        return x;
    }

    @DOMNameAttribute(name = "x")
    public void setX(float value) {
        // The read-only test runs before the equality test, so writing the same value to a
        // read-only rectangle still throws.
        if (isReadOnly()) {
            throw DOMErrors.noModificationAllowed();
        }

        // An unchanged value returns here, so setField is called only when the stored value
        // actually changes.
        if (!ObjectHelper.equals(Float.valueOf(x), Float.valueOf(value))) {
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
            throw DOMErrors.noModificationAllowed();
        }

        if (!ObjectHelper.equals(Float.valueOf(y), Float.valueOf(value))) {
            y = value;
            setField("Y");
        }
    }

    @DOMNameAttribute(name = "width")
    public float getWidth() {
        return width;
    }

    @DOMNameAttribute(name = "width")
    public void setWidth(float value) {
        if (isReadOnly()) {
            throw DOMErrors.noModificationAllowed();
        }

        if (!ObjectHelper.equals(Float.valueOf(width), Float.valueOf(value))) {
            width = value;
            setField("Width");
        }
    }

    @DOMNameAttribute(name = "height")
    public float getHeight() {
        return height;
    }

    @DOMNameAttribute(name = "height")
    public void setHeight(float value) {
        if (isReadOnly()) {
            throw DOMErrors.noModificationAllowed();
        }

        if (!ObjectHelper.equals(Float.valueOf(height), Float.valueOf(value))) {
            height = value;
            setField("Height");
        }
    }

    @Override
    public Object deepClone() {
        // The copy gets new flags from the SVGValueType constructor, so read-only and
        // observer-suppressed bits are not carried over; asReadOnly depends on this and sets the
        // read-only bit afterwards.
        return new SVGRect(x, y, width, height);
    }
}
