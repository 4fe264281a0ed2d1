/*
 * Renders lighting from the input bitmap named by the constructor's first argument, using
 * per-pixel normals from Illumination. Each output pixel is the light's converted colour times
 * alpha times the dot product of normal and light vector, and is written fully opaque. When the
 * context scale is not 1, createBuffer and process both work on bounds divided by it, and process
 * scales the buffer back up at the end.
 */
package com.aspose.python.pdf.internal.effects;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

public class TilingFill extends FilterEffect {


	private LightSource light;
	private float offsetX;
	private float offsetY;
	/**
	 * Holds the constructor's strength argument, which is passed to Illumination and multiplies
	 * each row's y for the light; alpha holds its scale argument.
	 */
	private float scale;
	private float alpha;
	private String name3;

	public TilingFill(String name, String name2, LightSource light, float scale, float offsetX, float offsetY,
					  float strength, boolean linear) {

		super(name2, linear);
		this.name3 = name;
		this.light = light;
		this.alpha = scale;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.scale = strength;
	}

	@Override
	protected PixelBitmap createBuffer(EffectContext context, IntRect bounds, IntRect underlyingBounds) {

		// bounds and underlyingBounds are rewritten in place, so the caller's rectangles also end
		// up divided by the scale.
		if (context.getScaleX() != 1f || context.getScaleY() != 1f) {
			bounds.transformBounds(new Matrix2(1f / context.getScaleX(), 0f, 0f, 1f / context.getScaleY(), 0f, 0f))
					.copyTo(bounds);
			underlyingBounds.transformBounds(new Matrix2(1f / context.getScaleX(), 0f, 0f, 1f / context.getScaleY(),
					0f, 0f)).copyTo(underlyingBounds);
		}
		return (super.createBuffer(context, bounds.copy(), underlyingBounds.copy()));
	}

	@Override
	protected void process(EffectContext context, IntRect bounds, PixelBitmap buffer) {

		int y;
		int x;
		int y2;
		int x2;
		PixelBitmap pixelBitmap = context.createBitmap(bounds.copy(), name3);

		if (context.getScaleX() != 1f || context.getScaleY() != 1f) {
			pixelBitmap.scale(context.getScaleX(), context.getScaleY());
			bounds.transformBounds(new Matrix2(1f / context.getScaleX(), 0f, 0f, 1f / context.getScaleY(), 0f, 0f))
					.copyTo(bounds);
		}
		Illumination illumination = new Illumination(this.offsetX, this.offsetY, this.scale);
		float[] tempColor = new float[3];
		float[] vector = convertColors(this.light.getColor());
		// Indexed [row][column] from the top-left of bounds: the counter x walks rows and y2 walks
		// columns.
		float[][][] array = illumination.computeNormals(pixelBitmap, bounds.copy());

		if (!this.light.isUniform()) {
			int x0 = bounds.getLeft();
			int y0 = bounds.getTop();

			y = y0;
			x = 0;
			while (y < bounds.getBottom()) {
				float[][] normalRow = array[x];
				float[][] lightRow = this.light.computeLightRow(x0, y * this.scale, normalRow, this.offsetY,
						bounds.getWidth());

				x2 = x0;
				y2 = 0;
				while (x2 < bounds.getRight()) {
					float[] normalCell = normalRow[y2];
					float[] lightCell = lightRow[y2];
					// intensity is the dot product of surface normal and light vector
					float add = this.alpha
							* (((normalCell[0] * lightCell[0]) + (normalCell[1] * lightCell[1]))
							+ (normalCell[2] * lightCell[2]));
					float pixelScalar = add;
					buffer.setColorFloats(x2, y,
							new float[]{pixelScalar * vector[0], pixelScalar * vector[1], pixelScalar * vector[2], 1f});
					x2++;
					y2++;
				}
				y++;
				x++;
			}
		} else {

			// A uniform light's vector is computed once at the origin and reused for every pixel.
			this.light.computeColor(0f, 0f, 0f, tempColor);

			int x0 = bounds.getLeft();
			int y0 = bounds.getTop();

			y = y0;
			x = 0;
			while (y < bounds.getBottom()) {
				float[][] normalRow = array[x];
				float[] constLight = tempColor;
				x2 = x0;
				y2 = 0;
				while (x2 < bounds.getRight()) {
					float[] normalCell = normalRow[y2];

					float add = this.alpha
							* (((normalCell[0] * constLight[0]) + (normalCell[1] * constLight[1]))
							+ (normalCell[2] * constLight[2]));
					float pixelScalar = add;
					buffer.setColorFloats(x2, y,
							new float[]{pixelScalar * vector[0], pixelScalar * vector[1], pixelScalar * vector[2], 1f});
					x2++;
					y2++;
				}
				y++;
				x++;
			}
		}


		if (context.getScaleX() != 1f || context.getScaleY() != 1f) {
			// Multiplies the buffer back up by the scale, undoing the reduction made in
			// createBuffer.
			buffer.scale(1f / context.getScaleX(), 1f / context.getScaleY());
		}
		return;
	}

}
