package com.aspose.python.pdf.internal.imaging.internal.conditions;

import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.render2.PageContext;

public class MaxImageSizeBound extends SameSize {
    /**
     * <p>
     * Initializes a new instance of the <see cref="MaxImageSizeBound"/> class.
     */
    public MaxImageSizeBound(final String name, final CssColor expression) {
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
        // Matches when the parsed value is at most the image width, e.g. value 500 matches widths
        // of 500 or more. The height is ignored.
        return getValue().getValue() <= context.getImageSize().getWidth();
    }
}
