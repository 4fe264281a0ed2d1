package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.imaging.internal.palette3.BaseImage;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * An image whose raw data is only available for at least 8 bits per pixel.
 */
public class RawDataImage extends BaseImage {
	// region private fields

	private final boolean byteAligned;

	// endregion

	// region constructors

	/**
	 * Initializes a new instance of the {@link RawDataImage} class.
	 *
	 * @param stream The stream.
	 */
	public RawDataImage(ByteStream stream) {
		super(stream);

		// This is computed once at construction. Images below 8 bits per pixel, such as 1-bit
		// images, never report raw data as available.
		byteAligned = getRawDataSettings().getPixelDataFormat().getBitsPerPixel() >= 8;
	}

	/**
	 * Initializes a new instance of the {@link RawDataImage} class.
	 *
	 * @param path The path.
	 */
	public RawDataImage(String path) {
		super(path);

		byteAligned = getRawDataSettings().getPixelDataFormat().getBitsPerPixel() >= 8;
	}

	/**
	 * Initializes a new instance of the {@link RawDataImage} class.
	 *
	 * @param image The image to load data from.
	 */
	public RawDataImage(RasterImage image) {
		super(image);

		byteAligned = getRawDataSettings().getPixelDataFormat().getBitsPerPixel() >= 8;
	}

	// endregion

	// region public methods

	/**
	 * Indicates if raw data is available for this image.
	 *
	 * @return True if raw data is available.
	 */
	@Override
	public boolean isRawDataAvailable() {
		// Both conditions must hold; the base class alone is not enough.
		return byteAligned && super.isRawDataAvailable();
	}

	// endregion
}
