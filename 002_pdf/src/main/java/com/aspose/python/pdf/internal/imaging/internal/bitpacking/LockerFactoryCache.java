package com.aspose.python.pdf.internal.imaging.internal.bitpacking;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.colorspaces.DefaultColorSpace;
import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging.internal.pixels4.AverageGrayLocker;
import com.aspose.python.pdf.internal.imaging.internal.pixels4.ColorSpaceDataLocker;
import com.aspose.python.pdf.internal.imaging.internal.pixels4.LockerFactory;
import com.aspose.python.pdf.internal.imaging.internal.pixels4.Lookup2Locker;
import com.aspose.python.pdf.internal.imaging.internal.pixels4.Lookup3Locker;
import com.aspose.python.pdf.internal.imaging.internal.pixels4.Rgb24Locker;
import com.aspose.python.pdf.internal.imaging.internal.pixels4.RgbaRotateConverter;
import com.aspose.python.pdf.internal.imaging.internal.pixels4.TableLocker;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

import java.awt.image.BufferedImage;

/**
 * Picks the locker that fills the locked data of a bitmap region in the requested pixel format
 * (the region's height holds that format, its width the lock mode).
 */
public class LockerFactoryCache
{
	public LockerFactory resolve(Bitmap image, LockRegion region)
	{
		int requested = region.getHeight();
		switch (requested)
		{
			case 2498570: // 32 bits ARGB
			case 925707: // 32 bits premultiplied ARGB
			case 139273: // 32 bits RGB
				// A 4-byte A, B, G, R raster is reordered; other rasters of the same format are
				// copied element by element.
				if (image.getPixelFormat() == requested && !isByteAbgr(image.getFrameTypes()))
					return new Bgra32PixelWriter(image, region);
				return new RgbaRotateConverter(image, region);
			case 137224: // 24 bits RGB
				return new RgbPixelPacker(image, region);
			case 196865: // 1 bit indexed
				return new MonochromeBitPacker(image, region);
			case 135173: // 16 bits RGB 5-5-5
				return new TableLocker(image, region);
			case 135174: // 16 bits RGB 5-6-5
				return new Lookup2Locker(image, region);
			case 397319: // 16 bits ARGB 1-5-5-5
				return new Lookup3Locker(image, region);
			case 1052676: // 16 bits gray
				return new AverageGrayLocker(image, region);
			case 1060876: // 48 bits RGB
				return new Rgb24Locker(image, region);
			case 3424269: // 64 bits ARGB
				return new Rgba64PixelWriter(image, region);
			case 1851406: // 64 bits premultiplied ARGB
				return new Rgba64LookupPixelWriter(image, region);
			case 8207: // 32 bits CMYK, given from a YCCK image
				if (image.getFrameTypes().getColorModel().getColorSpace() instanceof DefaultColorSpace)
					return new ColorSpaceDataLocker(image, region);
				throw new ArgumentException("Parameter 'format' is not valid");
			default:
				throw new ArgumentException("Parameter 'format' is not valid");
		}
	}

	/**
	 * Whether the image keeps each pixel as four bytes A, B, G, R.
	 */
	public static boolean isByteAbgr(BufferedImage image)
	{
		return image.getType() == BufferedImage.TYPE_4BYTE_ABGR || image.getType() == BufferedImage.TYPE_4BYTE_ABGR_PRE;
	}
}
