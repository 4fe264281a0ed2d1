package com.aspose.python.pdf.internal.selectors;

import com.aspose.python.pdf.internal.html.dom.Element;

/**
 Represents the :read-only selector.
 * */
public class ReadOnlySelector extends InputPseudoClassSelector {
    public ReadOnlySelector() {
        super("read-only");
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

        // Presence alone decides, whatever the readonly value. Non-input elements match neither
        // :read-only nor :read-write.
        return element.hasAttribute("readonly");
    }
}
