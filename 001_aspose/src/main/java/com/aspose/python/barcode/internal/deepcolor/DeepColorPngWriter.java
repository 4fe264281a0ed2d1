package com.aspose.python.barcode.internal.deepcolor;

import java.io.IOException;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;
import javax.imageio.stream.ImageOutputStream;

/**
 * Writes images of 16 bits per sample (48 and 64 bits per pixel) as PNG through the platform's
 * ImageIO PNG writer, which keeps the full sample depth.
 */
public class DeepColorPngWriter {
    private ImageOutputStream stream;

    /**
     * The provider of the calling writer; the platform writer brings its own.
     */
    public DeepColorPngWriter(ImageWriterSpi originatingProvider) {
    }

    public void setStream(ImageOutputStream stream) {
        this.stream = stream;
    }

    public void writeImage(IIOMetadata metadata, IIOImage image, ImageWriteParam param) throws IOException {
        Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName("png");
        if (!writers.hasNext()) {
            throw new IllegalStateException("No image writer for the png format is installed.");
        }
        ImageWriter platform = writers.next();
        try {
            platform.setOutput(stream);
            platform.write(metadata, image, param);
        } finally {
            platform.dispose();
        }
    }
}
