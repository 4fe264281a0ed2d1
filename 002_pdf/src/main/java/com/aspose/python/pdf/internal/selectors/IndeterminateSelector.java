package com.aspose.python.pdf.internal.selectors;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 Represents the :indeterminate selector.
 * */
public class IndeterminateSelector extends InputPseudoClassSelector {
    public IndeterminateSelector() {
        super("indeterminate");
    }

    /**
     Determines whether the specified element matches the selector.

     @param element The element to be checked.
     @param pseudoElement An optional pseudo-element selector.
     @return Returns true if the selection is positive, otherwise false.
     * */
    @Override
    public boolean matches(Element element, String pseudoElement) {
        // Check for input type
        if (!isInputElement(element))
            return false;

        // Only the values "true" and "1" count, in any letter case, so "TRUE" matches. An empty
        // value, "false" or any other text does not.
        return element.hasAttribute("indeterminate") && (StringHelper.equals(StringHelper.toLowerInvariant(element.getAttribute("indeterminate")), "true") || StringHelper.equals(StringHelper.toLowerInvariant(element.getAttribute("indeterminate")), "1"));
    }
}
