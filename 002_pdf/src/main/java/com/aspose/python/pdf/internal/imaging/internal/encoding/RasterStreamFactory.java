package com.aspose.python.pdf.internal.imaging.internal.encoding;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.tiff2.PngOptions;

/**
 * Encodes an image into a stream another image model can read back: PNG, which keeps the alpha
 * channel.
 */
public final class RasterStreamFactory {
    private RasterStreamFactory() {
    }

    /**
     * The whole image as PNG in a memory stream, positioned at its start.
     */
    public static ByteStream createStream(RasterImage image) {
        ImageStream stream = new ImageStream();
        image.saveTo(stream, new PngOptions(), Rectangle2.getEmpty());
        stream.setPosition(0L);
        return stream;
    }
}
