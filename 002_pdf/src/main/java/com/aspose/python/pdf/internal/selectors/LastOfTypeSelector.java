package com.aspose.python.pdf.internal.selectors;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 Represents the :last-of-type selector.
 * */
public class LastOfTypeSelector extends PseudoClassSelector {
    public LastOfTypeSelector() {
        super("last-of-type");
    }

    /**
     Determines whether the specified element matches the selector.

     @param element The element to be checked.
     @param pseudoElement An optional pseudo-element selector.
     @return Returns true if the selection is positive, otherwise false.
     * */
    @Override
    public boolean matches(Element element, String pseudoElement) {
        // An element without an element parent never matches.
        if (element.getParentNode() != null && (element.getParentNode().getNodeType() & 0xffff) == Node.ELEMENT_NODE) {
            // Only a later element with the same tag name rules out the match. Other later
            // elements and non-element nodes are ignored.
            for (Node curr = element.getNextSibling(); curr != null; curr = curr.getNextSibling()) {
                if (curr.getNodeType() == Node.ELEMENT_NODE && StringHelper.equals(((Element) curr).getTagName(), element.getTagName())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
