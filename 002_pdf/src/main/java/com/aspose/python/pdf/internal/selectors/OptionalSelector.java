package com.aspose.python.pdf.internal.selectors;

import com.aspose.python.pdf.internal.html.dom.Element;

/**
 Represents the :optional selector.
 * */
public class OptionalSelector extends InputPseudoClassSelector {
    public OptionalSelector() {
        super("optional");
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

        // Presence alone decides, so required="false" still makes an input not optional. Non-input
        // elements match neither :optional nor :required.
        return !element.hasAttribute("required");
    }
}
