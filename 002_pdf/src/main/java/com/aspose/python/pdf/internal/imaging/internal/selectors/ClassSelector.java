package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.selectors.AttributeSelector;

import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;

/**
 * Matches ".value" when the value appears as one whole whitespace-bounded token inside the class
 * attribute.
 */
class ClassSelector extends AttributeSelector {

    private static final String attributeName = "class";
    private static final String separator = " ";
    private boolean hasValidSeparator;

    /**
     * The space check is done once here, so a value containing a space makes every later match
     * fail without reading the element.
     */
    public ClassSelector(String selectorText, String value) {
        super(selectorText, attributeName, value);
        // Determine if value contains no separator
        hasValidSeparator = StringHelper.indexOf(getValue(), separator) == -1;
    }

    @Override
    public boolean matches(CssElement element, String pseudoElement) {
        // A value containing a separator never matches
        if (!hasValidSeparator) {
            return false;
        }
        // Check if contains current node attribute
        if (!hasAttribute(element)) {
            return false;
        }
        // Get string comparison mode
        int quirks = getContext().getDocument().getSettings().getQuirks().getMode().isEnabled() ? 5 : 4;
        // Get attribute value
        String attributeValue = getAttributeValue(element);
        // Get fragment value
        String fragment = getValue();
        // Get lengths
        int attributeValueLength = attributeValue.length();
        // Example: fragment "btn" in "btn-primary big btn" first hits at 0 and is rejected because
        // '-' follows. The search resumes at 3 and hits at 16, where a space comes before and the
        // string ends after, so it matches.
        int fragmentLength = fragment.length();
        // Get fragment index
        int index = StringHelper.indexOf(attributeValue, fragment, (short) quirks);
        // Loop if necessary
        while (index != -1) {
            // Check that the match is bounded by whitespace or the string ends
            boolean leftIndex = index == 0 || CharHelper.isWhiteSpace(attributeValue.charAt(index - 1));
            boolean rightIndex = index + fragmentLength == attributeValueLength || CharHelper.isWhiteSpace(attributeValue.charAt(index + fragmentLength));
            // Return true if fit
            if (leftIndex && rightIndex) {
                return true;
            }
            // Continue to search
            index = StringHelper.indexOf(attributeValue, fragment, index + fragmentLength, (short) quirks);
        }
        // Return false as fallback
        return false;
    }

    @Override
    public String toCssText() {
        return StringHelper.concat(new String[]{".", getValue()});
    }

    @Override
    public short priority() {
        return 9;
    }

}
