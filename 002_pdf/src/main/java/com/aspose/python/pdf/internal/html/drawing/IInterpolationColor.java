package com.aspose.python.pdf.internal.html.drawing;

/**
 * One of the colors a gradient brush interpolates between, at its position along the gradient.
 */
public interface IInterpolationColor {
}
