package com.aspose.python.pdf.internal.imaging.internal.conditions;

import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssNumber;
import com.aspose.python.pdf.internal.render2.PageContext;
import com.aspose.python.pdf.internal.imaging.internal.rules.Rule;

public class ExactFloat extends Rule {
    /*
     * Limit.
     */
    private float _limit;

    /**
     * <p>
     * Initializes a new instance of the <see cref="ExactFloat"/> class.
     */
    public ExactFloat(final String name, final CssColor expression) {
        super(name, expression);
        // The expression must be a CssNumber or this throws ClassCastException.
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
        // Exact equality with no tolerance: limit 96 matches a resolution of exactly 96 and not
        // 96.0001.
        return context.getResolution().getValue() == this._limit;
    }
}
