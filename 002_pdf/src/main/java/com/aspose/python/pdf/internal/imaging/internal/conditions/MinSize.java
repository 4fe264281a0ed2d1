package com.aspose.python.pdf.internal.imaging.internal.conditions;

import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.render2.PageContext;

public class MinSize extends SameImageSize {
    /**
     * <p>
     * Initializes a new instance of the <see cref="MinSize"/> class.
     */
    public MinSize(final String name, final CssColor expression) {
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
        // Matches when the parsed value is at least the image width. Only the width of the image
        // size is compared.
        return getValue().getValue() >= context.getImageSize().getWidth();
    }
}
