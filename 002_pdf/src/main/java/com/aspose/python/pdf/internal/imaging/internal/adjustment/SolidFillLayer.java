package com.aspose.python.pdf.internal.imaging.internal.adjustment;

import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.pdf.internal.imaging.internal.effects.SolidFillEffect;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Adjustment layer that covers what lies below it with one solid colour: the colour of its solid
 * fill block ('SoCo'), each pixel keeping its alpha. Without such a block (the stack
 * layers.LayerFactory.createSolidLayer builds carries none) the layer has no colour and leaves
 * the pixels as they are.
 */
public class SolidFillLayer extends AdjustmentLayer {
    private SolidFillEffect fill;

    public SolidFillLayer(PsdHeader header, PsdBlock[] blocks) {
        super(header, null, blocks);
        setResources(blocks);
        for (PsdBlock block : blocks) {
            if (TypeChecks.isInstanceOf(block, SolidFillEffect.class)) {
                fill = (SolidFillEffect) block;
            }
        }
    }

    @Override
    public Pair<int[], Rectangle2> processPixels(Rectangle2 newBounds, int[] pixels, Point2 r, Point2 g) {
        if (fill != null) {
            int rgb = fill.getColor().toArgb() & 0xFFFFFF;
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = (pixels[i] & 0xFF000000) | rgb;
            }
        }

        return new Pair<>(pixels, newBounds.Clone());
    }
}
