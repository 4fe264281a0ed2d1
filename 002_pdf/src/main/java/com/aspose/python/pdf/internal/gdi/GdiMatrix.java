package com.aspose.python.pdf.internal.gdi;

/**
 * An affine matrix as the raster brushes take it: the elements m11, m12, m21, m22, dx, dy.
 */
public class GdiMatrix {
    private final float[] elements;

    public GdiMatrix(float m11, float m12, float m21, float m22, float dx, float dy) {
        elements = new float[] { m11, m12, m21, m22, dx, dy };
    }

    public float[] getElements() {
        return elements.clone();
    }
}
