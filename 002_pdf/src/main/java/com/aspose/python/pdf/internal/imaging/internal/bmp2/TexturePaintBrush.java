/*
 * Painter that fills with an image tiled as a TexturePaint. The paint is built on the first paint
 * call from the device context's brush origin and the image size scaled by the context's alpha. It
 * is then reused on later calls, even when the context differs, and synchronization keeps
 * concurrent first calls on one brush from racing.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmp2;

import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

/**
 * Brush that fills with a tiled image.
 */
public final class TexturePaintBrush extends Painter {
    static int seed = 0;
    BufferedImage image;
    Paint paint;

    public TexturePaintBrush(BufferedImage image) {
        this.image = image;
    }

    @Override
    public synchronized void paint(DeviceContext dc) {
        if (paint == null) {
            // Each tile's size is the image size times dc.getAlpha(), rounded to the nearest
            // integer; a 10-pixel width with 1.5 gives 15.
            paint = new TexturePaint(image, new java.awt.Rectangle(dc.getState().brushOriginX, dc.getState().brushOriginY, (int) (image.getWidth() * dc.getAlpha() + 0.5), (int) (image.getHeight() * dc.getAlpha() + 0.5)));
        }
        dc.getGraphics().setPaint(paint);
    }

    @Override
    public Object deepClone() {
        TexturePaintBrush newObject = new TexturePaintBrush(image);
        // The clone shares the image and the cached paint; only a Color paint gets a new instance.
        newObject.paint = paint;
        if (paint instanceof Color) {
            newObject.paint = new Color(((Color) paint).getRed(), ((Color) paint).getGreen(), ((Color) paint).getBlue(), ((Color) paint).getAlpha());
        }
        return newObject;
    }
}
