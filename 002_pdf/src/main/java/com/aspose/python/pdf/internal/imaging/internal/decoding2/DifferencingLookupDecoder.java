package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffFrameInfo;

/**
 Differencing lookup decoder for YCbCr images. Bytes are accumulated (byte-level, wrapping modulo 256) so the decoded output contains reconstructed absolute values.
 */
public class DifferencingLookupDecoder extends YCbCrConverterBase
{

	/**
	 Running Y component accumulator (wrapping 0-255).
	 */
	private byte previousRed;
	/**
	 Running Cb component accumulator (wrapping 0-255).
	 */
	private byte previousGreen;
	/**
	 Running Cr component accumulator (wrapping 0-255).
	 */
	private byte previousBlue;
	/**
	 Stride between pixels in bytes.
	 */
	private final int pixelStride;

	public DifferencingLookupDecoder(int bitsPerPixel, int tileWidth, int tileHeight, Rectangle2 tileRegion,
		TiffFrameInfo options)
	{
		super(bitsPerPixel, tileWidth, tileHeight, tileRegion.Clone(), options);
		// Each step reads only the first three bytes of the pixel and skips the rest.
		this.pixelStride = bitsPerPixel / 8;
	}

	/**
	 Write decoded pixel span. Each byte is added to the running accumulator (wrapping via cast to byte), then converted to RGB through the lookup table.
	 */
	@Override
	protected void writeSpan(Object output, int[] outputIndex, PixelBuffer buffer, int spanBufferOffset,
		int bufferStride, int pixelCount)
	{
		int[] pixels = TypeChecks.<int[]>cast(output, int[].class);
		int bufferIndex = spanBufferOffset;
		// Local copies of running Y, Cb, Cr values
		int Y = this.previousRed & 0xFF;
		// The & 0xFF turns the stored signed bytes back into 0..255 so they index the table
		// correctly.
		int Cb = this.previousGreen & 0xFF;
		int Cr = this.previousBlue & 0xFF;
		int[] lut = this.lookupTable;

		// The byte cast wraps each sum modulo 256. Example: running 200 plus delta 100 is 300,
		// kept as 44.
		for (int i = 0; i < pixelCount; i++)
		{
			// Y = (Y + delta) & 0xFF
			Y = (byte)((buffer.getByte(bufferIndex) & 0xFF) + Y) & 0xFF;
			Cb = (byte)((buffer.getByte(bufferIndex + 1) & 0xFF) + Cb) & 0xFF;
			Cr = (byte)((buffer.getByte(bufferIndex + 2) & 0xFF) + Cr) & 0xFF;

			// R uses Y and Cr, G uses Y, Cb and Cr, B uses Y and Cb
			int r = (lut[Y + 0] + lut[Cr + 768]) >> 16;
			int g = (lut[Y + 256] + lut[Cb + 1024] + lut[Cr + 1280]) >> 16;
			int b = (lut[Y + 512] + lut[Cb + 1536]) >> 16;

			if (r < 0) r = 0; else if (r > 255) r = 255;
			if (g < 0) g = 0; else if (g > 255) g = 255;
			if (b < 0) b = 0; else if (b > 255) b = 255;

			pixels[outputIndex[0]++] = (255 << 24) | (r << 16) | (g << 8) | b;
			bufferIndex += this.pixelStride;
		}

		// These are stored back so the next span of the row continues from the last pixel.
		this.previousRed = (byte)Y;
		this.previousGreen = (byte)Cb;
		this.previousBlue = (byte)Cr;
	}

	/**
	 Updates the running values for a copied span without writing pixels.
	 */
	@Override
	protected void onSpanCopy(PixelBuffer buffer, int x, int y, int count)
	{
		// x is the byte offset of the first copied pixel in the buffer.
		int xOffset = x;
		// Local copies of running Y, Cb, Cr values
		int Y = this.previousRed & 0xFF;
		int Cb = this.previousGreen & 0xFF;
		int Cr = this.previousBlue & 0xFF;

		// This must match the accumulation in writeSpan, or pixels after a copied span decode from
		// the wrong base.
		for (int i = 0; i < count; i++)
		{
			Y = (byte)((buffer.getByte(xOffset) & 0xFF) + Y) & 0xFF;
			Cb = (byte)((buffer.getByte(xOffset + 1) & 0xFF) + Cb) & 0xFF;
			Cr = (byte)((buffer.getByte(xOffset + 2) & 0xFF) + Cr) & 0xFF;
			xOffset += this.pixelStride;
		}

		this.previousRed = (byte)Y;
		this.previousGreen = (byte)Cb;
		this.previousBlue = (byte)Cr;
	}

	/**
	 Reset the running accumulator at the start of each row.
	 */
	@Override
	protected void onRowStart()
	{
		// Starting each row at zero makes its first Y, Cb, Cr triple absolute.
		this.previousRed = 0;
		this.previousGreen = 0;
		this.previousBlue = 0;
	}
}
