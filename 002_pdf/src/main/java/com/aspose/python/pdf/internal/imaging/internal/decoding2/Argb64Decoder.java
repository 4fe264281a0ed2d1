package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 ARGB-64 pixel decoder. Handles 4 components × 16 bits (64 bits total) and writes 8-bit ARGB output.
 */
public class Argb64Decoder extends PixelRowWriter
{

	/**
	 Whether the byte order is little-endian (II).
	 */
	private final boolean littleEndian;
	/**
	 Stride between pixels in bytes (bitsPerPixel / 8).
	 */
	private final int pixelStride;

	public Argb64Decoder(int bitsPerPixel, int tileWidth, int tileHeight, Rectangle2 tileRegion,
		int tiffByteOrderMark)
	{
		super(bitsPerPixel, tileWidth, tileHeight, tileRegion.Clone());
		// Any byte-order mark other than 0x4949 is read as big-endian.
		this.littleEndian = (tiffByteOrderMark == 0x4949); // 'I','I'
		// Only the first 8 bytes of each pixel step are read, so bits per pixel beyond 64 are
		// skipped.
		this.pixelStride = bitsPerPixel / 8;
	}

	/**
	 Decode 64-bit pixels from buffer into int[] ARGB output. Pixel layout: R(2 bytes) + G(2 bytes) + B(2 bytes) + A(2 bytes). 16-bit values are scaled down to 8-bit: x * (255/65535), rounded
	 */
	@Override
	protected void writeSpan(Object output, int[] outputIndex, PixelBuffer buffer, int spanOffset, int stride, int count)
	{
		// Output is int[] with one 8-bit ARGB pixel per element. The input order is R, G, B, A,
		// with alpha last, not first.
		int[] pixels = TypeChecks.<int[]>cast(output, int[].class);
		int index = outputIndex[0];
		int position = spanOffset;
		boolean le = this.littleEndian;
		// 255f / 65535f
		float scale = 255f / 65535f; // ≈ 0.00389105

		for (int i = 0; i < count; i++)
		{
			int rVal;
			int gVal;
			int bVal;
			int aVal;
			if (le)
			{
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

			// Example: 0 gives 0, 32768 gives about 127.5 and 65535 gives about 255.0.
			int r8 = TypeChecks.round(rVal * scale);
			int g8 = TypeChecks.round(gVal * scale);
			int b8 = TypeChecks.round(bVal * scale);
			int a8 = TypeChecks.round(aVal * scale);

			// Clamp to 255
			if (a8 > 255) a8 = 255;
			if (r8 > 255) r8 = 255;
			if (g8 > 255) g8 = 255;
			if (b8 > 255) b8 = 255;

			// Pack as ARGB int: (A << 24) | (R << 16) | (G << 8) | B
			pixels[index++] = (a8 << 24) | (r8 << 16) | (g8 << 8) | b8;
			position += this.pixelStride;
		}

		// Advancing the shared index lets the next span continue after these pixels.
		outputIndex[0] = index;
	}
}
