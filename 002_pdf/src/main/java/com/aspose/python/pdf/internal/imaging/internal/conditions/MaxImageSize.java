package com.aspose.python.pdf.internal.imaging.internal.conditions;

import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.render2.PageContext;

public class MaxImageSize extends SameImageSize {
    /**
     * <p>
     * Initializes a new instance of the <see cref="MaxImageSize"/> class.
     */
    public MaxImageSize(final String name, final CssColor expression) {
        super(name, expression);
    }

    /**
     * <p>Checks if object is matching rule.</p>
     *
     * @param context Page context.
     *
     * @return true if object matches rule.
     */
    @Override
    public boolean matches(final PageContext context) {
        // Matches when the parsed value is at most the image width, so value 300 matches width 300
        // and wider. The height is not compared.
        return getValue().getValue() <= context.getImageSize().getWidth();
    }
}
