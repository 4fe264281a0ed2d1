/*
 * Holds an integer width and height in a java.awt.Dimension and offers conversions from FloatSize,
 * arithmetic, comparison and copying. Getters and setters work directly on the Dimension's public
 * fields. fromDimension and toDimension share that Dimension with the caller instead of copying
 * it.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.async2.ThreadSafeAttribute;
import com.aspose.python.barcode.internal.util3.TypedBase;

import java.awt.Dimension;

@Immutable
public class IntSize extends TypedBase {
    private Dimension size = new Dimension(0, 0);
    
    public static IntSize Empty = new IntSize();

    public IntSize() {
        
	    
    }
    
    /**
     * Rounds each side up, so 2.1 becomes 3 and -2.1 becomes -2.
     */
    public static IntSize ceilingSize(FloatSize value)
	{
	    int width = (int)Math.ceil(value.getWidth());
	    int height = (int)Math.ceil(value.getHeight());
		return new IntSize(width, height);
	}
	
    /**
     * Each side goes through MathHelper.roundHalfEven before the cast to int.
     */
    public static IntSize roundSize(FloatSize value)
	{
	    int width = (int)MathHelper.roundHalfEven(value.getWidth());
	    int height = (int)MathHelper.roundHalfEven(value.getHeight());
		return new IntSize(width, height);
	}
	
    /**
     * The cast truncates toward zero, as FloatSize.toSize does: 2.9 becomes 2 and -2.9 becomes -2.
     */
    public static IntSize truncateSize(FloatSize value)
	{
	    int width = (int)(value.getWidth());
	    int height = (int)(value.getHeight());
		return new IntSize(width, height);
	}
	
    /**
     * int arithmetic wraps on overflow; addSizes and subtractSizes compute exactly what add and
     * subtract do.
     */
    public static IntSize add(IntSize sz1, IntSize sz2)
	{
		return new IntSize(sz1.getWidth() + sz2.getWidth(), sz1.getHeight() + sz2.getHeight());
	}
	
    public static boolean equalSizes(IntSize sz1, IntSize sz2)
	{
		return sz1.getWidth() == sz2.getWidth() && sz1.getHeight() == sz2.getHeight();	
	}
	
    public static boolean notEqualSizes(IntSize sz1, IntSize sz2)
	{
		return (sz1.getWidth() != sz2.getWidth() || sz1.getHeight() != sz2.getHeight());
	}
	
    public static IntSize subtract(IntSize sz1, IntSize sz2)
	{
		return new IntSize(sz1.getWidth() - sz2.getWidth(), sz1.getHeight() - sz2.getHeight());
	}
	
    public static IntPoint toPoint(IntSize size)
	{
	    return new IntPoint(size.getWidth(), size.getHeight());
	}
	
    public static FloatSize toFloatSize(IntSize size)
	{
	    return new FloatSize(size.getWidth(), size.getHeight());
	}
	
	/// <summary> 
	/// Initializes a new instance of the <see cref='Size'/> class from the specified <paramref name="pt"/>.
	/// </summary>
	public IntSize(IntPoint pt)
	{
	    // The point's x becomes the width and its y becomes the height.
	    size = new Dimension(pt.getX(), pt.getY());
	}

    /**
     * Shares the given Dimension without copying; only fromDimension uses this.
     */
    private IntSize(Dimension size) {
	    
	    this.size = size;
	}

	public IntSize(int width, int height) {
        
	    size = new Dimension(width, height);
	}
	
	/// <summary> 
	/// Gets a value indicating whether this <see cref='Size'/> is empty.
	/// </summary>
	@ThreadSafeAttribute(enabled=false)
	public boolean isEmpty()
	{
		// Empty only when both sides are 0, so 0 by 5 is not empty.
		return getWidth() == 0 && getHeight() == 0;
	}
	
	/// <summary> 
	/// Gets the horizontal component of this <see cref='Size'/>.
	/// </summary>
	public int getWidth()
	{
		return size.width;
	}
	public void setWidth(int value)
	{
		size.width = value;
	}
	
	/// <summary> 
	/// Gets the vertical component of this <see cref='Size'/>.
	/// </summary>
	public int getHeight()
	{
		return size.height;
	}
	public void setHeight(int value)
	{
		size.height = value;
	}
	
	/// <summary> 
	/// Returns a hash code.
	/// </summary>
	public int hashCode()
	{
		// 3 by 5 hashes to 3 ^ 5 = 6, and 5 by 3 hashes to the same value.
		return getWidth() ^ getHeight();
	}

	/// <summary> 
	/// Provides a human-readable string representation of this <see cref='Size'/>.
	/// </summary>
	public String toString()
	{
		return StringHelper.format("{{Width={0}, Height={1}}}", getWidth(), getHeight());
	}
	
	/// <summary>
	/// The addition operator. 
	/// </summary>

    public static IntSize addSizes(IntSize sz1, IntSize sz2)
    {
	    return new IntSize(sz1.getWidth() + sz2.getWidth(), sz1.getHeight() + sz2.getHeight());
	}
	
	/// <summary>
	/// The subtraction operator
	/// </summary>

    public static IntSize subtractSizes(IntSize sz1, IntSize sz2)
    {
	    return new IntSize(sz1.getWidth() - sz2.getWidth(), sz1.getHeight() - sz2.getHeight());
	}
    
    public static IntSize fromDimension(Dimension size)
    {
        // A null dimension gives a new 0 by 0 size; any other is wrapped as it is.
        if (size == null)
            return new IntSize(0, 0);
        return new IntSize(size);

    }
    
    public static Dimension toDimension(IntSize size)
    {
        if (size == null)
            return null;
        // Returns the internal Dimension, so changes to it show through this IntSize.
        return size.size;
    }
	
	public void copyTo(IntSize dp)
	{
		dp.setWidth(getWidth());
		dp.setHeight(getHeight());
	}
	
	/**
	 * The copy gets its own Dimension, filled from this one through copyTo.
	 */
	public IntSize copy() {
	    IntSize p = new IntSize();
	    copyTo(p);
	    return p;
	}
	
	public Object clone()
	{
	    return this.copy();
	}

	private boolean sameSizeAs(IntSize comp)
    {
        return comp.getWidth() == getWidth() && comp.getHeight() == getHeight();
    }
    
	/**
	 * Null and non-IntSize arguments give false; otherwise width and height must both match.
	 */
	public boolean equals(Object obj)
	{
        if (TypeHelper.isSameReference( null, obj))
            return false;

        if (TypeHelper.isSameReference(this, obj))
            return true;

        if (!(obj instanceof IntSize))
            return false;

        return sameSizeAs((IntSize) obj);
	}

    public static boolean areEqual(IntSize objA, IntSize objB)
    {
        // objA must not be null, because equals is called on it.
        return objA.equals(objB);
    }
	
  public Object Clone()
    {
        return this.copy();
    }
    
    public void CloneTo(Object target)
    {
        // target must be an IntSize, or the cast throws ClassCastException.
        copyTo((IntSize)target);
    }

}
