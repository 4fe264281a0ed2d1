/*
 * Pairs a fractional scale with an integer time value and serializes them as two xmpDM child
 * elements, scale first, each followed by a newline.
 */
package com.aspose.python.barcode.internal.xmpdm;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.xmpvalue2.XmpValueBase;
import com.aspose.python.barcode.internal.xmptypes.Fraction;

public final class TimeScaleValue extends XmpValueBase
{
    private Fraction scale;

    public final Fraction getScale()
    {
        return scale;
    }

    public final void setScale(Fraction value)
    {
        scale = value;
    }

    private int timeValue;

    public final int getTimeValue()
    {
        return timeValue;
    }

    public final void setTimeValue(int value)
    {
        timeValue = value;
    }

    public TimeScaleValue(Fraction scale, int timeValue)
    {
        setScale(scale);
        setTimeValue(timeValue);
    }

    @Override
    public String toXmpString()
    {
        MutableText xmpStringBuilder = new MutableText();
        // Placeholder {0} fills both the opening and the closing tag, {1} the content and {2} the
        // newline. A null scale throws NullPointerException here.
        xmpStringBuilder.appendFormat("<{0}>{1}</{0}>{2}", XmpDmProperties.SCALE, getScale().toXmpString(), '\n');
        xmpStringBuilder.appendFormat("<{0}>{1}</{0}>{2}", XmpDmProperties.TIME_VALUE, DigitFormat.format(getTimeValue()), '\n');

        return xmpStringBuilder.toString();
    }
}
