/*
 * Holds a float width and height inside a Dimension2D and provides arithmetic, comparison,
 * conversion and copying for them. Every getter reads the Dimension2D and casts to float, and
 * every setter writes both values back through setSize. fromDimension and toDimension share that
 * Dimension2D with the caller rather than copying it, so a change made on either side shows on the
 * other.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.SingleUtil;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.async2.ThreadSafeAttribute;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.util3.TypedBase;

import java.awt.geom.Dimension2D;

@Immutable
public class FloatSize extends TypedBase {

    /**
     * Starts at 0 by 0, so the no-argument constructor and the copy helpers begin from an empty
     * size.
     */
    private Dimension2D size = new com.aspose.python.barcode.internal.geometry3.FloatSize(0.0f, 0.0f);
    
    /**
     * One shared zero-size instance, made when the class loads.
     */
    public static FloatSize Empty = new FloatSize();

    public FloatSize() {
	    
	   
    }

    public static FloatSize add(FloatSize sz1, FloatSize sz2) {
        return new FloatSize(sz1.getWidth() + sz2.getWidth(), sz1.getHeight() + sz2.getHeight());
    }

    /**
     * Compares with float ==, so a NaN component makes two sizes unequal, while -0.0 equals 0.0.
     */
    public static boolean equalSizes(FloatSize sz1, FloatSize sz2) {
        return sz1.getWidth() == sz2.getWidth() && sz1.getHeight() == sz2.getHeight();
    }

    public static boolean notEqualSizes(FloatSize sz1, FloatSize sz2) {
        return (sz1.getWidth() != sz2.getWidth() || sz1.getHeight() != sz2.getHeight());
    }

    public static FloatSize subtract(FloatSize sz1, FloatSize sz2) {
        return new FloatSize(sz1.getWidth() - sz2.getWidth(), sz1.getHeight() - sz2.getHeight());
    }

    public static FloatPoint toPointF(FloatSize size) {
        return new FloatPoint(size.getWidth(), size.getHeight());
    }

    /// <summary> 
    /// Initializes a new instance of the <see cref='SizeF'/> class from the specified <see cref='Size'/>.
    /// </summary>
    public FloatSize(FloatPoint pt) {
        // The point's x becomes the width and its y becomes the height.
        size.setSize(pt.getX(), pt.getY());
    }

    public FloatSize(FloatSize size) {
        this.size.setSize(size.getWidth(), size.getHeight());
    }

    public FloatSize(float width, float height) {
        size.setSize(width, height);
    }

    /// <summary> 
    /// Gets a value indicating whether this <see cref='SizeF'/> is empty.
    /// </summary>
    @ThreadSafeAttribute(enabled = false)
    public boolean isEmpty() {
        return getWidth() == 0.0 && getHeight() == 0.0;
    }

    public float getWidth() {
        return (float) size.getWidth();
    }

    public void setWidth(float value) {
        // setSize rewrites both values, so the current height is passed back unchanged.
        size.setSize(value, size.getHeight());
    }

    public float getHeight() {
        return (float) size.getHeight();
    }

    public void setHeight(float value) {
        size.setSize(size.getWidth(), value);
    }

    /// <summary> 
    /// Returns a hash code.
    /// </summary>
    public int hashCode() {
        // Each side is truncated before the XOR, so 3.7 by 5.2 hashes to 3 ^ 5 = 6, and sizes that
        // are equal under equals always hash alike.
        return ((int) getWidth()) ^ ((int) getHeight());
    }

    /// <summary> 
    /// Converts a <see cref='SizeF'/> to a <see cref='PointF'/>.
    /// 
    /// </summary>
    public FloatPoint asPointF() {
        return new FloatPoint((float) size.getWidth(), (float) size.getHeight());
    }

    /// <summary> 
    /// Converts a <see cref='SizeF'/> to a <see cref='Size'/>
    /// by truncating all the elements.
    /// </summary>
    public IntSize toSize() {
        // The cast truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
        int width = (int) getWidth();
        int height = (int) getHeight();
        return new IntSize(width, height);
    }

    /// <summary> 
    /// Provides a human-readable string representation of this <see cref='SizeF'/>.
    /// </summary>
    public String toString() {
        return StringHelper.format("{{Width={0}, Height={1}}}", SingleUtil.format(getWidth(), Culture.current()),
                SingleUtil.format(getHeight(), Culture.current()));
    }

    /// <summary>
    /// The addition operator. 
    /// </summary>
    public static FloatSize addSizes(FloatSize sz1, FloatSize sz2) {
        return new FloatSize(sz1.getWidth() + sz2.getWidth(), sz1.getHeight() + sz2.getHeight());
    }

    /// <summary>
    /// The subtraction operator
    /// </summary>
    public static FloatSize subtractSizes(FloatSize sz1, FloatSize sz2) {
        return new FloatSize(sz1.getWidth() - sz2.getWidth(), sz1.getHeight() - sz2.getHeight());
    }

    /**
     * Keeps the given Dimension2D itself, with no copy; only fromDimension calls this.
     */
    private FloatSize(Dimension2D size)
    {
        this.size = size;

    }

    /**
     * A null dimension gives a fresh 0 by 0 size; any other dimension is wrapped as it is, still
     * owned jointly with the caller.
     */
    public static FloatSize fromDimension(Dimension2D size)
    {
        if (size == null)
            return new FloatSize(0.0f, 0.0f);
        return new FloatSize(size);

    }
    
    public static Dimension2D toDimension(FloatSize size)
    {
        if (size == null)
            return null;
        // Returns the internal object, so setting its size changes this FloatSize.
        return size.size;
    }
    
    public void copyTo(FloatSize dp) {
        dp.setWidth(getWidth());
        dp.setHeight(getHeight());
    }

    /**
     * Builds a zero size and copies both values in, so the copy has a Dimension2D of its own.
     */
    public FloatSize copy() {
        FloatSize p = new FloatSize();
        copyTo(p);
        return p;
    }

    public Object clone() {
        return this.copy();
    }

    private boolean sameSizeAs(FloatSize comp) {
        return comp.getWidth() == this.getWidth() && comp.getHeight() == this.getHeight();
    }

    /**
     * Null and non-FloatSize arguments are unequal; otherwise both components are compared exactly
     * with ==.
     */
    public boolean equals(Object obj) {
        if (TypeHelper.isSameReference( null, obj))
            return false;

        if (TypeHelper.isSameReference(this, obj))
            return true;

        if (!(obj instanceof FloatSize))
            return false;

        return sameSizeAs((FloatSize) obj);
    }

    public static boolean areEqual(FloatSize objA, FloatSize objB)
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
        // target must be a FloatSize, or the cast throws ClassCastException.
        copyTo((FloatSize)target);
    }

}
