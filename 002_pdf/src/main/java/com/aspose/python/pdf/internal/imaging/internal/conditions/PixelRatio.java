package com.aspose.python.pdf.internal.imaging.internal.conditions;

import com.aspose.python.pdf.internal.imaging.internal.conversion.TypeConversions;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.borders.NumericValue;
import com.aspose.python.pdf.internal.imaging.internal.css.TextStyle;
import com.aspose.python.pdf.internal.render2.PageContext;
import com.aspose.python.pdf.internal.imaging.internal.rules.Rule;

/**
 * <summary>
 * Pixel ratio matching rule.
 * </summary>
 */
public class PixelRatio extends Rule {
    /*
     * Numerator.
     */
    private float _numerator;

    /*
     * Denominator.
     */
    private float _denominator;

    /**
     * <p>
     * Initializes a new instance of the <see cref="PixelRatio"/> class.
     */
    public PixelRatio(final String name, final CssColor expression) {
        super(name, expression);
        // A non-tuple expression leaves both fields at 0, so the rule ratio is 0/0, which is NaN,
        // and matches always returns false.
        final TextStyle value = TypeConversions.asType(expression, TextStyle.class);
        if (value != null) {
            // Items 0 and 2 hold the two numbers of the ratio; item 1 is skipped. Each must be a
            // NumericValue or the cast throws.
            this._numerator = ((NumericValue) value.getItem(0)).getFloatValue((short) 1);
            this._denominator = ((NumericValue) value.getItem(2)).getFloatValue((short) 1);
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
        // Exact float equality on the image size. 16/9 matches a 1920x1080 image because both
        // quotients round to the same float. A zero image height gives infinity or NaN, which no
        // finite ratio equals.
        return this._numerator / this._denominator
                == (float) context.getImageSize().getWidth() / (float) context.getImageSize().getHeight();
    }
}
