/*
 * Writes a locked region with three channels per pixel. packInts splits each ARGB int into R, G
 * and B, drops alpha, and copies whatever bytes packChannel returns for B, then G, then R.
 * fillBytes instead reads three buffer elements per pixel in R, G, B order and writes each as two
 * bytes, low first, in that same order. Each row ends by skipping alignedStride output bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.bitpacking;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

import java.awt.image.DataBuffer;

@Deprecated
public class Rgb48PixelWriter extends ChannelPackerBase
{
	public Rgb48PixelWriter(Bitmap image, LockRegion lockInfo)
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

				int r = (argb >> 16) & 0xff;
				int g = (argb >> 8) & 0xff;
				int b = (argb >> 0) & 0xff;

				// The output index grows by the length of each returned array, so the pixel's
				// width in dataBytes depends on packChannel.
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

				dataBytes[j++] = (byte) ((r >> (8 * 0)) & 0xff);
				dataBytes[j++] = (byte) ((r >> (8 * 1)) & 0xff);
				dataBytes[j++] = (byte) ((g >> (8 * 0)) & 0xff);
				dataBytes[j++] = (byte) ((g >> (8 * 1)) & 0xff);
				dataBytes[j++] = (byte) ((b >> (8 * 0)) & 0xff);
				dataBytes[j++] = (byte) ((b >> (8 * 1)) & 0xff);
			}

			bufferOffset += rowSkip;
			j += this.alignedStride;
		}
	}
}
