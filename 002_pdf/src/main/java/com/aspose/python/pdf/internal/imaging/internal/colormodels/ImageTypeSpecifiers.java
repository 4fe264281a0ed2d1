/*
 * Builds javax.imageio ImageTypeSpecifier values that describe pixel layouts. These cover
 * gray-ramp palettes, with or without one transparent entry, and 16-bit-per-channel layouts from
 * this package's colour models. They also cover four-byte component layouts over custom colour
 * spaces, and caller-supplied RGB palettes fitted to a bit depth of 1, 2, 4 or 8. grayLevels
 * supplies the shared ramp for both gray builders. The sample models are created 1×1, with strides
 * for a single pixel.
 */
package com.aspose.python.pdf.internal.imaging.internal.colormodels;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.colorspaces.ColorSpaceImpl;
import com.aspose.python.pdf.internal.imaging.internal.colorspaces.DefaultColorSpace;
import com.aspose.python.pdf.internal.officeart.ColorEntry;

import java.awt.Transparency;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.PixelInterleavedSampleModel;
import java.util.Arrays;

import javax.imageio.ImageTypeSpecifier;

public class ImageTypeSpecifiers
{

	public static final int defaultBitDepth = 4;
	/**
	 * Gives an even ramp from 0 to 255 with 2^bitDepth entries. For example, bitDepth 2 gives 0,
	 * 85, 170, 255. bitDepth must be at least 1, because with 0 the divisor size - 1 is zero and
	 * an ArithmeticException is thrown.
	 */
	public static byte[] grayLevels(int bitDepth)
	{
		int size = 1 << bitDepth;
		byte[] levels = new byte[size];
		for (int i = 0; i < levels.length; i++)
		{
			// Values above 127 wrap to negative Java bytes; the palette reads them as unsigned.
			levels[i] = (byte) ((255 * i) / (size - 1));
		}
		return levels;
	}
	public static ImageTypeSpecifier indexedGray(int bitDepth)
	{
		byte[] levels = grayLevels(bitDepth);
		return ImageTypeSpecifier.createIndexed(
				levels, levels, levels, null,
				bitDepth, (bitDepth <= 8) ? DataBuffer.TYPE_BYTE : DataBuffer.TYPE_USHORT);
	}

	public static ImageTypeSpecifier indexedGrayWithTransparent(int bitDepth, int transparentIndex) {
		int size = 1 << bitDepth;
		byte[] alpha = new byte[size];
		Arrays.fill(alpha, 0, size, (byte) 0xff);
		// transparentIndex must be between 0 and 2^bitDepth - 1, otherwise the array write throws;
		// every other entry stays fully opaque.
		alpha[transparentIndex] = 0x00;
		byte[] levels = grayLevels(bitDepth);
		return ImageTypeSpecifier.createIndexed(
				levels, levels, levels, alpha,
				bitDepth, (bitDepth <= 8) ? DataBuffer.TYPE_BYTE : DataBuffer.TYPE_USHORT);
	}
	public static ImageTypeSpecifier rgb16()
	{
		// Three interleaved ushort bands with pixel stride 3 and, for the one-pixel-wide template,
		// scanline stride 3.
		return new ImageTypeSpecifier(
				new Rgb16ColorModel(),
				new PixelInterleavedSampleModel(
						DataBuffer.TYPE_USHORT,
						1, 1, Rgb16ColorModel.bandCount, Rgb16ColorModel.bandCount,
						Rgb16ColorModel.bandOffsets));
	}

	public static ImageTypeSpecifier rgba16()
	{
		return new ImageTypeSpecifier(
				new Rgba16ColorModel(),
				new PixelInterleavedSampleModel(
						DataBuffer.TYPE_USHORT,
						1, 1, Rgba16ColorModel.bandCount, Rgba16ColorModel.bandCount,
						Rgba16ColorModel.bandOffsets));
	}

