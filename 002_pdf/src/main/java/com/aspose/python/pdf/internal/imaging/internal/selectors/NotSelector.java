/*
 * Implements :not(...) by wrapping one selector and inverting its match result, passing the
 * pseudo-element argument through unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.imaging.internal.cascade.SpecificityCollector;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;

public class NotSelector extends PseudoClassSelector {

    private BaseSelector innerSelector;

    public NotSelector(BaseSelector innerSelector) {
        super("not(");
        this.innerSelector = innerSelector;
    }

    @Override
    public boolean matches(CssElement element, String pseudoElement) {
        return !innerSelector.matches(element, pseudoElement);
    }

    @Override
    public void collectSpecs(SpecificityCollector collector) {
        // The inner selector's specificity is collected before this selector's own.
        innerSelector.collectSpecs(collector);
        super.collectSpecs(collector);
    }

    @Override
    public String toCssText() {
        // The stored name "not(" supplies the opening, so an inner selector with text .a produces
        // :not(.a).
        return StringHelper.format(":{0}{1})", new Object[]{"not(", innerSelector.getText()});
    }

}
