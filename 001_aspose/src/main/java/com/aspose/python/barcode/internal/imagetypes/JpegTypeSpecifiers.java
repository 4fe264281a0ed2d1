package com.aspose.python.barcode.internal.imagetypes;

import com.aspose.python.barcode.internal.imaging.IccProfiles;

import java.awt.color.ColorSpace;
import java.awt.color.ICC_ColorSpace;
import java.awt.color.ICC_Profile;
import java.awt.image.DataBuffer;

import javax.imageio.ImageTypeSpecifier;

/**
 * Destination image types that JpegImageReader offers besides the plain BufferedImage types.
 */
public class JpegTypeSpecifiers
{
	private static final int[] CMYK_BANDS = {0, 1, 2, 3};

	/**
	 * One gray band of the given depth.
	 */
	public static ImageTypeSpecifier grayscale(int bitDepth)
	{
		return ImageTypeSpecifier.createGrayscale(bitDepth,
				bitDepth <= 8 ? DataBuffer.TYPE_BYTE : DataBuffer.TYPE_USHORT, false);
	}

	/**
	 * Four interleaved byte bands in the colour space of the CMYK profile; the type depends on that
	 * profile alone.
	 */
	public static ImageTypeSpecifier icc(byte[] cmykProfile, byte[] rgbProfile)
	{
		return cmyk(new ICC_ColorSpace(ICC_Profile.getInstance(cmykProfile)));
	}

	/**
	 * Four interleaved byte bands in the bundled SWOP CMYK colour space.
	 */
	public static ImageTypeSpecifier cmyk()
	{
		return icc(IccProfiles.createSwopProfile().getBytes(), null);
	}

	private static ImageTypeSpecifier cmyk(ColorSpace space)
	{
		return ImageTypeSpecifier.createInterleaved(space, CMYK_BANDS, DataBuffer.TYPE_BYTE, false, false);
	}
}
