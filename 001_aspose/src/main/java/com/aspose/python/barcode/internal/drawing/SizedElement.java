/*
 * Paints barcode shapes and text into a RasterBitmap through one Graphics2D created from its
 * BufferedImage, which every drawing call shares until close disposes it. Fills take their color
 * from the element's handle, and strokes build a BasicStroke from the Shape2's width and dash
 * style before each draw. setSize, rotate and setScale change where later calls land: the first
 * two alter the Graphics2D transform, while scale is applied by hand to x coordinates and widths
 * only. Drawing calls must come before close, and the bitmap keeps the painted pixels.
 */
package com.aspose.python.barcode.internal.drawing;

import com.aspose.barcode.generation.Margins;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics.TextFont;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * A canvas that paints into a raster bitmap with Java 2D. With the edge style enabled, shapes and
 * text are antialiased; otherwise edges stay on whole pixels. Text sizes are in points and are
 * converted to pixels by the bitmap's horizontal resolution.
 */
public class SizedElement implements Canvas {
    /**
     * The target of all painting; getSize reports its pixel size, and pixelFont reads its
     * horizontal resolution.
     */
    private final RasterBitmap bitmap;
    private final EdgeStyle edges;
    /**
     * Every draw call uses this context; close sets it to null, which is how a second close is
     * detected.
     */
    private Graphics2D graphics;
    /**
     * The arguments of the latest setSize, which getWidth and getHeight return.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Horizontal factor for the x positions and widths of shapes and text; y values and drawImage
     * are not scaled here.
     */
    private float scale = 1.0f;

    /**
     * Without an edge style, antialiasing is off, so edges stay on whole pixels.
     */
    public SizedElement(RasterBitmap bitmap) {
        this(bitmap, new EdgeStyle(false));
    }

