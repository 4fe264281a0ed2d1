/*
 * Models a spotlight at a position aimed at a target, with a cone angle in degrees and a focus
 * exponent. The constructor precomputes the unit axis from position to target and the cosine of
 * the cone angle; illuminate then turns a surface point into an intensity factor and writes the
 * unit vector toward the light. illuminateRgb scales a colour by that factor, illuminateAlpha
 * stores it in slot 3, and illuminateRow applies illuminateAlpha along a row.
 */
package com.aspose.python.pdf.internal.imaging.internal.filters3;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.brushes.Color2;

public class SpotLight extends Light
{
	private final float posX;

	private final float posY;

	private final float posZ;

	private final float targetX;

	private final float targetY;

	private final float targetZ;

	private final float exponent;

	private final float coneAngle;

	private final float cosCutoff;

	private final float[] direction = new float[3];

	public SpotLight(float posX, float posY, float posZ, float targetX, float targetY, float targetZ, float exponent,
			float coneAngle, Color2 color)
	{
		super(color.getArgb());
		this.posX = posX;
		this.posY = posY;
		this.posZ = posZ;
		this.targetX = targetX;
		this.targetY = targetY;
		this.targetZ = targetZ;
		this.exponent = exponent;
		// A cone angle of 60 gives cosCutoff 0.5 below.
		this.coneAngle = coneAngle;

		// degrees to radians
		this.cosCutoff = (float) MathUtils.cos(0.017453292519943295 * coneAngle);

		this.direction[0] = targetX - posX;
		this.direction[1] = targetY - posY;
		this.direction[2] = targetZ - posZ;
		// If target equals position the length is zero, f becomes infinity and the direction
		// components become NaN.
		float f = 1.0f / (float) MathUtils.sqrt(
				this.direction[0] * this.direction[0] + this.direction[1] * this.direction[1]
						+ this.direction[2] * this.direction[2]);
		this.direction[0] *= f;
		this.direction[1] *= f;
		this.direction[2] *= f;
	}

	public float illuminate(float x, float y, float z, float[] direction)
	{
		float toLight1 = this.posX - x;
		float toLight2 = this.posY - y;
		float toLight3 = this.posZ - z;

		float distance = (float) MathUtils
				.sqrt(toLight1 * toLight1 + toLight2 * toLight2 + toLight3 * toLight3);
		float factor = 1.0f / distance;
		toLight1 *= factor;
		toLight2 *= factor;
		toLight3 *= factor;

		// Negating the dot product gives the cosine between the spot axis and the ray from the
		// light to the point, since toLight points the other way.
		float cos = -(toLight1 * this.direction[0] + toLight2 * this.direction[1] + toLight3 * this.direction[2]);
		direction[0] = toLight1;
		direction[1] = toLight2;
		direction[2] = toLight3;

		// Points on or outside the cone get 0, but the direction array has already been filled.
		if (cos <= cosCutoff)
		{
			return 0.0f;
		}
		// falloff towards the cone edge: 1 - (cosCutoff / cos)^64
		float ratio = cosCutoff / cos;
		float ratio2 = ratio * ratio;
		float ratio4 = ratio2 * ratio2;
		float ratio8 = ratio4 * ratio4;
		float ratio16 = ratio8 * ratio8;
		float ratio32 = ratio16 * ratio16;
		// With cosCutoff 0.5, cos 1 gives ratio 0.5 whose 64th power is negligible, so the result
		// is 1; cos 0.51 gives ratio about 0.98 and a 64th power near 0.28, so about 0.72 times
		// 0.51^exponent.
		return (1.0f - ratio32 * ratio32) * (float) MathUtils.pow(cos, this.exponent);
	}

	@Override
	public boolean isAreaSource()
	{
		return false;
	}

	public float getPosX()
	{
		return posX;
	}

	public float getPosY()
	{
		return posY;
	}

	public float getPosZ()
	{
		return posZ;
	}

	public float getTargetX()
	{
		return targetX;
	}

	public float getTargetY()
	{
		return targetY;
	}

	public float getTargetZ()
	{
		return targetZ;
	}

	public float getExponent()
	{
		return exponent;
	}

	public float getConeAngle()
	{
		return coneAngle;
	}

	public void illuminateRgb(float x, float y, float z, float[] rgb)
	{
		// illuminate writes the light direction into a separate array, so rgb[0..2] keep the
		// colour. Those three values are then scaled by the returned factor.
		float a = illuminate(x, y, z, new float[3]);
		rgb[0] *= a;
		rgb[1] *= a;
		rgb[2] *= a;
	}

	public void illuminateAlpha(float x, float y, float z, float[] alpha)
	{
		// illuminate fills alpha[0..2] with the direction, then its result lands in alpha[3],
		// leaving [dirX, dirY, dirZ, factor].
		alpha[3] = illuminate(x, y, z, alpha);
	}

	public float[][] illuminateRow(float x, float y, float dx, int columns, float[][] data, float[][] output)
	{
		if (output == null)
		{
			// A null output is replaced by a columns-by-4 array, which is returned so callers can
			// pass it back for the next row.
			output = FloatArrays.allocate(columns, 4);
		}

		for (int i = 0; i < columns; ++i)
		{
			// Each column takes z from the fourth entry of data[i]; y stays fixed and x advances
			// by dx, so x = 0 and dx = 0.5 sample 0, 0.5, 1.0.
			illuminateAlpha(x, y, data[i][3], output[i]);
			x += dx;
		}
		return output;
	}
}
