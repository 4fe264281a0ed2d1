/*
 * Pen paint that tiles an image. The TexturePaint is built on the first applyTo and reused
 * afterwards, so it keeps the anchor and scale of the graphics state it first saw.
 */
package com.aspose.python.barcode.internal.bitmap2;

import com.aspose.python.barcode.internal.emf.GraphicsBase;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

public final class TexturePaintBrush extends PenPaint
{

    public TexturePaintBrush(BufferedImage image)
    {
        this.image = image;
    }

    @Override
    public synchronized void applyTo(GraphicsBase graphics)
    {
        // Synchronized so that threads sharing one brush do not each build the cached paint.
        if(paint == null)
        {
            // Anchored at the state's rotation and flags values, with the tile scaled and rounded.
            // An 8-pixel image at scale 1.5 gives (int)(12 + 0.5) = 12.
            paint = new TexturePaint(
                    image,
                    new Rectangle(
                            graphics.getState().rotation,
                            graphics.getState().flags,
                            (int)(image.getWidth() * graphics.getLineWidthScale() + 0.5),
                            (int)(image.getHeight() * graphics.getLineWidthScale() + 0.5)
                    )
            );
        }
        graphics.getGraphics().setPaint(paint);
    }

    @Override
    public Object deepClone()
    {
        // The copy shares the image and the cached paint; a Color in paint would be copied
        // instead.
        TexturePaintBrush copy = new TexturePaintBrush(image);
        copy.paint = paint;
        if(paint instanceof java.awt.Color)
            copy.paint = new java.awt.Color( ((Color)paint).getRed(),((Color)paint).getGreen(),((Color)paint).getBlue(),((Color)paint).getAlpha());
        return copy;
    }

    BufferedImage image;
    java.awt.Paint paint;
    static int instanceCount = 0;
}
