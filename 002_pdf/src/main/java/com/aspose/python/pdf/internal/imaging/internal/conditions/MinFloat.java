package com.aspose.python.pdf.internal.imaging.internal.conditions;

import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.borders.NumericValue;
import com.aspose.python.pdf.internal.render2.PageContext;
import com.aspose.python.pdf.internal.imaging.internal.rules.Rule;

public class MinFloat extends Rule {
    /*
     * Limit.
     */
    private float _limit;

    /**
     * <p>
     * Initializes a new instance of the <see cref="MinFloat"/> class.
     */
    public MinFloat(final String name, final CssColor expression) {
        super(name, expression);
        // The expression must be a NumericValue or this throws ClassCastException. The limit is
        // read once, at construction.
        this._limit = ((NumericValue) expression).getFloatValue((short) 28);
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
        // Inclusive lower bound on resolution: limit 96 accepts 96 and 300 and rejects 72.
        return context.getResolution().getValue() >= this._limit;
    }
}
