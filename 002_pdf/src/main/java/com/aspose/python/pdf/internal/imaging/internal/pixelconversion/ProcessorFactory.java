package com.aspose.python.pdf.internal.imaging.internal.pixelconversion;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.bitpacking.LockerFactoryCache;
import com.aspose.python.pdf.internal.imaging.internal.colorspaces.DefaultColorSpace;
import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging.internal.pixels4.Argb32Converter;
import com.aspose.python.pdf.internal.imaging.internal.pixels4.Cmyk64Converter;
import com.aspose.python.pdf.internal.imaging.internal.pixels4.CmykConverter;
import com.aspose.python.pdf.internal.imaging.internal.pixels4.Gray4Converter;
import com.aspose.python.pdf.internal.imaging.internal.pixels4.ImageProcessor;
import com.aspose.python.pdf.internal.imaging.internal.pixels4.Indexed1BitConverter;
import com.aspose.python.pdf.internal.imaging.internal.pixels4.IndexedRasterLocker;
import com.aspose.python.pdf.internal.imaging.internal.pixels4.Rgb24Converter;
import com.aspose.python.pdf.internal.imaging.internal.pixels4.Rgba64ReadingLocker;
import com.aspose.python.pdf.internal.imaging.internal.pixels4.RgbaToArgbConverter;
import com.aspose.python.pdf.internal.imaging.internal.pixels4.Word16Converter;
import com.aspose.python.pdf.internal.imaging.internal.pixels4.YcckConverter;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging4.ImageData2;

/**
 * Picks the unlocker that writes locked data back into a bitmap region, by the pixel format of the
 * locked data (the region's height holds it, its width the lock mode).
 */
public class ProcessorFactory
{
	public ImageProcessor resolve(Bitmap image, LockRegion region, ImageData2 locked)
	{
		int format = region.getHeight();
		switch (format)
		{
			case 2498570: // 32 bits ARGB
			case 925707: // 32 bits premultiplied ARGB
			case 139273: // 32 bits RGB
				// Into a 4-byte A, B, G, R raster of the same format the bytes are reordered;
				// otherwise each pixel is put as one ARGB value.
				if (image.getPixelFormat() == format && LockerFactoryCache.isByteAbgr(image.getFrameTypes()))
					return new RgbaToArgbConverter(image, region, locked);
				return new Argb32Converter(image, region, locked);
			case 137224: // 24 bits RGB
				return new Rgb24Converter(image, region, locked);
			case 198659: // 8 bits indexed
				return new IndexedRasterLocker(image, region, locked);
			case 197634: // 4 bits indexed
				return new Gray4Converter(image, region, locked);
			case 196865: // 1 bit indexed
				return new Indexed1BitConverter(image, region, locked);
			case 135173: // 16 bits RGB 5-5-5
			case 135174: // 16 bits RGB 5-6-5
			case 397319: // 16 bits ARGB 1-5-5-5
			case 1052676: // 16 bits gray
				return new Word16Converter(image, region, locked);
			case 1060876: // 48 bits RGB
				return new com.aspose.python.pdf.internal.imaging.internal.pixels4.Rgb48Converter(image, region, locked);
			case 3424269: // 64 bits ARGB
				return new Cmyk64Converter(image, region, locked);
			case 1851406: // 64 bits premultiplied ARGB
				return new Rgba64ReadingLocker(image, region, locked);
			case 8207: // 32 bits CMYK: into a YCCK image converted, else as CMYK
				if (image.getFrameTypes().getColorModel().getColorSpace() instanceof DefaultColorSpace)
					return new YcckConverter(image, region, locked);
				return new CmykConverter(image, region, locked);
			default:
				throw new ArgumentException("Parameter 'format' is not valid");
		}
	}
}
