/*
 * Represents a pseudo-element such as before or first-line. matches compares the selector's name
 * with the pseudo-element requested by the caller instead of inspecting the element, and
 * isPseudoElement reports true.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.selectors.NamedSelector;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;

public class PseudoElementSelector extends NamedSelector {

    public static final String PSEUDO_FIRST_LINE = "first-line";
    public static final String PSEUDO_FIRST_LETTER = "first-letter";
    public static final String PSEUDO_BEFORE = "before";
    public static final String PSEUDO_AFTER = "after";
    public static final String PSEUDO_TARGET = "target";
    public static final String PSEUDO_SELECTION = "selection";
    public static final String PSEUDO_HOVER = "hover";
    public static final String PSEUDO_FOCUS = "focus";

    public PseudoElementSelector(String selectorText, String name) {
        super(selectorText, name);
    }

    @Override
    public int selectorType() {
        return 9;
    }

    @Override
    public String getText() {
        // Renders with a single colon, for example ":before".
        return StringHelper.concat(new String[]{":", getName()});
    }

    @Override
    public int specificity() {
        // Fixed at 1000, compared with 1 for ElementSelector.
        return 1000;
    }

    @Override
    public boolean matches(CssElement element, String pseudoElement) {
        // Example: a selector named before matches when called with pseudoElement "before", and
        // the element argument is not consulted.
        return StringHelper.compare(getName(), pseudoElement, (short) 3);
    }

    @Override
    public boolean isPseudoElement() {
        return true;
    }

}
