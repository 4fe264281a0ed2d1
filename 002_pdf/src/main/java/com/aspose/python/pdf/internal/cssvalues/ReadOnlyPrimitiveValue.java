/*
 * Makes a CSSPrimitiveValue read-only: every setter throws a NoModificationAllowedError and every
 * typed getter throws an InvalidAccessError. A subclass then overrides just the getter for its own
 * kind and supplies getCSSText, as CalcValue, ColorValue and UrlValue do.
 */
package com.aspose.python.pdf.internal.cssvalues;

import com.aspose.python.pdf.internal.html.dom.DOMException;
import com.aspose.python.pdf.internal.html.dom.css.CSSPrimitiveValue;
import com.aspose.python.pdf.internal.html.dom.css.Counter;
import com.aspose.python.pdf.internal.html.dom.css.RGBColor;
import com.aspose.python.pdf.internal.html.dom.css.Rect;

/**
 * The base of the immutable primitive values of this package: every setter refuses, and every
 * getter that a subclass does not answer reports that the value is of another kind.
 */
abstract class ReadOnlyPrimitiveValue extends CSSPrimitiveValue {
    protected ReadOnlyPrimitiveValue(int primitiveType) {
        super(primitiveType);
    }

    @Override
    public void setCSSText(String value) {
        throw readOnly();
    }

    @Override
    public void setFloatValue(int unitType, float floatValue) {
        throw readOnly();
    }

    @Override
    public float getFloatValue(int unitType) {
        throw invalidAccess();
    }

    @Override
    public void setIntValue(int unitType, int intValue) {
        throw readOnly();
    }

    @Override
    public int getIntValue(int unitType) {
        throw invalidAccess();
    }

    @Override
    public void setStringValue(int stringType, String stringValue) {
        throw readOnly();
    }

    @Override
    public String getStringValue() {
        throw invalidAccess();
    }

    @Override
    public Counter getCounterValue() {
        throw invalidAccess();
    }

    @Override
    public Rect getRectValue() {
        throw invalidAccess();
    }

    @Override
    public RGBColor getRGBColorValue() {
        throw invalidAccess();
    }

    /**
     * Package-visible so that InheritValue, which extends CSSValue rather than this class, throws
     * the same read-only error.
     */
    static DOMException readOnly() {
        return new DOMException(DOMException.NO_MODIFICATION_ALLOWED_ERR, "NoModificationAllowedError", "The value is read-only.");
    }

    /**
     * One message serves every refused getter, whatever kind was asked for; ColorValue, for
     * example, overrides only getRGBColorValue, so its getStringValue ends up here.
     */
    static DOMException invalidAccess() {
        return new DOMException(DOMException.INVALID_ACCESS_ERR, "InvalidAccessError", "The value is not of this kind.");
    }
}
