package com.aspose.barcode;

import com.aspose.python.barcode.internal.dp.cm;
import com.aspose.python.barcode.internal.dp.cn;
import com.aspose.python.barcode.internal.dp.cr;

/**
 * Representation of <see cref="Margins"/>  float values
 * 
 * 
 **/
@cm
public class MarginsF {
	private float bottom;
	private float left;
	private float right;
	private float top;

	/**
	 * Initializes a new instance of the <see cref="MarginsF"/> class with zero margins.
	 *
	 **/
	public MarginsF() {
		this(0, 0, 0, 0);
	}

	/**
	 * Initializes a new instance of the <see cref="MarginsF"/> class with the specified margins.
	 * 
	 * @param left The left margin width, in <see cref="Margins"/>.
	 * @param right The right margin width, in <see cref="Margins"/>.
	 * @param top The top margin width, in <see cref="Margins"/>.
	 * @param bottom The bottom margin width, in <see cref="Margins"/>.
	 * @exception IllegalArgumentException left or right or top or bottom is &lt; 0.</exception>
	 *
	 **/
	public MarginsF(float left, float right, float top, float bottom) {
		this.setAll(left, right, top, bottom);

	}

	public void set(float value)
	{
		this.setAll(value, value, value, value);
	}
	/**
	 * Sets the specified margins.
	 * 
	 * @param left The left margin width, in <see cref="Margins"/>.
	 * @param right The right margin width, in <see cref="Margins"/>.
	 * @param top The top margin width, in <see cref="Margins"/>.
	 * @param bottom The bottom margin width, in <see cref="Margins"/>.
	 * @exception IllegalArgumentException left or right or top or bottom is &lt; 0.</exception>
	 *
	 **/
	public void set(float left, float right, float top, float bottom) {
		this.setAll(left, right, top, bottom);

	}

	/**
	 * All four values are checked before any field is written, so a negative argument leaves the
	 * previous margins unchanged.
	 */
	private void setAll(float left, float right, float top, float bottom) {
		checkNonNegative(left, "left");
		checkNonNegative(right, "right");
		checkNonNegative(top, "top");
		checkNonNegative(bottom, "bottom");
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
	}

	private void checkNonNegative(float value, String parameter) {
		// Zero is accepted. NaN is not rejected either, because NaN < 0 is false.
		if (value < 0)
			throw new IllegalArgumentException(cr.a("Invalid {0} Margin, value : {1}", new Object[]{parameter, Float.valueOf(value)}));
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MarginsF))
			return false;
		MarginsF pt = (MarginsF) obj;
		// Fields are compared with float ==, so 0.0f equals -0.0f, and a NaN field makes two
		// distinct objects unequal.
		return (pt.left == this.left) && (pt.right == this.right) && (pt.top == this.top) && (pt.bottom == this.bottom);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Each margin is truncated to a whole number before mixing, so 1.2f and 1.7f hash alike.
		// Equal objects still get equal hashes.
		long l = (long) left;
		long ir = (long) right;
		long t = (long) top;
		long b = (long) bottom;
		// Right, top and bottom are rotated left by 13, 26 and 7 bits within 32 bits, so the same
		// value on different sides hashes differently. For example, left=1 gives 1 while right=1
		// gives 8192.
		return (int) (((l & 0xFFFFFFFFl) ^ ((ir << 13) & 0xFFFFFFFFl | (ir & 0xFFFFFFFFl) >> 19) ^ ((t << 26) & 0xFFFFFFFFl | (t & 0xFFFFFFFFl) >> 6)
				^ ((b << 7) & 0xFFFFFFFFl | (b & 0xFFFFFFFFl) >> 25)) & 0xFFFFFFFFl);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// (char) 61 is '=', giving the form "[MarginsF Left=… Right=… Top=… Bottom=…]".
		return "[" + MarginsF.class.getSimpleName() + ((' ')) + "Left" + ((char) 61) + cn.f(getLeft()) + (' ') + "Right" + ((char) 61) + cn.f(getRight()) + (' ') + "Top"
				+ ((char) 61) + cn.f(getTop()) + (' ') + "Bottom" + ((char) 61) + cn.f(getBottom()) + "]";
	}

	public float getBottom() {
		return bottom;
	}

	public void setBottom(float value) {
		checkNonNegative(value, "Bottom");
		bottom = value;
	}

	public float getLeft() {
		return left;
	}

	public void setLeft(float value) {
		checkNonNegative(value, "Left");
		left = value;
	}

	public float getRight() {
		return right;
	}

	public void setRight(float value) {
		checkNonNegative(value, "Right");
		right = value;
	}

	public float getTop() {
		return top;
	}

	public void setTop(float value) {
		checkNonNegative(value, "Top");
		top = value;
	}

}
