package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Matches "left > right": the element must satisfy the right selector and its direct parent must
 * be an element that satisfies the left one.
 */
class ChildCombinator extends CombinatorSelector {

    public ChildCombinator(SimpleSelector left, SimpleSelector right) {
        super(left, right);
    }

    @Override
    public int selectorType() {
        return 11;
    }

    @Override
    public String getText() {
        return StringHelper.concat(new String[]{getLeft().getText(), " > ", getRight().getText()});
    }

    /**
     * The left side is tried first, on the parent only, with no pseudo-element. The caller's
     * pseudo-element goes only to the right side. A parent that is not an element never matches.
     */
    @Override
    public boolean matches(CssElement element, String pseudoElement) {
        // Get parent node
        CssElement parent = TypeChecks.cast(element.getParent(), CssElement.class);
        // Check if parent exists and is an element
        if (parent != null && parent.getNodeType() == 1) {
            // Check if parent matches left selector
            if (getLeft().matches(parent, null)) {
               // Check if current node matches as right selector
               return getRight().matches(element, pseudoElement);
            }
        }
        return false;
    }

}
