/*
 * Writes a 1-bit-per-pixel region from a locked block into the image's packed byte raster, eight
 * pixels per byte, and maps index 0 to opaque black and any other index to opaque white. When
 * xOffset is a multiple of 8, rows are copied bytewise with a bit mask on a partial last byte;
 * otherwise pixels are read one at a time from a PackedBitReader and set on the raster.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.sampling.PackedBitReader;
import com.aspose.python.pdf.internal.imaging.internal.sampling.PixelRegionIterator;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;

public class Indexed1BitConverter extends ImageLocker
{
	private final static int blackColor = ArgbColor.fromArgb(0xff, 0x00, 0x00, 0x00).toArgb();
	private final static int whiteColor = ArgbColor.fromArgb(0xff, 0xff, 0xff, 0xff).toArgb();

	public Indexed1BitConverter(Bitmap image, LockRegion region, ImageData2 locked)
	{
		super(image, region, locked);
	}

	@Override
	protected void copyToRaster()
	{
		final byte[] block = getSourceBytes();

		if (xOffset % 8 == 0)
			copyPackedRows(block);
		else
		{
			final WritableRaster raster = getRaster();
			final ByteStream reader = createStream(block);

			// fallback: per-pixel copy when the region does not start on a byte boundary
			new PixelRegionIterator(xOffset, yOffset, regionWidth, regionHeight, reader).iterate(new PixelRegionIterator.Visitor()
			{
				@Override
				public void visit(int index, int stride, int x, int y, ByteStream stream)
				{
					byte color = stream.read();
					raster.setSample(x, y, 0, color);
				}
			});
		}
	}

	private void copyPackedRows(byte[] block)
	{
		final byte[] imageData = ((DataBufferByte) getDataBuffer()).getData();
		final int bitmapStride = (int) Math.ceil(getImage().getWidth() / 8f);
		// Rounded up to whole bytes: 13 pixels take ceil(13/8) = 2 bytes, and regionEntryBits is
		// 5, the used bits of the second byte.
		final int regionStride = (int) Math.ceil(regionWidth / 8f);
		final int regionEntryBits = regionWidth % 8;

		// xOffset is a multiple of 8 here, so the division is exact: xOffset 16 and yOffset 3 in a
		// 20-pixel-wide image start at 2 + 3*3 = 11.
		int imageIndex = xOffset / 8 + yOffset * bitmapStride;
		int regionIndex = 0;

		for (int y = 0; y < regionHeight; y++)
		{
			if (regionEntryBits == 0)
			{
				// copy whole rows
				System.arraycopy(block, regionIndex, imageData, imageIndex, regionStride);
			}
			else
			{
				// copy whole bytes, then merge only the used bits of the last byte
				System.arraycopy(block, regionIndex, imageData, imageIndex, regionStride - 1);
				// The mask keeps the high regionEntryBits bits: for 5 bits, (0xff << 3) & 0xff =
				// 0xF8, so the 3 low bits of the raster byte are left untouched.
				final int mask = (0xff << (8 - regionEntryBits)) & 0xff;
				final int lastIndex = imageIndex + regionStride - 1;
				imageData[lastIndex] = (byte) ((imageData[lastIndex] & ~mask) | (block[regionIndex + regionStride - 1] & mask));
			}

			imageIndex += bitmapStride;
			// Block rows are regionStride bytes followed by alignedStride extra bytes.
			regionIndex += (alignedStride + regionStride);
		}
	}

	@Override
	protected ByteStream createStream(byte[] block)
	{
		return new PackedBitReader(regionWidth, alignedStride, block);
	}

	@Override
	protected int mapIndex(int index)
	{
		// Any index other than 0, not just 1, maps to white.
		return index == 0 ? blackColor : whiteColor;
	}		
}
