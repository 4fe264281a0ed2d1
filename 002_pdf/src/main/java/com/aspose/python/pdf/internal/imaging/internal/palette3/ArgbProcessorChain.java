package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Hands each block of ARGB pixels to the processors one after another, in order; a processor that
 * changes the pixel array in place changes what the next ones get.
 */
public class ArgbProcessorChain implements ArgbPixelProcessor {
    private final ArgbPixelProcessor[] processors;

    public ArgbProcessorChain(ArgbPixelProcessor[] processors) {
        this.processors = processors.clone();
    }

    @Override
    public void process(Rectangle2 region, int[] pixels, Point2 size, Point2 start) {
        for (ArgbPixelProcessor processor : processors) {
            processor.process(region, pixels, size, start);
        }
    }
}
