package com.aspose.python.pdf.internal.imaging.internal.conditions;

import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.render2.PageContext;

/**
 * <summary>
 * Expected image size condition.
 * </summary>
 */
public class SameImageSize extends ValueCondition {
    /**
     * <p>
     * Initializes a new instance of the <see cref="SameImageSize"/> class.
     */
    public SameImageSize(final String name, final CssColor expression) {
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
        // Exact equality with the image width. MinSize and MaxImageSize reuse the parsed value and
        // replace only this comparison.
        return this.getValue().getValue() == context.getImageSize().getWidth();
    }
}
