/*
 * Implements [name]. The value is passed to the base as null, and matches only asks hasAttribute,
 * so the attribute's content is never read.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.selectors.AttributeSelector;

import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;

class HasAttributeSelector extends AttributeSelector {

    public HasAttributeSelector(String selectorText, String name) {
        super(selectorText, name, null);
    }

    @Override
    public boolean matches(CssElement element, String pseudoElement) {
        return hasAttribute(element);
    }

}
