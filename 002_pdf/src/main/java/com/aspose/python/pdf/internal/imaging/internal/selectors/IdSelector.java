/*
 * Implements #value by comparing the whole id attribute with the selector value through
 * StringHelper.equals, with no word splitting, so an id of "a b" does not match #a. It reports
 * priority 5 and weight 100, where ClassSelector reports priority 9.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.selectors.AttributeSelector;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;

class IdSelector extends AttributeSelector {

    private static final String attributeName = "id";

    public IdSelector(String selectorText, String value) {
        super(selectorText, attributeName, value);
    }

    @Override
    public boolean matches(CssElement element, String pseudoElement) {
        if (!hasAttribute(element)) {
            return false;
        }
        String attributeValue = getAttributeValue(element);
        return StringHelper.equals(attributeValue, getValue());
    }

    @Override
    public String toCssText() {
        return StringHelper.concat(new String[]{"#", getValue()});
    }

    @Override
    public short priority() {
        return 5;
    }

    @Override
    public int weight() {
        return 100;
    }

}
