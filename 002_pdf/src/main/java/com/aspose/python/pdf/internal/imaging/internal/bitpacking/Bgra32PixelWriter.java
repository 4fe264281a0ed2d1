/*
 * Copies a locked bitmap region into a byte array with four bytes per pixel in B, G, R, A order.
 * packInts reads packed ARGB ints in row-major order. fillBytes reads the image's DataBuffer from
 * getBufferOffset and skips getRowSkip elements after each row. After every row, both methods
 * advance the output index by alignedStride and leave those bytes untouched.
 */
package com.aspose.python.pdf.internal.imaging.internal.bitpacking;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

import java.awt.image.DataBuffer;

@Deprecated
public class Bgra32PixelWriter extends ChannelPackerBase
{
	public Bgra32PixelWriter(Bitmap image, LockRegion lockInfo)
	{
		super(image, lockInfo);
	}

	@Override
	protected void packInts(int[] data, byte[] dataBytes)
	{
		int j = 0;
		for (int y = 0; y < regionHeight; y++)
		{
			// Source rows are packed with no gaps, so row y starts at y * regionWidth.
			int sx = y * regionWidth;

			for (int x = 0; x < regionWidth; x++)
			{
				int argb = data[sx++];

				byte a = (byte) ((argb >> 24) & 0xff);
				byte r = (byte) ((argb >> 16) & 0xff);
				byte g = (byte) ((argb >> 8) & 0xff);
				byte b = (byte) ((argb >> 0) & 0xff);

				dataBytes[j++] = b;
				dataBytes[j++] = g;
				dataBytes[j++] = r;
				dataBytes[j++] = a;
			}

			j += this.alignedStride;
		}
	}

	@Override
	protected void fillBytes(byte[] dataBytes)
	{
		DataBuffer dataSource = this.getDataBuffer();

		// Byte buffers hold four elements per pixel and other buffers one packed ARGB int, which
		// is why the read pattern differs per branch.
		boolean isByteBuffer = dataSource.getDataType() == DataBuffer.TYPE_BYTE;

		int bufferOffset = this.getBufferOffset();
		int rowSkip = this.getRowSkip();
		int j = 0;
		for (int y = 0; y < regionHeight; y++)
		{
			for (int x = 0; x < regionWidth; x++)
			{
				byte a, r, g, b;

				if (isByteBuffer)
				{
					// byte rasters hold the samples as A, B, G, R
					a = (byte) dataSource.getElem(bufferOffset++);
					b = (byte) dataSource.getElem(bufferOffset++);
					g = (byte) dataSource.getElem(bufferOffset++);
					r = (byte) dataSource.getElem(bufferOffset++);
				}
				else
				{
					int argb = dataSource.getElem(bufferOffset++);
					a = (byte) ((argb >> 24) & 0xff);
					r = (byte) ((argb >> 16) & 0xff);
					g = (byte) ((argb >> 8) & 0xff);
					b = (byte) ((argb >> 0) & 0xff);
				}

				dataBytes[j++] = b;
				dataBytes[j++] = g;
				dataBytes[j++] = r;
				dataBytes[j++] = a;
			}

			bufferOffset += rowSkip;
			j += this.alignedStride;
		}
	}
}
