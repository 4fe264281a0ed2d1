/*
 * Writes a 4-bit-per-pixel region from a locked block back into the image's packed byte raster,
 * two pixels per byte, and maps 4-bit values to colors through a 16-entry palette. When xOffset is
 * even the region starts on a byte boundary and rows are copied as bytes; otherwise each pixel is
 * read from a PackedNibbleReader and set on the raster one at a time.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.palettes.PaletteData;
import com.aspose.python.pdf.internal.imaging.internal.sampling.PackedNibbleReader;
import com.aspose.python.pdf.internal.imaging.internal.sampling.PixelRegionIterator;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;

public class Gray4Converter extends ImageLocker
{

	public Gray4Converter(final Bitmap image, final LockRegion region, final ImageData2 locked)
	{
		super(image, region, locked);
	}

	@Override
	protected void copyToRaster()
	{
		final byte[] block = getSourceBytes();
		if (xOffset % 2 == 0)
			copyPackedRows(block);
		else
		{
			final WritableRaster raster = getRaster();
			final ByteStream reader = createStream(block);

			// fallback: per-pixel copy when the region does not start on a byte boundary
			new PixelRegionIterator(xOffset, yOffset, regionWidth, regionHeight,
					reader).iterate(new PixelRegionIterator.Visitor()
					{
						@Override
						public void visit(final int index, final int stride,
								final int x, final int y, final ByteStream stream)
						{
							final byte color = stream.read();
							raster.setSample(x, y, 0, color);
						}
					});
		}
	}

	private void copyPackedRows(final byte[] block)
	{
		final byte[] imageData = ((DataBufferByte) getDataBuffer()).getData();
		// Both strides round up to whole bytes: a width of 5 pixels takes ceil(5/2) = 3 bytes.
		final int bitmapStride = (int) Math.ceil(getImage().getWidth() / 2f);
		final int regionStride = (int) Math.ceil(regionWidth / 2f);
		final boolean regionOddPixels = (regionWidth % 2 != 0);
		// A region ending exactly at the image edge counts as reaching it; with xOffset even and
		// an odd region width the image width is then odd, so the last byte's low nibble lies past
		// the image and may be overwritten.
		final boolean regionReachesRight = (xOffset + regionWidth >= getImage()
				.getWidth());

		// xOffset is even here, so halving is exact: xOffset 4 and yOffset 2 in a 7-pixel-wide
		// image start at 2 + 2*4 = 10.
		int imageIndex = xOffset / 2 + yOffset * bitmapStride;
		int regionIndex = 0;

		for (int y = 0; y < regionHeight; y++)
		{
			// An odd region width that stops inside the image ends mid-byte, so only the high
			// nibble of its last byte belongs to the region.
			if (regionOddPixels && !regionReachesRight)
			{
				System.arraycopy(block, regionIndex, imageData, imageIndex, regionStride - 1);
				// replace the high nibble, keep the pixel outside the region in the low nibble
				final int lastIndex = imageIndex + regionStride - 1;
				imageData[lastIndex] = (byte) ((imageData[lastIndex] & 0x0f) | (block[regionIndex + regionStride - 1] & 0xf0));
			}
			else
				System.arraycopy(block, regionIndex, imageData, imageIndex, regionStride);

			imageIndex += bitmapStride;
			// Block rows are regionStride bytes plus alignedStride extra bytes.
			regionIndex += (alignedStride + regionStride);
		}
	}

	@Override
	protected ByteStream createStream(final byte[] block)
	{
		// The reader gets regionWidth and alignedStride, the same row layout that copyPackedRows
		// walks.
		return new PackedNibbleReader(regionWidth, alignedStride, block);
	}

	@Override
	protected int mapIndex(final int index)
	{
		// The index must lie within PaletteData.palette16, or an ArrayIndexOutOfBoundsException is
		// thrown.
		return PaletteData.palette16[index];
	}

}
