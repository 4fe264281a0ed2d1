package com.aspose.python.pdf.internal.selectors;

import com.aspose.python.pdf.internal.html.dom.Element;

/**
 Represents the :root selector.
 * */
public class RootSelector extends PseudoClassSelector {
    public RootSelector() {
        super("root");
    }

    /**
     Determines whether the specified element matches the selector.

     @param element The element to be checked.
     @param pseudoElement An optional pseudo-element selector.
     @return Returns true if the selection is positive, otherwise false.
     * */
    @Override
    public boolean matches(Element element, String pseudoElement) {
        // This is a reference comparison: only the element whose parent is its own document node
        // matches. A detached element with a null parent does not, as long as nodeDocument is set.
        return element.getParentNode() == element.nodeDocument;
    }
}
