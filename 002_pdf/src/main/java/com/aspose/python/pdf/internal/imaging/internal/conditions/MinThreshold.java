package com.aspose.python.pdf.internal.imaging.internal.conditions;

import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.render2.PageContext;

public class MinThreshold extends IntCondition {
    /**
     * <p>
     * Initializes a new instance of the <see cref="MinThreshold"/> class.
     */
    public MinThreshold(final String name, final CssColor expression) {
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
        // Inclusive lower bound: with threshold 768, a display width of 768 matches and 767 does
        // not.
        return context.getDisplay().getWidth() >= getThreshold();
    }
}
