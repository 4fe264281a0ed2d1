/*
 * An opaque, one-bit colour model over byte samples. When reading, a stored byte of 0 gives black
 * on red, green and blue, any other byte gives white, and alpha is fixed at 255. When writing,
 * getDataElements averages the three colour channels of a packed RGB int and stores 1 if the
 * average is above 127, or 0 otherwise.
 */
package com.aspose.python.pdf.internal.imaging.internal.colormodels;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;

public class BinaryColorModel extends ColorModel {

	private static final byte blackByte = 0;
	private static final byte whiteByte = 1;
	private static final int blackValue = 0x00;
	private static final int whiteValue = 0xff;
	private static final int threshold = 0x7f;

	public BinaryColorModel() {
		// One pixel bit and one bit per declared component, sRGB, with no alpha and no
		// premultiplication, stored as bytes.
		super(1,
				new int[]{1, 1, 1, 1},
				ColorSpace.getInstance(ColorSpace.CS_sRGB),
				false,
				false,
				Transparency.OPAQUE,
				DataBuffer.TYPE_BYTE);
	}

	@Override
	public boolean isCompatibleRaster(Raster raster) {
		return true;
	}

	@Override
	public int getRed(int pixel) {
		return thresholdPixel(pixel);
	}

	@Override
	public int getGreen(int pixel) {
		return thresholdPixel(pixel);
	}

	@Override
	public int getBlue(int pixel) {
		return thresholdPixel(pixel);
	}

	@Override
	public int getAlpha(int pixel) {
		return whiteValue;
	}

	@Override
	public int getAlpha(Object inData) {
		return whiteValue;
	}

	@Override
	public int getRed(Object inData) {
		return thresholdElement(inData);
	}

	@Override
	public int getGreen(Object inData) {
		return thresholdElement(inData);
	}

	@Override
	public int getBlue(Object inData) {
		return thresholdElement(inData);
	}

	private int thresholdPixel(int pixel) {
		// The comparison is with 0 only, so values such as 2 or -1 also read as white (255).
		return (pixel == blackByte) ? blackValue : whiteValue;
	}

	private int thresholdElement(Object element) {
		// Only element 0 of the byte[] is read, so the caller must pass a byte array of length at
		// least 1.
		return thresholdPixel(((byte[]) element)[0]);
	}

	@Override
	public Object getDataElements(int rgb, Object pixel) {
		byte[] out;
		// A caller-supplied array is reused and must be a byte[] with at least one element; with
		// null a fresh one-element array is returned.
		if (pixel == null) {
			out = new byte[1];
		} else {
			out = (byte[]) pixel;
		}
		// Worked example: 0x808080 averages 128, which is above 127, so it stores 1 (white);
		// 0x7F7F7F averages exactly 127, so it stores 0 (black).
		out[0] = averageLuma(rgb) > threshold ? whiteByte : blackByte;
		return out;
	}

	private float averageLuma(int rgb) {
		// The alpha byte (bits 24-31) is ignored; the sum is divided as a float, so 1+1+2 gives
		// 1.33 and is not truncated.
		return (((rgb >> 16) & 0xff) + ((rgb >> 8) & 0xff) + (rgb & 0xff)) / 3f;
	}
}
