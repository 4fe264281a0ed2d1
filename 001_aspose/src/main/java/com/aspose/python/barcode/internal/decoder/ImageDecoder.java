/*
 * Decodes TIFF data from a byte stream: the stream is wrapped in an ImageStream, read by a
 * TiffReader, handed back to the resulting image and returned as a TiffImage.
 */
package com.aspose.python.barcode.internal.decoder;

import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.imagecodec.TiffReader;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage;
import com.aspose.python.barcode.internal.tiff4.TiffImage;

/**
 * Image decoder.
 */
public class ImageDecoder {
	/**
	 * Decodes an image from a stream.
	 * 
	 * @param stream
	 *            Input stream.
	 * @return Decoded image.
	 */
	public static TiffImage decode(ByteStream stream) {
		ImageStream imageStream = new ImageStream(stream);
		TiffReader tiffReader = new TiffReader();
		RasterImage image = tiffReader.readImage(imageStream, null);
		// The image receives the same ImageStream that was read.
		image.setStream(imageStream);
		// The cast throws ClassCastException if the reader yields a RasterImage that is not a
		// TiffImage.
		return (TiffImage) image;
	}
}
