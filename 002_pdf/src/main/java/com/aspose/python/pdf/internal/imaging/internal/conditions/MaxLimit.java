package com.aspose.python.pdf.internal.imaging.internal.conditions;

import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssNumber;
import com.aspose.python.pdf.internal.render2.PageContext;
import com.aspose.python.pdf.internal.imaging.internal.rules.Rule;

/**
 * Inclusive upper bound on the page resolution.
 */
public class MaxLimit extends Rule {
    private float _limit;

    /**
     * <p>
     * Initializes a new instance of the <see cref="MaxLimit"/> class.
     */
    public MaxLimit(final String name, final CssColor expression) {
        super(name, expression);
        // The expression must be a CssNumber or this throws ClassCastException. The limit is read
        // once and kept as a float.
        this._limit = ((CssNumber) expression).getFloatValue((short) 28);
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
        // A resolution equal to the limit matches, e.g. limit 150 accepts 150 and rejects 150.5.
        return context.getResolution().getValue() <= this._limit;
    }
}
