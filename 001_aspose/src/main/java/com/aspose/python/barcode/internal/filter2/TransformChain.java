/*
 * Keeps an ordered list of scale, translation and rotation steps and maps integer points through
 * them. applyTransforms runs a sub-range forward, and inverseTransform undoes the whole list from
 * last to first. Rotations are given in degrees and turn about the step's offset point. Every step
 * rounds back to integers, so a round trip can be off by a pixel.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class TransformChain extends GenericList2<Transform>
{
	public static IntPoint inverseTransform(int x, int y, GenericList2<Transform> t)
	{
		for (int j = t.size() - 1; j >= 0; j--)
		{
			Transform transform = t.getAt(j);
			if (transform.scaled)
			{
				// Division truncates, so this only approximates undoing the scale. For example,
				// with scale 1.5, x = 7 maps forward to 10 and back to 6.
				x = (int)(x / transform.scaleX);
				y = (int)(y / transform.scaleY);
			}
			else
			{
				if (transform.angle == 0)
				{
					x = x - transform.offsetX;
					y = y - transform.offsetY;
				}
				else
				{ //inverse rotation
					// The negated radian angle undoes the rotation. The flag argument angle > 0
					// holds for any nonzero finite step angle because abs was taken.
					double angle = Math.PI * MathHelper.abs(transform.angle) / 180.0;
					IntPoint p = rotatePoint(x, y, new FloatPoint(transform.offsetX, transform.offsetY), -angle, angle > 0);
					x = p.getX();
					y = p.getY();
				}
			}
		}
		return new IntPoint(x, y);
	}

	public static IntPoint applyTransforms(int x, int y, GenericList2<Transform> t, int startIndex, int endIndex)
	{
		for (int j = startIndex; j < endIndex; j++)
		{
			Transform transform = t.getAt(j);
			if (transform.scaled)
			{
				x = (int)(x * transform.scaleX);
				y = (int)(y * transform.scaleY);
			}
			else
			{
				if (transform.angle == 0)
				{
					x = x + transform.offsetX;
					y = y + transform.offsetY;
				}
				else
				{
					double angle = Math.PI * MathHelper.abs(transform.angle) / 180.0;
					IntPoint p = rotatePoint(x, y, new FloatPoint(transform.offsetX, transform.offsetY), angle, angle > 0);
					x = p.getX();
					y = p.getY();
				}
			}
		}
		return new IntPoint(x, y);
	}



	// Rotates (x, y) around initialPoint by the given angle in radians.
	public static IntPoint rotatePoint(int x, int y, FloatPoint initialPoint, double angle, boolean inverse)
	{
		IntPoint origin = new IntPoint(x, y);
		float m00;
		float m01;
		float m10;
		float m11;
		// The inverse flag transposes the matrix, turning by -angle instead of angle. So forward
		// steps turn by -angle, and inverseTransform's -angle turns them back.
		if (inverse)
		{
			m00 = Double.valueOf(Math.cos(angle)).floatValue();
			m01 = Double.valueOf(Math.sin(angle)).floatValue();
			m10 = (float)-Math.sin(angle);
			m11 = Double.valueOf(Math.cos(angle)).floatValue();
		}
		else
		{
			m00 = Double.valueOf(Math.cos(angle)).floatValue();
			m01 = (float)-Math.sin(angle);
			m10 = Double.valueOf(Math.sin(angle)).floatValue();
			m11 = Double.valueOf(Math.cos(angle)).floatValue();
		}

		// Coordinates are shifted to the pivot, multiplied, then shifted back with 0.5 added
		// before rounding. For example, (10, 0) turned about (0, 0) by pi/2 without the flag gives
		// about (0, 10).
		float newX = m00 * (origin.getX() - initialPoint.getX()) + m01 * (origin.getY() - initialPoint.getY());
		float newY = m10 * (origin.getX() - initialPoint.getX()) + m11 * (origin.getY() - initialPoint.getY());
		int rx = NumberUtil.roundToInt(newX + 0.5f + initialPoint.getX(), 13);
		int ry = NumberUtil.roundToInt(newY + 0.5f + initialPoint.getY(), 13);
		return new IntPoint(rx, ry);
	}

	public void checkRange(int offsetX, int offsetY)
	{
		Transform transform = new Transform();
		transform.offsetX = offsetX;
		transform.offsetY = offsetY;
		transform.angle = 0;
		add3(transform);
	}

	public void addRotation(int offsetX, int offsetY, float angle)
	{
		// A zero angle is dropped because a non-scaled step with angle 0 is applied as a
		// translation by its offset, not as a no-op rotation.
		if (angle == 0)
		{
			return;
		}
		Transform transform = new Transform();
		transform.offsetX = offsetX;
		transform.offsetY = offsetY;
		transform.angle = angle;
		add3(transform);
	}

	public void addScale(float scaleX, float scaleY)
	{
		Transform transform = new Transform();
		transform.scaleX = scaleX;
		transform.scaleY = scaleY;
		transform.scaled = true;
		transform.angle = 0;
		transform.offsetX = 0;
		transform.offsetY = 0;
		add3(transform);
	}
}
