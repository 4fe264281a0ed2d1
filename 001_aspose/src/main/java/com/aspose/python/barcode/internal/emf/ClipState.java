package com.aspose.python.barcode.internal.emf;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;

/**
 * The clip and transform of the target graphics as they were before a renderer took it over.
 * getClip gives that clip in page space (device space mapped back through the page transform the
 * renderer installs), where GraphicsBase keeps its clip regions; restore puts the clip and the
 * transform back, so playback leaves the caller's graphics as it found it.
 */
final class ClipState {
    private final Shape clip;
    private final AffineTransform transform;
    private Shape pageClip;

    ClipState(Graphics2D graphics, AffineTransform pageTransform) {
        this.clip = graphics.getClip();
        this.transform = graphics.getTransform();
        if (this.clip != null) {
            Shape deviceClip = this.transform.createTransformedShape(this.clip);
            try {
                this.pageClip = pageTransform.createInverse().createTransformedShape(deviceClip);
            } catch (NoninvertibleTransformException e) {
                // A degenerate page transform has no page space to express the clip in.
                this.pageClip = null;
            }
        }
    }

    Shape getClip() {
        return this.pageClip;
    }

    void restore(Graphics2D graphics) {
        graphics.setTransform(this.transform);
        graphics.setClip(this.clip);
    }
}
