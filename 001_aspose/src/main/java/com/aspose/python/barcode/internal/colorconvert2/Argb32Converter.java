/*
 * Packs int pixels into a byte array for the shared ICC conversion in the base converter. It
 * reports CMYK32 as its format and accepts any readable profile stream.
 */
package com.aspose.python.barcode.internal.colorconvert2;

import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.imaging.StreamUtils;
import com.aspose.python.barcode.internal.io.ByteStream;

/** 
 ARGB32Converter plugin definition.
*/
public class Argb32Converter extends ColorConverter
{
	@Override
	protected byte[] packPixels(int[] imageBitmap)
	{
		// The array holds channel-count bytes per pixel, but the loop always writes four, so this
		// relies on CMYK32 having four channels.
		byte[] targetPixelArray = new byte[imageBitmap.length * getPixelFormat().getChannelCount()];
		for (int i = 0; i < imageBitmap.length; ++i)
		{
			// Bytes are taken from most to least significant, so 0x11223344 becomes 11 22 33 44.
			targetPixelArray[(4 * i)] = (byte)((imageBitmap[i] >> 24) & 0xFF);
			targetPixelArray[(4 * i) + 1] = (byte)((imageBitmap[i] >> 16) & 0xFF);
			targetPixelArray[(4 * i) + 2] = (byte)((imageBitmap[i] >> 8) & 0xFF);
			targetPixelArray[(4 * i) + 3] = (byte)(imageBitmap[i] & 0xFF);
		}

		return targetPixelArray;
	}

	@Override
	protected boolean supports(ByteStream data)
	{
		return StreamUtils.canRead(data);
	}

	@Override
	protected ColorModel2 getPixelFormat()
	{
		return ColorModel2.getCMYK32();
	}

}
