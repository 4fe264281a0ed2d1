package com.aspose.python.pdf.internal.imaging.internal.bmp2;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A transport class for returning processed binary data of an image
 * along with its metadata in a unified container.
 */
public class ImageData {

    /**
     * Comprised source data.
     */
    private byte[] data;
    private RenderedImage image;

    /**
     * Initializes a new instance of the {@link ImageData} class.
     *
     * @param data  The data.
     * @param image The image.
     */

    public ImageData(byte[] data, RenderedImage image) {
        this.data = data;
        this.image = image;
    }

    /**
     * Gets the image data.
     *
     * @return The data.
     */
    public byte[] getData() {
        return data.clone();
    }

    /**
     * Converts the image to {@see BufferedImage}.
     *
     * @return BufferedImage equivalent.
     */
    public BufferedImage toBufferedImage() {
        return new BufferedImage(image.getColorModel(), image.copyData(null), false, null);
    }

    /**
     * Writes image data to a specified stream.
     *
     * @param stream OutputStream.
     */
    public void writeTo(OutputStream stream) throws IOException {
        stream.write(data, 0, data.length);
    }
}
