/*
 * Filters blocks of ARGB pixels in place. The constructor takes the layer's colour block, and
 * fails if there is none. Each processPixels call reads the filter colour, the density and the
 * preserve-luminosity flag from that block. Each pixel's channels are multiplied by the filter
 * colour and blended with the original by density. With preserve luminosity, the pixel is then
 * shifted so its luminance matches the source. Finally each channel is clamped to 0–255 and
 * repacked with the pixel's own alpha.
 */
package com.aspose.python.pdf.internal.imaging.internal.adjustment;

import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.effects.ColorBase;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ColorConverter;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Photo filter adjustment ('phfl'): each pixel is seen through a filter of the block's colour, mixed
 * in by the density (the block's padding field, in percent); with preserve luminosity (the block's
 * enabled flag) the pixel keeps its luminance. Alpha passes through unchanged.
 */
public class PhotoFilterLayer extends AdjustmentLayer {
    private ColorBase colorResource;

    PhotoFilterLayer(PsdHeader header, PsdBlock[] blocks) {
        super(header, null, blocks);
        setResources(blocks);
        resolveResource(blocks);
    }

    public static PhotoFilterLayer createPhoto(PsdHeader header, PsdBlock[] blocks) {
        return new PhotoFilterLayer(header, blocks);
    }

    public final Color2 getColor() {
        return this.colorResource.toColor();
    }

    /**
     * Writes through to the colour block itself, so later processPixels calls use the new colour.
     */
    public final void setColor(Color2 value) {
        this.colorResource.fromColor(value);
    }

    @Override
    public Pair<int[], Rectangle2> processPixels(Rectangle2 newBounds, int[] pixels, Point2 r, Point2 g) {
        Color2 filter = getColor();
        // Padding is clamped to 0–100 and scaled to 0–1, so 150 gives 1.0 and -5 gives 0.
        double density = MathUtils.min(100, MathUtils.max(0, this.colorResource.getPadding())) / 100.0;
        boolean preserveLuminosity = this.colorResource.isEnabled();
        double[] filterRgb = {filter.getR() / 255.0, filter.getG() / 255.0, filter.getB() / 255.0};
        for (int i = 0; i < pixels.length; i++) {
            // Single-element arrays serve as out parameters for splitArgb.
            byte[] redRef = new byte[1];
            byte[] greenRef = new byte[1];
            byte[] blueRef = new byte[1];
            byte[] alphaRef = new byte[1];
            ColorConverter.splitArgb(pixels[i], redRef, greenRef, blueRef, alphaRef);
            double[] source = {redRef[0] & 0xFF, greenRef[0] & 0xFF, blueRef[0] & 0xFF};
            double[] result = new double[3];
            // The filter passes its own colour: each channel times the filter's, mixed in by density.
            for (int c = 0; c < 3; c++) {
                // With density 0.5, a red channel of 200 and a filter red of 0.5: 200 + (100 −
                // 200) × 0.5 = 150.
                result[c] = source[c] + (source[c] * filterRgb[c] - source[c]) * density;
            }

            if (preserveLuminosity) {
                // The weights sum to 1, so adding the same shift to all three channels restores
                // the source luminance. The clamping in toByte can still move it.
                double shift = luminance(source) - luminance(result);
                for (int c = 0; c < 3; c++) {
                    result[c] += shift;
                }
            }

            pixels[i] = ColorConverter.packArgb(toByte(result[0]), toByte(result[1]), toByte(result[2]), alphaRef[0]);
        }

        return new Pair<>(pixels, newBounds.Clone());
    }

    private static double luminance(double[] rgb) {
        return 0.299 * rgb[0] + 0.587 * rgb[1] + 0.114 * rgb[2];
    }

    private static byte toByte(double value) {
        // Rounds, then clamps to 0–255. The cast to byte keeps the low eight bits, so values above
        // 127 become negative bytes with the same bits.
        return (byte) TypeChecks.toInt(MathUtils.min(255, MathUtils.max(0, MathUtils.round(value))));
    }

    /**
     * The constructor fails, disposing the layer first, unless some block is a colour block.
     */
    private void resolveResource(PsdBlock[] blocks) {
        // If several blocks are colour blocks, the last one becomes the filter's resource.
        for (PsdBlock block : blocks) {
            if (TypeChecks.isInstanceOf(block, ColorBase.class)) {
                this.colorResource = (ColorBase) block;
            }
        }

        if (this.colorResource == null) {
            dispose();
            throw new ArgumentRangeException("Cannot create a Photo Filter Adjustment Layer without PhflResource");
        }
    }
}