    public SizedElement(RasterBitmap bitmap, EdgeStyle edges) {
        this.bitmap = bitmap;
        this.edges = new EdgeStyle(edges);
        BufferedImage image = bitmap.getBufferedImage();
        graphics = image.createGraphics();
        // The edge style sets both shape and text antialiasing, so bars and captions are treated
        // alike.
        Object antialias = this.edges.getEnabled() ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF;
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialias);
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, this.edges.getEnabled()
                ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        // Pure stroke control keeps stroke geometry as given instead of letting Java 2D adjust it
        // to pixel positions.
        graphics.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
    }

    /**
     * Returns the x offset from the latest setSize, not the bitmap width; getSize gives the pixel
     * size.
     */
    public float getWidth() {
        return offsetX;
    }

    public float getHeight() {
        return offsetY;
    }

    public IntSize getSize() {
        return new IntSize(bitmap.getWidth(), bitmap.getHeight());
    }

    public EdgeStyle getState() {
        return edges;
    }

    public Element2 createElement(Color2 color) {
        return new SolidBrush(color);
    }

    public Shape2 createShape(Color2 color, float width) {
        return new SolidPen(color, width);
    }

    public Element2 createFromNative(Margins style) {
        throw new NotImplementedException();
    }

    public Shape2 createShapeFromNative(Margins style, float width) {
        throw new NotImplementedException();
    }

    public void setSize(float x, float y) {
        offsetX = x;
        offsetY = y;
        // Graphics2D.translate composes with the current transform, so two calls of setSize(5, 0)
        // shift later drawing by 10, while offsetX reports only 5.
        graphics.translate(x, y);
    }

    public void rotate(float angle) {
        // The angle is in degrees and turns about the current origin, as moved by earlier setSize
        // calls.
        graphics.rotate(Math.toRadians(angle));
    }

    /**
     * Later x positions and widths are multiplied by scale.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Replaces every pixel with the color, alpha included.
     */
    public void fillBackground(Color2 color) {
        // The fill is painted on a copy of the graphics, so resetting its transform and composite
        // leaves the shared context's translation, rotation and color unchanged.
        Graphics2D g = (Graphics2D) graphics.create();
        // The identity transform makes the fill cover the whole bitmap, whatever setSize or rotate
        // did before.
        g.setTransform(new java.awt.geom.AffineTransform());
        // The Src composite replaces pixels instead of blending them, so a transparent color
        // clears the bitmap to transparent.
        g.setComposite(AlphaComposite.Src);
        g.setColor(color.toAwt());
        g.fillRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        g.dispose();
    }

    private void paint(Color2 color) {
        graphics.setColor(color.toAwt());
    }

    private void pen(Shape2 shape) {
        graphics.setColor(shape.getHandle().toAwt());
        // Widths below 1 are drawn as 1 pixel, and the dash lengths below are multiples of this
        // width.
        float width = Math.max(shape.getLineWidth(), 1.0f);
        float[] dashes = null;
        switch (shape.getStyle()) {
            // With width 2, DASH gives a dash of 6 and a gap of 2, and DOT gives 2 and 2; SOLID
            // leaves dashes null, which BasicStroke draws as a solid line.
            case DASH: dashes = new float[] { 3 * width, width }; break;
            case DOT: dashes = new float[] { width, width }; break;
            case DASH_DOT: dashes = new float[] { 3 * width, width, width, width }; break;
            case DASH_DOT_DOT: dashes = new float[] { 3 * width, width, width, width, width, width }; break;
            default: break;
        }
        // Butt caps keep dashes and line ends exactly as long as given; 10 is the miter limit.
        graphics.setStroke(new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dashes, 0.0f));
    }

    public void drawPolygon(Element2 element, IntPoint[] points) {
        // Each x is scaled and rounded to a whole pixel, while y is used as is: at scale 1.5, (3,
        // 4) becomes (5, 4).
        Polygon polygon = new Polygon();
        for (IntPoint p : points)
            polygon.addPoint(Math.round(p.getX() * scale), p.getY());
        paint(element.getHandle());
        graphics.fillPolygon(polygon);
    }

    public void fillRect(Element2 element, RectF r) {
        paint(element.getHandle());
        // Scaling both x and the width scales the right edge too: x 2 and width 3 at scale 2 fill
        // from 4 to 10.
        graphics.fill(new Rectangle2D.Float(r.getX() * scale, r.getY(), r.getWidth() * scale, r.getHeight()));
    }

    public void fillRectInt(Element2 element, IntRect r) {
        fillRect(element, RectF.fromIntRect(r));
    }

    public void strokeRect(Shape2 shape, RectF r) {
        pen(shape);
        graphics.draw(new Rectangle2D.Float(r.getX() * scale, r.getY(), r.getWidth() * scale, r.getHeight()));
    }

    public void strokeRectInt(Shape2 shape, IntRect r) {
        strokeRect(shape, RectF.fromIntRect(r));
    }

    public void fillEllipse(Element2 element, RectF r) {
        paint(element.getHandle());
        graphics.fill(new Ellipse2D.Float(r.getX() * scale, r.getY(), r.getWidth() * scale, r.getHeight()));
    }

    public void strokeLine(Shape2 shape, FloatPoint start, FloatPoint end) {
        pen(shape);
        graphics.draw(new Line2D.Float(start.getX() * scale, start.getY(), end.getX() * scale, end.getY()));
    }

    public void strokeLineInt(Shape2 shape, IntPoint start, IntPoint end) {
        strokeLine(shape, start.toFloatPoint(), end.toFloatPoint());
    }

    private Font pixelFont(TextFont font) {
        float dpi = bitmap.getHorizontalResolution();
        // Point sizes become pixels as size × dpi / 72, so 12 points at 96 dpi give 16 pixels; a
        // bitmap whose resolution is not positive is treated as 96 dpi.
        return font.getFont().deriveFont(font.getScaledSize() * (dpi > 0 ? dpi : 96.0f) / 72.0f);
    }

    /**
     * (x, y) is the top left of the text line; the baseline lies the font's ascent below it.
     */
    public void drawTextAt(String text, TextFont font, Element2 element, float x, float y) {
        if (text == null || text.length() == 0)
            return;
        Font awt = pixelFont(font);
        graphics.setFont(awt);
        paint(element.getHandle());
        // Java 2D draws text from the baseline, so the ascent of the pixel-sized font is added to
        // turn the top-left y into a baseline.
        float ascent = graphics.getFontMetrics(awt).getAscent();
        graphics.drawString(text, x * scale, y + ascent);
    }

    public void drawText(String text, TextFont font, Element2 element, FloatPoint origin) {
        drawTextAt(text, font, element, origin.getX(), origin.getY());
    }

    public void drawTextInRect(String text, TextFont font, Element2 element, RectF rect) {
        drawTextAt(text, font, element, rect.getX(), rect.getY());
    }

    /**
     * Copies the source area of image into the destination area of this bitmap, scaling it to fit.
     */
    public void drawImage(RasterBitmap image, IntRect destination, IntRect source) {
        // The destination and source values are corner coordinates, with right and bottom as the
        // far edges, so the source area is stretched to fill the destination; scale does not
        // affect this call.
        graphics.drawImage(image.getBufferedImage(), destination.getLeft(), destination.getTop(), destination.getRight(),
                destination.getBottom(), source.getLeft(), source.getTop(), source.getRight(), source.getBottom(), null);
    }

    /**
     * Ends the drawing; the bitmap keeps what was painted.
     */
    public void close() {
        // Disposing releases the graphics context, and setting it to null makes a repeated close
        // do nothing.
        if (graphics != null) {
            graphics.dispose();
            graphics = null;
        }
    }
}
