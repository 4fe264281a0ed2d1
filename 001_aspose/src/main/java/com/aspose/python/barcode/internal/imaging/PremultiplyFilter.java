/*
 * Wraps another Layouter: after the delegate fills the pixel array, each non-opaque ARGB pixel has
 * its red, green and blue multiplied by its alpha, with alpha kept. scaleChannel does the rounded
 * divide by 255.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.pipeline.Layouter;

class PremultiplyFilter implements Layouter 
{
	private final Layouter delegate;

	PremultiplyFilter(Layouter delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public final void layout(IntRect region, int[] pixels, IntPoint screenPosition, IntPoint width)
	{
		delegate.layout(region.copy(), pixels, screenPosition.copy(), width.copy());

		long k = 0xFF000000L;
		for (int idx = 0; idx < pixels.length; idx++)
		{
			// Pixels with alpha 255 are skipped, since scaling would leave them unchanged.
			if ((pixels[idx] & 0xff000000L & 0xffffffffL) != k)
			{
				pixels[idx] = premultiplyPixel(pixels[idx]);
			}
		}
	}

	public static int premultiplyPixel(int pixel)
	{
		final int a = (int)((pixel & 0xffffffffL) >> 24);
		final int rPre = (int)((pixel & 0xffffffffL) >> 16 & 0xffffffffL & 0xFF);
		final int gPre = (int)((pixel & 0xffffffffL) >> 8 & 0xffffffffL & 0xFF);
		final int bPre = pixel & 0xFF;

		final int r, g, b;
		if (a == 255)
		{
			r = rPre;
			g = gPre;
			b = bPre;
		}
		else
		{
			r = scaleChannel(rPre, a);
			g = scaleChannel(gPre, a);
			b = scaleChannel(bPre, a);
		}

		return (int)((a & 0xffffffffL) << 24 | (r & 0xffffffffL) << 16 | (g & 0xffffffffL) << 8 | b & 0xffffffffL);
	}

	public static int scaleChannel(int value, int alpha)
	{
		// Adding 0x80 and then computing (t + (t >> 8)) >> 8 approximates a rounded
		// value*alpha/255; for example 255*255+128=65153, plus 254 gives 65407, and shifting right
		// by 8 gives 255.
		final int temp = value * alpha + 0x80;
		return (temp + (temp >> 8)) >> 8;
	}

}
