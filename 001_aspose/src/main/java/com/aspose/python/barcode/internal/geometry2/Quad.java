/*
 * Integer-pixel quadrilateral whose corners are top-left, top-right, bottom-right and bottom-left,
 * indexed 0..3 in that order by getCorner, setCorner and getCorners. It can be built by rounding a
 * FloatQuad, by copying another Quad or four IntPoints, or by wrapping AWT points. getBounds
 * derives the axis-aligned rectangle through PointBounds. equals and hashCode compare the four
 * corners position by position, so the same shape listed from a different starting corner is not
 * equal.
 */
package com.aspose.python.barcode.internal.geometry2;

public class Quad {
	public com.aspose.python.barcode.internal.graphics.IntPoint topLeft;
	public com.aspose.python.barcode.internal.graphics.IntPoint topRight;
	public com.aspose.python.barcode.internal.graphics.IntPoint bottomRight;
	public com.aspose.python.barcode.internal.graphics.IntPoint bottomLeft;

	/**
	 * Returns the stored point itself, not a copy. An index outside 0..3 returns a new default
	 * point that is not kept.
	 */
	public final com.aspose.python.barcode.internal.graphics.IntPoint getCorner(int index) {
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
			return new com.aspose.python.barcode.internal.graphics.IntPoint();
		}
	}

	/**
	 * Stores a copy of value; an index outside 0..3 changes nothing.
	 */
	public final void setCorner(int index, com.aspose.python.barcode.internal.graphics.IntPoint value) {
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

	public final int cornerCount() {
		return 4;
	}

	public Quad() {
		this.topLeft = new com.aspose.python.barcode.internal.graphics.IntPoint();
		this.topRight = new com.aspose.python.barcode.internal.graphics.IntPoint();
		this.bottomRight = new com.aspose.python.barcode.internal.graphics.IntPoint();
		this.bottomLeft = new com.aspose.python.barcode.internal.graphics.IntPoint();
	}

	/**
	 * Adds 0.5 and then truncates toward zero, which rounds halves up for non-negative
	 * coordinates. For negative coordinates the result differs: -1.7 becomes (int)(-1.2) = -1.
	 */
	public Quad(FloatQuad fpq) {
		this.topLeft = new com.aspose.python.barcode.internal.graphics.IntPoint((int)(fpq.topLeft.getX() + 0.5f), (int)(fpq.topLeft.getY() + 0.5f));
		this.topRight = new com.aspose.python.barcode.internal.graphics.IntPoint((int)(fpq.topRight.getX() + 0.5f), (int)(fpq.topRight.getY() + 0.5f));
		this.bottomRight = new com.aspose.python.barcode.internal.graphics.IntPoint((int)(fpq.bottomRight.getX() + 0.5f), (int)(fpq.bottomRight.getY() + 0.5f));
		this.bottomLeft = new com.aspose.python.barcode.internal.graphics.IntPoint((int)(fpq.bottomLeft.getX() + 0.5f), (int)(fpq.bottomLeft.getY() + 0.5f));
	}

	public Quad(Quad quad) {
		this.topLeft = quad.topLeft.copy();
		this.topRight = quad.topRight.copy();
		this.bottomRight = quad.bottomRight.copy();
		this.bottomLeft = quad.bottomLeft.copy();
	}

	public Quad(com.aspose.python.barcode.internal.graphics.IntPoint topLeft, com.aspose.python.barcode.internal.graphics.IntPoint topRight, com.aspose.python.barcode.internal.graphics.IntPoint bottomRight, com.aspose.python.barcode.internal.graphics.IntPoint bottomLeft) {
		this.topLeft = topLeft.copy();
		this.topRight = topRight.copy();
		this.bottomRight = bottomRight.copy();
		this.bottomLeft = bottomLeft.copy();
	}

	/**
	 * Unlike the other point constructors, this one goes through IntPoint.wrapAwt instead of
	 * copy().
	 */
	public Quad(java.awt.Point topLeft, java.awt.Point topRight, java.awt.Point bottomRight, java.awt.Point bottomLeft) {
		this.topLeft = com.aspose.python.barcode.internal.graphics.IntPoint.wrapAwt(topLeft);
		this.topRight = com.aspose.python.barcode.internal.graphics.IntPoint.wrapAwt(topRight);
		this.bottomRight = com.aspose.python.barcode.internal.graphics.IntPoint.wrapAwt(bottomRight);
		this.bottomLeft = com.aspose.python.barcode.internal.graphics.IntPoint.wrapAwt(bottomLeft);
	}

	public final com.aspose.python.barcode.internal.graphics.IntRect getBounds() {
		return new PointBounds(this).toRect();
	}

	@Override
	public boolean equals(Object obj) {
		// Any object for which tryCast gives null makes equals return false.
		Quad other = com.aspose.python.barcode.internal.util3.NumberUtil.tryCast(obj, Quad.class);
		return other != null &&
			com.aspose.python.barcode.internal.graphics.IntPoint.equalPoints(this.topLeft, other.topLeft) &&
			com.aspose.python.barcode.internal.graphics.IntPoint.equalPoints(this.topRight, other.topRight) &&
			com.aspose.python.barcode.internal.graphics.IntPoint.equalPoints(this.bottomRight, other.bottomRight) &&
			com.aspose.python.barcode.internal.graphics.IntPoint.equalPoints(this.bottomLeft, other.bottomLeft);
	}

	@Override
	public int hashCode() {
		// Mixes the corner hashes in the same fixed order that equals compares them, starting from
		// a constant seed and multiplying at each step. Overflow simply wraps, as int arithmetic
		// does.
		int hashCode = -1735362238;
		hashCode = hashCode * -1521134295 + this.topLeft.hashCode();
		hashCode = hashCode * -1521134295 + this.topRight.hashCode();
		hashCode = hashCode * -1521134295 + this.bottomRight.hashCode();
		hashCode = hashCode * -1521134295 + this.bottomLeft.hashCode();
		return hashCode;
	}

	/**
	 * Arrays.asList gives a fixed-size list over the four current corner references. add or remove
	 * on it throws, and set replaces only the list slot, not the field.
	 */
	public java.util.List<com.aspose.python.barcode.internal.graphics.IntPoint> getCorners() {
		return java.util.Arrays.asList(this.topLeft, this.topRight, this.bottomRight, this.bottomLeft);
	}
}
