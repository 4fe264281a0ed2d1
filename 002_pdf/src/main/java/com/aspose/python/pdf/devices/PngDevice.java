package com.aspose.python.pdf.devices;

import com.aspose.python.pdf.ImageFormat;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PageSize;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.drawing.GraphicsRenderer;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.rendering.ImageWriter;
import com.aspose.python.pdf.internal.rendering.RenderOutput;
import com.aspose.python.pdf.internal.imageoptions.ImageSaveOptions;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implements the conversion of pdf pages to PNG Image.
 */
public final class PngDevice extends ImageDevice {
    /**
     * Registered under PageDevice's name, so messages appear under that logger rather than
     * PngDevice's.
     */
    private static final Logger logger = LoggerFactory.getLogger(PageDevice.class.getName());
    /**
     * Defaults to false, which means an opaque background.
     */
    private boolean transparentBackground;

    /**
     * Gets a value indicating whether transparent background should be used for images (such as PNG, TIFF).
     *
     * @return boolean
     */
    public final boolean isTransparentBackground() { return transparentBackground; }
    /**
     * Sets a value indicating whether transparent background should be used for images (such as PNG, TIFF).
     *
     * @param value - The boolean value
     */
    public final void setTransparentBackground(boolean value) { transparentBackground = value; }

    /**
     * Initializes a new instance of the PngDevice class.
     */
    public PngDevice() {
        super();
    }

    /**
     * Initializes a new instance of the PngDevice class.
     *
     * @param resolution The device resolution.
     */
    public PngDevice(Resolution resolution) {
        super(resolution);
    }

    /**
     * Initializes a new instance of the PngDevice class.
     *
     * @param width      The page width.
     * @param height     The page height.
     * @param resolution The device resolution.
     */
    public PngDevice(int width, int height, Resolution resolution) {
        super(width, height, resolution);
    }

    /**
     * Initializes a new instance of the PngDevice class.
     *
     * @param pageSize   The size of the renderer image page.
     * @param resolution The device resolution in dots per inch.
     */
    public PngDevice(PageSize pageSize, Resolution resolution) {
        super(pageSize, resolution);
    }

    @Override
    public void processInternal(Page page, Stream outputStream) {
        RenderOutput output = renderPage(page);

        try {
            // Transparent output needs a GraphicsRenderer, whose bitmap wrapper is written. Any
            // other output is written from its plain image, even when transparency is requested.
            if (isTransparentBackground() && TypeHelper.isInstance(output, GraphicsRenderer.class)) {
                ImageWriter ir = new ImageWriter(((GraphicsRenderer) output).createBitmapWrapper());
                ir.save(outputStream, new ImageSaveOptions(ImageFormat.Png));
                output.dispose();
            } else {
                ImageWriter ir = new ImageWriter(output.getImage());
                output.dispose();
                ir.save(outputStream, new ImageSaveOptions(ImageFormat.Png));
            }
        } finally {
            if (output != null) {
                ((GraphicsRenderer) output).disposeBitmap();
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

        Stream stream = new MemoryStream();
        processInternal(page, stream);

        try {
            if (stream.canSeek()) {
                stream.seek(0, 0);
            }
            byte[] bytes = new byte[stream.toInputStream().available()];
            stream.toInputStream().read(bytes);
            outputStream.write(bytes);
        } catch (IOException e) {

            logger.log(Level.INFO, ("Exception occur"), e);
            throw new UncheckedIOException(e);
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * Process the page specified in parameter and saves image in BufferedImage object.
     *
     * @param page The pdf page to convert.
     * @return BufferedImage.
     */
    public BufferedImage processToBufferedImage(Page page) {
        // Renders with the device settings and returns the bitmap's BufferedImage. The render
        // output is disposed in every case.
        RenderOutput output = renderPage(page);
        try {
            BitmapImage bi = output.getImage().getBitmapImage();
            return bi.getBufferedImage();
        } finally {
            if (output != null) {
                output.dispose();
            }
        }
    }

    /**
     * Process the page specified in parameter and saves the binarized image in BufferedImage object.
     *
     * @param page      The pdf page to convert.
     * @param threshold The binarization threshold in range 0.0 to 1.0.
     * @return BufferedImage.
     */
    public BufferedImage processToBufferedImageBinarized(Page page, double threshold) {
        // Both bounds are inclusive, so 0.0 and 1.0 are accepted.
        if ((threshold < 0) || (threshold > 1)) {
            throw new PdfException("Threshold value should be in range 0.0 and 1.0");
        }


        RenderOutput output = renderPage(page);

        try {
            BitmapImage bi = output.getImage().getBitmapImage();
            // The bitmap goes through an in-memory PNG so it can be loaded as a RasterImage, which
            // provides Bradley binarization.
            MemoryStream ms = new MemoryStream();
            ImageFormat2 format = ImageFormat2.png();
            bi.saveTo(ms, format);
            // Rewinds so Image2.load reads from the first byte.
            ms.setPosition(0);
            // Once encoded, the rendered image is no longer needed and is released before
            // decoding.
            output.getImage().dispose();
            RasterImage rasterImage = TypeHelper.cast(Image2.load(ms.toInputStream()), RasterImage.class);

            try {
                rasterImage.binarizeBradley(threshold);
                return rasterImage.toBitmap();
            } finally {
                // The raster image is disposed here; the render output is disposed by the outer
                // finally.
                if (rasterImage != null)
                    rasterImage.dispose();
            }
        } finally {
            if (output != null) {
                output.dispose();
            }
        }
    }

    /**
     * Sized constructors keep the default resolution of 150.
     */
    public PngDevice(int width, int height) {
        super(width, height);
    }

    public PngDevice(PageSize pageSize) {
        super(pageSize);
    }
}
