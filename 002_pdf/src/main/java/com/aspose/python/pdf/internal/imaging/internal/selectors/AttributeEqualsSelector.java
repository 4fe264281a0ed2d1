/*
 * Implements [name="value"], matching an element whose attribute value is exactly equal to the
 * selector value, with no word splitting or prefix handling. toCssText rebuilds the bracket form
 * with the value quoted.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.selectors.AttributeSelector;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;

class AttributeEqualsSelector extends AttributeSelector {

    public AttributeEqualsSelector(String selectorText, String name, String value) {
        super(selectorText, name, value);
    }

    @Override
    public String toCssText() {
        return StringHelper.concat('[', getName(), "=\"", getValue(), "\"]");
    }

    @Override
    public boolean matches(CssElement element, String pseudoElement) {
        // Absence is checked first, so getAttributeValue is only called when the attribute exists.
        if (!hasAttribute(element)) {
            return false;
        }
        // Get attribute
        String attributeValue = getAttributeValue(element);
        // Check values
        return StringHelper.equals(getValue(), attributeValue);
    }

}
