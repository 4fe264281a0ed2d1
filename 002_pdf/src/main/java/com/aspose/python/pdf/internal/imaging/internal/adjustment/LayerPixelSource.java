package com.aspose.python.pdf.internal.imaging.internal.adjustment;

import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Runs each block of ARGB pixels through an adjustment layer's processPixels, changing the block
 * in place: the first stage of the adjustment's render pipelines.
 */
public class LayerPixelSource implements ArgbPixelProcessor {
    private final AdjustmentLayer layer;

    public LayerPixelSource(AdjustmentLayer layer) {
        this.layer = layer;
    }

    @Override
    public void process(Rectangle2 region, int[] pixels, Point2 size, Point2 start) {
        layer.process3(region, pixels, size, start);
    }
}
