package com.aspose.python.pdf.internal.imaging.internal.composites;

import com.aspose.python.pdf.internal.imaging.internal.records3.ImageRecord;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Mixes source and destination per channel, using a constant alpha taken from the record's alpha
 * mode.
 */
public class BlendComposite implements Composite
{
	/**
	 * Instantiates BlendComposite
	 *
	 * @param settings graphics state.
	 */
	public BlendComposite(ImageRecord settings)
	{
		this.settings = settings;
	}

	private ImageRecord settings;

	/**
	 * Blend child context to blend images.
	 */
	private class BlendContext implements CompositeContext
	{
		private ColorModel sourceModel;
		private ColorModel destModel;

		private BlendContext(ColorModel sourceModel, ColorModel destModel, RenderingHints hints)
		{
			this.sourceModel = sourceModel;
			this.destModel = destModel;
		}

		/**
		 * Blends images.
		 */
		@Override
		public void compose(Raster src, Raster dstIn, WritableRaster dstOut)
		{
			// Only the overlap of the source and destination bounds is written. An empty overlap
			// writes nothing.
			Rectangle targetRect = src.getBounds().intersection(dstIn.getBounds());
			// These element buffers are reused for every pixel read and write.
			Object srcElem = sourceModel.getDataElements(0, null);
			Object dstElem = destModel.getDataElements(0, null);

			int rightX = targetRect.x + targetRect.width;
			int bottomY = targetRect.y + targetRect.height;

			// Masked to 0..255. At 255 the source is copied; at 0 the destination is kept in mode
			// 0.
			int alphaValue = settings.getAlphaMode() & 0xFF;

			for (int i = targetRect.x; i < rightX; i++)
			{
				for (int j = targetRect.y; j < bottomY; j++)
				{
					int srcPixel = sourceModel.getRGB(src.getDataElements(i, j, srcElem));
					int srcAlpha = (srcPixel >> 24) & 0xFF;
					int srcR = (srcPixel >> 16) & 0xFF;
					int srcG = (srcPixel >> 8) & 0xFF;
					int srcB = (srcPixel >> 0) & 0xFF;

					int dstPixel = destModel.getRGB(dstIn.getDataElements(i, j, dstElem));
					int dstAlpha = (dstPixel >> 24) & 0xFF;
					int dstR = (dstPixel >> 16) & 0xFF;
					int dstG = (dstPixel >> 8) & 0xFF;
					int dstB = (dstPixel >> 0) & 0xFF;

					int newR = 0;
					int newG = 0;
					int newB = 0;
					int newAlpha = 0;
					// Blend mode 0 weights the destination by the constant alpha. Any other mode
					// weights it by the source pixel's own alpha.
					if (settings.getBlendMode() == 0)
					{
						newR = blendChannel(srcR, dstR, alphaValue);
						newG = blendChannel(srcG, dstG, alphaValue);
						newB = blendChannel(srcB, dstB, alphaValue);
						newAlpha = blendChannel(srcAlpha, dstAlpha, alphaValue);
					}
					else
					{
						newR = blendChannelAlpha(srcR, dstR, alphaValue, srcAlpha);
						newG = blendChannelAlpha(srcG, dstG, alphaValue, srcAlpha);
						newB = blendChannelAlpha(srcB, dstB, alphaValue, srcAlpha);
						newAlpha = blendChannelAlpha(srcAlpha, dstAlpha, alphaValue, srcAlpha);
					}

					// Every channel is within 0..255 here, so adding the shifted values packs ARGB
					// without carries.
					dstOut.setDataElements(i, j, destModel.getDataElements((newAlpha << 24) + (newR << 16) + (newG << 8) + (newB << 0), dstElem));
				}
			}
		}

		/**
		 * Blend pixel channels.
		 *
		 * @param srcValue source color channel.
		 * @param dstValue destination color channel.
		 * @param alpha transparency.
		 * @return Returns blend channel.
		 */
		private int blendChannel(int srcValue, int dstValue, int alpha)
		{
			// Linear mix, truncated. E.g. src 200, dst 100, alpha 128: 100.4 + 49.8 = 150.2 gives
			// 150.
			int res = (int)((float)srcValue * ((float)alpha / 255.0F) + (float)dstValue * (1.0F - (float)alpha / 255.0F));

			if (res > 255)
			{
				res = 255;
			}

			return res;
		}

		/**
		 * Blend pixel channels with alpha.
		 *
		 * @param srcValue source color channel.
		 * @param dstValue destination color channel.
		 * @param alpha transparency.
		 * @param srcA source color alpha channel.
		 * @return Returns blend channel with alpha.
		 */
		private int blendChannelAlpha(int srcValue, int dstValue, int alpha, int srcA)
		{
			// The two weights need not sum to 1, so the clamp matters. E.g. 255, 255 with alpha
			// 255 and srcA 0 gives 510, capped to 255.
			int res = (int)((float)srcValue * ((float)alpha / 255.0F) + (float)dstValue * (1.0F - (float)srcA / 255.0F));

			if (res > 255)
			{
				res = 255;
			}

			return res;
		}

		/**
		 * Disposes BlendContext.
		 */
		@Override
		public void dispose()
		{
		}
	}

	/**
	 * Creates a context containing state that is used to perform the compositing operation.
	 *
	 * @param srcColorModel the ColorModel of the source
	 * @param dstColorModel the ColorModel of the destination
	 * @param hints the RenderingHints that potentially specify how the composition should be performed.
	 * @return a CompositeContext object to be used to perform compositing operations.
	 */
	@Override
	public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints)
	{
		return new BlendContext(srcColorModel, dstColorModel, hints);
	}
}
