/*
 * Captures seven Graphics2D attributes (transform, clip, stroke, paint, font, composite and
 * rendering hints) into public fields, so drawing code can change the context and later put it
 * back. The constructor takes the first snapshot. saveState retakes it, and restoreState applies
 * whatever the fields hold at that moment.
 */
package com.aspose.python.barcode.internal.render4;

import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

public class GraphicsState {
    public AffineTransform transform;
    public Shape clip;
    public Stroke stroke;
    public Paint paint;
    public Font font;
    public Composite composite;
    public RenderingHints renderingHints;

    public GraphicsState(Graphics2D g2d) {
        this.saveState(g2d);
    }

    public void saveState(Graphics2D g2d) {
        this.transform = g2d.getTransform();
        this.clip = g2d.getClip();
        this.stroke = g2d.getStroke();
        this.paint = g2d.getPaint();
        this.font = g2d.getFont();
        this.composite = g2d.getComposite();
        this.renderingHints = g2d.getRenderingHints();
    }

    public void restoreState(Graphics2D g2d) {
        g2d.setTransform(this.transform);
        g2d.setClip(this.clip);
        g2d.setStroke(this.stroke);
        g2d.setPaint(this.paint);
        g2d.setFont(this.font);
        g2d.setComposite(this.composite);
        // setRenderingHints replaces every existing hint with the saved set rather than merging
        // into it.
        g2d.setRenderingHints(this.renderingHints);
    }
}
