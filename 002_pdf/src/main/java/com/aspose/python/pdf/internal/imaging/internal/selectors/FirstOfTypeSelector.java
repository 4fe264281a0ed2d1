package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssResourceResolver;

/**
 * ":first-of-type": no earlier sibling element may have the same tag name.
 */
class FirstOfTypeSelector extends PseudoClassSelector {

    public FirstOfTypeSelector() {
        super("first-of-type");
    }

    /**
     * The same element-parent rule as ":first-child" applies. Only earlier element siblings with
     * an equal tag name disqualify. Example: a span before the first p leaves that p first of its
     * type.
     */
    @Override
    public boolean matches(CssElement element, String pseudoElement) {
        // Check if parent exists and is an element
        if (element.getParent() != null && element.getParent().getNodeType() == 1) {
            // Get previous sibling
            CssResourceResolver sibling = element.getPreviousSibling();
            // Loop on siblings
            while (sibling != null) {
                // Return false if node is an element with the same tag name
                if (sibling.getNodeType() == 1) {
                    if (StringHelper.equals(((CssElement)sibling).getTagName(), element.getTagName())) {
                        return false;
                    }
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
