package com.aspose.python.pdf.internal.imaging.internal.conditions;

import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.render2.PageContext;

public class MaxThreshold extends IntCondition {
    /**
     * <p>
     * Initializes a new instance of the <see cref="MaxThreshold"/> class.
     */
    public MaxThreshold(final String name, final CssColor expression) {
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
        // Inclusive upper bound: with threshold 1024, a display width of 1024 matches and 1025
        // does not.
        return context.getDisplay().getWidth() <= getThreshold();
    }
}
