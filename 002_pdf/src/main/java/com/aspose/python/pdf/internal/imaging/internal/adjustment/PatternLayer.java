package com.aspose.python.pdf.internal.imaging.internal.adjustment;

import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.effects.GradientFillEffect;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Adjustment layer that covers what lies below it with the pattern of its pattern fill block
 * ('PtFl', effects.GradientFillEffect), tiled from the block's origin, each pixel keeping its
 * alpha (as SolidFillLayer does with its colour). When the block names no registered pattern
 * with pixels, the pixels stay as they are.
 */
public class PatternLayer extends AdjustmentLayer {
    private GradientFillEffect fill;

    public PatternLayer(PsdHeader header, PsdBlock[] blocks) {
        super(header, null, blocks);
        setResources(blocks);
        for (PsdBlock block : blocks) {
            if (TypeChecks.isInstanceOf(block, GradientFillEffect.class)) {
                fill = (GradientFillEffect) block;
            }
        }
    }

    @Override
    public Pair<int[], Rectangle2> processPixels(Rectangle2 newBounds, int[] pixels, Point2 r, Point2 g) {
        int[] pattern = fill != null ? fill.getPixels() : null;
        int width = fill != null ? fill.getWidth() : 0;
        int height = fill != null ? fill.getHeight() : 0;
        if (pattern != null && width > 0 && height > 0 && pattern.length >= width * height) {
            PointF origin = fill.getOffset();
            int originX = Math.round(origin.getX());
            int originY = Math.round(origin.getY());
            int areaWidth = newBounds.getWidth();
            for (int i = 0; i < pixels.length && areaWidth > 0; i++) {
                int x = Math.floorMod(newBounds.getLeft() + i % areaWidth - originX, width);
                int y = Math.floorMod(newBounds.getTop() + i / areaWidth - originY, height);
                pixels[i] = (pixels[i] & 0xFF000000) | (pattern[y * width + x] & 0xFFFFFF);
            }
        }

        return new Pair<>(pixels, newBounds.Clone());
    }
}
