/*
 * Writes a locked region as four channels of two bytes each. packInts maps each colour channel
 * through ColorScaler's lookup table, indexed by that channel combined with the pixel's alpha, and
 * stores B, G, R and then a scaled alpha. fillBytes reads four buffer elements per pixel as R, G,
 * B, A and writes them in B, G, R, A order, low byte first. Rows end with an alignedStride skip.
 */
package com.aspose.python.pdf.internal.imaging.internal.bitpacking;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging.internal.colorscaling.ColorScaler;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

import java.awt.image.DataBuffer;

@Deprecated
public class Rgba64LookupPixelWriter extends ChannelPackerBase
{
	protected Rgba64LookupPixelWriter(Bitmap image, LockRegion lockInfo)
	{
		super(image, lockInfo);
	}

	@Override
	protected void packInts(int[] data, byte[] dataBytes)
	{
		int j = 0;
		for (int y = 0; y < regionHeight; y++)
		{
			int sx = y * regionWidth;

			for (int x = 0; x < regionWidth; x++)
			{
				int argb = data[sx++];

				int a = (argb >> 24) & 0xff;
				int r = (argb >> 16) & 0xff;
				int g = (argb >> 8) & 0xff;
				int b = (argb >> 0) & 0xff;

				// The index puts the channel in the high byte and alpha in the low byte, so it
				// falls in 0..65535; for example, b = 0x80 and a = 0xFF give index 0x80FF.
				int b16 = ((b << 8) | a) & 0xFFFF;
				b16 = ColorScaler.getLookupTable()[b16];
				int b16e = (b16 >> 8) & 0xff;
				int b16l = (b16) & 0xff;

				// The looked-up colour value is written low byte first, as fillBytes writes the
				// samples.
				dataBytes[j++] = (byte) b16l;
				dataBytes[j++] = (byte) b16e;

				int g16 = ((g << 8) | a) & 0xFFFF;
				g16 = ColorScaler.getLookupTable()[g16];
				int g16e = (g16 >> 8) & 0xff;
				int g16l = (g16) & 0xff;

				dataBytes[j++] = (byte) g16l;
				dataBytes[j++] = (byte) g16e;

				int r16 = ((r << 8) | a) & 0xFFFF;
				r16 = ColorScaler.getLookupTable()[r16];
				int r16e = (r16 >> 8) & 0xff;
				int r16l = (r16) & 0xff;

				dataBytes[j++] = (byte) r16l;
				dataBytes[j++] = (byte) r16e;

				// Alpha is shifted left by five and split by 255 rather than 256. For example, a =
				// 255 gives 8160, written as 0 then 32, and a = 128 gives 4096, written as 16 then
				// 16.
				int a16 = ((a & 0xff) << 5);
				dataBytes[j++] = (byte) (a16 % 0xFF);
				dataBytes[j++] = (byte) ((a16 / 0xFF) & 0xff);
			}

			j += this.alignedStride;
		}
	}

	@Override
	protected void fillBytes(byte[] dataBytes)
	{
		DataBuffer dataSource = this.getDataBuffer();

		int bufferOffset = this.getBufferOffset();
		int rowSkip = this.getRowSkip();
		int j = 0;
		for (int y = 0; y < regionHeight; y++)
		{
			for (int x = 0; x < regionWidth; x++)
			{
				int r = dataSource.getElem(bufferOffset++);
				int g = dataSource.getElem(bufferOffset++);
				int b = dataSource.getElem(bufferOffset++);
				int a = dataSource.getElem(bufferOffset++);

				dataBytes[j++] = (byte) ((b >> (8 * 0)) & 0xff);
				dataBytes[j++] = (byte) ((b >> (8 * 1)) & 0xff);
				dataBytes[j++] = (byte) ((g >> (8 * 0)) & 0xff);
				dataBytes[j++] = (byte) ((g >> (8 * 1)) & 0xff);
				dataBytes[j++] = (byte) ((r >> (8 * 0)) & 0xff);
				dataBytes[j++] = (byte) ((r >> (8 * 1)) & 0xff);
				dataBytes[j++] = (byte) ((a >> (8 * 0)) & 0xff);
				dataBytes[j++] = (byte) ((a >> (8 * 1)) & 0xff);
			}

			bufferOffset += rowSkip;
			j += this.alignedStride;
		}
	}
}
