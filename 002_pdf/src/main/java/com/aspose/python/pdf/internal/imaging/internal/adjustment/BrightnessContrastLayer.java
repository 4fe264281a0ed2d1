/*
 * Applies a brightness/contrast adjustment to ARGB pixel blocks, reading its two settings from PSD
 * resource blocks handed to the constructor. loadResources keeps the BrightnessContrastResource,
 * which must be present, and an optional BrightnessContrastDescriptor. findLayerIdInfo then picks
 * which of the two the getters and setters use, and which pixel path processPixels takes. One path
 * hands the work to base-class adjustBrightness and adjustContrast on pixels saved in the layer;
 * the other runs this class's per-channel curves on each pixel in place.
 */
package com.aspose.python.pdf.internal.imaging.internal.adjustment;

import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ColorConverter;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.BrightnessContrastResource;
import com.aspose.python.pdf.internal.imaging.internal.resources.BrightnessContrastDescriptor;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class BrightnessContrastLayer extends AdjustmentLayer {
    private static final double MIDPOINT = 128.0;
    /**
     * Optional: stays null when no descriptor block is supplied, and findLayerIdInfo then selects
     * the resource, so this field is never read while null.
     */
    private BrightnessContrastDescriptor legacyAdjustment;
    /**
     * Non-null once construction finishes, because loadResources throws otherwise.
     */
    private BrightnessContrastResource adjustmentResource;

    /**
     * Resources are registered with the base layer first and then scanned here; a missing
     * brightness resource makes the constructor throw after disposing the partly built layer.
     */
    BrightnessContrastLayer(PsdHeader header, PsdBlock[] resourceBlocks) {
        super(header, null, resourceBlocks);
        this.setResources(resourceBlocks);
        this.loadResources(resourceBlocks);
    }

    public static BrightnessContrastLayer create(PsdHeader header, PsdBlock[] resourceBlocks) {
        return new BrightnessContrastLayer(header, resourceBlocks);
    }

    /**
     * Returns the brightness from the resource or the descriptor, whichever findLayerIdInfo
     * selects; updatePosition does the same for contrast.
     */
    public final int refreshInfo() {
        return this.findLayerIdInfo() ? this.adjustmentResource.getBrightness() : this.legacyAdjustment.getBrightness();
    }

    /**
     * The resource receives the value through ValueConverter.ToInt16, while the descriptor takes
     * the int as given; the write goes to the same source the getters read.
     */
    public final void setBrightness(int value) {
        if (this.findLayerIdInfo()) {
            this.adjustmentResource.setBrightness(ValueConverter.ToInt16(Integer.valueOf(value)));
        } else {
            this.legacyAdjustment.setBrightness(value);
        }
    }

    public final int updatePosition() {
        return this.findLayerIdInfo() ? this.adjustmentResource.getContrast() : this.legacyAdjustment.getContrast();
    }

    public final void setContrast(int value) {
        if (this.findLayerIdInfo()) {
            this.adjustmentResource.setContrast(ValueConverter.ToInt16(Integer.valueOf(value)));
        } else {
            this.legacyAdjustment.setContrast(value);
        }
    }

    // True when the brightness resource drives the adjustment instead of the descriptor.
    private boolean findLayerIdInfo() {
        return this.legacyAdjustment == null || this.legacyAdjustment.isLegacyFormat();
    }

    @Override
    public Pair<int[], Rectangle2> processPixels(Rectangle2 bounds, int[] pixels, Point2 offset, Point2 dimensions) {
        this.setRight(dimensions.getX());
        this.setLeft(offset.getX());
        this.setTop(offset.getY());
        this.setBottom(dimensions.getY());
        this.saveArgb32Pixels(bounds, pixels);
        int processedPixel;
        if (this.findLayerIdInfo()) {
            // Brightness is applied before contrast, the same order adjustPixel uses.
            this.adjustBrightness(this.refreshInfo());
            this.adjustContrast(this.updatePosition());
            pixels = this.loadArgb32Pixels(bounds);
        } else {
            // Descriptor path: each pixel is rewritten in the caller's array, so the returned
            // array is the one passed in.
            for(processedPixel = 0; processedPixel < pixels.length; ++processedPixel) {
                pixels[processedPixel] = adjustPixel(pixels[processedPixel], this.refreshInfo(), this.updatePosition());
            }
        }

        return new Pair<>(pixels, bounds.Clone());
    }

    // Blends the original value with a sigmoid contrast curve.
    private static byte applyContrast(byte value, int contrast) {
        // Masking with 255 reads the signed byte as 0..255.
        double curve = (double)(255 & value);
        double curveDistance = (curve - 128.0) / 128.0;
        // A logistic curve around mid-gray: for value 128 the distance is 0, so fastCurve is 1.014
        // / (1.014 + 1) ≈ 0.5035, about 128.4 after scaling by 255.
        double fastCurve = 1.014 / (1.014 + MathUtils.pow(2.45, -(3.74 + MathUtils.pow((128.0 - curve) / 128.0, 2.0) * 1.1) * curveDistance));
        // Contrast 0 gives weight 1 and returns the input unchanged; contrast 100 gives weight 0
        // and returns only the curve, so 128 stays 128 at 0 and becomes about 128.4 at 100. Values
        // outside 0..100 push the weight past that range, and the final clamp keeps the result in
        // 0..255.
        double contrastWeight = (100.0 - (double)contrast) / 100.0;
        double contrastK = contrastWeight * curve + (1.0 - contrastWeight) * (MathUtils.min(1.0, MathUtils.max(0.0, fastCurve)) * 255.0);
        return ValueConverter.ToByte(Double.valueOf(MathUtils.min(255.0, MathUtils.max(0.0, contrastK))));
    }

    private static byte applyBrightness(byte value, int brightness) {
        double result;
        // Zero and positive brightness take the brightening curve; negative values take the
        // darkening curve, which uses the magnitude.
        if (brightness >= 0) {
            result = brightenCurve(value, brightness);
        } else {
            result = darkenCurve(value, brightness);
        }

        return ValueConverter.ToByte(Double.valueOf(result));
    }

    private static double brightenCurve(byte value, int brightness) {
        double result;
        // Dark values up to 60 blend toward a straight 1.88x gain, and brighter ones toward a
        // quadratic in the distance from 128. The two formulas agree near the boundary: at value
        // 60 and brightness 100 each yields about 112.8. Value 50 at brightness 50 gives 0.5*94 +
        // 0.5*50 = 72.
        if ((255 & value) <= 60) {
            double linearWeight = (double)brightness / 100.0;
            double linearCurve = 1.88 * (double)(255 & value);
            result = MathUtils.min(255.0, MathUtils.max(0.0, linearWeight * linearCurve + (1.0 - linearWeight) * (double)(255 & value)));
        } else {
            double curve = ((double)(255 & value) - 128.0) / 128.0;
            // For value 128 the normalized distance is 0, so the curve is 0.6089 and full
            // brightness maps 128 to about 205.9.
            curve = -0.6387 * curve * curve + 1.0298 * curve + 0.6089;
            double weight = (double)brightness / 100.0;
            result = MathUtils.min(255.0, MathUtils.max(0.0, weight * (128.0 * curve + 128.0) + (1.0 - weight) * (double)(255 & value)));
        }

        return result;
    }

    private static double darkenCurve(byte value, int brightness) {
        // For brightness -100, k1 is 1, so value 100 becomes 0.53495*100 + 0*100 ≈ 53.5.
        double k1 = MathUtils.abs((double)brightness / 100.0);
        double result;
        if ((255 & value) <= 180) {
            // The weight on the original value is floored at -0.4, which only takes effect when k1
            // exceeds 1.4, that is brightness below -140.
            result = MathUtils.min(255.0, MathUtils.max(0.0, k1 * (0.53495 * (double)(255 & value)) + MathUtils.max(-0.4, 1.0 - k1) * (double)(255 & value)));
        } else {
            // Values above 180 follow a quadratic in the distance from 128 instead of the linear
            // scale.
            double curve = ((double)(255 & value) - 128.0) / 128.0;
            result = MathUtils.min(255.0, MathUtils.max(0.0, k1 * (128.0 * (2.3441 * curve * curve - 1.6232 * curve + 0.0895) + 128.0) + MathUtils.max(-0.4, 1.0 - k1) * (double)(255 & value)));
        }

        return result;
    }

    private static int adjustPixel(int pixel, int brightness, int contrast) {
        // Single-element arrays act as output parameters for splitRgb.
        byte[] rOut = new byte[]{0};
        byte[] gOut = new byte[]{0};
        byte[] bOut = new byte[]{0};
        ColorConverter.splitRgb(pixel, rOut, gOut, bOut);
        byte[] rgb = new byte[]{rOut[0], gOut[0], bOut[0]};

        // Each of the three color channels gets brightness first and contrast second, so contrast
        // works on the brightened value.
        for(int i = 0; i < 3; ++i) {
            rgb[i] = applyBrightness(rgb[i], brightness);
            rgb[i] = applyContrast(rgb[i], contrast);
        }

        return ColorConverter.packRgb(rgb[0], rgb[1], rgb[2]);
    }

    private void loadResources(PsdBlock[] resourceBlocks) {
        // If several blocks of a type are present, the last one wins.
        for (PsdBlock block : resourceBlocks) {
            if (TypeChecks.isInstance(block, BrightnessContrastDescriptor.class)) {
                this.legacyAdjustment = (BrightnessContrastDescriptor)block;
            }

            if (TypeChecks.isInstance(block, BrightnessContrastResource.class)) {
                this.adjustmentResource = (BrightnessContrastResource)block;
            }
        }

        // The descriptor is optional but the resource is required; the layer is disposed before
        // the exception leaves the constructor.
        if (this.adjustmentResource == null) {
            this.dispose();
            throw new ArgumentRangeException("Can not create Brightness/Contrast Adjustment Layer without BritResource");
        }
    }
}
