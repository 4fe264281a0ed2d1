/*
 * Holds three optional float angles and turns them into a composed rotation matrix. Each getter
 * reports an unset component as 0, and each setter stores its value and drops the cached matrix.
 * getMatrix rebuilds that cache on demand as rotationZ(z) times rotationY(y) times rotationX(x).
 */
package com.aspose.python.pdf.internal.imaging.internal.common;

import com.aspose.python.barcode.internal.arrays.Nullable;
import com.aspose.python.pdf.internal.imaging.internal.linalg.Matrix3;

public class Vector3
{
	private Nullable<Float> x = new Nullable<>();

	public final float getX()
	{
		Nullable value = this.x.copy();
		if (!value.hasValue()) {
			value = new Nullable<Float>(0.0f);
		}
		return (float)value.getValue();
	}
	public final void setX(float value)
	{
		this.x = new Nullable<Float>(value);
		matrix = null;
	}

	private Nullable<Float> y = new Nullable<>();

	public final float getY()
	{
		Nullable value = this.y.copy();
		if (!value.hasValue()) {
			value = new Nullable<Float>(0.0f);
		}
		return (float)value.getValue();
	}
	public final void setY(float value)
	{
		this.y = new Nullable<Float>(value);
		matrix = null;
	}

	private Nullable<Float> z = new Nullable<>();

	public final float getZ()
	{
		Nullable value = this.z.copy();
		if (!value.hasValue()) {
			value = new Nullable<Float>(0.0f);
		}
		return (float)value.getValue();
	}
	public final void setZ(float value)
	{
		this.z = new Nullable<Float>(value);
		matrix = null;
	}

	public final Matrix3 getMatrix()
	{
		boolean xxValuesSkipped = !x.hasValue();
		boolean yyValuesSkipped = !y.hasValue();
		boolean zzValuesSkipped = !z.hasValue();
		// Null is returned only while no component has been set, so new Vector3() returns null
		// here until one setter runs.
		if (xxValuesSkipped && yyValuesSkipped && zzValuesSkipped)
		{
			return null;
		}

		Matrix3 result = matrix;
		// The cached result is reused until a setter nulls it. For example, after setY(0.5) alone,
		// the rebuild uses x = 0 and z = 0.
		if (result == null)
		{
			Nullable temp = z.copy();
			if (!temp.hasValue()) {
				temp = new Nullable<Float>(0.0f);
			}
			float zz = (float)temp.getValue();
			temp = y.copy();
			if (!temp.hasValue()) {
				temp = new Nullable<Float>(0.0f);
			}
			float yy = (float)temp.getValue();
			temp = x.copy();
			if (!temp.hasValue()) {
				temp = new Nullable<Float>(0.0f);
			}
			float xx = (float)temp.getValue();
			result = matrix = Matrix3.multiply(
				Matrix3.multiply(
					Matrix3.rotationZ(zz),
					Matrix3.rotationY(yy)
				),
				Matrix3.rotationX(xx)
			);
		}

		return result;
	}
	private Matrix3 matrix;

	public Vector3()
	{
	}

	/**
	 * Going through the setters marks all three components as set, so getMatrix never returns null
	 * for an instance made here.
	 */
	public Vector3(float x, float y, float z)
	{
		this.setX(x);
		this.setY(y);
		this.setZ(z);
	}
}
