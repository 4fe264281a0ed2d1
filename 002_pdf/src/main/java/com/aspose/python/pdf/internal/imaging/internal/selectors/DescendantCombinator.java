package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssResourceResolver;

/**
 * Matches "left right": the element must satisfy the right selector and some ancestor element must
 * satisfy the left one.
 */
class DescendantCombinator extends CombinatorSelector {

    public DescendantCombinator(SimpleSelector left, SimpleSelector right) {
        super(left, right);
    }

    /**
     * The right side is tested once. The ancestor walk then stops at the first ancestor matching
     * left, or at the first parent that is not an element.
     */
    @Override
    public boolean matches(CssElement element, String pseudoElement) {
        // Check if the right hand matches
        if (!getRight().matches(element, pseudoElement)) {
            return false;
        }
        // Get the left hand
        SimpleSelector left = getLeft();
        // Get the current parent node
        CssResourceResolver parent = element.getParent();
        // Loop on parents
        while (parent != null && parent.getNodeType() == 1) {
            // Check if tested
            if (left.matches((CssElement)parent, null)) {
                return true;
            }
            // Get next parent
            parent = parent.getParent();
        }
        // No more parents found return false
        return false;
    }

    @Override
    public String getText() {
        return StringHelper.concat(new String[]{getLeft().getText(), " ", getRight().getText()});
    }

}
