package com.aspose.python.pdf.internal.imaging.internal.conditions;

import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.css.HandlerRegistry;
import com.aspose.python.pdf.internal.imaging.internal.page.Interlace;
import com.aspose.python.pdf.internal.render2.PageContext;
import com.aspose.python.pdf.internal.imaging.internal.rules.Rule;

/**
 * <summary>
 * <see cref="Interlace"/> rule.
 * </summary>
 */
public class ExpectedType extends Rule {
    /**
     * <summary>
     * Interlace.
     * </summary>
     */
    private Interlace _expectedType;

    /**
     * <p>
     * Initializes a new instance of the <see cref="ExpectedType"/> class.
     */
    public ExpectedType(final String name, final CssColor expression) {
        super(name, expression);
        // Stays true until both the parse and the cast complete, which lets the finally block tell
        // whether the try finished.
        boolean memberOfTry = true;
        try {
            this._expectedType =
                    (Interlace) HandlerRegistry.getValueHandler(Interlace.class).parse(expression.getCssText());
            memberOfTry = false;
        } catch (RuntimeException e) {
            // Unparsable expression: the finally block assigns Progressive.
        } finally {
            // Runs on both paths. Progressive is assigned only when the try did not reach its last
            // statement.
            if (memberOfTry) {
                this._expectedType = Interlace.Progressive;
            }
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
        return this._expectedType.equals(context.getInterlace());
    }
}
