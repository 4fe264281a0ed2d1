/*
 * Implements [name$="value"]. The attribute must exist, the selector value and the attribute value
 * must both be non-empty, and the attribute must end with the selector value.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.selectors.AttributeSelector;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;

class AttributeSuffixSelector extends AttributeSelector {

    public AttributeSuffixSelector(String selectorText, String name, String value) {
        super(selectorText, name, value);
    }

    @Override
    public String toCssText() {
        return StringHelper.concat('[', getName(), "$=\"", getValue(), "\"]");
    }

    @Override
    public boolean matches(CssElement element, String pseudoElement) {
        if (!hasAttribute(element)) {
            return false;
        }
        // An empty selector value is rejected outright, so [name$=""] matches nothing.
        if (StringHelper.isEmpty(getValue())) {
            return false;
        }
        String attributeValue = getAttributeValue(element);
        if (attributeValue.length() == 0) {
            return false;
        }
        // Example: value "ab" matches "cab" and "ab", but not "abc".
        return StringHelper.endsWith(attributeValue, getValue());
    }

}
