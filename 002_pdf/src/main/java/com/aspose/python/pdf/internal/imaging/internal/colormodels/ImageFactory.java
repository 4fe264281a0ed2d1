/*
 * Builds BufferedImage instances for the library's native pixel format codes. createForFormat
 * rejects a non-positive width or height. It then matches the code against a fixed set of values,
 * each sent to a dedicated builder: 16-bit-per-channel models from this package, a 5-5-5-1 direct
 * model, palette images, and int or byte ARGB layouts. Any other code falls back to the
 * BufferedImage type that RasterImage derives from the code. createBgra8 and isBgra8 share
 * bgraBandOffsets to describe a byte layout stored as B, G, R, A.
 */
package com.aspose.python.pdf.internal.imaging.internal.colormodels;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.palettes.PaletteData;
import com.aspose.python.pdf.internal.imaging.internal.imagebuffers.ImageBuffer;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.ComponentSampleModel;
import java.awt.image.DataBuffer;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.Arrays;

public class ImageFactory {

	public static BufferedImage createImage(
			int width,
			int height,
			int nativeFormat)
	{
		// Delegates with preferArgb false, so the one code that reaches createTyped produces
		// TYPE_4BYTE_ABGR here.
		return createForFormat(width, height, nativeFormat, false);
	}
	public static BufferedImage createForFormat(
			int width,
			int height,
			int nativeFormat,
			boolean preferArgb)
	{
		// Both sizes must be at least 1; a zero or negative value in either one raises
		// ArgumentException before any format lookup.
		if (width > 0 && height > 0)
		{
			// type and bits are worked out for every code, but only the two palette builders and
			// the final fallback use them.
			int type = RasterImage.fromNativeFormat(nativeFormat);
			int bits = RasterImage.extractIndexBits(nativeFormat);

			// nativeFormat values are the library's packed pixel format codes
			if (nativeFormat == 1060876)
			{
				return createRgb16(width, height);
			}
			else if (nativeFormat == 3424269)
			{
				return createRgba16(width, height);
			}
			else if (nativeFormat == 1851406)
			{
				return createArgb16(width, height);
			}
			else if (nativeFormat == 397319)
			{
				return create16BitRgb(width, height);
			}
			else if (nativeFormat == 139273)
			{
				return createRgb(width, height);
			}
			else if (nativeFormat == 2498570)
			{
				// preferArgb only has an effect for this code: true gives TYPE_INT_ARGB, false
				// gives TYPE_4BYTE_ABGR.
				return createTyped(width, height, preferArgb);
			}
			else if (nativeFormat == 925707)
			{
				return createAbgrPremultiplied(width, height);
			}
			else if (nativeFormat == 198659)
			{
				return createIndexed256(width, height, type, bits);
			}
			else if (nativeFormat == 197634)
			{
				return createIndexed16(width, height, type, bits);
			}
			// Codes not matched above go straight to the standard constructor with the type
			// RasterImage maps them to.
			return new BufferedImage(width, height, type);
		}
		else
		{
			throw new ArgumentException("Argument width[" + width +"] or height[" + height + "] cannot be less or equal to zero");
		}
	}

	/**
	 * The palette is read as ARGB entries, one int each (alpha used), so palette16 needs at least
	 * 16 entries. A trans value of -1 means there is no transparent index. BufferedImage accepts an
	 * IndexColorModel only with TYPE_BYTE_BINARY or TYPE_BYTE_INDEXED.
	 */
	public static BufferedImage createIndexed16(
			int width,
			int height,
			int type,
			int bits)
	{
		return new BufferedImage(
				width,
				height,
				type,
				new IndexColorModel(
						bits,
						16,
						PaletteData.palette16,
						0,
						true,
						-1,
						DataBuffer.TYPE_BYTE));
	}

	/**
	 * Same as createIndexed16 but with 256 entries.
	 */
	public static BufferedImage createIndexed256(
			int width,
			int height,
			int type,
			int bits)
	{
		return new BufferedImage(
				width,
				height,
				type,
				new IndexColorModel(
						bits,
						256,
						PaletteData.palette256,
						0,
						true,
						-1,
						DataBuffer.TYPE_BYTE));
	}

	public static BufferedImage create16BitRgb(int width, int height) {
		// 5 bits per colour channel plus a 1-bit alpha in the top bit
		int alpha = 1 << 15;
		int red = 31 << 10;
		int green = 31 << 5;
		int blue = 31;
		// Masks give red bits 10-14, green bits 5-9, blue bits 0-4 and alpha bit 15. For example
		// 0xFC00 (alpha set, red 31) is opaque full red.
		ColorModel model = new DirectColorModel(16, red, green, blue, alpha);
		WritableRaster raster = model.createCompatibleWritableRaster(width, height);
		// The raster comes from the model itself, so its layout matches the masks; not
		// premultiplied, no properties.
		return new BufferedImage(model, raster, false, null);
	}

