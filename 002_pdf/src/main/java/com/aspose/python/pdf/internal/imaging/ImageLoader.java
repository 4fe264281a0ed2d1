package com.aspose.python.pdf.internal.imaging;

import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

/**
 * Reads what an encoded image is without drawing it.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    /** The size of the image the bytes encode. */
    public static ImageInfo getInfo(byte[] data) {
        RasterImage image = RasterImage.openFile(new MemoryStream(data));
        try {
            return new ImageInfo(image.getWidth(), image.getHeight());
        } finally {
            image.dispose();
        }
    }
}
