package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;

/**
 * ":enabled" applies only to form element tags.
 */
class EnabledPseudoSelector extends FormPseudoClassSelector {

    public EnabledPseudoSelector() {
        super("enabled");
    }

    /**
     * Non-form elements never match. A disabled attribute excludes the element only when its value
     * compares equal to "disabled". Any other value, empty included, still counts as enabled.
     */
    @Override
    public boolean matches(CssElement element, String pseudoElement) {
        // Check if tagName is valid form element name
        if (!FormElements.FormElementNames.isFormElementName(element.getTagName())) {
            return false;
        }
        // Check if there is no disabled attribute
        if (!element.hasAttribute(InputAttributes.DISABLED)) {
            return true;
        }
        // Or return false if attribute equals disabled
        return !StringHelper.compare("disabled", element.getAttribute(InputAttributes.DISABLED), (short) 5);
    }

}
