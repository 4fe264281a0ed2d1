package com.aspose.python.barcode.internal.filter2;

// A scale (when scaled is set), a translation (angle 0) or a rotation around (offsetX, offsetY).
class Transform
{
	public Transform()
	{}

	public int offsetX;
	public int offsetY;
	public float angle = 0;
	public float scaleX;
	public float scaleY;
	/**
	 * When scaled is set, TransformChain reads only scaleX and scaleY and ignores the offsets and
	 * angle.
	 */
	public boolean scaled = false;
}
