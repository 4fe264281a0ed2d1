/*
 * Turns 4-byte pixels into 4-byte CMYK pixels. The first three source bytes are read as red, green
 * and blue, and the fourth is skipped. The output bytes hold cyan, magenta, yellow and black, each
 * scaled to 0..255. srcColorSpace.prepare() runs once per convertLine call, before any pixel is
 * processed.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.ColorSpace;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public class Rgb32ToCmykConverter extends PixelConverter
{
	public Rgb32ToCmykConverter(int srcBitsPerPixel, int destBitsPerPixel, int alignmentLineWidth, ColorSpace srcColorSpace, Rectangle2 channelSize, ColorSpace destColorSpace, int colorComponentsCount)
	{
		super(srcBitsPerPixel, destBitsPerPixel, alignmentLineWidth, srcColorSpace, channelSize.copy(), destColorSpace, colorComponentsCount);
	}

	@Override
	protected void convertLine(byte[] srcVector, int srcLineBeginIndex, int srcRowIndex, int pixelsCount, int linesCount, byte[] destVector, int destLineBeginIndex, int destLineSize)
	{
		int currentSrcLineBeginIndex;
		int currentDestLineBeginIndex;
		int currentSrcDataOffset;
		int currentDestDataOffset;
		srcColorSpace.prepare();
		for (int lineIndex = 0; lineIndex < linesCount; lineIndex++)
		{
			currentSrcLineBeginIndex = (srcLineBeginIndex + srcLineSize * lineIndex);
			currentDestLineBeginIndex = (lineIndex * destLineSize + destLineBeginIndex);

			for (int i = 0; i < pixelsCount; i++)
			{
				currentSrcDataOffset = currentSrcLineBeginIndex + (i * 4);
				currentDestDataOffset = currentDestLineBeginIndex + (i * 4);

				// Each channel is inverted into 0..1, so a source byte of 255 becomes 0 and a
				// source byte of 0 becomes 1.
				double r = 1 - (((double) (srcVector[currentSrcDataOffset++] & 0xFF)) / 255.0);
				double g = 1 - (((double) (srcVector[currentSrcDataOffset++] & 0xFF)) / 255.0);
				double b = 1 - (((double) (srcVector[currentSrcDataOffset++] & 0xFF)) / 255.0);

				double k = MathHelper.min(MathHelper.min(MathHelper.min(1.0, r), g), b);
				double c = 0f;
				double m = 0f;
				double y = 0f;
				// When k is within 0.001 of 1, the pixel counts as black and cyan, magenta and
				// yellow stay 0; this also keeps a near-zero 1 - k out of the divisor. E.g. source
				// 0, 0, 0 gives 0, 0, 0, 255.
				if (MathHelper.abs(k - 1) < 1e-3)
				{
					c = 0;
					m = 0;
					y = 0;
				}
				else
				{
					c = (r - k) / (1 - k);
					m = (g - k) / (1 - k);
					y = (b - k) / (1 - k);
				}

				// Clamping to 0..255 keeps the byte cast in range; e.g. source 255, 0, 0 gives k =
				// 0 and output 0, 255, 255, 0.
				c = (MathHelper.max(0.0, MathHelper.min(255.0, c * 255)));
				m = (MathHelper.max(0.0, MathHelper.min(255.0, m * 255)));
				y = (MathHelper.max(0.0, MathHelper.min(255.0, y * 255)));
				k = (MathHelper.max(0.0, MathHelper.min(255.0, k * 255)));

				destVector[currentDestDataOffset++] = (byte) (c);
				destVector[currentDestDataOffset++] = (byte) (m);
				destVector[currentDestDataOffset++] = (byte) (y);
				destVector[currentDestDataOffset++] = (byte) (k);
			}
		}
	}
}
