/*
 * Packs int pixels into three bytes each for the shared ICC conversion. It declares packed RGB24
 * as its format and accepts only writable profile streams.
 */
package com.aspose.python.barcode.internal.colorconvert2;

import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.imaging.StreamUtils;
import com.aspose.python.barcode.internal.io.ByteStream;

/** 
 RGB24Converter plugin definition.
*/
public class Rgb24Converter extends ColorConverter
{
	@Override
	protected byte[] packPixels(int[] imageBitmap)
	{
		byte[] targetPixelArray = new byte[imageBitmap.length * getPixelFormat().getChannelCount()];
		for (int i = 0; i < imageBitmap.length; ++i)
		{
			// Takes bits 16–23, 8–15 and 0–7 and drops the top byte, so 0xFF112233 becomes 11 22
			// 33.
			targetPixelArray[3 * i] = (byte)((imageBitmap[i] >> 16) & 0xFF);
			targetPixelArray[3 * i + 1] = (byte)((imageBitmap[i] >> 8) & 0xFF);
			targetPixelArray[3 * i + 2] = (byte)(imageBitmap[i] & 0xFF);
		}

		return targetPixelArray;
	}

	@Override
	protected boolean supports(ByteStream data)
	{
		return StreamUtils.canWrite(data);
	}

	@Override
	protected ColorModel2 getPixelFormat()
	{
		return ColorModel2.getRGB24Packed();
	}

}
