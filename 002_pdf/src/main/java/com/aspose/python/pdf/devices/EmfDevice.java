package com.aspose.python.pdf.devices;

import com.aspose.python.pdf.ImageFormat;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PageSize;
import com.aspose.python.pdf.internal.imageoptions.ImageSaveOptions;
import com.aspose.python.pdf.internal.rendering.ImageWriter;
import com.aspose.python.pdf.internal.rendering.RenderOutput;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Allows to convert PDF and its pages into EMF images.
 */

public final class EmfDevice extends ImageDevice {

	/**
	 * Used only to log I/O failures when copying the result to output.
	 */
	private static final Logger logger = LoggerFactory.getLogger(EmfDevice.class.getName());

	/**
	 * Initializes a new instance of the class
	 * {@link com.aspose.python.pdf.devices.ImageDevice} with the default
	 * Resolution.
	 */
	public EmfDevice() {
	}

	/**
	 * Initializes a new instance of the class
	 * {@link com.aspose.python.pdf.devices.ImageDevice} with the specified
	 * Resolution.
	 * 
	 * @param resolution
	 *            Resolution of the target image
	 */
	public EmfDevice(Resolution resolution) {
		super(resolution);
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
	public EmfDevice(int width, int height) {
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
	public EmfDevice(PageSize pageSize) {
		super(pageSize);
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
	public EmfDevice(int width, int height, Resolution resolution) {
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
	public EmfDevice(PageSize pageSize, Resolution resolution) {
		super(pageSize, resolution);
	}

	/**
	 * Method for processing page and writing result to the stream.
	 * 
	 * @param page
	 *            Instance of the page for processing.
	 * @param output
	 *            Result stream.
	 */
	@Override
	public void processInternal(Page page, Stream output) {
		// The rendered image is disposed in the finally block whether or not encoding succeeds.
		RenderOutput img = renderPage(page);
		try {
			new ImageWriter(img.getImage()).save(output, new ImageSaveOptions(ImageFormat.Emf));
			// The inner image is freed right after EMF encoding. The wrapper is freed in the
			// finally block.
			img.getImage().dispose();
		} finally {
			if (img != null) {
				img.dispose();
			}
		}
	}

	/**
	 * Renders into memory first. The stream is rewound so the copy starts at the first byte.
	 */
	@Override
	public void process(Page page, OutputStream output) {
		Stream outputStream = new MemoryStream();
		processInternal(page, outputStream);
		try {
			if (outputStream.canSeek())
				outputStream.seek(0, 0);
			// Sized from available() on one input view and filled through another. Both start at
			// position 0 after the seek.
			byte[] buffer = new byte[outputStream.toInputStream().available()];
			outputStream.toInputStream().read(buffer);
			output.write(buffer);
		} catch (IOException e) {
			// An IOException is logged at INFO level and passed on to the caller. The memory stream
			// is always closed.
			logger.log(Level.INFO,"Exception occur", e);
			throw new RuntimeException(e);
		} finally {
			if (outputStream != null) {
				outputStream.close();
			}
		}
	}
}