	public static ImageTypeSpecifier argb16()
	{
		// Pairs Argb16Model with the four-band offsets and counts taken from Rgba16ColorModel.
		return new ImageTypeSpecifier(
				new Argb16Model(),
				new PixelInterleavedSampleModel(
						DataBuffer.TYPE_USHORT,
						1, 1, Rgba16ColorModel.bandCount, Rgba16ColorModel.bandCount,
						Rgba16ColorModel.bandOffsets));
	}

	/**
	 * Used as band offsets: four byte bands stored in order at offsets 0 to 3 of each pixel.
	 */
	public static final int[] channelIndices = new int[]{0, 1, 2, 3};
	/**
	 * The colour space is built from the two ColorEntry values; no alpha, opaque, byte transfer,
	 * four interleaved byte bands.
	 */
	public static ImageTypeSpecifier customColorModel(ColorEntry channelInfo, ColorEntry channelAlphaInfo)
	{
		return new ImageTypeSpecifier(
				new ComponentColorModel(
						new ColorSpaceImpl(channelInfo, channelAlphaInfo),
						false,
						false,
						Transparency.OPAQUE,
						DataBuffer.TYPE_BYTE),
				new PixelInterleavedSampleModel(
						DataBuffer.TYPE_BYTE,
						1, 1,
						channelIndices.length, channelIndices.length,
						channelIndices));
	}

	public static ImageTypeSpecifier defaultColorModel() {
        return new ImageTypeSpecifier(
                new ComponentColorModel(
                        new DefaultColorSpace(),
                        false,
                        false,
                        Transparency.OPAQUE,
                        DataBuffer.TYPE_BYTE),
                new PixelInterleavedSampleModel(
                        DataBuffer.TYPE_BYTE,
                        1, 1,
                        channelIndices.length, channelIndices.length,
                        channelIndices));
    }

	/**
	 * Fits the given red, green and blue tables to the requested depth. Short tables are
	 * zero-padded, so missing entries are black, and a longer table either raises the depth or is
	 * truncated.
	 */
	public static ImageTypeSpecifier indexedPalette(int bitDepth, byte[] redData, byte[] greenData, byte[] blueData)
	{
		if (!(bitDepth == 1 || bitDepth == 2 || bitDepth == 4 || bitDepth == 8))
		{
			throw new ArgumentOutOfRangeException(
					"BitDepth for Indexed-colour PNG image should be one of (1, 2, 4, 8) but got " + bitDepth);
		}

		// For example, bitDepth 4 gives 16 entries and bitDepth 8 gives 256.
		final int targetSize = 1 << bitDepth;

		byte[] red = redData;
		byte[] green = greenData;
		byte[] blue = blueData;

		if (red.length < targetSize) red = Arrays.copyOf(red, targetSize);
		if (green.length < targetSize) green = Arrays.copyOf(green, targetSize);
		if (blue.length < targetSize) blue = Arrays.copyOf(blue, targetSize);

		final int maxLength = Math.max(Math.max(red.length, green.length), blue.length);

		// Example: bitDepth 4 with a red table of 256 entries gives maxLength 256, so the depth
		// becomes 8. A table of 20 entries at bitDepth 4 instead falls to the default branch and
		// all three tables are cut to 16 entries.
		if (maxLength > targetSize)
		{
			switch (maxLength)
			{
				case 256:
					bitDepth = 8;
					break;
				case 16:
					bitDepth = 4;
					break;
				case 4:
					bitDepth = 2;
					break;
				case 2:
					bitDepth = 1;
					break;
				// Any other length is truncated by copying the first 2^bitDepth entries from the
				// padded arrays.
				default:
					red = Arrays.copyOf(red, targetSize);
					green = Arrays.copyOf(green, targetSize);
					blue = Arrays.copyOf(blue, targetSize);
					break;
			}
		}

		// A null alpha table means every palette entry is opaque.
		return ImageTypeSpecifier.createIndexed(
				red, green, blue, null, bitDepth, DataBuffer.TYPE_BYTE);
	}
}
