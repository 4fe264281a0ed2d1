/*
 * Base for size rules that parse the expression once into a Dimension, which subclasses compare
 * with page or image sizes through getValue.
 */
package com.aspose.python.pdf.internal.imaging.internal.conditions;

import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.html.drawing.Dimension;
import com.aspose.python.pdf.internal.imaging.internal.parsing.DimensionParser;
import com.aspose.python.pdf.internal.imaging.internal.rules.Rule;

abstract class ValueCondition extends Rule {
    private Dimension _value;

    protected ValueCondition(final String name, final CssColor expression) {
        super(name, expression);
        // Nothing catches errors here, so a parse failure propagates out of every subclass
        // constructor.
        this._value = DimensionParser.parse(expression);
    }

    protected Dimension getValue() {
        return this._value;
    }
}
