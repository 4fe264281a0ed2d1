package com.aspose.python.pdf.internal.selectors;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 Represents the :only-of-type selector.
 * */
public class OnlyOfTypeSelector extends PseudoClassSelector {
    public OnlyOfTypeSelector() {
        super("only-of-type");
    }

    /**
     Determines whether the specified element matches the selector.

     @param element The element to be checked.
     @param pseudoElement An optional pseudo-element selector.
     @return Returns true if the selection is positive, otherwise false.
     * */
    @Override
    public boolean matches(Element element, String pseudoElement) {
        // Both directions are scanned. A sibling element with the same tag name on either side
        // rules out the match, and all other siblings are ignored.
        if (element.getParentNode() != null && (element.getParentNode().getNodeType() & 0xffff) == Node.ELEMENT_NODE) {
            for (Node curr = element.getPreviousSibling(); curr != null; curr = curr.getPreviousSibling()) {
                if (curr.getNodeType() == Node.ELEMENT_NODE && StringHelper.equals(((Element) curr).getTagName(), element.getTagName())) {
                    return false;
                }
            }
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
