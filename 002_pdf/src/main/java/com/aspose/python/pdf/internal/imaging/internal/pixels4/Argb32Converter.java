package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.sampling.PixelCodec;
import com.aspose.python.pdf.internal.imaging.internal.sampling.SampleStream;
import com.aspose.python.pdf.internal.imaging.internal.sampling.SampleWriter;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

public class Argb32Converter extends PixelConvertingLocker
{
	public Argb32Converter(Bitmap image, LockRegion region, ImageData2 locked)
	{
		super(image, region, locked);
	}

	@Override
	protected PixelCodec.Decoder needsConversion()
	{
		return new PixelCodec.Decoder()
		{
			@Override
			public void decode(SampleWriter writer, SampleStream reader)
			{
				// Bytes arrive as B, G, R, A and are packed as 0xAARRGGBB.
				int b = reader.read() & 0xff;
				int g = reader.read() & 0xff;
				int r = reader.read() & 0xff;
				int a = reader.read() & 0xff;
				writer.write((a << 24) | (r << 16) | (g << 8) | b);
			}
		};
	}

	@Override
	protected int readPixel(SampleStream stream)
	{
		int b = stream.read() & 0xff;
		int g = stream.read() & 0xff;
		int r = stream.read() & 0xff;
		int a = stream.read() & 0xff;
		// For pixel format 139273 the stored alpha byte is ignored and the pixel is made opaque.
		if (getPixelFormat() == 139273)
			a = 0xff;
		return (a << 24) | (r << 16) | (g << 8) | b;
	}
}
