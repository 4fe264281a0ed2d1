package com.aspose.python.pdf.internal.imaging.internal.css3;

/**
 * A parsed CSS value of the style engine (the callers name it CssColor): its CSS text and its
 * value type, one of CSS_INHERIT, CSS_PRIMITIVE_VALUE, CSS_VALUE_LIST and CSS_CUSTOM. getKind is
 * the value type under the name the property handlers use.
 */
public abstract class CssColor {
    public static final short CSS_INHERIT = 0;
    public static final short CSS_PRIMITIVE_VALUE = 1;
    public static final short CSS_VALUE_LIST = 2;
    public static final short CSS_CUSTOM = 3;

    public abstract String getCssText();

    public abstract short getValueType();

    public short getKind() {
        return getValueType();
    }

    @Override
    public String toString() {
        return getCssText();
    }
}
