/*
 * An opaque sRGB colour model with three unsigned 16-bit samples per pixel, interleaved as R, G, B
 * in a ushort buffer. Colour is read through the array-based getters, which scale each sample down
 * to 8 bits with ColorScaler. The int-pixel getters return a fixed 0 for colour and 255 for alpha.
 * getDataElements scales the 8-bit channels of a packed RGB int up to 16 bits, again through
 * ColorScaler.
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

public class Rgb16ColorModel extends ColorModel {

	public static final int bandCount = 3;
	/**
	 * Red, green and blue are at sample offsets 0, 1 and 2 within each pixel.
	 */
	public static final int[] bandOffsets = new int[]{0, 1, 2};

	public Rgb16ColorModel()
	{
		super(
				3 * 16,
				new int[]{16, 16, 16, 0},
				ColorSpace.getInstance(ColorSpace.CS_sRGB),
				false,
				false,
				Transparency.OPAQUE,
				DataBuffer.TYPE_USHORT);
	}

	@Override
	public WritableRaster createCompatibleWritableRaster(int w, int h)
	{
		// Pixel stride is 3 and row stride is 3·w, so the buffer holds w·h·3 shorts; for example
		// 10×2 needs 60.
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
		// Only the sample model class and band count are checked, not the offsets or data type.
		return sm instanceof PixelInterleavedSampleModel && sm.getNumBands() == bandCount;
	}

	@Override
	public int getRed(int pixel) { return 0; }

	@Override
	public int getGreen(int pixel) { return 0; }

	@Override
	public int getBlue(int pixel) { return 0; }

	@Override
	public int getAlpha(int pixel) { return 255; }

	@Override
	public int getAlpha(Object inData) { return 0xff; }

	@Override
	public int getRed(Object inData)
	{
		// The & 0xffff reads the short as unsigned, so a stored 0xFFFF counts as 65535 rather than
		// -1 before scaling.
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
		// A supplied array is reused and must be a short[] with at least three elements.
		if (pixel == null)
		{
			out = new short[bandCount];
		}
		else
		{
			out = (short[]) pixel;
		}
		// Bits 24-31 of rgb (alpha) are ignored because the model is opaque.
		byte red = (byte) ((rgb >> 16) & 0xff);
		byte green = (byte) ((rgb >> 8) & 0xff);
		byte blue = (byte) (rgb & 0xff);

		out[0] = expandChannel(red);
		out[1] = expandChannel(green);
		out[2] = expandChannel(blue);

		return out;
	}

	private short expandChannel(byte v) {
		return (short) (ColorScaler.to16Bit(v) & 0xffff);
	}
}
