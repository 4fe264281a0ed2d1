/*
 * Reads one 64-bit pixel as four 16-bit channels stored low byte first, scales C, M and Y to 8
 * bits with ColorScaler, and packs them with K in the top byte.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.colorscaling.ColorScaler;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

public class Cmyk64Converter extends Cmyk64ConvertingLocker
{
	public Cmyk64Converter(Bitmap image, LockRegion region, ImageData2 locked)
	{
		super(image, region, locked);
	}

	@Override
	protected int readPixel(ByteStream stream)
	{
		int c0 = stream.read() & 0xff;
		int c1 = stream.read() & 0xff;
		int m0 = stream.read() & 0xff;
		int m1 = stream.read() & 0xff;
		int y0 = stream.read() & 0xff;
		int y1 = stream.read() & 0xff;
		int k0 = stream.read() & 0xff;
		int k1 = stream.read() & 0xff;
		// Low byte first, so bytes 0x34 then 0x12 form 0x1234 before scaling; the & 0xff mask
		// keeps only 8 bits so one channel cannot spill into the next field.
		int c = ColorScaler.to8Bit((c1 << 8) | c0) & 0xff;
		int m = ColorScaler.to8Bit((m1 << 8) | m0) & 0xff;
		int y = ColorScaler.to8Bit((y1 << 8) | y0) & 0xff;
		// K is built by the inherited packValue from its two raw bytes rather than by ColorScaler.
		int k = packValue(k0, k1);
		return (k << 24) | (y << 16) | (m << 8) | c;
	}
}
