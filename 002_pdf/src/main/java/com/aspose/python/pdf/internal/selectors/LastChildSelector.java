package com.aspose.python.pdf.internal.selectors;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.Node;

/**
 Represents the :last-child selector.
 * */
public class LastChildSelector extends PseudoClassSelector {
    public LastChildSelector()
    {
        super("last-child");
    }

    /**
     Determines whether the specified element matches the selector.

     @param element The element to be checked.
     @param pseudoElement An optional pseudo-element selector.
     @return Returns true if the selection is positive, otherwise false.
     * */
    @Override
    public boolean matches(Element element, String pseudoElement) {
        // Only an element whose parent is itself an element can match, so the document root and
        // detached elements never count as a last child. The mask compares the low 16 bits of the
        // node type.
        if (element.getParentNode() != null && (element.getParentNode().getNodeType() & 0xffff) == Node.ELEMENT_NODE) {
            // Only a later element sibling rules out the match. Text, comments and other
            // non-element siblings are skipped.
            for (Node curr = element.getNextSibling(); curr != null; curr = curr.getNextSibling()) {
                if (curr.getNodeType() == Node.ELEMENT_NODE) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
