package com.aspose.python.pdf.devices;

import com.aspose.python.pdf.ImageFormat;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PageSize;
import com.aspose.python.pdf.internal.rendering.RenderOutput;
import com.aspose.python.pdf.internal.rendering.ImageWriter;
import com.aspose.python.pdf.internal.imageoptions.ImageSaveOptions;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Allows to convert PDF and its pages into DICOM images.
 */

public final class DicomDevice extends ImageDevice {

	/**
	 * Used only to log I/O failures when copying the result to output.
	 */
	private static final Logger logger = LoggerFactory.getLogger(DicomDevice.class.getName());

	/**
	 * Initializes a new instance of the class
	 * {@link com.aspose.python.pdf.devices.ImageDevice} with the default
	 * Resolution.
	 */
	public DicomDevice() {
	}

	/**
	 * Initializes a new instance of the class
	 * {@link com.aspose.python.pdf.devices.ImageDevice} with the specified
	 * Resolution.
	 * 
	 * @param resolution
	 *            Resolution of the target image
	 */
	public DicomDevice(Resolution resolution) {
		super(resolution);
	}

	/**
	 * Initializes a new instance of the class
	 * {@link com.aspose.python.pdf.devices.ImageDevice} with the specified PageSize
	 * and default Resolution.
	 * 
	 * @param pageSize
	 *            - Page size of the target image.
	 */
	public DicomDevice(PageSize pageSize) {
		super(pageSize);
	}

	/**
	 * Initializes a new instance of the class
	 * {@link com.aspose.python.pdf.devices.ImageDevice} with the specified
	 * dimensions and default Resolution.
	 * 
	 * @param width
	 *            Resulting image width.
	 * @param height
	 *            - Resulting image height.
	 */
	public DicomDevice(int width, int height) {
		super(width, height);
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
	public DicomDevice(PageSize pageSize, Resolution resolution) {
		super(pageSize, resolution);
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
	public DicomDevice(int width, int height, Resolution resolution) {
		super(width, height, resolution);
	}

	/**
	 * Renders into a memory stream, rewinds it, and copies the contents to output.
	 */
	@Override
	public void process(Page page, OutputStream output) {
		Stream outputStream = new MemoryStream();
		processInternal(page, outputStream);
		try {
			if (outputStream.canSeek())
				outputStream.seek(0, 0);
			// The buffer length comes from available() on one input view and is filled through a
			// second view. The seek above puts both at the start of the rendering.
			byte[] result = new byte[outputStream.toInputStream().available()];
			outputStream.toInputStream().read(result);
			output.write(result);
		} catch (IOException e) {
			// An IOException is logged at INFO level and rethrown unchecked. The memory stream is still
			// closed in the finally block.
			logger.log(Level.INFO,"Exception occur", e);
			throw new RuntimeException(e);
		} finally {
			if (outputStream != null) {
				outputStream.close();
			}
		}
	}

	/**
	 * Method for processing page and writing result to the output stream.
	 * 
	 * @param page
	 *            Instance of the page for processing.
	 * @param output
	 *            Result stream.
	 */
	@Override
	public void processInternal(Page page, Stream output) {
		// The rendered image is disposed in the finally block even if encoding throws.
		RenderOutput image = renderPage(page);
		try {
			// Encodes the page as DICOM. The inner image is released right after.
			new ImageWriter(image.getImage()).save(output, new ImageSaveOptions(ImageFormat.Dicom));
			image.getImage().dispose();
		} finally {
			if (image != null) {
				image.dispose();
			}
		}
	}
}
