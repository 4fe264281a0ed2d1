package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.LongMapper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Background compositor - paints background of every image requested before redirecting inner layouter with final image and final coordinates.
 */
public class BackgroundCompositor implements Layouter, LongMapper {
	private final byte red;
	private final byte green;
	private final byte blue;

	private final Layouter inner;

	/**
	 * Creates the background compositor.
	 *
	 * @param color Color to paint on background all transparent color.
	 * @param inner Inner layouter.
	 */
	public BackgroundCompositor(final int color, final Layouter inner)
	{
		// Only the RGB bytes are kept and the alpha byte of color is dropped, so the background is
		// always opaque. For example, 0x80FF0000 gives red 0xFF, green 0 and blue 0.
		final int argb = color;
		this.red = (byte) (argb >> 16 & 0xff);
		this.green = (byte) (argb >> 8 & 0xff);
		this.blue = (byte) (argb & 0xff);
		this.inner = inner;
	}

	/**
	 * Blends the pixels with the background color and passes them to the inner layouter.
	 *
	 * @param rect             Image rectangle size.
	 * @param ints            Array of pixels.
	 * @param previousPosition Position, according to which specified image is currently painting. Also, equals to previously painted image coordinates.
	 * @param position         Position, painting to which is required currently.
	 */
	@Override
	public final void layout(IntRect rect, final int[] ints, IntPoint previousPosition, IntPoint position) {
		for (int i = 0; i < ints.length; i++) {
			final int argb = ints[i];
			byte alpha = (byte) (argb >> 24 & 0xff);
			byte cRed = (byte) (argb >> 16 & 0xff);
			byte cGreen = (byte) (argb >> 8 & 0xff);
			byte cBlue = (byte) (argb & 0xff);

			// Fully opaque pixels are left as they are; only pixels with alpha below 255 are
			// rewritten.
			if ((alpha & 0xff) < 255) {
				if ((alpha & 0xff) == 0) {
					cRed = this.red;
					cGreen = this.green;
					cBlue = this.blue;
				} else {
					// Linear blend weighted by alpha, using integer division. For example, red 200
					// at alpha 128 over a background red of 0 gives 200*128/255 + 0 = 100.
					cRed = (byte) ((cRed & 0xff) * (alpha & 0xff) / 255 + (this.red & 0xff) * (255 - (alpha & 0xff)) / 255);
					cGreen = (byte) ((cGreen & 0xff) * (alpha & 0xff) / 255 + (this.green & 0xff) * (255 - (alpha & 0xff)) / 255);
					cBlue = (byte) ((cBlue & 0xff) * (alpha & 0xff) / 255 + (this.blue & 0xff) * (255 - (alpha & 0xff)) / 255);
				}

				// Rewritten pixels are always fully opaque.
				ints[i] = 0xff000000 | ((cRed & 0xff) << 16) | ((cGreen & 0xff) << 8) | ((cBlue & 0xff));
			}
		}

		// Pixels are changed in place in the caller's array, while the geometry objects are passed
		// on as copies.
		inner.layout(rect.copy(), ints, previousPosition.copy(), position.copy());
	}

	/**
	 * Length mapping for chained layouters.
	 *
	 * @param length Length to rewrite.
	 * @return Remapped length.
	 */
	@Override
	public final long mapLong(long length) {
		// Returns 0 when the inner layouter is not a LongMapper.
		long result = 0L;
		LongMapper longMapper = NumberUtil.tryCast(inner, LongMapper.class);
		if (longMapper != null)
			result += longMapper.mapLong(length);
		return result;
	}

	/**
	 * Inner layouter.
	 * @return Inner layouter.
	 */
	public final Layouter getInner()
	{
		return inner;
	}
}
