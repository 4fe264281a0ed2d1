/*
 * Implements :empty by testing only whether the element has a first child, so any child node
 * returned there makes it fail.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;

class EmptySelector extends PseudoClassSelector {

    public EmptySelector() {
        super("empty");
    }

    @Override
    public boolean matches(CssElement element, String pseudoElement) {
        return element.getFirstChild() == null;
    }

}
