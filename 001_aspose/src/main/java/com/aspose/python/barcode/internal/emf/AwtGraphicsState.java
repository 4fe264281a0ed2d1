/*
 * Snapshots a Graphics2D's transform, clip, stroke, paint, font, composite and rendering hints so
 * that restore can put them back later. The clip is read while a given base transform is in force
 * and is reapplied under that same transform. It therefore covers the same device area even if the
 * graphics transform changed in between. The captured transform is applied after the clip.
 */
package com.aspose.python.barcode.internal.emf;

import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

class AwtGraphicsState {
    private AffineTransform transform;
    private Shape clip;
    private Stroke stroke;
    private Paint paint;
    private Font font;
    private Composite composite;
    private RenderingHints renderingHints;
    /**
     * Copied in the constructor, so later changes to the caller's matrix do not move the restored
     * clip.
     */
    private AffineTransform baseTransform;

    public AwtGraphicsState(Graphics2D g, AffineTransform baseTransform) {
        this.transform = g.getTransform();
        this.baseTransform = new AffineTransform(baseTransform);
        try {
            // the remaining state is captured relative to the given transform
            g.setTransform(baseTransform);
            this.clip = g.getClip();
            this.stroke = g.getStroke();
            this.paint = g.getPaint();
            this.font = g.getFont();
            this.composite = g.getComposite();
            this.renderingHints = g.getRenderingHints();
        } finally {
            // Runs even if a getter throws, so the caller's graphics is not left holding the base
            // transform.
            g.setTransform(transform);
        }
    }

    public void restore(Graphics2D g) {
        // Applying the base transform before setClip makes the clip be read in the space it was
        // captured in. Setting the saved transform first would place the clip wrongly.
        g.setTransform(baseTransform);
        g.setClip(clip);
        g.setTransform(transform);
        g.setStroke(stroke);
        g.setPaint(paint);
        g.setFont(font);
        g.setComposite(composite);
        g.setRenderingHints(renderingHints);
    }

    public AffineTransform getTransform() {
        return transform;
    }

    public Shape getClip() {
        return clip;
    }

    public Stroke getStroke() {
        return stroke;
    }

    public Paint getPaint() {
        return paint;
    }

    public Font getFont() {
        return font;
    }

    public Composite getComposite() {
        return composite;
    }

    public RenderingHints getRenderingHints() {
        return renderingHints;
    }
}
