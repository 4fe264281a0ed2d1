/*
 * Holds an integer width and height in a java.awt.Dimension and offers value-style arithmetic,
 * comparison and conversion to and from points, float sizes and Dimension objects. Float sizes
 * become integer sizes by ceiling, rounding or truncation. Copies go through copyTo, which copy
 * and both clone methods use. fromDimension and toDimension share the Dimension object itself
 * instead of copying it, so a change made on one side shows on the other.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.annotations.TransientAttribute;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class FormSource extends CloneableBase
{

    private java.awt.Dimension size = new java.awt.Dimension();

    public static FormSource EMPTY = new FormSource();

    public FormSource()
    {

    }

    public static FormSource add(FormSource sz1, FormSource sz2)
    {
        // Each axis adds as plain int arithmetic, so a sum past Integer.MAX_VALUE wraps to a
        // negative value; sum gives the same result.
        return new FormSource(sz1.getWidth() + sz2.getWidth(), sz1.getHeight() + sz2.getHeight());
    }

    public static boolean areEqual(FormSource sz1, FormSource sz2)
    {
        return (sz1.getWidth() == sz2.getWidth()) && (sz1.getHeight() == sz2.getHeight());
    }

    public static boolean areNotEqual(FormSource sz1, FormSource sz2)
    {
        return sz1.getWidth() != sz2.getWidth() || sz1.getHeight() != sz2.getHeight();
    }

    public static FormSource subtract(FormSource sz1, FormSource sz2)
    {
        return new FormSource(sz1.getWidth() - sz2.getWidth(), sz1.getHeight() - sz2.getHeight());
    }

    public static IntPoint toPoint(FormSource z)
    {
        return new IntPoint(z.getWidth(), z.getHeight());
    }

    public static SizeF toSizeF(FormSource z)
    {
        return new SizeF(z.getWidth(), z.getHeight());
    }

	/**
	 * Each axis is rounded up before the cast, so 2.1 x 3.0 becomes 3 x 3 and -2.7 becomes -2. The
	 * ceiling is already whole, so the int cast drops nothing within int range.
	 */
	public static FormSource ofCeiling(SizeF sizeF) {
		final float width = (float) Math.ceil(sizeF.getWidth());
		final float height = (float) Math.ceil(sizeF.getHeight());
		return new FormSource((int) width, (int) height);
	}

	public static FormSource ofRounded(SizeF sizeF) {
		final int width = (int) MathUtils.round(sizeF.getWidth());
		final int height = (int) MathUtils.round(sizeF.getHeight());
		return new FormSource(width, height);
	}

	/**
	 * The int cast drops the fraction toward zero, so 2.9 becomes 2 and -2.9 becomes -2, the same
	 * as SizeF.toSizeI.
	 */
	public static FormSource ofTruncated(SizeF sizeF) {
		final int width = (int) sizeF.getWidth();
		final int height = (int) sizeF.getHeight();
		return new FormSource(width, height);
	}

	public FormSource(IntPoint point) {
        this.size.setSize(point.getX(), point.getY());
    }

    /**
     * Keeps the given Dimension rather than copying it. Only fromDimension calls this, which is
     * why the caller and this size then share one object.
     */
    private FormSource(java.awt.Dimension size)
    {
        this.size = size;
    }

    public FormSource(int width, int height)
    {
        this.size.setSize(width, height);
    }

    @TransientAttribute(value = false)
    public boolean isEmpty()
    {
        // A size is empty only when both axes are zero; 0 x 5 is not empty.
        return getWidth() == 0 && getHeight() == 0;
    }

    public int getWidth()
    {
        return this.size.width;
    }

    public void setWidth(int value)
    {
        this.size.width = value;
    }

    public int getHeight()
    {
        return this.size.height;
    }

    public void setHeight(int value)
    {
        this.size.height = value;
    }

    @Override
    public int hashCode()
    {
        // XOR of the two axes, so equal sizes hash alike as equals requires, while swapped sizes
        // such as 3 x 5 and 5 x 3 collide.
        return getWidth() ^ getHeight();
    }

    @Override
    public String toString()
    {
        return StringHelper.format("{{Width={0}, Height={1}}}", getWidth(), getHeight());
    }
    
    public static FormSource sum(FormSource sz1, FormSource sz2)
    {
        return new FormSource(sz1.getWidth() + sz2.getWidth(), sz1.getHeight() + sz2.getHeight());
    }

    public static FormSource difference(FormSource sz1, FormSource sz2)
    {
        return new FormSource(sz1.getWidth() - sz2.getWidth(), sz1.getHeight() - sz2.getHeight());
    }

    public static FormSource fromDimension(java.awt.Dimension size)
    {
        // A null Dimension yields a new 0 x 0 size instead of null.
        if (size == null)
            return new FormSource(0, 0);
        return new FormSource(size);
    }

    public static java.awt.Dimension toDimension(FormSource size)
    {
        if (size == null)
            return null;
        // Returns the backing Dimension itself, so changing its width or height changes this size.
        return size.size;
    }

    public void copyTo(FormSource target)
    {
        target.setWidth(getWidth());
        target.setHeight(getHeight());
    }

    public FormSource copy()
    {
        // Copies values into a fresh instance, so the copy shares no Dimension with this size even
        // when this one came from fromDimension.
        FormSource Clone = new FormSource();
        copyTo(Clone);
        return Clone;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean sameAs(FormSource value)
    {
        return value.getWidth() == this.getWidth() && value.getHeight() == this.getHeight();
    }

    @Override
    public boolean equals(Object obj)
    {
        // Null is rejected first, then identity short-circuits, then any non-FormSource is
        // unequal, and only then is the cast for the field comparison reached.
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof FormSource))
            return false;
        return sameAs((FormSource)obj);
    }

    public static boolean valueEquals(FormSource lhs, FormSource rhs)
    {
        // Delegates to lhs.equals, so lhs must not be null, while a null rhs just gives false.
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
        copyTo((FormSource)o);
    }
}
