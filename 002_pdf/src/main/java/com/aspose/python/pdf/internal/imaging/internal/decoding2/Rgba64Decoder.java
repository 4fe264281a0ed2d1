package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 RGBA-64 pixel decoder. Handles 4 components × 16 bits (64 bits total).
 */
public class Rgba64Decoder extends PixelRowWriter
{

	/**
	 Stride between pixels in bytes (bitsPerPixel / 8).
	 */
	private final int pixelStride;
	/**
	 Whether the byte order is little-endian (II).
	 */
	private final boolean littleEndian;

	public Rgba64Decoder(int bitsPerPixel, int tileWidth, int tileHeight, Rectangle2 tileRegion,
		int tiffByteOrderMark)
	{
		super(bitsPerPixel, tileWidth, tileHeight, tileRegion.Clone());
		// Only the first 8 bytes of each pixel step are read, so bits per pixel beyond 64 are
		// skipped.
		this.pixelStride = bitsPerPixel / 8;
		// Any byte-order mark other than 0x4949 is read as big-endian.
		this.littleEndian = (tiffByteOrderMark == 0x4949); // 'I','I'
	}

	/**
	 Decode RGBA-64 pixels from buffer into long[] output. Pixel layout: R(2 bytes) + G(2 bytes) + B(2 bytes) + A(2 bytes).
	 */
	@Override
	protected void writeSpan(Object output, int[] outputIndex, PixelBuffer buffer, int spanOffset, int stride, int count)
	{
		// Output must be a long[]. Each pixel fills one element, starting at outputIndex[0].
		long[] pixels = TypeChecks.<long[]>cast(output, long[].class);
		int index = outputIndex[0];
		int position = spanOffset;
		boolean le = this.littleEndian;

		for (int i = 0; i < count; i++)
		{
			// Each value is 0..65535. An alpha at or above 0x8000 sets the top bit, so the packed
			// long is negative.
			int rVal;
			int gVal;
			int bVal;
			int aVal;
			if (le)
			{
				// In little-endian the second byte is the high one, so bytes 0x34 0x12 give
				// 0x1234.
				rVal = ((buffer.getByte(position + 1) & 0xFF) << 8) | (buffer.getByte(position) & 0xFF);
				gVal = ((buffer.getByte(position + 3) & 0xFF) << 8) | (buffer.getByte(position + 2) & 0xFF);
				bVal = ((buffer.getByte(position + 5) & 0xFF) << 8) | (buffer.getByte(position + 4) & 0xFF);
				aVal = ((buffer.getByte(position + 7) & 0xFF) << 8) | (buffer.getByte(position + 6) & 0xFF);
			}
			else
			{
				rVal = ((buffer.getByte(position) & 0xFF) << 8) | (buffer.getByte(position + 1) & 0xFF);
				gVal = ((buffer.getByte(position + 2) & 0xFF) << 8) | (buffer.getByte(position + 3) & 0xFF);
				bVal = ((buffer.getByte(position + 4) & 0xFF) << 8) | (buffer.getByte(position + 5) & 0xFF);
				aVal = ((buffer.getByte(position + 6) & 0xFF) << 8) | (buffer.getByte(position + 7) & 0xFF);
			}

			// Pack as (A << 48) | (R << 32) | (G << 16) | B
			pixels[index++] = ((long)aVal << 48) | ((long)rVal << 32) | ((long)gVal << 16) | (long)bVal;
			position += this.pixelStride;
		}

		// The caller's index is moved past the written pixels so the next span continues after
		// them.
		outputIndex[0] = index;
	}
}
