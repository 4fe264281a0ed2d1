/*
 * Implements the dash-match attribute test [name|="value"]. An element matches when its attribute
 * equals the value exactly, or when the attribute starts with the value followed by a hyphen.
 * Presence is checked through hasAttribute before getAttributeValue is read.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.selectors.AttributeSelector;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;

class AttributeDashMatchSelector extends AttributeSelector {

    public AttributeDashMatchSelector(String selectorText, String name, String value) {
        super(selectorText, name, value);
    }

    @Override
    public String toCssText() {
        return StringHelper.concat('[', getName(), "|=\"", getValue(), "\"]");
    }

    @Override
    public boolean matches(CssElement element, String pseudoElement) {
        if (!hasAttribute(element)) {
            return false;
        }
        String attributeValue = getAttributeValue(element);
        // An attribute shorter than the selector value can neither equal it nor start with it.
        if (attributeValue.length() < getValue().length()) {
            return false;
        }
        if (attributeValue.length() == getValue().length()) {
            return StringHelper.equals(attributeValue, getValue());
        }
        // The value must sit at index 0, and the character right after it must be a hyphen. With
        // value "en", "en-US" matches (hyphen at index 2). "english" fails on 'g' at index 2, and
        // "fr-en" fails because indexOf returns 3.
        if (StringHelper.indexOf(attributeValue, getValue()) != 0) {
            return false;
        }
        return attributeValue.charAt(getValue().length()) == '-';
    }

}
