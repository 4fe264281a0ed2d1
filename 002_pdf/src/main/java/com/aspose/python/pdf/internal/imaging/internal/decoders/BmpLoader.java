/*
 * Loads a bitmap stream. It reads the header, then the color table that lies between the headers
 * and the pixel data, then builds a raster from a new header made from the original and a palette
 * passed through copyPalette. It wraps the result in a BmpRaster that keeps the original header
 * and palette. The raster gets that wrapper back as its cached bitmap, and any user data in the
 * options becomes the tag.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.graphics.ColorPalette2;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.bmp.BitmapHeader;
import com.aspose.python.pdf.internal.imaging.internal.bmp.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.bmp.RasterImageFactory;
import com.aspose.python.pdf.internal.bmp.BmpRaster;
import com.aspose.python.pdf.internal.dib.DibHeader;

public class BmpLoader implements ImageLoader
{
	@Override
	public Image2 load(OffsetStream stream, ImageLoadOptions options)
	{
		BitmapHeader header = new BitmapHeader();
		header.readFrom(stream);
		ColorPalette3 palette3 = readPalette(stream, header);
		RasterImage rasterImage = RasterImageFactory.create(stream, new BitmapHeader(header), ColorPalette2.copyPalette(palette3), options);
		BmpRaster image = BmpRaster.create(header, palette3, rasterImage);
		rasterImage.setCachedBitmap(image);
		if (options != null && options.getUserData() != null)
		{
			image.setTag(options.getUserData());
		}
		return image;
	}

	private static ColorPalette3 readPalette(OffsetStream stream, BitmapHeader header)
	{
		DibHeader dibHeader = header.getDibHeader();

		// With compression 0, a bit count of 0 or above 8 has no palette, and null is returned.
		if (dibHeader.getCompression() == 0L && dibHeader.getCompression() != 827611204L)
		{
			int bitCount = dibHeader.getBitCount();
			if (bitCount == 0 || bitCount > 8)
			{
				return null;
			}
		}

		ColorPalette2 palette = null;
		// The palette starts after 14 bytes, plus the file header's getBitsPerPixel value, plus
		// the DIB header size.
		int headerSize = 14 + header.getFileHeader().getBitsPerPixel() + (int)(dibHeader.getHeaderSize() & 0xFFFFFFFFL);
		// A 12-byte DIB header uses 3-byte palette entries, and any other size uses 4-byte
		// entries.
		int bytesPerPixel = (dibHeader.getHeaderSize() & 0xFFFFFFFFL) == 12L ? 3 : 4;
		// The entry count is the gap between the palette start and the data offset. For example, a
		// data offset of 1078 with headerSize 54 and 4-byte entries gives (1078-54)/4 = 256.
		int colorCount = (int)((header.getDataOffset() & 0xFFFFFFFFL) - headerSize & 0xFFFFFFFFL) / bytesPerPixel;
		// Caps the count at the number of entries that fit in the rest of the stream.
		long maxColorCount = Math.max(0L, stream.getLength() - headerSize) / bytesPerPixel;
		if (colorCount > maxColorCount)
		{
			colorCount = (int)maxColorCount;
		}

		// A 1-bit image with no room for a palette still reads two entries from headerSize. The
		// data offset moves forward by two entries so the pixel data starts after them.
		if (header.getBitCount() == 1 && colorCount <= 0)
		{
			header.setDataOffset(header.getDataOffset() + bytesPerPixel * 2);
			colorCount = 2;
		}

		if (colorCount > 0)
		{
			int[] data = new int[colorCount];
			stream.seek(headerSize, 0);
			byte[] buffer = new byte[bytesPerPixel];
			for (int index = 0; index < colorCount; index++)
			{
				stream.read(buffer);
				// Entries are stored blue, green, red, and are assembled here into opaque ARGB. A
				// fourth byte, when present, is read but ignored.
				data[index] = 0xFF000000 | (buffer[2] & 0xFF) << 16 | (buffer[1] & 0xFF) << 8 | buffer[0] & 0xFF;
			}
			palette = new ColorPalette2(data);
		}

		return palette;
	}
}
