/*
 * Packs each pixel of a locked region as one 16-bit sample, written low byte first. packInts runs
 * every ARGB int through the subclass's mapSample. fillBytes copies raw buffer elements without
 * mapping. Both skip alignedStride output bytes after each row.
 */
package com.aspose.python.pdf.internal.imaging.internal.bitpacking;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

import java.awt.image.DataBuffer;

@Deprecated
public abstract class Int16PixelWriter extends ChannelPackerBase
{
	protected Int16PixelWriter(Bitmap image, LockRegion lockInfo)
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
				// The cast keeps the low 16 bits, so a mapped value of 0x1234 is written as 0x34
				// and then 0x12.
				short v = (short) this.mapSample(data[sx++]);
				dataBytes[j++] = (byte) ((v >> (8 * 0)) & 0xff);
				dataBytes[j++] = (byte) ((v >> (8 * 1)) & 0xff);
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
				short v = (short) dataSource.getElem(bufferOffset++);

				dataBytes[j++] = (byte) ((v >> (8 * 0)) & 0xff);
				dataBytes[j++] = (byte) ((v >> (8 * 1)) & 0xff);
			}

			bufferOffset += rowSkip;
			j += this.alignedStride;
		}
	}

	protected abstract int mapSample(int argb);
}
