/*
 * Base class for converters that map pixels to palette indices and pack several indices into each
 * destination byte. The constructor requires a palette when the destination depth is 8 bits or
 * less, and it derives the packing constants once. convertLine works out the bit shift of the
 * first pixel from srcRowIndex and passes the rows to the subclass's convertRowsPacked.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.colors.Palette;
import com.aspose.python.pdf.internal.imaging.ColorSpace;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public abstract class PaletteBitPackConverterBase extends PixelConverter
{
	protected final int maxIndex;
	protected final Palette destinationPalette;
	protected final int overflowValue;
	protected final int firstShift;
	protected final int packedRowLength;
	protected final int rowByteLength;
	protected final int pixelsPerByte;

	protected PaletteBitPackConverterBase(int srcBitsPerPixel, int destBitsPerPixel, int alignmentLineWidth, ColorSpace srcColorSpace, Rectangle2 channelSize, ColorSpace destColorSpace, int colorComponentsCount, Palette destinationPalette, int overflowValue)
	{
		super(srcBitsPerPixel, destBitsPerPixel, alignmentLineWidth, srcColorSpace, channelSize.copy(), destColorSpace, colorComponentsCount);
		if (this.destBitsPerPixel <= 8 && destinationPalette == null)
		{
			throw new ArgumentNullException("destinationPalette");
		}

		this.destinationPalette = destinationPalette;
		// This is the largest index that fits in destBitsPerPixel bits; e.g. 4 bits gives 2^4 - 1
		// = 15. Subclasses replace any larger nearest-color index with overflowValue.
		maxIndex = (int) MathHelper.pow(2.0, this.destBitsPerPixel) - 1;
		this.overflowValue = overflowValue;
		pixelsPerByte = 8 / this.destBitsPerPixel;
		packedRowLength = this.srcBitsPerPixel / this.destBitsPerPixel;
		rowByteLength = this.srcBitsPerPixel / 8;
		// firstShift is the left shift for the first index in a byte, so it lands in the high
		// bits; e.g. with 4 destination bits, pixelsPerByte is 2 and firstShift is 4.
		firstShift = 8 - this.destBitsPerPixel;
	}

	@Override
	protected void convertLine(byte[] srcVector, int srcLineBeginIndex, int srcRowIndex, int pixelsCount, int linesCount, byte[] destVector, int destLineBeginIndex, int destLineSize)
	{
		// srcRowIndex / srcBitsPerPixel gives a pixel position, and its remainder modulo
		// pixelsPerByte picks that pixel's slot, filling high bits first; e.g. 24-bit input to
		// 4-bit output gives shift 4 for srcRowIndex 0 and shift 0 for srcRowIndex 24.
		convertRowsPacked(srcVector, srcLineBeginIndex, srcRowIndex, pixelsCount, linesCount, destVector, destLineBeginIndex, destLineSize,
				(pixelsPerByte - (srcRowIndex / srcBitsPerPixel) % pixelsPerByte - 1) * destBitsPerPixel);
	}

	protected abstract void convertRowsPacked(byte[] srcVector, int srcLineBeginIndex, int srcRowIndex, int pixelsCount, int linesCount, byte[] destVector, int destLineBeginIndex, int destLineSize, int bitsSrcOffset);
}
