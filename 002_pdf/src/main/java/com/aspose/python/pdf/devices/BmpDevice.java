package com.aspose.python.pdf.devices;

import com.aspose.python.pdf.ImageFormat;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PageSize;
import com.aspose.python.pdf.internal.rendering.RenderOutput;
import com.aspose.python.pdf.internal.rendering.ImageWriter;
import com.aspose.python.pdf.internal.imageoptions.ImageSaveOptions;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Allows to convert PDF and its pages into BMP images.
 */

public final class BmpDevice extends ImageDevice {

	/**
	 * Used only to log I/O failures when copying the result to the caller's stream.
	 */
	private static final Logger logger = LoggerFactory.getLogger(BmpDevice.class.getName());

	public BmpDevice() {
	}

	/**
	 * Initializes a new instance of the class
	 * {@link com.aspose.python.pdf.devices.ImageDevice} with the specified
	 * Resolution.
	 * 
	 * @param resolution
	 *            Resolution of the target image
	 */
	public BmpDevice(Resolution resolution) {
		super(resolution);
	}

	/**
	 * Initializes a new instance of the class
	 * {@link com.aspose.python.pdf.devices.ImageDevice} with the specified
	 * dimensions and Resolution.
	 * 
	 * @param width
	 *            Resulting image width.
	 * @param height
	 *            Resulting image height.
	 * @param resolution
	 *            Resolution of the target image
	 */
	public BmpDevice(int width, int height, Resolution resolution) {
		super(width, height, resolution);
	}

	/**
	 * Initializes a new instance of the class
	 * {@link com.aspose.python.pdf.devices.ImageDevice} with the specified PageSize
	 * and Resolution.
	 * 
	 * @param pageSize
	 *            Page size of the target image.
	 * @param resolution
	 *            Resolution of the target image
	 */
	public BmpDevice(PageSize pageSize, Resolution resolution) {
		super(pageSize, resolution);
	}

	/**
	 * Method for processing page and writing result to the output stream.
	 * 
	 * @param page
	 *            Instance of the page for processing.
	 * @param stream
	 *            Result stream.
	 */
	@Override
	public void processInternal(Page page, Stream stream) {
		// The rendered image is disposed in the finally block whether or not saving succeeds.
		RenderOutput image = renderPage(page);
		try {
			new ImageWriter(image.getImage()).save(stream, new ImageSaveOptions(ImageFormat.Bmp));
			// The inner image is released as soon as it has been encoded. The wrapper is released
			// in the finally block.
			image.getImage().dispose();
		} finally {
			if (image != null) {
				image.dispose();
			}
		}
	}

	/**
	 * Renders into memory first, then copies the finished BMP to output in a single write.
	 */
	@Override
	public void process(Page page, OutputStream output) {
		MemoryStream resultStream = new MemoryStream();
		processInternal(page, resultStream);
		try {
			if (resultStream.canSeek())
				resultStream.seek(0, 0);
			output.write(resultStream.toArray());
		} catch (IOException e) {
			// An IOException from the write is logged at INFO level and rethrown unchecked, so the
			// caller sees the failure.
			logger.log(Level.INFO,"Exception occur", e);
			throw new UncheckedIOException(e);
		} finally {
			if (resultStream != null) {
				resultStream.close();
			}
		}
	}

	/**
	 * Initializes a new instance of the class
	 * {@link com.aspose.python.pdf.devices.ImageDevice} with the specified
	 * dimensions and default Resolution.
	 * 
	 * @param width
	 *            Resulting image width.
	 * @param height
	 *            Resulting image height.
	 */
	public BmpDevice(int width, int height) {
		super(width, height);
	}

	/**
	 * Initializes a new instance of the class
	 * {@link com.aspose.python.pdf.devices.ImageDevice} with the specified PageSize
	 * and default Resolution.
	 * 
	 * @param pageSize
	 *            Page size of the target image.
	 */
	public BmpDevice(PageSize pageSize) {
		super(pageSize);
	}

	/**
	 * Method for processing page and rendering result to the Graphics instance.
	 * 
	 * @param page
	 *            Instance of the page for processing.
	 * @param graphics
	 *            Result Graphics instance.
	 */
	@Override
	public void process(Page page, Graphics2 graphics) {
		// Draws straight onto the given Graphics, so no BMP encoding takes place.
		renderToGraphics(page, graphics);
	}
}
