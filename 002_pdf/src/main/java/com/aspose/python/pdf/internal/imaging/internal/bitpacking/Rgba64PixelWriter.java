/*
 * Writes a locked region as four channels per pixel. packInts copies the bytes packChannel returns
 * for B, G and R, then appends a two-byte alpha value. fillBytes reads four buffer elements per
 * pixel as R, G, B, A and writes them as B, G, R, A, each low byte first. Both skip alignedStride
 * output bytes after each row, and the output index in packInts advances by however many bytes
 * packChannel yields.
 */
package com.aspose.python.pdf.internal.imaging.internal.bitpacking;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

import java.awt.image.DataBuffer;

@Deprecated
public class Rgba64PixelWriter extends ChannelPackerBase
{
	protected Rgba64PixelWriter(Bitmap image, LockRegion lockInfo)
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

				byte[] lsbBytes = this.packChannel((byte) b);
				for (byte lsbByte : lsbBytes)
				{
					dataBytes[j++] = lsbByte;
				}

				lsbBytes = this.packChannel((byte) g);
				for (byte lsbByte : lsbBytes)
				{
					dataBytes[j++] = lsbByte;
				}

				lsbBytes = this.packChannel((byte) r);
				for (byte lsbByte : lsbBytes)
				{
					dataBytes[j++] = lsbByte;
				}

				// Alpha is scaled by 32 and split by 255: a = 255 gives 8160, stored as 0 then 32,
				// while a = 0 stores two zero bytes.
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

				// Each element is truncated to its low 16 bits, and any bits above that are
				// dropped.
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
