/*
 * Validates a requested pixel region of a DICOM image and hands it to a subclass under the image's
 * data-stream lock. The constructor maps the image's photometric description to a small integer
 * for subclasses to read. process2 checks the rectangle's size and origin, then calls doProcess
 * while synchronized. The static and instance validators give subclasses size and bounds checks.
 */
package com.aspose.python.pdf.internal.imaging.internal.dicom2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.imaging.internal.dicom5.PageDecoder;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.dicom.ImageSettings;
import com.aspose.python.pdf.internal.dicom.DicomImage;
import com.aspose.python.pdf.internal.fileio.ByteStream;

abstract class BaseRegionProcessor implements RegionProcessor {

	protected final ByteStream pixelSource;
	protected final ImageSettings imageInfo;
	protected final PageDecoder colorSpace;
	private static final String rectangleParam = "rectangle";
	protected int photometricType;
	private static final NameTable photometricNames = new NameTable(
			"MONOCHROME1",
			"MONOCHROME2",
			"PALETTE COLOR",
			"RGB");

	protected BaseRegionProcessor(ByteStream pixelSource, ImageSettings imageInfo, PageDecoder colorSpace) {
		this.pixelSource = pixelSource;
		this.imageInfo = imageInfo;
		this.colorSpace = colorSpace;

		// The description is looked up in the four-name table, and its position becomes
		// photometricType. Any other index matches no case, so the field keeps Java's default of
		// 0, the same value as the first name.
		switch (photometricNames.indexOf(imageInfo.getDescription())) {
			case 0:
				photometricType = 0;
				break;
			case 1:
				photometricType = 1;
				break;
			case 2:
				photometricType = 2;
				break;
			case 3:
				photometricType = 3;
				break;
		}
	}

	/**
	 @param rectangle начало осчёта и границы обрабатываемой области
	 @param frameIndex номер кадра
	 */
	@Override
	public final void process2(DicomImage image, Rectangle2 rectangle, int frameIndex,
							   ArgbPixelProcessor toArgb) {
		// Only lower limits are checked here: width and height must be at least 1, and left and
		// top must be non-negative. Upper bounds against the image size are not checked here;
		// validateRegion provides that check.
		if (rectangle.getWidth() <= 0)
			throw new ArgumentOutOfRangeException(rectangleParam, "The rectangle widht must be positive and more than 0.");
		if (rectangle.getHeight() <= 0)
			throw new ArgumentOutOfRangeException(rectangleParam, "The rectangle height must be positive and more than 0.");
		if (rectangle.getLeft() < 0)
			throw new ArgumentOutOfRangeException(rectangleParam, "The rectangle left must be positive.");
		if (rectangle.getTop() < 0)
			throw new ArgumentOutOfRangeException(rectangleParam, "The rectangle top must be positive.");
		// Locking on the container's sync root makes doProcess calls for one image run one at a
		// time, across all processors that lock the same object.
		synchronized (image.getDataStreamContainer().getSyncRoot()) {
			doProcess(image, rectangle.Clone(), frameIndex, toArgb);
		}
	}

	protected abstract void doProcess(DicomImage image, Rectangle2 rectangle, int index, ArgbPixelProcessor toArgb);


	protected static void validateImageData(int width, int height, byte[] imageData) {
		// The product width times height times 4 is compared with 0xffffff before the zero checks
		// run. For example, 2048 by 2048 gives 16,777,216 and throws, while 2048 by 2047 gives
		// 16,769,024 and passes.
		if (height * width * 4 > 0xffffff)
			throw new OutOfMemoryException("Out of memory.");
		if ((width == 0) || (height == 0) || (imageData.length < 1))
			throw new ArgumentOutOfRangeException("Arguments imgWidth or imgHeight equals 0 or length array imageData less 1.");
	}

	/**
	 validate region.
	 */
	protected final void validateRegion(Rectangle2 rectangle, int frameIndex) {
		// The far edges (left plus width, top plus height) are compared. A rectangle exactly as large as the image passes.
		if ((rectangle.getLeft() + rectangle.getWidth() > imageInfo.getWidth())
				|| (rectangle.getTop() + rectangle.getHeight() > imageInfo.getHeight()))
			throw new ArgumentOutOfRangeException(rectangleParam,
					"Width and height rectangle must be less or equal width and height image.");
	}

}
