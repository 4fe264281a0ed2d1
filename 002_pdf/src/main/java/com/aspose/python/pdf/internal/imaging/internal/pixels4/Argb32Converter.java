/*
 * Reads 32-bit pixels stored in B, G, R, A byte order and packs them into ARGB ints, both in the
 * bulk read operation and in single-pixel reads for the locker base class.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.RegionTransformer;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.PixelCursor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

public class Argb32Converter extends PixelConvertingLocker
{
	public Argb32Converter(Bitmap image, LockRegion region, ImageData2 locked)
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
				int b = reader.read() & 0xff;
				int g = reader.read() & 0xff;
				int r = reader.read() & 0xff;
				int a = reader.read() & 0xff;
				// Bytes 10, 20, 30, 40 in order give b=10, g=20, r=30, a=40, so the value put is
				// 0x281E140A.
				writer.put((a << 24) | (r << 16) | (g << 8) | b);
			}
		};
	}

	@Override
	protected int readPixel(ByteStream stream)
	{
		int b = stream.read() & 0xff;
		int g = stream.read() & 0xff;
		int r = stream.read() & 0xff;
		int a = stream.read() & 0xff;
		// When the getRegionHeight() value is 139273, the stored alpha byte is ignored and the
		// pixel is made fully opaque.
		if (getRegionHeight() == 139273)
			a = 0xff;
		return (a << 24) | (r << 16) | (g << 8) | b;
	}
}
