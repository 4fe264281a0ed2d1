package com.aspose.python.pdf.internal.selectors;

import com.aspose.python.pdf.internal.html.dom.Element;

/**
 Represents the :required selector.
 * */
public class RequiredSelector extends InputPseudoClassSelector {
    public RequiredSelector() {
        super("required");
    }

    /**
     Determines whether the specified element matches the selector.

     @param element The element to be checked.
     @param pseudoElement An optional pseudo-element selector.
     @return Returns true if the selection is positive, otherwise false.
     * */
    @Override
    public boolean matches(Element element, String pseudoElement) {
        if (!isInputElement(element))
            return false;

        // Any required attribute matches, whatever its value. For inputs this is the exact
        // complement of OptionalSelector.
        return element.hasAttribute("required");
    }
}
