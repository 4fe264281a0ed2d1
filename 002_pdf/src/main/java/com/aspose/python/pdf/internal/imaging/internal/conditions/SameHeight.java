package com.aspose.python.pdf.internal.imaging.internal.conditions;

import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.render2.PageContext;

/**
 * Base class for MinHeight and MaxHeight, which reuse its parsed value and override matches.
 */
public class SameHeight extends ValueCondition {
    /**
     * <p>
     * Initializes a new instance of the <see cref="SameHeight"/> class.
     */
    public SameHeight(final String name, final CssColor expression) {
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
        return this.getValue().getValue() == context.getSize().getHeight();
    }
}
