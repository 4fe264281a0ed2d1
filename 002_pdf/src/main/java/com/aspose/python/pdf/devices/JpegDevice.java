package com.aspose.python.pdf.devices;

import com.aspose.python.pdf.ImageFormat;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PageSize;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.rendering.ImageWriter;
import com.aspose.python.pdf.internal.rendering.RenderOutput;
import com.aspose.python.pdf.internal.imageoptions.ImageSaveOptions;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implements the conversion of pdf pages to Jpeg Image.
 */
public final class JpegDevice extends ImageDevice {
    private static final Logger logger = LoggerFactory.getLogger(JpegDevice.class.getName());
    /**
     * Quality defaults to 100. Values above 100 are capped when saving; no lower bound is applied
     * here.
     */
    private int quality = 100;

    /**
     * Initializes a new instance of the JpegDevice class.
     */
    public JpegDevice() {
        super();
    }

    /**
     * Initializes a new instance of the JpegDevice class.
     *
     * @param resolution The device resolution.
     */
    public JpegDevice(Resolution resolution) {
        super(resolution);
    }

    /**
     * Initializes a new instance of the JpegDevice class.
     *
     * @param quality The device quality compression.
     */
    public JpegDevice(int quality) {
        // Resolution stays at the base default of 150.
        super();
        this.quality = quality;
    }

    /**
     * Initializes a new instance of the JpegDevice class.
     *
     * @param resolution The device resolution.
     * @param quality    The device quality compression.
     */
    public JpegDevice(Resolution resolution, int quality) {
        super(resolution);
        this.quality = quality;
    }

    /**
     * Initializes a new instance of the JpegDevice class.
     *
     * @param width  page width.
     * @param height page height.
     */
    public JpegDevice(int width, int height) {
        // Uses quality 100 and resolution 150.
        super(width, height);
    }

    /**
     * Initializes a new instance of the JpegDevice class.
     *
     * @param pageSize The size of the renderer image page.
     */
    public JpegDevice(PageSize pageSize) {
        super(pageSize);
    }

    /**
     * Initializes a new instance of the JpegDevice class.
     *
     * @param width      The page width.
     * @param height     The page height.
     * @param resolution The device resolution.
     */
    public JpegDevice(int width, int height, Resolution resolution) {
        this(width, height, resolution, 100);
    }

    /**
     * Initializes a new instance of the JpegDevice class.
     *
     * @param pageSize   The size of the renderer image page.
     * @param resolution The device resolution in dots per inch.
     */
    public JpegDevice(PageSize pageSize, Resolution resolution) {
        this(pageSize, resolution, 100);
    }

    /**
     * Initializes a new instance of the JpegDevice class.
     *
     * @param width      The page width.
     * @param height     The page height.
     * @param resolution The device resolution.
     * @param quality    The device quality compression.
     */
    public JpegDevice(int width, int height, Resolution resolution, int quality) {
        super(width, height, resolution);
        this.quality = quality;
    }

    /**
     * Initializes a new instance of the JpegDevice class.
     *
     * @param pageSize   The size of the renderer image page.
     * @param resolution The device resolution in dots per inch.
     * @param quality    The device quality compression.
     */
    public JpegDevice(PageSize pageSize, Resolution resolution, int quality) {
        super(pageSize, resolution);
        this.quality = quality;
    }

    /**
     * Writes the rendered page as JPEG into outputStream and leaves the stream open for the
     * caller.
     */
    @Override
    public void processInternal(Page page, Stream outputStream) {
        RenderOutput output = renderPage(page);

        try {
            ImageWriter ir = new ImageWriter(output.getImage());
            // Quality is capped at 100 before conversion, so 120 is written as 100.
            ir.save(outputStream, new ImageSaveOptions(ImageFormat.Jpeg, TypeHelper.toInt(quality > 100 ? 100 : quality, 9)));
            // The finally block disposes the render output even when writing fails.
            output.getImage().dispose();
        } finally {
            if (output != null) {
                output.dispose();
            }
        }
    }

    /**
     * Process the page specified in parameter and saves image in stream passed as parameter.
     *
     * @param page         The pdf page to convert.
     * @param outputStream The stream for saving image.
     */
    @Override
    public void process(Page page, OutputStream outputStream) {

        // The whole JPEG is buffered in memory, then copied to outputStream in a single write.
        Stream stream = new MemoryStream();
        processInternal(page, stream);
        try {
            if (stream.canSeek()) {
                // Rewinds so the bytes written by processInternal can be read back from the start.
                stream.seek(0, 0);
            }
            byte[] bytes = new byte[stream.toInputStream().available()];
            stream.toInputStream().read(bytes);
            outputStream.write(bytes);
        } catch (IOException e) {
            // An IOException during the copy is logged and rethrown unchecked, so the caller
            // sees the error.
            logger.log(Level.INFO, ("Exception occur"), e);
            throw new UncheckedIOException(e);
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }
}
