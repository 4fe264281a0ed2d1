package com.aspose.python.pdf.internal.imaging.internal.conditions;

import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssConstants.Keywords;
import com.aspose.python.pdf.internal.render2.PageContext;

/**
 * Boolean condition on the context flag, encoded as threshold 1 for set and 0 for cleared.
 */
public class Flag extends IntCondition {
    /**
     * <p>
     * Initializes a new instance of the <see cref="Flag"/> class.
     */
    public Flag(final String name, final CssColor expression) {
        super(name, expression);
    }

    public Flag(final String name) {
        // Name-only form. The threshold comes from Keywords.zeroLength, so this matches a cleared
        // flag only when that converts to 0.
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
        // Threshold 1 matches a set flag and 0 matches a cleared one. Any other threshold, e.g. 2,
        // never matches.
        return (this.getThreshold() == 1 && context.isFlag()) || (this.getThreshold() == 0 && !context.isFlag());
    }
}
