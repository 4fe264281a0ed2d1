/*
 * Holds a float width and height in a Dimension2D, starting as a 0 x 0 FloatDimension, with the
 * same arithmetic, comparison and conversion helpers as FormSource. Setters rewrite the whole
 * Dimension2D through setSize and keep the other axis; getters narrow its double values to float.
 * toSizeI truncates toward zero into a FormSource. fromDimension and toDimension share the
 * Dimension2D object rather than copying it.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.FloatChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.annotations.TransientAttribute;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.geometry.FloatDimension;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

import java.awt.geom.Dimension2D;

@MarkerAnnotation
public class SizeF extends CloneableBase
{
    private Dimension2D size = new FloatDimension(0.0f, 0.0f);

    public static SizeF EMPTY = new SizeF();

    public SizeF()
    {

    }

    public static SizeF add(SizeF sz1, SizeF sz2)
    {
        return new SizeF(sz1.getWidth() + sz2.getWidth(), sz1.getHeight() + sz2.getHeight());
    }

    public static boolean areEqual(SizeF sz1, SizeF sz2)
    {
        return (sz1.getWidth() == sz2.getWidth()) && (sz1.getHeight() == sz2.getHeight());
    }

    public static boolean areNotEqual(SizeF sz1, SizeF sz2)
    {
        return sz1.getWidth() != sz2.getWidth() || sz1.getHeight() != sz2.getHeight();
    }

    public static SizeF subtract(SizeF sz1, SizeF sz2)
    {
        return new SizeF(sz1.getWidth() - sz2.getWidth(), sz1.getHeight() - sz2.getHeight());
    }

    public static FloatPoint toPointF(SizeF z)
    {
        return new FloatPoint(z.getWidth(), z.getHeight());
    }

    public SizeF(FloatPoint point)
    {
        this.size.setSize(point.getX(), point.getY());
    }

    public SizeF(SizeF size)
    {
        // Reads the source's values into this instance's own FloatDimension, so later changes to
        // the source do not reach the copy.
        this.size.setSize(size.getWidth(), size.getHeight());
    }

    public SizeF(float width, float height)
    {
        this.size.setSize(width, height);
    }

    private SizeF(Dimension2D size)
    {
        // Adopts the caller's Dimension2D, whatever its class; only fromDimension reaches this.
        this.size = size;
    }

    @TransientAttribute(value = false)
    public boolean isEmpty()
    {
        // Compares against zero with ==, so -0.0 counts as empty too, while NaN does not.
        return getWidth() == 0.0 && getHeight() == 0.0;
    }

    public float getWidth()
    {
        return (float)this.size.getWidth();
    }

    public void setWidth(float value)
    {
        // Dimension2D has no single-axis setter, so the current height is passed back unchanged.
        this.size.setSize(value, this.size.getHeight());
    }

    public float getHeight()
    {
        return (float)this.size.getHeight();
    }

    public void setHeight(float value)
    {
        this.size.setSize(this.size.getWidth(), value);
    }

    @Override
    public int hashCode()
    {
        // Each axis is truncated to int before the XOR, so 2.3 x 5.9 and 2.9 x 5.1 both hash to 2
        // ^ 5 = 7; equal sizes always hash alike.
        return (int)getWidth() ^ (int)getHeight();
    }

    public FloatPoint toPointF()
    {
        return new FloatPoint((float)this.size.getWidth(), (float)this.size.getHeight());
    }

    public FormSource toSizeI()
    {
        // Casting truncates toward zero: 3.9 x -1.5 becomes 3 x -1.
        int width = (int)getWidth();
        int height = (int)getHeight();
        return new FormSource(width, height);
    }

    @Override
    public String toString()
    {
        // Floats are formatted with the invariant culture, so the text does not depend on the
        // default locale.
        return StringHelper.format("{{Width={0}, Height={1}}}", FloatChecks.format(getWidth(), Culture.getInvariant()), FloatChecks.format(getHeight(), Culture.getInvariant()));
    }

    public static SizeF sum(SizeF sz1, SizeF sz2)
    {
        return new SizeF(sz1.getWidth() + sz2.getWidth(), sz1.getHeight() + sz2.getHeight());
    }

    public static SizeF difference(SizeF sz1, SizeF sz2)
    {
        return new SizeF(sz1.getWidth() - sz2.getWidth(), sz1.getHeight() - sz2.getHeight());
    }

    public static SizeF fromDimension(Dimension2D size)
    {
        if (size == null)
            return new SizeF(0.0f, 0.0f);
        return new SizeF(size);
    }

    public static Dimension2D toDimension(SizeF size)
    {
        if (size == null)
            return null;
        // Returns the backing object, so setSize on the result changes this SizeF.
        return size.size;
    }

    public void copyTo(SizeF target)
    {
        target.setWidth(getWidth());
        target.setHeight(getHeight());
    }

    public SizeF copy()
    {
        SizeF Clone = new SizeF();
        copyTo(Clone);
        return Clone;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean sameAs(SizeF value)
    {
        return value.getWidth() == this.getWidth() && value.getHeight() == this.getHeight();
    }

    @Override
    public boolean equals(Object obj)
    {
        // Because floats are compared with ==, a size holding NaN is unequal to every other
        // instance, even one with the same fields, and equals only itself through the identity
        // check.
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof SizeF))
            return false;
        return sameAs((SizeF)obj);
    }

    public static boolean valueEquals(SizeF lhs, SizeF rhs)
    {
        return lhs.equals(rhs);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object o)
    {
        copyTo((SizeF)o);
    }
}
