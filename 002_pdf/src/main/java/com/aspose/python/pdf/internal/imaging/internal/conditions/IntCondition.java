/*
 * Base for rules that compare a context value with one integer threshold, which is read once at
 * construction and handed to subclasses through getThreshold.
 */
package com.aspose.python.pdf.internal.imaging.internal.conditions;

import com.aspose.python.pdf.internal.imaging.internal.conversion.TypeConversions;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssLength;
import com.aspose.python.pdf.internal.imaging.internal.rules.Rule;

abstract class IntCondition extends Rule {
    private int _threshold;

    protected IntCondition(final String name, final CssColor expression) {
        super(name, expression);
        // The cast requires a CssLength expression or it throws; getFloatValue with unit argument
        // 1 gives a float, which castToInt32 turns into the stored int.
        this._threshold =
                TypeConversions.castToInt32(((CssLength) expression).getFloatValue((short) 1));
    }

    protected int getThreshold() {
        return this._threshold;
    }
}
