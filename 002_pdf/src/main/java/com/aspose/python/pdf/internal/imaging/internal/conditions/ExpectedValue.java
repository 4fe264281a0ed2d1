package com.aspose.python.pdf.internal.imaging.internal.conditions;

import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.css.HandlerRegistry;
import com.aspose.python.pdf.internal.render2.PageContext;
import com.aspose.python.pdf.internal.imaging.internal.page.PageOrientation;
import com.aspose.python.pdf.internal.imaging.internal.rules.Rule;

/**
 * <summary>
 * Expected orientation condition.
 * </summary>
 */
public class ExpectedValue extends Rule {
    /**
     * <summary>
     * Expected value.
     * </summary>
     */
    private PageOrientation _expected;

    /**
     * <p>
     * Initializes a new instance of the <see cref="ExpectedValue"/> class.
     */
    public ExpectedValue(final String name, final CssColor value) {
        super(name, value);
        this._expected = new PageOrientation();
        // A RuntimeException from the handler lookup, the parse or the cast is caught and leaves
        // the rule expecting Portrait. Errors are not caught and propagate out of the constructor.
        try {
            this._expected =
                    (PageOrientation) HandlerRegistry.getValueHandler(PageOrientation.class).parse(value.getCssText());
        } catch (final RuntimeException e) {
            this._expected = PageOrientation.Portrait;
        }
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
        return this._expected.equals(context.getOrientation());
    }
}
