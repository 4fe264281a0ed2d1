package com.aspose.barcode.barcoderecognition;

/**
 Quadrilateral defines a quadrilateral area.
 */
public class Quadrilateral
{
	/** 
	 Represents an empty Quadrilateral.
	*/
	public static final Quadrilateral EMPTY = new Quadrilateral();

	/**
	 * Each corner is a private Point that is copied on get and on set, so a returned or passed
	 * Point cannot change this shape.
	 */
	private java.awt.Point leftTop = new java.awt.Point();
	public java.awt.Point getLeftTop()
	{
		return new java.awt.Point(leftTop);
	}
	public void setLeftTop(java.awt.Point value)
	{
		// A null value throws NullPointerException from the Point copy constructor.
		leftTop = new java.awt.Point(value);
	}

	private java.awt.Point rightTop = new java.awt.Point();
	public java.awt.Point getRightTop()
	{
		return new java.awt.Point(rightTop);
	}
	public void setRightTop(java.awt.Point value)
	{
		rightTop = new java.awt.Point(value);
	}

	private java.awt.Point rightBottom = new java.awt.Point();
	public java.awt.Point getRightBottom()
	{
		return new java.awt.Point(rightBottom);
	}
	public void setRightBottom(java.awt.Point value)
	{
		rightBottom = new java.awt.Point(value);
	}

	private java.awt.Point leftBottom = new java.awt.Point();
	public java.awt.Point getLeftBottom()
	{
		return new java.awt.Point(leftBottom);
	}
	public void setLeftBottom(java.awt.Point value)
	{
		leftBottom = new java.awt.Point(value);
	}

	/**
	 * Puts all four corners at the origin, which makes this equal to EMPTY.
	 */
	public Quadrilateral()
	{
		this(new java.awt.Point(0, 0), new java.awt.Point(0, 0), new java.awt.Point(0, 0), new java.awt.Point(0, 0));
	}
	/**
	 Initializes a new instance of the Quadrilateral class with left top, right top, right bottom and left bottom points.

	 @param leftTop Quadrilateral left top point.
	 @param rightTop Quadrilateral right top point.
	 @param rightBottom Quadrilateral right bottom point.
	 @param leftBottom Quadrilateral left bottom point.
	*/
	public Quadrilateral(java.awt.Point leftTop, java.awt.Point rightTop, java.awt.Point rightBottom, java.awt.Point leftBottom)
	{
		// The points are copied here and again in each setter, so the caller keeps its own
		// arguments.
		this.setLeftTop(new java.awt.Point(leftTop));
		this.setRightTop(new java.awt.Point(rightTop));
		this.setRightBottom(new java.awt.Point(rightBottom));
		this.setLeftBottom(new java.awt.Point(leftBottom));
	}

	/** 
	 Gets a value indicating whether the Quadrilateral is empty. 
	*/
	@com.aspose.python.barcode.internal.async2.ThreadSafeAttribute(enabled=false)
	public boolean isEmpty()
	{
		// Empty means all four corners at (0,0), not zero area. Four corners all at (5,5) are not
		// empty.
		return this.equals(EMPTY.copy());
	}

	/**
	 Tests whether the specified Point is contained within this Quadrilateral.

	 @param point The Point to test.
	 @return This method returns true if the point represented by the point parameter is contained within this Quadrilateral structure; otherwise false.
	*/
	public boolean containsPoint(java.awt.Point point)
	{
		// GeometryUtil tests a Quad built from copies of the corners, in left top, right top,
		// right bottom, left bottom order.
		return com.aspose.python.barcode.internal.geometry2.GeometryUtil.isInside(new com.aspose.python.barcode.internal.geometry2.Quad(new java.awt.Point(this.getLeftTop()), new java.awt.Point(this.getRightTop()), new java.awt.Point(this.getRightBottom()), new java.awt.Point(this.getLeftBottom())), com.aspose.python.barcode.internal.graphics.IntPoint.wrapAwt(point));
	}

	/** 
	 Tests whether the specified Point is contained within this Quadrilateral.
	 
	 @param x The point X coordinate.
	 @param y The point Y coordinate.
	 
	 @return This method returns true if the point represented by the point parameter is contained within this Quadrilateral structure; otherwise false.
	*/
	public boolean containsCoordinates(int x, int y)
	{
		return this.containsPoint(new java.awt.Point(x, y));
	}

	/** 
	 Tests whether this Quadrilateral and the specified quadrilateral intersect.
	 
	 @param other The second Quadrilateral to test.
	 
	 @return This method returns true if the two quadrilaterals intersect; otherwise false.
	*/
	public boolean intersects(Quadrilateral other)
	{
		// A null other throws NullPointerException when its corners are read.
		return com.aspose.python.barcode.internal.geometry2.GeometryUtil.intersects(new com.aspose.python.barcode.internal.geometry2.Quad(new java.awt.Point(this.getLeftTop()), new java.awt.Point(this.getRightTop()), new java.awt.Point(this.getRightBottom()), new java.awt.Point(this.getLeftBottom())), new com.aspose.python.barcode.internal.geometry2.Quad(new java.awt.Point(other.getLeftTop()), new java.awt.Point(other.getRightTop()), new java.awt.Point(other.getRightBottom()), new java.awt.Point(other.getLeftBottom())), 0.0);
	}

