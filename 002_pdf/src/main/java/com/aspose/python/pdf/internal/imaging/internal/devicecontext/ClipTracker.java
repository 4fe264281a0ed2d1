package com.aspose.python.pdf.internal.imaging.internal.devicecontext;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;

/**
 * The clip a canvas had when a device context was made on it. getClip gives it in the metafile's
 * device space (the space the initial transform maps onto the canvas), where the context combines
 * it with the metafile's own clip; apply puts it back on the canvas graphics.
 */
final class ClipTracker
{
    /** The canvas clip in device pixels; null when the canvas was not clipped. */
    private final Shape pixelClip;
    private final Shape deviceClip;

    ClipTracker(Graphics2D graphics, AffineTransform initialTransform)
    {
        Shape clip = graphics.getClip();
        pixelClip = clip == null ? null : graphics.getTransform().createTransformedShape(clip);
        deviceClip = pixelClip == null ? null : inverse(initialTransform).createTransformedShape(pixelClip);
    }

    Shape getClip()
    {
        return deviceClip;
    }

    /**
     * Sets the canvas clip back, whatever transform the graphics holds now.
     */
    void apply(Graphics2D graphics)
    {
        graphics.setClip(pixelClip == null ? null : inverse(graphics.getTransform()).createTransformedShape(pixelClip));
    }

    private static AffineTransform inverse(AffineTransform transform)
    {
        try
        {
            return transform.createInverse();
        }
        catch (NoninvertibleTransformException e)
        {
            // A degenerate transform maps everything onto a line: keep the clip as it is.
            return new AffineTransform();
        }
    }
}
