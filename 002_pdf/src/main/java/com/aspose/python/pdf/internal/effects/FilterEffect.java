/*
 * Base class for raster filter primitives. apply sizes a PixelBitmap to the overlap of the filter
 * region and the primitive's subregion, and marks it linear when the effect works in linear RGB.
 * It then lets the subclass's process fill the bitmap and stores it in the EffectContext under the
 * effect's name. The static helpers convert single channel values between sRGB and linear light.
 */
package com.aspose.python.pdf.internal.effects;

import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;

public abstract class FilterEffect {
    private final boolean linearRgb;
    private String name;

    protected FilterEffect(String name, boolean linearRgb) {
        this.name = name;
        this.linearRgb = linearRgb;
    }

    /**
     * Only indexes 0 to 2 go through convertFunc and index 3 is copied as is, so src needs at
     * least four entries; the result has src's length and any entry past 3 stays zero.
     */
    public static float[] mapRgb(float[] src, PropertyGetter<Float, Float> convertFunc) {
        float[] colors = new float[src.length];
        // Alpha channel is copied unchanged
        colors[3] = src[3];
        for (int i = 0; i < 3; i++) {
            colors[i] = convertFunc.get(src[i]);
        }

        return colors;
    }

    public static float toLinear(float value) {
        // Standard sRGB decode: at or below 0.04045 it is a straight line, above it a 2.4 power,
        // so 0.5 becomes (0.555 / 1.055)^2.4, about 0.214.
        return value <= 0.04045f ? value / 12.92f : (float)MathHelper.pow((value + 0.055f) / 1.055f, 2.4000000953674316d);
    }

    public static float toSrgb(float value) {
        return value <= 0.0031308f ? 12.92f * value : (float)(1.0549999475479126d * MathHelper.pow(value, 0.4166666567325592d)) - 0.055f;
    }

    protected boolean isLinearRgb() {
        return linearRgb;
    }

    protected String getName() {
        return name;
    }

    protected PixelBitmap createBuffer(EffectContext context, IntRect bounds, IntRect subregion) {
        PixelBitmap pixelBitmap = new PixelBitmap(IntRect.intersect(bounds.copy(), subregion.copy()).copy());
        pixelBitmap.setLinear(isLinearRgb());
        return pixelBitmap;
    }

    public void apply(EffectContext context, IntRect bounds, IntRect subregion) {
        PixelBitmap result = createBuffer(context, bounds.copy(), subregion.copy());
        process(context, bounds.copy(), result);
        context.putResult(this.name, result);
    }

    protected abstract void process(EffectContext context, IntRect bounds, PixelBitmap result);

    /**
     * When linearRgb is false the caller's array comes back unchanged; otherwise a new converted
     * array is returned.
     */
    public float[] convertColors(float[] rgbV) {
        if (this.linearRgb) {
            rgbV = mapRgb(rgbV, new PropertyGetter<Float, Float>() {
                @Override
                public Float get(Float value) {
                    return FilterEffect.toLinear(value);
                }
            });
        }

        return rgbV;
    }
}
