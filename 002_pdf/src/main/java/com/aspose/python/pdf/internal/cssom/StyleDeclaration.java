package com.aspose.python.pdf.internal.cssom;

import com.aspose.python.pdf.internal.cascade.ComputedStyle;
import com.aspose.python.pdf.internal.html.dom.css.ICSSRule;

/**
 * A specified CSS declaration block (an inline style attribute, the override style of an element),
 * as opposed to a computed style: it answers only the properties it holds.
 */
public class StyleDeclaration extends ComputedStyle {
    public StyleDeclaration() {
        this((ICSSRule) null);
    }

    public StyleDeclaration(ICSSRule parentRule) {
        super(parentRule);
    }

    public StyleDeclaration(String cssText) {
        this((ICSSRule) null);
        setCSSText(cssText);
    }
}
