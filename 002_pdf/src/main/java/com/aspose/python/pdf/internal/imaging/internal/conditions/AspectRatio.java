package com.aspose.python.pdf.internal.imaging.internal.conditions;

import com.aspose.python.pdf.internal.imaging.internal.conversion.TypeConversions;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.borders.NumericValue;
import com.aspose.python.pdf.internal.imaging.internal.css.TextStyle;
import com.aspose.python.pdf.internal.render2.PageContext;
import com.aspose.python.pdf.internal.imaging.internal.rules.Rule;

public class AspectRatio extends Rule {
    /**
     * <summary>
     * Numerator.
     * </summary>
     */
    private float _numerator;

    /**
     * <summary>
     * Denominator.
     * </summary>
     */
    private float _denominator;

    /**
     * <p>
     * Initializes a new instance of the <see cref="AspectRatio"/> class.
     */
    public AspectRatio(final String name, final CssColor expression) {
        super(name, expression);
        // A non-tuple expression leaves both fields at 0, so the rule ratio is NaN and matches
        // always returns false.
        final TextStyle tuple = TypeConversions.asType(expression, TextStyle.class);
        if (tuple != null) {
            // Items 0 and 2 hold the two numbers of the ratio; item 1 is skipped. Each must be a
            // NumericValue or the cast throws.
            this._numerator = ((NumericValue) tuple.getItem(0)).getFloatValue((short) 1);
            this._denominator = ((NumericValue) tuple.getItem(2)).getFloatValue((short) 1);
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
        // The width is cast first so the division happens in float; without the cast, 800/600
        // would be the integer 1. With the cast, 4:3 matches 800x600 because both quotients round
        // to the same float. A zero page height yields infinity or NaN.
        return this._numerator / this._denominator
                == (float) context.getSize().getWidth() / context.getSize().getHeight();
    }
}
