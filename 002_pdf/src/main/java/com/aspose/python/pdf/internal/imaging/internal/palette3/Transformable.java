package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The geometric transforms an image (or the transform cache standing for it) applies.
 */
public interface Transformable {
    void rotateFlip(int rotateFlipType);

    void resize(int newWidth, int newHeight, int resampleMode);

    void resizeByFactor(double scaleX, double scaleY, int resampleMode);

    void rotate(float angle, boolean resizeProportionally, Color2 backgroundColor);

    void crop(Rectangle2 area);
}
