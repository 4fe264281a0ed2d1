/*
 * Picks the ImageEncoder that writes a RasterImage to a ByteStream under the given ImageOptions.
 * create first checks each argument for null, then switches on the compression type code. Codes 1
 * and 2 map straight to one encoder class. Codes 0 and 3 go through a helper that also switches on
 * the color type code. Any code without a case raises NotSupportedException naming the rejected
 * value.
 */
package com.aspose.python.pdf.internal.imaging.internal.encoding;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.compression.LzwEncoder;
import com.aspose.python.pdf.internal.imaging.internal.compression.RleEncoder;
import com.aspose.python.pdf.internal.imaging.internal.filtering.Gray8FilterEncoder;
import com.aspose.python.pdf.internal.imaging.internal.filtering.RgbFilterEncoder;
import com.aspose.python.pdf.internal.imaging.internal.scanline.Gray16ScanlineWriter;
import com.aspose.python.pdf.internal.imaging.internal.scanline.Gray8ScanlineWriter;
import com.aspose.python.pdf.internal.imaging.internal.scanline.RgbScanlineWriter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.dicom.PixelFormat;
import com.aspose.python.pdf.internal.dicom.CompressionType2;
import com.aspose.python.pdf.internal.tiff2.ImageOptions;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Represents the encoder factory.
 */
public final class EncoderFactory
{
	/**
	 * Creates encoder for specified compression type.
	 */
	public static ImageEncoder create(ByteStream stream, RasterImage image, ImageOptions options)
	{
		// These checks must come before options.getCompression() below is dereferenced; each
		// returned encoder is an ImageEncoder, whose constructor checks the same three arguments
		// again.
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		if (image == null)
		{
			throw new ArgumentNullException("image");
		}

		if (options == null)
		{
			throw new ArgumentNullException("options");
		}

		// The encoder class depends on the compression code alone for codes 1 and 2, and on the
		// compression and color codes together for codes 0 and 3.
		switch (options.getCompression().getCompressionType())
		{
			case 0:
				return createDeflateEncoder(stream, image, options);

			case 1:
				return new RleEncoder(stream, image, options);

			case 2:
				return new LzwEncoder(stream, image, options);

			case 3:
				return createFilterEncoder(stream, image, options);

			default:
				// The message shows the name CompressionType2 gives to the code rather than the
				// raw number.
				throw new NotSupportedException(StringHelper.format("Compression type '{0}' is not supported",
						new Object[]{CompressionType2.toString(CompressionType2.class, options.getCompression().getCompressionType())}));
		}
	}

	private static ImageEncoder createDeflateEncoder(ByteStream stream, RasterImage image, ImageOptions options)
	{
		// Color codes 0, 1 and 2 select the 8-bit gray, 16-bit gray and RGB scanline writers; any
		// other code throws.
		switch (options.getColorType())
		{
			case 0:
				return new Gray8ScanlineWriter(stream, image, options);

			case 1:
				return new Gray16ScanlineWriter(stream, image, options);

			case 2:
				return new RgbScanlineWriter(stream, image, options);

			default:
				throw new NotSupportedException(StringHelper.format("Color type '{0}' is not supported",
						new Object[]{PixelFormat.toString(PixelFormat.class, options.getColorType())}));
		}
	}

	private static ImageEncoder createFilterEncoder(ByteStream stream, RasterImage image, ImageOptions options)
	{
		// Only color codes 0 and 2 have a filter encoder, so color code 1, which the path for
		// compression 0 accepts, throws here when the compression code is 3.
		switch (options.getColorType())
		{
			case 0:
				return new Gray8FilterEncoder(stream, image, options);

			case 2:
				return new RgbFilterEncoder(stream, image, options);

			default:
				throw new NotSupportedException(StringHelper.format("Color type '{0}' is not supported",
						new Object[]{PixelFormat.toString(PixelFormat.class, options.getColorType())}));
		}
	}
	
	/**
	 * The private constructor blocks instantiation, so the class is used only through its static
	 * create method.
	 */
	private EncoderFactory()
	{
	}	
}
