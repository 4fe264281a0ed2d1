/*
 * Feeds CMYK pixel bytes to the TIFF raster writer. Four-channel data passes through as it is, and
 * five-channel data with an alpha byte is flattened onto a fixed background. The background is
 * computed once in the constructor from the options' color and kept as four CMYK bytes.
 * convertBytes then chooses pass-through or blending from the configured pixel format.
 */
package com.aspose.python.barcode.internal.colorconvert2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class CmykConverter extends com.aspose.python.barcode.internal.codec4.TiffRasterConverter.PixelWriter
{
	/**
	 * Null means plain four-channel CMYK; it also decides the channel count given to the base
	 * class.
	 */
	private final RawDataSettings pixelFormat;

	/**
	 * Four bytes in the output's channel order, used where a pixel's alpha is zero or partial.
	 */
	private final byte[] backgroundPixel;

	
	public CmykConverter(TiffOptions options, int width, int height, int bitsPerSample, RawDataSettings pixelFormat)
	{
		super(options, width, height, bitsPerSample, pixelFormat != null ? pixelFormat.getSettings().getChannelCount() : 4);
		this.pixelFormat = pixelFormat;
		this.backgroundPixel = cmykToRgba(options.getEncoding2());
	}

	@Override
	protected void convertBytes(byte[] data, int index, int count)
	{
		if (pixelFormat == null || ColorModel2.areEqual(pixelFormat.getSettings(), ColorModel2.getCMYK32()))
		{
			// Four-channel input becomes the buffer itself, with no copy made.
			this.buffer = data;
		}
		else if (ColorModel2.areEqual(pixelFormat.getSettings(), ColorModel2.createCMYK40())) 
		{
			// Five input bytes per pixel become four, so 10 bytes (two pixels) give an 8-byte
			// buffer.
			this.buffer = new byte[data.length / 5 * 4];
			blendPixels(data, this.buffer, this.backgroundPixel);
		}
		bufferPos = buffer.length;
	}

	@Override
	protected void convertSamples(int[] data, int index, int count)
	{
		throw new NotImplementedException();
	}

	/** 
	 Blends input CMYK pixels that use an alpha channel (0xFF - opaque, 0x00 - transparent).
	 
	 @param input   Input pixels in CMYKA format.
	 @param output  Response buffer with blended pixels.
	 @param backgroundPixel Background pixel.
	*/
	private static void blendPixels(byte[] input, byte[] output, byte[] backgroundPixel)
	{
		byte cCom;
		byte mCom;
		byte yCom;
		byte kCom;
		byte alpha;
		double coeffSrc;
		double coeffBg;
		int outIndex = 0;

		for (int i = 0; i < input.length; i += 5)
		{
			alpha = input[i + 4];
			cCom = input[i];
			mCom = input[i + 1];
			yCom = input[i + 2];
			kCom = input[i + 3];
			// Fully opaque and fully transparent pixels are handled without floating-point math;
			// only partial alpha is mixed.
			switch (alpha)
			{
				case (byte)0xFF:
					// opaque
					output[outIndex++] = cCom;
					output[outIndex++] = mCom;
					output[outIndex++] = yCom;
					output[outIndex++] = kCom;
					break;
				case 0x0:
					// transparent
					output[outIndex++] = backgroundPixel[0];
					output[outIndex++] = backgroundPixel[1];
					output[outIndex++] = backgroundPixel[2];
					output[outIndex++] = backgroundPixel[3];
					break;
				default:
					coeffSrc = (double)(alpha & 0xFF) / (double)0xFF;
					// ~alpha & 0xFF equals 255 − alpha, so the two weights always sum to 1. For
					// alpha 0x80 they are 128/255 ≈ 0.502 and 127/255 ≈ 0.498, which turns C 200
					// over a background C of 0 into about 100.
					coeffBg = (double)(~alpha & 0xFF) / (double)0xFF;
					output[outIndex++] = NumberUtil.toByte((double)(cCom & 0xFF) * coeffSrc + (double)(backgroundPixel[0] & 0xFF) * coeffBg, 14);
					output[outIndex++] = NumberUtil.toByte((double)(mCom & 0xFF) * coeffSrc + (double)(backgroundPixel[1] & 0xFF) * coeffBg, 14);
					output[outIndex++] = NumberUtil.toByte((double)(yCom & 0xFF) * coeffSrc + (double)(backgroundPixel[2] & 0xFF) * coeffBg, 14);
					output[outIndex++] = NumberUtil.toByte((double)(kCom & 0xFF) * coeffSrc + (double)(backgroundPixel[3] & 0xFF) * coeffBg, 14);
					break;
			}
		}
	}

	/**
	 * Returns four bytes in C, M, Y, K order, computed from the color's R, G, B. Each channel is
	 * inverted, black takes the smallest result, and the rest are rescaled by 1 − black. Pure red
	 * (255, 0, 0) gives C 0, M 1, Y 1, K 0, which scales to 0, 255, 255, 0.
	 */
	private byte[] cmykToRgba(Color2 color)
	{
		double red;
		double green;
		double blue;
		double black;

		double cyan = 1.0 - (double)(color.getR() & 0xFF) / 255.0;
		double magenta = 1.0 - (double)(color.getG() & 0xFF) / 255.0;
		double yellow = 1.0 - (double)(color.getB() & 0xFF) / 255.0;

		black = MathHelper.min(MathHelper.min(cyan, magenta), yellow);

		// For a black color, black is near 1 and the divisor 1 − black would be zero, so the three
		// chromatic channels are set to 0 instead.
		if (MathHelper.abs(black - 1) < 0.001)
		{
			red = green = blue = 0.0;
		}
		else 
		{
			red = (cyan - black) / (1.0 - black);
			green = (magenta - black) / (1.0 - black);
			blue = (yellow - black) / (1.0 - black);
		}
		
		byte[] targetRgbaPixel = new byte[4];
		
		// Each value is clamped to 0..255 before it is narrowed to a byte.
		targetRgbaPixel[0] = NumberUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * red)), 14);
		targetRgbaPixel[1] = NumberUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * green)), 14);
		targetRgbaPixel[2] = NumberUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * blue)), 14);
		targetRgbaPixel[3] = NumberUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * black)), 14);
		
		return targetRgbaPixel;
	}
}
