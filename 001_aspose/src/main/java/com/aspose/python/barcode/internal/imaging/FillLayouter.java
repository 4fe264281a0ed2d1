/*
 * Acts as a pipeline layouter whose only job is to hand each incoming region and its int pixel
 * array to an ArrayFiller.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.pipeline.ArrayFiller;
import com.aspose.python.barcode.internal.pipeline.Layouter;

public class FillLayouter implements Layouter {
    private final ArrayFiller filler;

    public FillLayouter(ArrayFiller filler) {
        this.filler = filler;
    }

    @Override
    public final void layout(IntRect bounds, int[] taskPixels, IntPoint taskSize, IntPoint offset) {
        // A copy of the bounds is passed so that the filler cannot alter the caller's rectangle.
        filler.fill(bounds.copy(), taskPixels);
    }
}
