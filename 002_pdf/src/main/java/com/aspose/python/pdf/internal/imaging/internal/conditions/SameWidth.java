package com.aspose.python.pdf.internal.imaging.internal.conditions;

import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.render2.PageContext;

public class SameWidth extends ValueCondition {
    /**
     * <p>
     * Initializes a new instance of the <see cref="SameWidth"/> class.
     */
    public SameWidth(final String name, final CssColor expression) {
        super(name, expression);
    }

    /**
     * <p>
     * Checks if object is matching rule.
     * 
     * @param context
     *            Page context.
     * @return true if object matches rule.
     */
    @Override
    public boolean matches(final PageContext context) {
        // Exact equality of the parsed value with the page width, with no tolerance or rounding.
        return this.getValue().getValue() == context.getSize().getWidth();
    }
}
