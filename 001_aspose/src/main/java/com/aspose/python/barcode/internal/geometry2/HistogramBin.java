/*
 * Mutable record of one histogram bin's value, index and delta, with field-by-field copying and
 * equality over all three fields; copy, clone and Clone each return a new instance filled by
 * copyTo.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.TypedBase;

public class HistogramBin extends TypedBase
{
    public int value;
    public int index;
    public int delta;

    public void copyTo(final HistogramBin dest)
    {
        dest.value = value;
        dest.index = index;
        dest.delta = delta;
    }

    public HistogramBin copy()
    {
        final HistogramBin result = new HistogramBin();

        copyTo(result);

        return result;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean sameAs(final HistogramBin other)
    {
        return ((other.value == value) && (other.index == index) && (other.delta == delta));
    }

    @Override
    public boolean equals(final Object o)
    {
        if (TypeHelper.isSameReference(null, o))
        {
            return false;
        }

        if (TypeHelper.isSameReference(this, o))
        {
            return true;
        }

        // Any object that is not a HistogramBin, including a subclass-free null result of the cast
        // test, compares unequal.
        HistogramBin other = o instanceof HistogramBin ? (HistogramBin) o : null;
        return ((other != null)
                ? sameAs(other)
                : false);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(final Object o)
    {
        // The cast throws ClassCastException when o is not a HistogramBin.
        copyTo((HistogramBin) o);
    }
}
