/*
 * Light source with a fixed direction. The two angles given at construction become, once, the
 * vector (cos x cos y, sin x cos y, sin y), which always has unit length. Every query returns that
 * vector whatever point it asks about, which isConstant reports. The colour goes to LightSource.
 */
package com.aspose.python.pdf.internal.effects;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public class SolidColorSource extends LightSource {
    private float scaleA;
    private float scaleB;
    private float scaleC;
    private float x;
    private float y;

    public SolidColorSource(float x, float y, Color2 color) {
        super(color.getRgb());
        this.x = x;
        this.y = y;
        // Direction vector computed once from the two angles
        this.scaleA = (float)(MathHelper.cos(this.toRadians(x)) * MathHelper.cos(this.toRadians(y)));
        this.scaleB = (float)(MathHelper.sin(this.toRadians(x)) * MathHelper.cos(this.toRadians(y)));
        this.scaleC = (float)MathHelper.sin(this.toRadians(y));
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    @Override
    public boolean isConstant() {
        return true;
    }

    @Override
    public void fillColor(float px, float py, float pz, float[] vec) {
        vec[0] = this.scaleA;
        vec[1] = this.scaleB;
        vec[2] = this.scaleC;
    }

    @Override
    public float[][] fillColors(float px, float py, float[][] vec, float pz, int count) {
        float[][] result = new float[count][];
        for (int i = 0; i < count; i++) {
            float[] pixel = new float[3];
            pixel[0] = this.scaleA;
            pixel[1] = this.scaleB;
            pixel[2] = this.scaleC;
            result[i] = pixel;
        }

        return result;
    }
}
