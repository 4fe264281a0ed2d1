package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssResourceResolver;

/**
 * ":first-child": no element may come before this one among its siblings.
 */
class FirstChildSelector extends PseudoClassSelector {

    public FirstChildSelector() {
        super("first-child");
    }

    /**
     * An element parent is required, so an element without one never matches. Preceding
     * non-element siblings are ignored, and only an earlier element makes it fail.
     */
    @Override
    public boolean matches(CssElement element, String pseudoElement) {
        // Check if parent exists and is an element
        if (element.getParent() != null && element.getParent().getNodeType() == 1) {
            // Get previous sibling
            CssResourceResolver sibling = element.getPreviousSibling();
            // Loop on siblings
            while (sibling != null) {
                // Return false if node is an element
                if (sibling.getNodeType() == 1) {
                    return false;
                }
                // Get next sibling
                sibling = sibling.getPreviousSibling();
            }
            // Return true
            return true;
        }
        return false;
    }

}
