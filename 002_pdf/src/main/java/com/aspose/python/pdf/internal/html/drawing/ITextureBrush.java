package com.aspose.python.pdf.internal.html.drawing;

import com.aspose.python.pdf.internal.drawing2.RectF;
import com.aspose.python.pdf.internal.drawing2.Color2;

/**
 * A texture brush supplies raw image bytes, opacity, the image area and a color map.
 */
public interface ITextureBrush extends ITransformableBrush {
    byte[] getImage();

    float getOpacity();

    RectF getImageArea();

    Color2[] getColorMap();
}
