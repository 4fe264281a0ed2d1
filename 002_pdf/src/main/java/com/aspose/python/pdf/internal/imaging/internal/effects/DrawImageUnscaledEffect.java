package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.imaging.internal.render4.ImageUtils;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * An image drawn at its own size at the location of the rectangle (kept as the destination).
 */
public class DrawImageUnscaledEffect extends DrawImageEffect {
    @Override
    public void draw(GraphicsContext context) {
        RasterImage bitmap = ImageUtils.rasterize(getImage());
        try {
            context.drawImageUnscaled(bitmap, (int) getDestRect().getX(), (int) getDestRect().getY());
        } finally {
            bitmap.dispose();
        }
    }

    public void setRect(RectangleF value) {
        setDestRect(value);
    }
}