	/**
	 Tests whether this Quadrilateral and the specified rectangle intersect.

	 @param rectangle The rectangle to test.
	 @return This method returns true if this Quadrilateral and the rectangle intersect; otherwise false.
	*/
	public boolean intersectsRectangle(java.awt.Rectangle rectangle)
	{
		// rectangle corners in left top, right top, right bottom, left bottom order
		return com.aspose.python.barcode.internal.geometry2.GeometryUtil.intersects(new com.aspose.python.barcode.internal.geometry2.Quad(new java.awt.Point(this.getLeftTop()), new java.awt.Point(this.getRightTop()), new java.awt.Point(this.getRightBottom()), new java.awt.Point(this.getLeftBottom())), new com.aspose.python.barcode.internal.geometry2.Quad(new java.awt.Point(rectangle.x, rectangle.y), new java.awt.Point(rectangle.width + rectangle.x, rectangle.y), new java.awt.Point(rectangle.width + rectangle.x, rectangle.height + rectangle.y), new java.awt.Point(rectangle.x, rectangle.height + rectangle.y)), 0.0);
	}

	/** 
	 Compares two Quadrilateral objects for equality.
	 
	 @param obj Quadrilateral to compare.
	 
	 @return This value is **true** if the two Lines have equal **LeftTop**, **RightTop**, **RightBottom** and **LeftBottom** points values; otherwise, **false**.
	*/
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof Quadrilateral))
		{
			return false;
		}

		Quadrilateral other = (Quadrilateral)obj;
		// Requires an exact integer match of each named corner. The same four points assigned to
		// other corners are not equal.
		return this.getLeftTop().equals(other.getLeftTop()) && this.getRightTop().equals(other.getRightTop()) && this.getRightBottom().equals(other.getRightBottom()) && this.getLeftBottom().equals(other.getLeftBottom());
	}

	/** 
	 Returns a hash code for this instance.
	 
	 @return A hash code for this instance, suitable for use in hashing algorithms 
	 and data structures like a hash table.
	*/
	@Override
	public int hashCode()
	{
		// XOR of the corner hashes, so equal quadrilaterals hash alike. Swapping corners keeps the
		// hash even though equals then fails.
		return 0x1f ^ getLeftTop().hashCode() ^ getRightTop().hashCode() ^ getRightBottom().hashCode() ^ getLeftBottom().hashCode();
	}

	/** 
	 Returns a textual representation of this Quadrilateral.
	 
	 @return String representation.
	*/
	@Override
	public String toString()
	{
		return com.aspose.python.barcode.internal.arrays.StringHelper.format("LeftTop = {0}, RightTop = {1}, RightBottom = {2}, LeftBottom = {3}", new Object[]{com.aspose.python.barcode.internal.util3.NumberUtil.boxPoint(this.getLeftTop()), com.aspose.python.barcode.internal.util3.NumberUtil.boxPoint(this.getRightTop()), com.aspose.python.barcode.internal.util3.NumberUtil.boxPoint(this.getRightBottom()), com.aspose.python.barcode.internal.util3.NumberUtil.boxPoint(this.getLeftBottom())});
	}

	public java.awt.Rectangle getBounds()
	{
		// Axis-aligned bounds of the four corners. For corners (0,0), (10,2), (8,12) and (-1,9), x
		// spans -1 to 10 and y spans 0 to 12.
		return (new com.aspose.python.barcode.internal.geometry2.PointBounds(new com.aspose.python.barcode.internal.graphics.IntPoint[] { com.aspose.python.barcode.internal.graphics.IntPoint.wrapAwt(this.getLeftTop()), com.aspose.python.barcode.internal.graphics.IntPoint.wrapAwt(this.getRightTop()), com.aspose.python.barcode.internal.graphics.IntPoint.wrapAwt(this.getRightBottom()), com.aspose.python.barcode.internal.graphics.IntPoint.wrapAwt(this.getLeftBottom()) })).toRect().toAwtRectangle();
	}

	/** 
	 Returns a deep copy of this Quadrilateral.
	 
	 @return Copy.
	*/
	public Quadrilateral copy()
	{
		// Sets the fields directly instead of through the setters, still with fresh Point copies.
		Quadrilateral copy = new Quadrilateral();
		copy.leftTop = new java.awt.Point(leftTop);
		copy.rightTop = new java.awt.Point(rightTop);
		copy.leftBottom = new java.awt.Point(leftBottom);
		copy.rightBottom = new java.awt.Point(rightBottom);
		return copy;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// Never throws CloneNotSupportedException. It returns the same deep copy as copy().
		return copy();
	}
}
