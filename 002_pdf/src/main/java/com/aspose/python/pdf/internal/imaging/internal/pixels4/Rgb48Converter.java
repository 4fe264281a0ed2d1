package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.scaling.ColorScaler;
import com.aspose.python.pdf.internal.imaging.internal.sampling.PixelCodec;
import com.aspose.python.pdf.internal.imaging.internal.sampling.SampleStream;
import com.aspose.python.pdf.internal.imaging.internal.sampling.SampleWriter;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

public class Rgb48Converter extends PixelConvertingLocker
{
	public Rgb48Converter(Bitmap image, LockRegion region, ImageData2 locked)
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
				// Each channel is two bytes, low byte first, in B, G, R order. Bytes 0x34 0x12
				// give 0x1234.
				int b0 = reader.read() & 0xff;
				int b1 = reader.read() & 0xff;
				int g0 = reader.read() & 0xff;
				int g1 = reader.read() & 0xff;
				int r0 = reader.read() & 0xff;
				int r1 = reader.read() & 0xff;

				int b = (b1 << 8) | b0;
				int g = (g1 << 8) | g0;
				int r = (r1 << 8) | r0;

				// The full 16-bit values are written in R, G, B order, the reverse of the source
				// order.
				writer.write(r);
				writer.write(g);
				writer.write(b);
			}
		};
	}

	@Override
	protected int readPixel(SampleStream stream)
	{
		int b0 = stream.read() & 0xff;
		int b1 = stream.read() & 0xff;
		int g0 = stream.read() & 0xff;
		int g1 = stream.read() & 0xff;
		int r0 = stream.read() & 0xff;
		int r1 = stream.read() & 0xff;
		// Each 16-bit value is passed through ColorScaler, and only the low 8 bits of the result
		// are packed.
		int b = ColorScaler.scale((b1 << 8) | b0) & 0xff;
		int g = ColorScaler.scale((g1 << 8) | g0) & 0xff;
		int r = ColorScaler.scale((r1 << 8) | r0) & 0xff;
		return 0xff000000 | (r << 16) | (g << 8) | b;
	}
}
