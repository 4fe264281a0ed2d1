package com.aspose.python.pdf.internal.selectors;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 Represents the :invalid selector.
 * */
public class InvalidSelector extends InputPseudoClassSelector {
    public InvalidSelector() {
        super("invalid");
    }

    /**
     Determines whether the specified element matches the selector.

     @param element The element to be checked.
     @param pseudoElement An optional pseudo-element selector.
     @return Returns true if the selection is positive, otherwise false.
     * */
    @Override
    public boolean matches(Element element, String pseudoElement) {
        // Check for input element
        if (!StringHelper.areEqual("input", element.getTagName(), (short) 5))
            return false;

        // Check if the 'pattern' attribute exists
        if (!element.hasAttribute("pattern"))
            return false;

        // Check that the pattern is not empty
        String pattern = element.getAttribute("pattern");
        if (StringHelper.isNullOrEmpty(pattern))
            return false;

        // Check if 'value' attribute is available
        if (!element.hasAttribute("value"))
            return false;

        // Check that the value is not empty
        String value = element.getAttribute("value");
        // An empty or missing value is not invalid here, while ValidSelector treats it as valid.
        if (StringHelper.isNullOrEmpty(value))
            return false;

        // Match the value against the pattern
        try {
            RegexPattern rx = new RegexPattern(pattern);

            // The element is invalid when the pattern does not match the value. A pattern that
            // throws on compile or match lands in the catch and reports not invalid; ValidSelector
            // also returns false then, so the element matches neither.
            return !rx.match(value).isSuccess();
        } catch (RuntimeException ex) {
            return false;
        }
    }
}
