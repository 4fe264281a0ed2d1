/*
 * Implements A ~ B: an element matches when it satisfies the right operand and some earlier
 * element sibling satisfies the left one. Unlike the adjacent combinator, the backward walk does
 * not stop at the first element sibling.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssResourceResolver;

class GeneralSiblingCombinator extends BinaryCombinator {

    public GeneralSiblingCombinator(SimpleSelector left, SimpleSelector right) {
        super(left, right);
    }

    @Override
    public int selectorType() {
        return 13;
    }

    @Override
    public String getText() {
        return StringHelper.concat(new String[]{getLeft().getText(), " ~ ", getRight().getText()});
    }

    @Override
    public boolean matches(CssElement element, String pseudoElement) {
        // Check if the right hand matches
        if (!getRight().matches(element, pseudoElement)) {
            // Testing the right operand first avoids the sibling walk for elements that cannot
            // match.
            return false;
        }
        // Start with the previous sibling
        CssResourceResolver previous = element.getPreviousSibling();
        // Loop on siblings
        while (previous != null) {
            // Check if element
            if (previous.getNodeType() == 1 && getLeft().matches((CssElement)previous, null)) {
                // Example: for siblings h2, p, div and selector h2 ~ div, the walk from div fails
                // on p and goes on to h2, which matches. Non-element nodes are skipped, and the
                // left operand is tested with a null pseudo-element.
                return true;
            }
            // Get next sibling
            previous = previous.getPreviousSibling();
        }
        // Return false as fallback
        return false;
    }

}
