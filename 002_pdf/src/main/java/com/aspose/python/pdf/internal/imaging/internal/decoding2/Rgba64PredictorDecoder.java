package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 RGBA-64 predictor decoder with additive deltas. Handles 4 components × 16 bits with running values across pixels.
 */
public class Rgba64PredictorDecoder extends PixelRowWriter
{

	/**
	 Stride between pixels in bytes (bitsPerPixel / 8).
	 */
	private final int pixelStride;
	/**
	 Whether the byte order is little-endian (II).
	 */
	private final boolean littleEndian;
	/**
	 Running red component accumulator.
	 */
	private int runningRed;
	/**
	 Running green component accumulator.
	 */
	private int runningGreen;
	/**
	 Running blue component accumulator.
	 */
	private int runningBlue;
	/**
	 Running alpha component accumulator.
	 */
	private int runningAlpha;

	public Rgba64PredictorDecoder(int bitsPerPixel, int tileWidth, int tileHeight, Rectangle2 tileRegion,
		int tiffByteOrderMark)
	{
		super(bitsPerPixel, tileWidth, tileHeight, tileRegion.Clone());
		this.pixelStride = bitsPerPixel / 8;
		// Any byte-order mark other than 0x4949 is read as big-endian.
		this.littleEndian = (tiffByteOrderMark == 0x4949);
	}

	/**
	 Decode RGBA-64 pixels with running delta accumulation. Deltas are added to running values, the colour components are divided by alpha, then everything is scaled to 8-bit output.
	 */
	@Override
	protected void writeSpan(Object output, int[] outputIndex, PixelBuffer buffer, int spanOffset, int stride, int count)
	{
		// Output is int[] with 8 bits per channel. Running values are loaded into locals and
		// written back after the loop, so a row split into several spans continues from the last
		// pixel of the previous span.
		int[] pixels = TypeChecks.<int[]>cast(output, int[].class);
		int index = outputIndex[0];
		int position = spanOffset;
		// Local copies of running values
		int ru = this.runningRed;
		int gr = this.runningGreen;
		int bl = this.runningBlue;
		int al = this.runningAlpha;
		boolean le = this.littleEndian;

		// 8-bit scale factor: 255 / 65535 = 1/257
		float scale8 = 255f / 65535f; // ~0.003891

		// Each stored value is a delta from the previous pixel of the row. Example: running 0xFFF0
		// plus delta 0x0020 wraps to 0x0010.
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

			// Accumulate (wrapping 16-bit)
			ru = (ru + rVal) & 0xFFFF;
			gr = (gr + gVal) & 0xFFFF;
			bl = (bl + bVal) & 0xFFFF;
			al = (al + aVal) & 0xFFFF;

			// Undo alpha premultiplication when alpha is non-zero
			int outRu;
			int outGr;
			int outBl;
			// When alpha is zero the colours pass through unchanged, which avoids dividing by
			// zero.
			if (al != 0)
			{
				// Colours are scaled by 65535/alpha. Example: red 16384 with alpha 32768 gives
				// 32767.5, which rounds to 32768 and maps to 8-bit 128. A colour larger than alpha
				// gives a value above 65535.
				float alphaScale = 65535.0f / al;
				outRu = TypeChecks.round(ru * alphaScale);
				outGr = TypeChecks.round(gr * alphaScale);
				outBl = TypeChecks.round(bl * alphaScale);
			}
			else
			{
				outRu = ru;
				outGr = gr;
				outBl = bl;
			}
			// Un-premultiplied colours can go far above 255, so the clamps below are required.
			int r8 = TypeChecks.round(outRu * scale8);
			int g8 = TypeChecks.round(outGr * scale8);
			int b8 = TypeChecks.round(outBl * scale8);
			int a8 = TypeChecks.round(al * scale8);

			// Clamp to 255
			if (r8 > 255) r8 = 255;
			if (g8 > 255) g8 = 255;
			if (b8 > 255) b8 = 255;
			if (a8 > 255) a8 = 255;

			// Pack as ARGB: (A << 24) | (R << 16) | (G << 8) | B
			pixels[index++] = (a8 << 24) | (r8 << 16) | (g8 << 8) | b8;
			position += this.pixelStride;
		}

		// Write back running values
		this.runningRed = ru;
		this.runningGreen = gr;
		this.runningBlue = bl;
		this.runningAlpha = al;
		outputIndex[0] = index;
	}

	/**
	 Updates the running values for a copied span without writing pixels.
	 */
	@Override
	protected void onSpanCopy(PixelBuffer buffer, int spanOffset, int stride, int count)
	{
		int position = spanOffset;
		boolean le = this.littleEndian;
		int ru = this.runningRed;
		int gr = this.runningGreen;
		int bl = this.runningBlue;
		int al = this.runningAlpha;

		// This must apply the same accumulation as writeSpan. Skipping a copied span would offset
		// every later pixel of the row by the missed deltas.
		for (int i = 0; i < count; i++)
		{
			int dr;
			int dg;
			int db;
			int da;
			if (le)
			{
				dr = ((buffer.getByte(position + 1) & 0xFF) << 8) | (buffer.getByte(position) & 0xFF);
				dg = ((buffer.getByte(position + 3) & 0xFF) << 8) | (buffer.getByte(position + 2) & 0xFF);
				db = ((buffer.getByte(position + 5) & 0xFF) << 8) | (buffer.getByte(position + 4) & 0xFF);
				da = ((buffer.getByte(position + 7) & 0xFF) << 8) | (buffer.getByte(position + 6) & 0xFF);
			}
			else
			{
				dr = ((buffer.getByte(position) & 0xFF) << 8) | (buffer.getByte(position + 1) & 0xFF);
				dg = ((buffer.getByte(position + 2) & 0xFF) << 8) | (buffer.getByte(position + 3) & 0xFF);
				db = ((buffer.getByte(position + 4) & 0xFF) << 8) | (buffer.getByte(position + 5) & 0xFF);
				da = ((buffer.getByte(position + 6) & 0xFF) << 8) | (buffer.getByte(position + 7) & 0xFF);
			}

			ru = (ru + dr) & 0xFFFF;
			gr = (gr + dg) & 0xFFFF;
			bl = (bl + db) & 0xFFFF;
			al = (al + da) & 0xFFFF;
			position += this.pixelStride;
		}

		this.runningRed = ru;
		this.runningGreen = gr;
		this.runningBlue = bl;
		this.runningAlpha = al;
	}

	/**
	 Reset running values at the start of each row.
	 */
	@Override
	protected void onRowStart()
	{
		// Each row starts from zero, so the stored value of its first pixel is absolute.
		this.runningAlpha = 0;
		this.runningRed = 0;
		this.runningGreen = 0;
		this.runningBlue = 0;
	}
}
