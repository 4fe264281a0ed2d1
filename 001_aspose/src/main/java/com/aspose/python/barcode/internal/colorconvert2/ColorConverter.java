/*
 * Converts an int bitmap in place through an ICC profile. A subclass first packs the pixels into
 * its own byte format. The ICC converter then maps them from the supplied profile to sRGB as
 * packed RGB24, and a registry converter turns that into BGRA32, which is folded back into the
 * ints. Subclasses decide the packing, the source format and whether a profile stream is accepted.
 */
package com.aspose.python.barcode.internal.colorconvert2;

import com.aspose.python.barcode.internal.colorconv.ConverterRegistry;
import com.aspose.python.barcode.internal.colorconv.IccColorConverter;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.imaging.IccProfiles;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.imaging.StreamRegistry;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.strips.PixelOperation;

/** 
 Base definition of color converter.
*/
abstract class ColorConverter implements PixelOperation
{
	/**
	 * This is the source format handed to the ICC converter; its channel count sets the source
	 * stride.
	 */
	protected abstract ColorModel2 getPixelFormat();
	
	/**
	 * When this returns false, apply leaves the bitmap untouched.
	 */
	protected abstract boolean supports(ByteStream data);

	/**
	 * Must return one group of pixel-format bytes per int, in the same order as imageBitmap.
	 */
	protected abstract byte[] packPixels(int[] imageBitmap);

	/** 
	 If the color converter is supported, changes passed bitmap data in sRGB format to the target color space.
	 
	 @param imageBitmap   The bitmap data.
	 @param drawRegion    The bitmap region.
	 @param profileData   The target color space profile.
	 @param imageContext   The adaptation state.
	*/
	@Override
	public final void apply(int[] imageBitmap, IntRect drawRegion, ByteStream profileData, ItemState imageContext)
	{
	    // A null or unsupported profile returns before the bitmap is checked, so a null bitmap
	    // throws only when a usable profile is given.
	    if (profileData == null)
			return;
	
		if (!supports(profileData))
		{
			return;
		}
	
		if (imageBitmap == null)
			throw new ArgumentNullException("imageBitmap");
	
		ByteStream profileDataSRGB = IccProfiles.createSrgbProfile().getNode();
		
		byte[] targetPixelArray = packPixels(imageBitmap);
	
		// Buffers are sized by the bitmap's pixel count while strides come from the region width,
		// so the bitmap and drawRegion must describe the same pixels. For example, a 4×2 region
		// needs 8 ints and gets a 24-byte RGB buffer.
		byte[] resultBuffer = new byte[imageBitmap.length * ColorModel2.getRGB24Packed().getChannelCount()];
		IccColorConverter convertPlugin = new IccColorConverter();
		Object tag = null;
		if (imageContext != null)
		{
			tag = imageContext.getTag();
		}
		convertPlugin.initialize(drawRegion.getWidth(), drawRegion.getHeight(), drawRegion.getWidth() * getPixelFormat().getChannelCount(), null, getPixelFormat(), drawRegion.copy(), null, ColorModel2.getRGB24Packed(), ColorModel2.getRGB24Packed().getChannelCount() * drawRegion.getWidth(), 0, null, null, 0, tag);
		StreamContainer sourceIccProfile = null;
		StreamContainer targetIccProfile = null;
		try
		{
			sourceIccProfile = new StreamContainer(profileData);
			targetIccProfile = new StreamContainer(profileDataSRGB);
			convertPlugin.configure(sourceIccProfile, targetIccProfile, ColorModel2.areEqual(getPixelFormat(), ColorModel2.getCMYK32()), true);
			convertPlugin.convert(drawRegion.copy(), targetPixelArray, 0, resultBuffer, 0);
		}
		finally
		{
			// Releasing in finally returns both profile wrappers to the registry even when
			// configure or convert throws.
			StreamRegistry registry = (StreamRegistry)StreamRegistry.getInstance();
			registry.releaseStream(sourceIccProfile);
			registry.releaseStream(targetIccProfile);
		}
	
		com.aspose.python.barcode.internal.colorconv.ColorConverter srgbConverter = ConverterRegistry.convert(drawRegion.getWidth(), drawRegion.getHeight(), drawRegion.getWidth() * ColorModel2.getRGB24Packed().getChannelCount(), null, ColorModel2.getRGB24Packed(), drawRegion.copy(), null, ColorModel2.getBGRA32(), ColorModel2.getBGRA32().getChannelCount() * drawRegion.getWidth(), 0, null, null, 0, tag);
		byte[] bgrBuf = new byte[imageBitmap.length * ColorModel2.getBGRA32().getChannelCount()];
		srgbConverter.convert(drawRegion.copy(), resultBuffer, 0, bgrBuf, 0);
		int color;
		for (int i = 0; i < imageBitmap.length; ++i)
		{
			color = 0;
			// Each four-byte group is folded into one int with its fourth byte on top, followed by
			// the first, second and third bytes in falling order, so bytes 10 20 30 FF become
			// 0xFF102030.
			color |= (bgrBuf[i * ColorModel2.getBGRA32().getChannelCount() + 0] & 0xFF) << 16;
			color |= (bgrBuf[i * ColorModel2.getBGRA32().getChannelCount() + 1] & 0xFF) << 8;
			color |= bgrBuf[i * ColorModel2.getBGRA32().getChannelCount() + 2] & 0xFF;
			color |= (bgrBuf[i * ColorModel2.getBGRA32().getChannelCount() + 3] & 0xFF) << 24;
			imageBitmap[i] = color;
		}
	}
}
