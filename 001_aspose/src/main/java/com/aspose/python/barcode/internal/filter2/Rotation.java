/*
 * Rotates integer points by the angle of a direction vector, whose cosine and sine are computed
 * once. rotateInverse undoes rotate up to rounding, and no_rotation passes points through
 * unchanged.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.graphics.IntPoint;

public class Rotation
{
	private boolean _no_rotation;

	private float _cos;

	private float _sin;

	/**
	 * A zero vector divides 0 by 0 and leaves both values NaN. Example: dx 3 and dy 4 give cos 0.6
	 * and sin 0.8, so rotate maps (10, 0) to (6, 8) and rotateInverse maps it back.
	 */
	public Rotation(float dx, float dy, boolean no_rotation)
	{
		this._no_rotation = no_rotation;
		float dist = (float)MathHelper.sqrt(dx * dx + dy * dy);
		this._cos = dx / dist;
		this._sin = dy / dist;
	}

	public IntPoint rotate(IntPoint pt)
	{
		if (this._no_rotation)
		{
			return pt;
		}
		IntPoint rv = new IntPoint();
		rv.setX((int)(this._cos * pt.getX() - this._sin * pt.getY() + 0.5f));
		rv.setY((int)(this._sin * pt.getX() + this._cos * pt.getY() + 0.5f));
		return rv;
	}

	public IntPoint rotateInverse(IntPoint pt)
	{
		if (this._no_rotation)
		{
			return pt;
		}
		IntPoint rv = new IntPoint();
		rv.setX((int)(this._cos * pt.getX() + this._sin * pt.getY() + 0.5f));
		rv.setY((int)(-this._sin * pt.getX() + this._cos * pt.getY() + 0.5f));
		return rv;
	}
}
