package com.aspose.python.pdf.internal.cssvalues;

import com.aspose.python.pdf.internal.html.dom.css.CSSValue;

/**
 * The value "inherit", the one value whose value type is CSS_INHERIT.
 */
public final class InheritValue extends CSSValue {
    public InheritValue() {
        super(CSS_INHERIT);
    }

    @Override
    public String getCSSText() {
        return "inherit";
    }

    @Override
    public void setCSSText(String value) {
        throw ReadOnlyPrimitiveValue.readOnly();
    }
}
