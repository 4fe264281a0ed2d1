/*
 * Collects pixel rectangles into a StripWriter, which JPEG-encodes the whole image once every
 * pixel has arrived and only then writes to the sink.
 */
package com.aspose.python.pdf.internal.tiff.decoder;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.raster.StripSink;
import com.aspose.python.pdf.internal.tiff5.TiffOptions;
import com.aspose.python.pdf.internal.tiffbase.StripProcessor;

public class PackedStripDecoder extends StripProcessor {
    private final int width;
    private final int height;
    private int pending;
    private StripWriter stripBuffer;

    public PackedStripDecoder(TiffOptions options, int width, int height) {
        super(options, width, height);
        this.width = width;
        this.height = height;
    }

    @Override
    public void decode(int[] samples, Rectangle2 rect, StripSink sink) {
        // The writer is created on the first call and bound to that call's sink, so sinks passed
        // to later calls are ignored.
        if (stripBuffer == null) {
            stripBuffer = new StripWriter(width, height, sink, getOptions());
        }
        stripBuffer.writeRow(samples, rect.copy());
    }

}
