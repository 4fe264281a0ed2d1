package com.aspose.python.pdf.devices;

import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.rendering.RenderOutput;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.DeviceContext;

import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Renders pdf pages to thumbnail images.
 */
public final class ThumbnailDevice extends ImageDevice {
    private static final Logger logger = LoggerFactory.getLogger(ThumbnailDevice.class.getName());
    /**
     * Maximum thumbnail size. The page first renders with the base defaults (no width or height,
     * 150 dpi) and is only then shrunk.
     */
    private final int width2;
    private final int height2;

    /**
     * Initializes a new instance of the ThumbnailDevice class. Size set to 200x200 pix.
     */
    public ThumbnailDevice() {
        // Defaults to 200 by 200.
        width2 = 200;
        height2 = 200;
    }

    /**
     * Initializes a new instance of the ThumbnailDevice class.
     *
     * @param width  the image width.
     * @param height the image height.
     */
    public ThumbnailDevice(int width, int height) {
        width2 = width;
        height2 = height;
    }

    /**
     * Process the page specified in parameter and saves image in stream passed as parameter.
     *
     * @param page         The pdf page to convert.
     * @param outputStream The stream for saving image.
     */
    public void processInternal(Page page, OutputStream outputStream) {
        // Buffers the PNG in memory and copies it to outputStream. An IOException is logged and
        // rethrown unchecked.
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
            throw new java.io.UncheckedIOException(e);
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    @Override
    public void processInternal(Page page, Stream outputStream) {
        RenderOutput output = renderPage(page);

        try {
            BitmapImage bi = output.getImage().getBitmapImage();
            // Each side is capped on its own, without keeping aspect ratio. A 1240x1754 render
            // with the default limits becomes 200x200, while a 150x100 render stays 150x100.
            // Output is always PNG.
            bi.resize(bi.getWidth10() > width2 ? width2 : bi.getWidth10(), bi.getHeight9() > height2 ? height2 : bi.getHeight9(), null, DeviceContext.DEFAULT).saveTo(outputStream, ImageFormat2.png());
            output.getImage().dispose();
        } finally {
            // The render output is disposed even when resizing or saving fails.
            if (output != null) {
                output.dispose();
            }
        }
    }
}
