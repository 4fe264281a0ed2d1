package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssResourceResolver;

/**
 * Matches "left + right": the nearest preceding element sibling must satisfy the left selector.
 */
class AdjacentSiblingCombinator extends BinaryCombinator {

    public AdjacentSiblingCombinator(SimpleSelector left, SimpleSelector right) {
        super(left, right);
    }

    @Override
    public int selectorType() {
        return 12;
    }

    @Override
    public String getText() {
        return StringHelper.concat(new String[]{getLeft().getText(), " + ", getRight().getText()});
    }

    /**
     * Non-element siblings are skipped. Only the nearest preceding element is tested against left,
     * so a mismatch there ends the search without looking further back.
     */
    @Override
    public boolean matches(CssElement element, String pseudoElement) {
        // Check if the right hand matches
        if (!getRight().matches(element, pseudoElement)) {
            return false;
        }
        // Check first previous sibling that is an element
        CssResourceResolver previous = element.getPreviousSibling();
        // Loop on siblings
        while (previous != null) {
            // Check if element
            if (previous.getNodeType() == 1) {
                // Check if tested
                return getLeft().matches((CssElement)previous, null);
            }
            // Get next sibling
            previous = previous.getPreviousSibling();
        }
        // Return false as fallback
        return false;
    }

}
