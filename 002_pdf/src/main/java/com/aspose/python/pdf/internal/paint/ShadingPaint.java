package com.aspose.python.pdf.internal.paint;

import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.drawing2.Pen;
import com.aspose.python.pdf.internal.drawing2.TextureBrush;
import com.aspose.python.pdf.internal.foundation.drawing.Brush2;
import com.aspose.python.pdf.internal.foundation.rendering.CompositeNode;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;

/**
 * A shading (sh operator, or a shading pattern's paint) as the page renderers paint it: onto the
 * node tree of the APS renderer (apsrenderer.ContentRenderer), onto the graphics of the raster
 * renderer (drawing.GraphicsRenderer), or as a brush of the given size for a pattern stroke.
 * Each kind of shading implements the three.
 */
public abstract class ShadingPaint {
    /** Adds the shading to the node, with the fill opacity, for a page of the given height. */
    public abstract void apply(CompositeNode node, float opacity, int pageHeight);

    /**
     * Adds the shading to the node, inside the path (a text outline filled with a pattern colour): the
     * APS renderer's counterpart of apply(Graphics2, GraphicsPath).
     */
    public abstract void paintText(CompositeNode node, GraphicElement path);

    /** Paints the shading onto the graphics, inside the path (or everywhere when the path is null). */
    public abstract void apply(Graphics2 graphics, GraphicsPath path);

    /** A brush painting the shading over an area of the given size, for a pen of the given width. */
    public abstract Brush2 createBrush(SizeF size, float lineWidth);

    /**
     * The raster renderer's pen of the width for a pattern stroke of a path with the bounds (device
     * pixels): the shading is painted once onto a bitmap from the device origin to past the bounds
     * (by the width, which the stroke reaches out to), whose texture brush the pen strokes with.
     */
    public Pen createPen(RectangleF bounds, float lineWidth) {
        int width = Math.max(1, (int) Math.ceil(bounds.getX() + bounds.getWidth() + lineWidth));
        int height = Math.max(1, (int) Math.ceil(bounds.getY() + bounds.getHeight() + lineWidth));
        BitmapImage image = new BitmapImage(width, height);
        Graphics2 graphics = Graphics2.create(image);
        try {
            apply(graphics, null);
        } finally {
            graphics.dispose();
        }
        return new Pen(new TextureBrush(image), lineWidth);
    }
}
