/*
 * Copies 4-byte-per-pixel CMYK regions from a locked block into the image's byte raster, and reads
 * single pixels by converting CMYK to opaque RGB through the embedded color space. A whole-image
 * region with no extra row bytes is one arraycopy; any other region is copied row by row. The bulk
 * read operation is not supported and throws.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.colorspaces.EmbeddedColorSpace;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.RegionTransformer;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class CmykConverter extends PixelConvertingLocker
{
	private final static int SAMPLES_PER_PIXEL = 4;
	/**
	 * Fetched once per instance and used by every readPixel call.
	 */
	private ColorSpace colorSpace = EmbeddedColorSpace.getColorSpace();

	public CmykConverter(Bitmap image, LockRegion region, ImageData2 locked)
	{
		super(image, region, locked);
	}

	@Override
	protected void copyToRaster()
	{
		byte[] block = getSourceBytes();
		byte[] samples = ((DataBufferByte) getDataBuffer()).getData();

		BufferedImage image = getImage();
		// The single copy needs alignedStride 0, because only then are block rows packed back to
		// back exactly like raster rows.
		if (xOffset == 0 && yOffset == 0 && regionWidth == image.getWidth() && regionHeight == image.getHeight() && alignedStride == 0)
			System.arraycopy(block, 0, samples, 0, samples.length);
		else
		{
			final int bitmapStride = image.getWidth() * SAMPLES_PER_PIXEL;
			final int regionEntryBytes = regionWidth * SAMPLES_PER_PIXEL;

			// Start byte of the region in the raster: xOffset 2 and yOffset 1 in a 10-pixel-wide
			// image give 2*4 + 1*40 = 48.
			int imageIndex = xOffset * SAMPLES_PER_PIXEL + yOffset * bitmapStride;
			int regionIndex = 0;

			for (int row = 0; row < regionHeight; row++)
			{
				System.arraycopy(block, regionIndex, samples, imageIndex, regionEntryBytes);
				imageIndex += bitmapStride;
				// Each block row is regionWidth*4 pixel bytes followed by alignedStride extra
				// bytes, which are skipped.
				regionIndex += (alignedStride + regionEntryBytes);
			}
		}
	}

	@Override
	protected RegionTransformer.PixelOp createReadOp()
	{
		throw new InvalidOperationException("This method must not be called!");
	}

	@Override
	protected int readPixel(ByteStream stream)
	{
		float c = (stream.read() & 0xff) / 255f;
		float m = (stream.read() & 0xff) / 255f;
		float y = (stream.read() & 0xff) / 255f;
		float k = (stream.read() & 0xff) / 255f;

		// Channels are scaled to 0..1 as ColorSpace.toRGB expects; its 0..1 results are scaled by
		// 255 and truncated, and alpha is forced to 0xff.
		float[] rgb = colorSpace.toRGB(new float[] { c, m, y, k });
		return 0xff000000 | ((int) (rgb[0] * 255f) << 16) | (((int) (rgb[1] * 255f)) << 8) | (((int) (rgb[2] * 255f)));
	}
}
