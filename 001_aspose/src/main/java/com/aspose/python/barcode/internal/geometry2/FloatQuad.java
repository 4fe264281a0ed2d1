/*
 * Holds the four floating-point corners of a quadrilateral in the order top-left, top-right,
 * bottom-right, bottom-left. That order is also the index order 0..3 used by getCorner and
 * setCorner. The constructors take an integer Quad, another FloatQuad, four integer or float
 * points, or a RectF, and each stores new FloatPoint objects rather than the arguments themselves.
 * QuadDilator converts a Quad to this form, works on it, and goes back through Quad's rounding
 * constructor.
 */
package com.aspose.python.barcode.internal.geometry2;

public class FloatQuad {
	/**
	 * The corner fields are public and can be assigned directly, which skips the copying done by
	 * setCorner and the constructors.
	 */
	public com.aspose.python.barcode.internal.graphics.FloatPoint topLeft;
	public com.aspose.python.barcode.internal.graphics.FloatPoint topRight;
	public com.aspose.python.barcode.internal.graphics.FloatPoint bottomRight;
	public com.aspose.python.barcode.internal.graphics.FloatPoint bottomLeft;

	/**
	 * Returns the stored object itself, not a copy. An index outside 0..3 returns a new (0, 0)
	 * point that is not stored, so changes to it are lost.
	 */
	public final com.aspose.python.barcode.internal.graphics.FloatPoint getCorner(int index) {
		switch (index) {
		case 0:
			return this.topLeft;
		case 1:
			return this.topRight;
		case 2:
			return this.bottomRight;
		case 3:
			return this.bottomLeft;
		default:
			return new com.aspose.python.barcode.internal.graphics.FloatPoint(0f, 0f);
		}
	}

	/**
	 * Stores a copy, so later changes to the caller's point do not reach this quad. An index
	 * outside 0..3 is silently ignored, and a null value fails at copy().
	 */
	public final void setCorner(int index, com.aspose.python.barcode.internal.graphics.FloatPoint value) {
		switch (index) {
		case 0:
			this.topLeft = value.copy();
			break;
		case 1:
			this.topRight = value.copy();
			break;
		case 2:
			this.bottomRight = value.copy();
			break;
		case 3:
			this.bottomLeft = value.copy();
			break;
		}
	}

	/**
	 * Stays equal to the number of indices that getCorner and setCorner accept.
	 */
	public final int cornerCount() {
		return 4;
	}

	public FloatQuad() {
		this.topLeft = new com.aspose.python.barcode.internal.graphics.FloatPoint();
		this.topRight = new com.aspose.python.barcode.internal.graphics.FloatPoint();
		this.bottomRight = new com.aspose.python.barcode.internal.graphics.FloatPoint();
		this.bottomLeft = new com.aspose.python.barcode.internal.graphics.FloatPoint();
	}

	/**
	 * Takes each integer corner's x and y into a new float point, so the result shares no objects
	 * with the source Quad.
	 */
	public FloatQuad(Quad source) {
		this.topLeft = new com.aspose.python.barcode.internal.graphics.FloatPoint(source.topLeft.getX(), source.topLeft.getY());
		this.topRight = new com.aspose.python.barcode.internal.graphics.FloatPoint(source.topRight.getX(), source.topRight.getY());
		this.bottomRight = new com.aspose.python.barcode.internal.graphics.FloatPoint(source.bottomRight.getX(), source.bottomRight.getY());
		this.bottomLeft = new com.aspose.python.barcode.internal.graphics.FloatPoint(source.bottomLeft.getX(), source.bottomLeft.getY());
	}

	public FloatQuad(FloatQuad source) {
		this.topLeft = source.topLeft.copy();
		this.topRight = source.topRight.copy();
		this.bottomRight = source.bottomRight.copy();
		this.bottomLeft = source.bottomLeft.copy();
	}

	public FloatQuad(com.aspose.python.barcode.internal.graphics.IntPoint topLeft, com.aspose.python.barcode.internal.graphics.IntPoint topRight, com.aspose.python.barcode.internal.graphics.IntPoint bottomRight, com.aspose.python.barcode.internal.graphics.IntPoint bottomLeft) {
		this.topLeft = new com.aspose.python.barcode.internal.graphics.FloatPoint(topLeft.getX(), topLeft.getY());
		this.topRight = new com.aspose.python.barcode.internal.graphics.FloatPoint(topRight.getX(), topRight.getY());
		this.bottomRight = new com.aspose.python.barcode.internal.graphics.FloatPoint(bottomRight.getX(), bottomRight.getY());
		this.bottomLeft = new com.aspose.python.barcode.internal.graphics.FloatPoint(bottomLeft.getX(), bottomLeft.getY());
	}

	/**
	 * Copies each argument, so the caller can keep changing its points without moving this quad.
	 */
	public FloatQuad(com.aspose.python.barcode.internal.graphics.FloatPoint topLeft, com.aspose.python.barcode.internal.graphics.FloatPoint topRight, com.aspose.python.barcode.internal.graphics.FloatPoint bottomRight, com.aspose.python.barcode.internal.graphics.FloatPoint bottomLeft) {
		this.topLeft = topLeft.copy();
		this.topRight = topRight.copy();
		this.bottomRight = bottomRight.copy();
		this.bottomLeft = bottomLeft.copy();
	}

	/**
	 * Top-left is (left, top) and bottom-right is (right, bottom), with the other two corners
	 * mixing those edges, so the corner order stays clockwise from top-left as elsewhere.
	 */
	public FloatQuad(com.aspose.python.barcode.internal.graphics.RectF bounds) {
		this.topLeft = new com.aspose.python.barcode.internal.graphics.FloatPoint(bounds.getLeft(), bounds.getTop());
		this.topRight = new com.aspose.python.barcode.internal.graphics.FloatPoint(bounds.getRight(), bounds.getTop());
		this.bottomRight = new com.aspose.python.barcode.internal.graphics.FloatPoint(bounds.getRight(), bounds.getBottom());
		this.bottomLeft = new com.aspose.python.barcode.internal.graphics.FloatPoint(bounds.getLeft(), bounds.getBottom());
	}
}
