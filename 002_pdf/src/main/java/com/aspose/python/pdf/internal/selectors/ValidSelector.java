package com.aspose.python.pdf.internal.selectors;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 Represents the :valid selector.
 * */
public class ValidSelector extends InputPseudoClassSelector {
    public ValidSelector() {
        super("valid");
    }

    /**
     Determines whether the specified element matches the selector.

     @param element The element to be checked.
     @param pseudoElement An optional pseudo-element selector.
     @return Returns true if the selection is positive, otherwise false.
     * */
    @Override
    public boolean matches(Element element, String pseudoElement) {
        // Only an input tag with a non-empty pattern can be valid. Without a pattern it matches
        // neither :valid nor :invalid.
        if (!StringHelper.areEqual("input", element.getTagName(), (short) 5))
            return false;

        if (!element.hasAttribute("pattern"))
            return false;

        String pattern = element.getAttribute("pattern");
        if (StringHelper.isNullOrEmpty(pattern))
            return false;

        // A missing or empty value counts as valid, while InvalidSelector returns false for it.
        if (!element.hasAttribute("value"))
            return true;

        String value = element.getAttribute("value");
        if (StringHelper.isNullOrEmpty(value))
            return true;

        // A pattern that throws on compile or match reports not valid, and InvalidSelector also
        // returns false then, so the element matches neither.
        try {
            RegexPattern rx = new RegexPattern(pattern);

            return rx.match(value).isSuccess();
        } catch (RuntimeException ex) {
            return false;
        }
    }
}
