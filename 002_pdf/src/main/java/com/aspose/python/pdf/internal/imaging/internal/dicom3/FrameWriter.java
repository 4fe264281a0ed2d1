package com.aspose.python.pdf.internal.imaging.internal.dicom3;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.encoding.ImageEncoder;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Writes one frame's pixel data: FrameEncoder hands it the frame area part by part, and each part
 * goes through the frame's encoder (uncompressed samples or a compressed stream, as the options
 * chose) into the DICOM stream.
 */
public class FrameWriter implements PixelSource {
    private final ImageEncoder encoder;

    public FrameWriter(ByteStream stream, RasterImage image, PixelLayout layout, MemoryScope memory, ImageEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public void process(Rectangle2 rectangle) {
        encoder.writeImageData(rectangle);
    }
}
