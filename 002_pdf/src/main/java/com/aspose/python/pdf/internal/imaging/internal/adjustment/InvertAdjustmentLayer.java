/*
 * Inverts the red, green and blue of ARGB pixels and keeps alpha; construction only succeeds when
 * an InvertResource is among the blocks. processPixels records bounds from the two points and
 * hands the unchanged pixels to saveArgb32Pixels. It then inverts them and returns the same array
 * with a copy of the bounds.
 */
package com.aspose.python.pdf.internal.imaging.internal.adjustment;

import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ColorConverter;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.InvertResource;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class InvertAdjustmentLayer extends AdjustmentLayer {
    private InvertResource invertResource;

    public InvertAdjustmentLayer(PsdHeader header, PsdBlock[] blocks) {
        super(header, null, blocks);
        setResources(blocks);
        resolveResource(blocks);
    }

    @Override
    public Pair<int[], Rectangle2> processPixels(Rectangle2 newBounds, int[] pixels, Point2 r, Point2 g) {
        // Right and bottom come from g, left and top come from r.
        setRight(g.getX());
        setLeft(r.getX());
        setTop(r.getY());
        setBottom(g.getY());
        // The saved copy is taken before invertPixels overwrites the array.
        saveArgb32Pixels(new Rectangle2(0, 0, newBounds.getWidth(), newBounds.getHeight()), pixels);

        invertPixels(pixels);

        return new Pair<>(pixels, newBounds.Clone());
    }

    /**
     * Inverts the three color channels of each ARGB pixel in place; alpha is kept.
     */
    public static void invertPixels(int[] pixels) {
        byte red = 0;
        byte green = 0;
        byte blue = 0;
        byte alpha = 0;
        for (int i = 0; i < pixels.length; i++) {
            byte[] redRef = new byte[]{red};
            byte[] greenRef = new byte[]{green};
            byte[] blueRef = new byte[]{blue};
            byte[] alphaRef = new byte[]{alpha};
            ColorConverter.splitArgb(pixels[i], redRef, greenRef, blueRef, alphaRef);
            red = redRef[0];
            green = greenRef[0];
            blue = blueRef[0];
            alpha = alphaRef[0];

            // Complementing a byte and masking it to 8 bits equals 255 minus the channel, so 0x30
            // becomes 0xCF.
            pixels[i] = ColorConverter.packArgb((byte) (~red & 0xFF), (byte) (~green & 0xFF), (byte) (~blue & 0xFF), alpha);
        }
    }

    /**
     * Keeps the last InvertResource among the blocks; if there is none, it disposes the layer and
     * then throws.
     */
    private void resolveResource(PsdBlock[] blocks) {
        for (PsdBlock block : blocks) {
            if (TypeChecks.isInstanceOf(block, InvertResource.class)) {
                invertResource = (InvertResource) block;
            }
        }

        if (invertResource == null) {
            dispose();
            throw new ArgumentRangeException("Cannot create an Invert Adjustment Layer without NvrtResource");
        }
    }
}
