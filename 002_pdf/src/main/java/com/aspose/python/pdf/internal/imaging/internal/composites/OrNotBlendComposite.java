/*
 * Mirrors the OR composite, but compose combines each source pixel with the bitwise complement of
 * the destination, src | ~dst. The inherited binaryAlpha flag selects either an opaque loop with
 * on/off alpha or a loop that blends the result source-over using source alpha. Where the
 * destination alpha is 25 or less, the complement is not used. A white pixel whose alpha is the
 * source's average gray is written instead.
 */
package com.aspose.python.pdf.internal.imaging.internal.composites;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Or Not image blend composite.
 */
public final class OrNotBlendComposite extends BaseComposite
{
	/**
	 * Instantiates OrNotBlendComposite.
	 *
	 * @param sourceModel ColorModel of the source.
	 * @param destModel ColorModel of the destination.
	 * @param hints The RenderingHints that give hints the operation of how the composition should be performe.
	 */
	public OrNotBlendComposite(ColorModel sourceModel, ColorModel destModel, RenderingHints hints)
	{
		super(sourceModel, destModel, hints);
	}

	/**
	 * Blends images.
	 *
	 * @param src raster for source image
	 * @param dstIn raster for destination image
	 * @param dstOut The WritableRaster where the resulting image is written, modified by this operation
	 */
	@Override
	public void compose(Raster src, Raster dstIn, WritableRaster dstOut)
	{
		// Work is limited to the intersection of the source and input destination bounds; an empty
		// overlap runs no iterations.
		Rectangle targetRect = src.getBounds().intersection(dstIn.getBounds());
		// These buffers are reused for every pixel read and write below.
		Object srcElem = sourceModel.getDataElements(0, null);
		Object dstElem = destModel.getDataElements(0, null);

		int rightX = targetRect.x + targetRect.width;
		int bottomY = targetRect.y + targetRect.height;

		if (binaryAlpha)
		{
			for (int i = targetRect.x; i < rightX; i++)
			{
				for (int j = targetRect.y; j < bottomY; j++)
				{
					int srcPixel = sourceModel.getRGB(src.getDataElements(i, j, srcElem));

					// Source alpha under 128 counts as absent: the pixel is skipped and dstOut is
					// left unchanged there.
					if (((srcPixel >> 24) & 0xFF) >= 128)
					{
						int dstPixel = destModel.getRGB(dstIn.getDataElements(i, j, dstElem));

						int resultPixel = 0;

						if (((dstPixel >> 24) & 0xFF) > 25)
						{
							// Example: opaque black source 0xFF000000 with destination 0xFFFF0000
							// gives 0xFF000000 | 0x0000FFFF = 0xFF00FFFF. The complement clears
							// the destination's alpha bits, so the next line restores full alpha.
							resultPixel = srcPixel | ~dstPixel;
							resultPixel = 0xFF000000 | resultPixel;;
						}
						else
						{
							// Source RGB (30, 60, 90) averages to 60, producing 0x3CFFFFFF.
							int temp = (((srcPixel & 0xFF0000) >> 16) + ((srcPixel & 0x00FF00) >> 8) + (srcPixel & 0x0000FF)) / 3;
							resultPixel = (temp << 24) | 0x00FFFFFF;
						}

						Object pixelDest = destModel.getDataElements(resultPixel, dstElem);
						dstOut.setDataElements(i, j, pixelDest);
					}
				}
			}
		}
		else
		{
			for (int i = targetRect.x; i < rightX; i++)
			{
				for (int j = targetRect.y; j < bottomY; j++)
				{
					int srcPixel = sourceModel.getRGB(src.getDataElements(i, j, srcElem));
					int srcA = (srcPixel >> 24) & 0xFF;

					// Only fully transparent source pixels are skipped here, unlike the 128 cutoff
					// in the other loop.
					if (srcA != 0)
					{
						int dstPixel = destModel.getRGB(dstIn.getDataElements(i, j, dstElem));

						int resultPixel;

						int dstA = (dstPixel >> 24) & 0xFF;

						if (dstA > 25)
						{
							// Only the RGB of this result feeds the blend; alpha comes from srcA
							// and dstA.
							resultPixel = srcPixel | ~dstPixel;

							float normalizedSrcAlpha = srcA / 255f;
							int srcR = (resultPixel & 0x00FF0000) >> 16;
							int srcG = (resultPixel & 0x0000FF00) >> 8;
							int srcB = (resultPixel & 0x000000FF);

							float normalizedSrcR = (srcR / 255f) * normalizedSrcAlpha;
							float normalizedSrcG = (srcG / 255f) * normalizedSrcAlpha;
							float normalizedSrcB = (srcB / 255f) * normalizedSrcAlpha;

							float normalizedDstAlpha = dstA / 255f;

							int dstR = (dstPixel & 0x00FF0000) >> 16;
							int dstG = (dstPixel & 0x0000FF00) >> 8;
							int dstB = (dstPixel & 0x000000FF);

							float normalizedDstR = (dstR / 255f) * normalizedDstAlpha;
							float normalizedDstG = (dstG / 255f) * normalizedDstAlpha;
							float normalizedDstB = (dstB / 255f) * normalizedDstAlpha;

							// d weights the destination by the share the source leaves uncovered.
							// For example, srcA 128 over dstA 255 gives outAlpha of about 0.502 +
							// 0.498 = 1.0.
							float d = (1 - normalizedSrcAlpha);

							// out_alpha = src_alpha + dst_alpha * (1 - src_alpha)
							float outAlpha = normalizedSrcAlpha + normalizedDstAlpha * d;

							// out_rgb = (src_rgb + dst_rgb * (1 - src_alpha)) / out_alpha
							float outR = (normalizedSrcR + normalizedDstR * d) / outAlpha;
							float outG = (normalizedSrcG + normalizedDstG * d) / outAlpha;
							float outB = (normalizedSrcB + normalizedDstB * d) / outAlpha;

							// Rounded channels are capped at 255. outAlpha is above zero because
							// srcA is non-zero, so the divisions above are defined.
							resultPixel = (Math.min(255, Math.round(outAlpha * 255)) << 24) + (Math.min(255, Math.round(outR * 255)) << 16) + (Math.min(255, Math.round(outG * 255)) << 8) + (Math.min(255, Math.round(outB * 255)));

							Object pixelDest = destModel.getDataElements(resultPixel, dstElem);
							dstOut.setDataElements(i, j, pixelDest);
						}
						else
						{
							int temp = (((srcPixel & 0x00FF0000) >> 16) + ((srcPixel & 0x0000FF00) >> 8) + (srcPixel & 0x000000FF)) / 3;
							// Integer math: an average of 60 at srcA 128 gives 7680 / 255 = 30, so
							// the pixel is 0x1EFFFFFF.
							resultPixel = (temp * srcA / 255);
							resultPixel = (resultPixel << 24) | 0x00FFFFFF;
							Object pixelDest = destModel.getDataElements(resultPixel, dstElem);
							dstOut.setDataElements(i, j, pixelDest);
						}
					}
				}
			}
		}
	}
}
