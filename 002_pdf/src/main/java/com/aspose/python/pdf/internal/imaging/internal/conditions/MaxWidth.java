package com.aspose.python.pdf.internal.imaging.internal.conditions;

import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.render2.PageContext;

public class MaxWidth extends SameWidth {
    /**
     * <p>
     * Initializes a new instance of the <see cref="MaxWidth"/> class.
     */
    public MaxWidth(final String name, final CssColor expression) {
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
        // Matches when the parsed value is at most the page width, e.g. value 800 matches widths
        // of 800 and above but not 799.
        return getValue().getValue() <= context.getSize().getWidth();
    }
}
