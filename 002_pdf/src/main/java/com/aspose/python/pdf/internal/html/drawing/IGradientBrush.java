/*
 * Gradient brush that adds interpolation colors, blend positions and blend factors to a
 * transformable brush.
 */
package com.aspose.python.pdf.internal.html.drawing;

public interface IGradientBrush extends ITransformableBrush {
    IInterpolationColor[] getInterpolationColors();

    float[] getBlendPositions();

    float[] getBlendFactors();
}
