package com.aspose.python.pdf.internal.imaging.internal.conditions;

import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.render2.PageContext;

/**
 * Inherits the parsed value from SameHeight and overrides only the comparison.
 */
public class MinHeight extends SameHeight {
    /**
     * <p>
     * Initializes a new instance of the <see cref="MinHeight"/> class.
     */
    public MinHeight(final String name, final CssColor expression) {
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
        return getValue().getValue() >= context.getSize().getHeight();
    }
}
