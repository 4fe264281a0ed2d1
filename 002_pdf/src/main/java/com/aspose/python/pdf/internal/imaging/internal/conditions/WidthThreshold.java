package com.aspose.python.pdf.internal.imaging.internal.conditions;

import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssConstants.Keywords;
import com.aspose.python.pdf.internal.render2.PageContext;

public class WidthThreshold extends IntCondition {
    /**
     * <p>
     * Initializes a new instance of the <see cref="WidthThreshold"/> class.
     */
    public WidthThreshold(final String name, final CssColor expression) {
        super(name, expression);
    }

    /**
     * Name-only form. The threshold comes from Keywords.zeroLength, so the any-positive branch
     * below applies only when that converts to 0.
     */
    public WidthThreshold(final String name) {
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
        // Threshold 0 means any positive display width matches (1 or 1920, but not 0). Any other
        // threshold requires that exact width, e.g. 1024 matches only 1024.
        if (this.getThreshold() == 0) {
            return context.getDisplay().getWidth() > this.getThreshold();
        }
        return context.getDisplay().getWidth() == this.getThreshold();
    }
}
