/*
 * Texture brush exposing raw image bytes, an opacity, the image area to draw from, and a color
 * map, alongside its transform and wrap mode.
 */
package com.aspose.python.pdf.internal.html.drawing;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.brushes.Color2;

public interface ITextureBrush extends ITransformableBrush {
    byte[] getImage();

    float getOpacity();

    RectangleF getImageArea();

    Color2[] getColorMap();
}
