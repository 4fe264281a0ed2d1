/*
 * Rule that matches only when the parsed dimension's value exactly equals the context image width.
 */
package com.aspose.python.pdf.internal.imaging.internal.conditions;

import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.render2.PageContext;

public class SameSize extends ValueCondition {
    public SameSize(final String name, final CssColor expression) {
        super(name, expression);
    }

    @Override
    public boolean matches(final PageContext ctx) {
        // Only the width is compared; the image height plays no part in the match.
        return getValue().getValue() == ctx.getImageSize().getWidth();
    }
}
