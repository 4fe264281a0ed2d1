/*
 * A four-band sRGB colour model with alpha and 16 bits per sample, interleaved as R, G, B, A in a
 * ushort buffer; the protected constructor lets a subclass choose premultiplied form. Colour bands
 * convert through ColorScaler in both directions. Alpha uses its own encoding: packChannel writes
 * it and decodeAlpha reads it through decode16Channel. The int-pixel getters return fixed values,
 * so real values come only through the array-based getters.
 */
package com.aspose.python.pdf.internal.imaging.internal.colormodels;

import com.aspose.python.pdf.internal.imaging.internal.colorscaling.ColorScaler;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferUShort;
import java.awt.image.PixelInterleavedSampleModel;
import java.awt.image.Raster;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;

public class Rgba16ColorModel extends ColorModel {

	public static final int bandCount = 4;
	public static final int[] bandOffsets = new int[]{0, 1, 2, 3};

	public Rgba16ColorModel()
	{
		// The public constructor always builds the non-premultiplied form.
		this(false);
	}

	protected Rgba16ColorModel(boolean premult)
	{
		super(
				bandCount * 16,
				new int[]{16, 16, 16, 16},
				ColorSpace.getInstance(ColorSpace.CS_sRGB),
				true,
				premult,
				Transparency.TRANSLUCENT,
				DataBuffer.TYPE_USHORT);
	}

	@Override
	public WritableRaster createCompatibleWritableRaster(int w, int h)
	{
		return Raster.createWritableRaster(
				new PixelInterleavedSampleModel(DataBuffer.TYPE_USHORT, w, h, bandCount, bandCount * w, bandOffsets),
				new DataBufferUShort(w * h * bandCount),
				null);
	}

	@Override
	public boolean isCompatibleRaster(Raster raster)
	{
		return true;
	}

	@Override
	public boolean isCompatibleSampleModel(SampleModel sm)
	{
		return sm instanceof PixelInterleavedSampleModel && sm.getNumBands() == bandCount;
	}

	@Override
	public int getRed(int pixel)
	{
		return 0;
	}

	@Override
	public int getGreen(int pixel)
	{
		return 0;
	}

	@Override
	public int getBlue(int pixel)
	{
		return 0;
	}

	@Override
	public int getAlpha(int pixel)
	{
		return 255;
	}

	@Override
	public int getAlpha(Object inData)
	{
		// Alpha is band 3 and goes through the custom decoding rather than ColorScaler.
		return decodeAlpha(((short[]) inData)[3]);
	}

	@Override
	public int getRed(Object inData)
	{
		return (ColorScaler.to8Bit((((short[]) inData)[0]) & 0xffff) & 0xff);
	}

	@Override
	public int getGreen(Object inData)
	{
		return (ColorScaler.to8Bit((((short[]) inData)[1]) & 0xffff) & 0xff);
	}

	@Override
	public int getBlue(Object inData)
	{
		return (ColorScaler.to8Bit((((short[]) inData)[2]) & 0xffff) & 0xff);
	}

	@Override
	public Object getDataElements(int rgb, Object pixel)
	{
		short[] out;
		if (pixel == null)
		{
			out = new short[bandCount];
		}
		else
		{
			out = (short[]) pixel;
		}
		// The alpha byte is bits 24-31 of the ARGB int, and it is packed differently from the
		// colour bytes.
		byte alpha = (byte) ((rgb >> 24) & 0xff);
		byte red = (byte) ((rgb >> 16) & 0xff);
		byte green = (byte) ((rgb >> 8) & 0xff);
		byte blue = (byte) (rgb & 0xff);

		out[0] = expandToChannel(red);
		out[1] = expandToChannel(green);
		out[2] = expandToChannel(blue);
		out[3] = packChannel(alpha);

		return out;
	}

	@Override
	public WritableRaster getAlphaRaster(WritableRaster raster)
	{
		int x = raster.getMinX();
		int y = raster.getMinY();
		// The child keeps the same origin and size but exposes only the last band: band 3 for a
		// four-band raster.
		return raster.createWritableChild(x, y, raster.getWidth(), raster.getHeight(), x, y, new int[]{raster.getNumBands() - 1});
	}

	private int decode16Channel(byte high, byte low)
	{
		int index = ((high & 0xff) * 255 + (low & 0xff));
		// For a value written by packChannel, high·255 + low equals alpha·32, so shifting right by
		// 5 returns the alpha. Example: alpha 200 is stored as bytes 25 and 25, and 25·255 + 25 =
		// 6400, which shifted right by 5 is 200. A foreign value such as 0xFFFF gives 65280, which
		// shifted is 2040 > 255, so it goes through ColorScaler.to8Bit instead.
		return (index >> 5 > 255)
				? ColorScaler.to8Bit(index) & 0xff
				: (index >> 5) & 0xff;
	}

	private int decodeAlpha(short channel)
	{
		return decode16Channel((byte) ((channel >> 8) & 0xff), (byte) (channel & 0xff));
	}

	// Inverse of decode16Channel: stores (alpha << 5) as quotient and remainder of 255.
	private short packChannel(byte channel)
	{
		// Example: alpha 255 gives 8160, which is 32·255 with remainder 0, so the stored short is
		// 0x2000.
		int channelValue32 = (channel & 0xff) << 5;
		int highByte = channelValue32 / 255;
		int lowByte = channelValue32 % 255;
		return (short) (((highByte & 0xff) << 8) | (lowByte & 0xff));
	}

	private int combineChannel(byte high, byte low)
	{
		// Joins the two bytes as a big-endian 16-bit value, then scales it to 8 bits.
		return ColorScaler.to8Bit(((high & 0xff) << 8) | (low & 0xff)) & 0xff;
	}

	private short expandToChannel(byte channel)
	{
		return (short) (ColorScaler.to16Bit(channel) & 0xffff);
	}
}
