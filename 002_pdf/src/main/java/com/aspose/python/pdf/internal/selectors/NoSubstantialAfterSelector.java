package com.aspose.python.pdf.internal.selectors;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.Text;

/**
 Represents the :no-substantial-after selector.
 * */
public class NoSubstantialAfterSelector extends PseudoClassSelector {
    public NoSubstantialAfterSelector() {
        super("no-substantial-after");
    }

    /**
     Determines whether the specified element matches the selector.

     @param element The element to be checked.
     @param pseudoElement An optional pseudo-element selector.
     @return Returns true if the selection is positive, otherwise false.
     * */
    @Override
    public boolean matches(Element element, String pseudoElement) {
        // This uses the same element-parent rule as :last-child, so the root and detached elements
        // never match.
        if (element.getParentNode() != null && (element.getParentNode().getNodeType() & 0xffff) == Node.ELEMENT_NODE) {
            // A later element blocks the match, and so does later text that is not element-content
            // whitespace. Comments and whitespace-only text are skipped.
            for (Node curr = element.getNextSibling(); curr != null; curr = curr.getNextSibling()) {
                if (curr.getNodeType() == Node.ELEMENT_NODE) {
                    return false;
                }
                // The cast is reached only after the TEXT_NODE test succeeds.
                if (curr.getNodeType() == Node.TEXT_NODE && !((Text) curr).isElementContentWhitespace()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
