package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The output of a ditherer: the dithered pixels go, through the adapter, into the buffer image
 * that becomes the image's pixels once dithering completes.
 */
public class DitherSource implements ArgbPixelProcessor {
    private final SourceAdapter adapter;

    /**
     * @param buffer  the buffer image (the adapter's target)
     * @param adapter the adapter that saves into it
     */
    public DitherSource(ImageDecoder buffer, SourceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void process(Rectangle2 region, int[] pixels, Point2 size, Point2 start) {
        this.adapter.process(region, pixels, size, start);
    }
}