	private static BufferedImage createRgb(int width, int height) {
		return new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	}

	private static BufferedImage createTyped(int width, int height, boolean argb) {
		return new BufferedImage(
				width, height,
				argb ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_4BYTE_ABGR);
	}

	/**
	 * Band i of an RGBA component model sits at byte offset bgraBandOffsets[i] in each pixel. Red
	 * is at offset 2, green at 1, blue at 0 and alpha at 3, so memory reads B, G, R, A.
	 */
	public static final int[] bgraBandOffsets = new int[]{2, 1, 0, 3};

	/**
	 * True only for a custom-typed image whose component colour model and component sample model
	 * match the createBgra8 layout. The model must have four 8-bit components, byte transfer on
	 * both colour and sample model, and band offsets exactly equal to bgraBandOffsets. The first
	 * mismatch returns false.
	 */
	public static boolean isBgra8(BufferedImage image)
	{
		// TYPE_CUSTOM
		if (image.getType() != 0)
			return false;

		if (!(image.getColorModel() instanceof ComponentColorModel))
			return false;

		if (!(image.getSampleModel() instanceof ComponentSampleModel))
			return false;

		ComponentColorModel colorModel = (ComponentColorModel) image.getColorModel();
		ComponentSampleModel sampleModel = (ComponentSampleModel) image.getSampleModel();

		if (!(colorModel.getNumComponents() == 4))
			return false;

		// The size array must be exactly {8, 8, 8, 8}; mixed depths such as {8, 8, 8, 16} fail
		// here.
		if (!	(Arrays.equals(colorModel.getComponentSize(), new int[]{8, 8, 8, 8})))
			return false;

		if (!(colorModel.getTransferType() == DataBuffer.TYPE_BYTE
				&& sampleModel.getTransferType() == DataBuffer.TYPE_BYTE))
			return false;

		if (!	Arrays.equals(sampleModel.getBandOffsets(), bgraBandOffsets))
			return false;

		return true;
	}

	public static BufferedImage createBgra8(int width, int height)
	{
		ColorSpace colorSpace = ColorSpace.getInstance(ColorSpace.CS_sRGB);
		int bitDepth = 8;
		int[] bits = new int[]{bitDepth, bitDepth, bitDepth, bitDepth};
		boolean alpha = true;
		boolean preMult = false;
		// Alpha is not premultiplied, so the stored colour bytes are independent of the alpha
		// byte.
		int transparency = Transparency.TRANSLUCENT;

		ComponentColorModel colorModel = new ComponentColorModel(
				colorSpace,
				bits,
				alpha,
				preMult,
				transparency,
				DataBuffer.TYPE_BYTE);

		int pixelStride = 4;
		// Each row is packed with no padding: a width of 10 gives 40 bytes per row.
		int scanLineStride = pixelStride * width;
		int dataType = DataBuffer.TYPE_BYTE;
		// A null location puts the raster origin at (0, 0); the byte buffer is allocated by
		// createInterleavedRaster.
		WritableRaster raster = Raster.createInterleavedRaster(
				dataType, width, height, scanLineStride,
				pixelStride, bgraBandOffsets, null);

		// The image is wrapped in ImageBuffer rather than built with the plain BufferedImage
		// constructor.
		return new ImageBuffer(colorModel, raster);
	}

	private static BufferedImage createAbgrPremultiplied(int width, int height) {
		return new BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR_PRE);
	}

	public static BufferedImage createRgb16(int width, int height)
	{
		ColorModel model = new Rgb16ColorModel();
		// The model's own createCompatibleWritableRaster fixes the ushort interleaved layout, so
		// model and raster agree.
		WritableRaster raster = model.createCompatibleWritableRaster(width, height);
		return new BufferedImage(model, raster, false, null);
	}

	public static BufferedImage createRgba16(int width, int height)
	{
		ColorModel model = new Rgba16ColorModel();
		WritableRaster raster = model.createCompatibleWritableRaster(width, height);
		return new BufferedImage(model, raster, false, null);
	}

	public static BufferedImage createArgb16(int width, int height)
	{
		ColorModel model = new Argb16Model();
		WritableRaster raster = model.createCompatibleWritableRaster(width, height);
		return new BufferedImage(model, raster, false, null);
	}


}
