package com.aspose.python.pdf.internal.imaging.internal.compression;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.encoding.ImageEncoder;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.jpeg.JpegImage;
import com.aspose.python.pdf.internal.tiff2.CompressionInfo;
import com.aspose.python.pdf.internal.tiff2.ImageOptions;

/**
 * Writes a frame as an encapsulated JPEG (DICOM compression type 1): the frame is encoded whole
 * with the options' JPEG settings when its first part comes, and put in one item, padded to an
 * even length. Later parts of the same frame are counted only.
 */
public class RleEncoder extends ImageEncoder {
    private int rowsDone;

    public RleEncoder(ByteStream stream, RasterImage image, ImageOptions options) {
        super(stream, image, options);
    }

    @Override
    public void writeImageData(Rectangle2 rect) {
        int height = getImage().getHeight();
        if (rowsDone == 0) {
            CompressionInfo settings = getOptions().getCompression().getCompressionInfo();
            if (settings == null) {
                settings = new CompressionInfo();
            }
            Rectangle2 frame = new Rectangle2(rect.getLeft(), getImage().getBounds().getTop(), rect.getWidth(), height);
            ImageStream jpeg = new ImageStream();
            try {
                JpegImage.writeJpeg(getImage(), jpeg, null, null, null, null, settings, frame);
                byte[] data = jpeg.toArray();
                int length = data.length + (data.length & 1);
                writeChunk(length);
                getStream().write(data, 0, data.length);
                if (length != data.length) {
                    getStream().writeByte((byte) 0);
                }
            } finally {
                jpeg.dispose();
            }
        }
        rowsDone += rect.getHeight();
        if (rowsDone >= height) {
            rowsDone = 0;
        }
    }
}
