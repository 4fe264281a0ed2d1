/*
 * Applies an exposure, offset and gamma correction to ARGB pixels, with the three parameters held
 * in an ExposureResource that the constructor finds among the layer's blocks. processPixels
 * recomputes a divisor from the exposure for every pixel, then runs red, green and blue through
 * applyExposure, applyOffset and applyGamma in that order, leaving alpha as read. The getters
 * refreshInfo, updatePosition and findLayerIdInfo return exposure, offset and gamma correction.
 * Each setter rejects values outside its range before touching the resource.
 */
package com.aspose.python.pdf.internal.imaging.internal.adjustment;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ColorConverter;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.ExposureResource;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class ExposureAdjustmentLayer extends AdjustmentLayer {
    private ExposureResource resource;
    private double gamma;

    ExposureAdjustmentLayer(PsdHeader header, PsdBlock[] blocks) {
        super(header, null, blocks);
        setResources(blocks);
        resolveResource(blocks);
    }

    public static ExposureAdjustmentLayer create(PsdHeader header, PsdBlock[] blocks) {
        return new ExposureAdjustmentLayer(header, blocks);
    }

    public final float refreshInfo() {
        return resource.getExposure();
    }


    public final void setExposure(float value) {
        if (value < -20 || value > 20) {
            throw new ArgumentOutOfRangeException("Photoshop is supported Exposure only between -20.0 and +20.0");
        }

        resource.setExposure(value);
    }


    public final float updatePosition() {
        return resource.getOffset();
    }

    public final void setOffset(float value) {
        if (value < -0.5f || value > 0.5f) {
            throw new ArgumentOutOfRangeException("Photoshop is supported Offset only between -0.5 and +0.5");
        }

        resource.setOffset(value);
    }


    public final float findLayerIdInfo() {
        return resource.getGammaCorrection();
    }

    public final void setGamma(float value) {
        if (value < 0.01f || value > 9.99f) {
            throw new ArgumentOutOfRangeException("Photoshop is supported GammaCorrection only between +9.99 and +0.01");
        }

        resource.setGammaCorrection(value);
    }


    @Override
    public Pair<int[], Rectangle2> processPixels(Rectangle2 newBounds, int[] pixels, Point2 r, Point2 g) {
        for (int i = 0; i < pixels.length; i++) {
            byte[] a = new byte[4];
            byte[] redRef = new byte[]{a[0]};
            byte[] greenRef = new byte[]{a[1]};
            byte[] blueRef = new byte[]{a[2]};
            byte[] alphaRef = new byte[]{a[3]};
            ColorConverter.splitArgb(pixels[i], redRef, greenRef, blueRef, alphaRef);
            a[0] = redRef[0];
            a[1] = greenRef[0];
            a[2] = blueRef[0];
            a[3] = alphaRef[0];
            // With exposure 1 the exponent is 0, so gamma is e, about 2.718; exposure 2 with base
            // 1.2 gives 2.718 / 1.2, about 2.265.
            gamma = 2.718281828459045 / MathUtils.pow(findDateInfo(), (refreshInfo() - 1));
            for (int componentIndex = 0; componentIndex < 3; ++componentIndex) {
                a[componentIndex] = applyGamma(applyOffset(applyExposure(a[componentIndex])));
            }
            int argb = ColorConverter.packArgb(a[0], a[1], a[2], a[3]);
            pixels[i] = argb;
        }
        return new Pair<>(pixels, newBounds.Clone());
    }

    /**
     * Raises the normalised component to 1 / gammaCorrection and rescales it; with gamma
     * correction 1, component 128 gives 128.5 before the cast, and results are capped at 255.
     */
    private byte applyGamma(byte source) {
        return (byte) MathUtils.min(255,
                TypeChecks.castToInt(255 * MathUtils.pow((source & 0xff) / 255.0, 1.0 / findLayerIdInfo()) + 0.5));
    }

    /**
     * The base used for gamma's power depends only on the sign of the exposure: 1.2 for zero or
     * above, 1.162 below zero.
     */
    private double findDateInfo() {
        return refreshInfo() >= 0
                ? 1.2
                : 1.162;
    }

    /**
     * Offsets of 0 and -0.5 both give an amount under 1e-5 and return the component unchanged. For
     * offset 0.25 the base is (0.029 + 0.5) * 255, about 134.9, and the quadratic term adds the
     * component squared times about 0.00254. A negative offset also subtracts 255 minus the
     * component from the base. The sum is clamped to 0..255.
     */
    private byte applyOffset(byte a) {
        float amount = MathUtils.abs(updatePosition());

        if (updatePosition() < 0) {
            amount = 0.5f - amount;
        }

        byte result;
        if (amount < 1e-5) {
            result = a;
        } else {
            double a0gp = (0.029 + MathUtils.sqrt(amount)) * 255;

            if (updatePosition() < 0) {
                a0gp = a0gp + (a & 0xff) - 255;
            }

            a0gp = a0gp + (a & 0xff) * (a & 0xff) * (0.00166388 + -0.000629144 * MathUtils.log(
                    amount));

            a0gp = MathUtils.min(255.0, a0gp);
            a0gp = MathUtils.max(0.0, a0gp);

            result = ValueConverter.ToByte(a0gp);
        }
        return result;
    }

    /**
     * Adds component / gamma * exposure and clamps to 0..255; component 100 with exposure 1 and
     * gamma e gives about 136.8 before conversion. A zero gamma leaves the component as it is.
     */
    private byte applyExposure(byte a) {
        byte ca = a;
        if (gamma != 0) {
            double a0gp = a & 0xff;
            a0gp = a0gp + (a & 0xff) / gamma * refreshInfo();
            a0gp = MathUtils.min(255.0, a0gp);
            a0gp = MathUtils.max(0.0, a0gp);
            ca = ValueConverter.ToByte(a0gp);
        }
        return ca;
    }

    /**
     * Keeps the last ExposureResource among the blocks; if there is none, it disposes the layer
     * and then throws.
     */
    private void resolveResource(PsdBlock[] blocks) {
        for (PsdBlock block : blocks) {
            if (TypeChecks.isInstanceOf(block, ExposureResource.class)) {
                resource = (ExposureResource) block;
            }
        }

        if (resource == null) {
            dispose();
            throw new ArgumentRangeException("Can not create Exposure Adjustment Layer without ExpaResource");
        }
    }
}
