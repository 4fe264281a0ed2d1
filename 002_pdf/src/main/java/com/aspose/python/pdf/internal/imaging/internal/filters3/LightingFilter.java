/*
 * Holds the parameters of a lighting pass and, in applyTo, walks the bitmap row by row asking the
 * light for per-pixel data. The bounds value serves as the horizontal sample step and scaleY as
 * the vertical one, with the origin fixed at zero. Lights whose isAreaSource is false fill a
 * shared row buffer through computeRow; on the other path a SpotLight runs its own computeRow, and
 * any other light yields one normalized vector.
 */
package com.aspose.python.pdf.internal.imaging.internal.filters3;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectI;

public class LightingFilter
{
	private final double bounds;
	private final double intensity;
	private final double elevation;
	private final com.aspose.python.pdf.internal.imaging.internal.filters.Light light;
	private final double scaleY;
	private final RectI bounds2 = new RectI();
	private final boolean premultiplied;
	private static final float HALF = 0.5f;

	public LightingFilter(RectI rect, double intensity, double elevation, Light light, double bounds, double scaleY,
			boolean premultiplied)
	{
		rect.copyTo(this.bounds2);
		this.bounds = bounds;
		this.intensity = intensity;
		this.elevation = elevation;
		this.light = light;
		this.scaleY = scaleY;
		this.premultiplied = premultiplied;
	}

	/**
	 * Apply filter over the source image
	 */
	public void applyTo(Bitmap bitmap)
	{
		double scaleX = this.bounds;
		float[] lightColor = this.light.getColor(this.premultiplied);
		int sourceWidth = bitmap.getWidth();
		int sourceHeight = bitmap.getHeight();

		int originX = 0;
		int originY = 0;
		double xOffset = scaleX * originX;
		double yOffset = scaleY * originY;

		double maxChannel = Math.max(lightColor[0], lightColor[1]);
		// k is the largest of the first three colour components times 255 and the intensity:
		// colour (1, 0.5, 0.2) with intensity 0.5 gives 127.5.
		double k = (maxChannel > lightColor[2] ? maxChannel : lightColor[2]) * (255.0 * this.intensity);
		/* Allocate per-pixel buffers. */
		float[][][] alpha = new float[sourceHeight][][];
		for (int i = 0; i < sourceHeight; i++)
		{
			alpha[i] = new float[sourceWidth][];
			for (int j = 0; j < sourceWidth; j++)
			{
				alpha[i][j] = new float[3];
			}
		}

		float[][] resulting;

		if (!light.isAreaSource())
		{
			resulting = new float[sourceWidth][];
			for (int i = 0; i < sourceWidth; i++)
			{
				resulting[i] = new float[4];
			}
			for (int i = 0; i < sourceHeight; i++)
			{
				float[][] matrix = alpha[i];
				for (int k1 = 0; k1 < sourceWidth; k1++)
				{
					// Each row's per-pixel arrays are replaced by four-element ones before
					// computeRow, so this path does not use the three-element arrays allocated
					// above.
					matrix[k1] = new float[4];
				}
				// Row i is sampled at y = i * scaleY because the origin offsets are zero; scaleY 2
				// puts row 3 at y = 6.
				light.computeRow((float) xOffset, (float) (yOffset + i * scaleY), (float) scaleX, sourceWidth, matrix,
						resulting);

				for (int j = 0; j < sourceWidth; ++j)
				{
					resulting[j][2] += 1.0f;
				}

			}
		}
		else
		{
			if (light instanceof SpotLight)
			{
				SpotLight spotLight = (SpotLight) light;
				resulting = new float[sourceWidth][];

				for (int i = 0; i < sourceHeight; i++)
				{
					spotLight.computeRow((float) xOffset, (float) (yOffset + i * scaleY), (float) scaleX, sourceWidth,
							alpha[i], resulting);

					for (int j = 0; j < sourceWidth; ++j)
					{
						float[] pixel = resulting[j];
						// Only entries whose fourth component is nonzero get 1 added to their
						// third component.
						if (pixel[3] != 0.0)
						{
							pixel[2] += 1.0f;
						}
					}
				}
			}
			else
			{
				float x = 0;
				float y = 0;
				float z = 0;
				float[] normal = new float[3];
				light.computeLightVector(x, y, z, normal);
				normal[2] += 1.0f;
				float length = (float) MathUtils.sqrt(normal[0] * normal[0] + normal[1] * normal[1] + normal[2] * normal[2]);
				// The length check avoids dividing by zero; a zero vector becomes (0, 0, 1) after
				// the +1 and already has length 1.
				if (length > 0)
				{
					normal[0] /= length;
					normal[1] /= length;
					normal[2] /= length;
				}
			}
		}

	}
}
