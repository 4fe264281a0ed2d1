/*
 * Reads 48-bit pixels as three 16-bit channels stored low byte first in B, G, R order. The bulk
 * read operation puts the full 16-bit values to the cursor in R, G, B order, while readPixel
 * scales each channel to 8 bits with ColorScaler and returns an opaque ARGB int.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.colorscaling.ColorScaler;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.RegionTransformer;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.PixelCursor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

public class Rgb48Converter extends PixelConvertingLocker
{
	public Rgb48Converter(Bitmap image, LockRegion region, ImageData2 locked)
	{
		super(image, region, locked);
	}

	@Override
	protected RegionTransformer.PixelOp createReadOp()
	{
		return new RegionTransformer.PixelOp()
		{
			@Override
			public void apply(PixelCursor writer, ByteStream reader)
			{
				int b0 = reader.read() & 0xff;
				int b1 = reader.read() & 0xff;
				int g0 = reader.read() & 0xff;
				int g1 = reader.read() & 0xff;
				int r0 = reader.read() & 0xff;
				int r1 = reader.read() & 0xff;

				// Low byte first: bytes 0xCD then 0xAB become 0xABCD.
				int b = (b1 << 8) | b0;
				int g = (g1 << 8) | g0;
				int r = (r1 << 8) | r0;

				// The stored B, G, R order is reversed to R, G, B on output, one put per channel.
				writer.put(r);
				writer.put(g);
				writer.put(b);
			}
		};
	}

	@Override
	protected int readPixel(ByteStream stream)
	{
		int b0 = stream.read() & 0xff;
		int b1 = stream.read() & 0xff;
		int g0 = stream.read() & 0xff;
		int g1 = stream.read() & 0xff;
		int r0 = stream.read() & 0xff;
		int r1 = stream.read() & 0xff;
		// The & 0xff mask keeps each scaled channel to one byte so it cannot overlap its neighbour
		// in the packed int.
		int b = ColorScaler.to8Bit((b1 << 8) | b0) & 0xff;
		int g = ColorScaler.to8Bit((g1 << 8) | g0) & 0xff;
		int r = ColorScaler.to8Bit((r1 << 8) | r0) & 0xff;
		return 0xff000000 | (r << 16) | (g << 8) | b;
	}
}
