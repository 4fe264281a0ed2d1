package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.selectors.AttributeSelector;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;

/**
 * Matches [name~="value"]: the value must equal one of the attribute's words.
 */
class AttributeWordSelector extends AttributeSelector {

    public AttributeWordSelector(String selectorText, String name, String value) {
        super(selectorText, name, value);
    }

    @Override
    public String toCssText() {
        return StringHelper.concat('[', getName(), "~=\"", getValue(), "\"]");
    }

    /**
     * An empty value, or one containing a space, can never equal a single word, so it is rejected
     * before the attribute is read. Only the space character separates words. Example: "b" matches
     * "a b c" but not "a bc".
     */
    @Override
    public boolean matches(CssElement element, String pseudoElement) {
        // Check if value is not empty and does not contain spaces
        if (StringHelper.isEmpty(getValue()) || StringHelper.indexOf(getValue(), ' ') != -1) {
            return false;
        }
        // Check if contains current node attribute
        if (!hasAttribute(element)) {
            return false;
        }
        // Split attribute value into words
        String[] words = StringHelper.split(getAttributeValue(element), new char[]{' '}, (short) 1);
        // Loop on values
        for (String word : words) {
            // Return word equals
            if (StringHelper.equals(word, getValue())) {
                return true;
            }
        }
        // Return false as fallback
        return false;
    }

}
