package com.aspose.python.pdf.internal.selectors;

import com.aspose.python.pdf.internal.html.dom.Element;

/**
 Represents the :read-write selector.
 * */
public class ReadWriteSelector extends InputPseudoClassSelector {
    public ReadWriteSelector() {
        super("read-write");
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

        // Any readonly attribute, even readonly="false", makes an input not read-write. For inputs
        // this is the exact complement of ReadOnlySelector.
        return !element.hasAttribute("readonly");
    }
}
