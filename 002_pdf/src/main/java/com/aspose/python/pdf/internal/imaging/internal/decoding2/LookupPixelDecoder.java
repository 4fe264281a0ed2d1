package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffFrameInfo;

/**
 Standard row-by-row YCbCr pixel decoder with lookup table, without chunk decoding.
 */
public class LookupPixelDecoder extends YCbCrConverterBase
{

	/**
	 Stride between pixels in bytes (bitsPerPixel / 8).
	 */
	private final int pixelStride;

	public LookupPixelDecoder(int bitsPerPixel, int tileWidth, int tileHeight, Rectangle2 tileRegion,
		TiffFrameInfo options)
	{
		super(bitsPerPixel, tileWidth, tileHeight, tileRegion.Clone(), options);
		// Only three bytes per pixel are read. With 32 bits per pixel, the fourth byte is skipped.
		this.pixelStride = bitsPerPixel / 8;
	}

	/**
	 Write decoded pixel span — converts YCbCr bytes to an ARGB int through the lookup table, with byte clamping and alpha = 0xFF.
	 */
	@Override
	protected void writeSpan(Object output, int[] outputIndex, PixelBuffer buffer, int spanBufferOffset,
		int bufferStride, int pixelCount)
	{
		// Pixels are written from outputIndex[0], which is advanced in place for the next span.
		int[] pixels = TypeChecks.<int[]>cast(output, int[].class);
		int bufferIndex = spanBufferOffset;
		// Indexes reach Cb + 1536, so the table needs at least 1792 entries. Each sum holds the
		// channel value above bit 16.
		int[] lut = this.lookupTable;

		for (int i = 0; i < pixelCount; i++)
		{
			byte y_byte = buffer.getByte(bufferIndex);
			byte cb_byte = buffer.getByte(bufferIndex + 1);
			byte cr_byte = buffer.getByte(bufferIndex + 2);

			int Y = y_byte & 0xFF;
			int Cb = cb_byte & 0xFF;
			int Cr = cr_byte & 0xFF;

			// R uses Y and Cr, G uses Y, Cb and Cr, B uses Y and Cb
			int r = (lut[Y + 0] + lut[Cr + 768]) >> 16;
			int g = (lut[Y + 256] + lut[Cb + 1024] + lut[Cr + 1280]) >> 16;
			int b = (lut[Y + 512] + lut[Cb + 1536]) >> 16;

			// Clamp to [0, 255]
			if (r < 0) r = 0; else if (r > 255) r = 255;
			if (g < 0) g = 0; else if (g > 255) g = 255;
			if (b < 0) b = 0; else if (b > 255) b = 255;

			// Alpha is always 255. The input carries no alpha.
			pixels[outputIndex[0]++] = (255 << 24) | (r << 16) | (g << 8) | b;
			bufferIndex += this.pixelStride;
		}
	}
}
