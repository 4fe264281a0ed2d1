package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Loads the ARGB pixels of each rectangle from a source and hands them to a pixel processor.
 */
public class ImageProcessor implements PixelSource {
    private final ArgbPartialLoader source;
    private final ArgbPixelProcessor target;

    public ImageProcessor(ArgbPartialLoader source, ArgbPixelProcessor target) {
        this.source = source;
        this.target = target;
    }

    @Override
    public void process(Rectangle2 rectangle) {
        source.loadPartialArgb32Pixels(rectangle, target);
    }
}
