package com.aspose.python.pdf.internal.imaging.internal.conditions;

import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssConstants.Keywords;
import com.aspose.python.pdf.internal.render2.PageContext;

/**
 * Integer condition on the display mode. Threshold 0 means any positive mode matches; any other
 * threshold requires that exact mode.
 */
public class Mode extends IntCondition {
    /**
     * <p>
     * Initializes a new instance of the <see cref="Mode"/> class.
     */
    public Mode(final String name, final CssColor expression) {
        super(name, expression);
    }

    /**
     * <p>
     * Initializes a new instance of the <see cref="Mode"/> class.
     */
    public Mode(final String name) {
        // Name-only form. The threshold comes from Keywords.zeroLength, so the any-positive branch
        // applies only when that converts to 0.
        super(name, Keywords.zeroLength);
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
        // With threshold 0, modes 1 and 8 match but 0 and negatives do not. With threshold 8, only
        // 8 matches.
        if (this.getThreshold() == 0) {
            return context.getDisplay().getMode() > this.getThreshold();
        }
        return context.getDisplay().getMode() == this.getThreshold();
    }
}
