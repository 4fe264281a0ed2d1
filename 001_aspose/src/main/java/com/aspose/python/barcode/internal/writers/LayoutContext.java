/*
 * Every drawing call is turned into a bounds update. The draw, fill, image, text and area calls
 * each build a user-space shape and pass it, directly or through addStroked, addImage or addText,
 * to add. add maps the shape to device space, cuts it to the clip's box and unions it into the
 * bounds held by the root context. All state calls go straight to the wrapped graphics, so the
 * transform, stroke, font and clip in force at the moment of a call decide the area that call
 * adds. Contexts made by create share one root, so their drawing lands in the same bounds, while
 * each keeps its own copy of the state.
 */
package com.aspose.python.barcode.internal.writers;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.util.Map;

/**
 * A graphics that paints nothing and measures instead: getBounds is the union of the device-space
 * bounds of everything drawn, filled or written into it (and into graphics created from it), or
 * null when nothing was. Metafiles are played into it to find the area they cover. Transform,
 * clip, paint, font and hints behave as on a real graphics; they are kept by a 1x1 image's
 * graphics.
 */
public final class LayoutContext extends Graphics2D {
    /**
     * Keeps the transform, clip, stroke, font, paint and hints. No drawing call is passed on to
     * it; the add helpers only read its settings.
     */
    private final Graphics2D state;
    /**
     * The context made by the public constructor. A child made by create takes its parent's root,
     * so a whole tree of contexts updates one bounds field.
     */
    private final LayoutContext root;
    /**
     * Only the root's field is read or written, because add and getBounds both go through root. It
     * stays null until add records its first area.
     */
    private Rectangle2D bounds;

    public LayoutContext() {
        // The image graphics only has to hold settings and answer font-metric and hit queries.
        this.state = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        this.root = this;
    }

    /**
     * Used by create. The given graphics is already a copy of the parent's state, and root is
     * shared, so drawing in the child grows the parent's bounds.
     */
    private LayoutContext(Graphics2D state, LayoutContext root) {
        this.state = state;
        this.root = root;
    }

    public Rectangle2D getBounds() {
        // Returns the stored rectangle object, not a copy, and gives the same value from any
        // context in the tree.
        return this.root.bounds;
    }

    // Adds a shape given in user space; the device clip, when set, limits what counts.
    private void add(Shape userShape) {
        // For example, with a scale of 2 in force, a user rectangle at (1,1) of size 3x4 becomes a
        // device rectangle at (2,2) of size 6x8.
        Shape device = this.state.getTransform().createTransformedShape(userShape);
        Rectangle2D area = device.getBounds2D();
        Shape clip = this.state.getClip();
        if (clip != null) {
            // getClip reports the clip in user space, so it is mapped by the same transform first.
            // A user clip at (0,0) of size 4x4 becomes (0,0) 8x8 and cuts the example above to
            // (2,2) 6x6. Only the clip's bounding box is compared.
            Rectangle2D clipArea = this.state.getTransform().createTransformedShape(clip).getBounds2D();
            area = area.createIntersection(clipArea);
            // An area wholly outside the clip adds nothing.
            if (area.isEmpty()) {
                return;
            }
        }
        if (this.root.bounds == null) {
            this.root.bounds = area;
        } else {
            // createUnion returns a new rectangle that covers both inputs. For example, (0,0)
            // 10x10 and (20,5) 5x5 give (0,0) 25x10.
            this.root.bounds = this.root.bounds.createUnion(area);
        }
    }

    private void addStroked(Shape userShape) {
        // The outline the current stroke would paint is measured, so line width, caps and joins
        // widen the area. A stroke of width 2 adds at least 1 unit above and below a horizontal
        // line.
        add(this.state.getStroke().createStrokedShape(userShape));
    }

    private void addImage(Image image, AffineTransform transform) {
        if (image == null) {
            return;
        }
        // The rectangle takes the image's own size and sits at the origin, is placed by transform
        // when one is given, and still goes through the context transform inside add.
        Shape rect = new Rectangle2D.Double(0, 0, image.getWidth(null), image.getHeight(null));
        add(transform != null ? transform.createTransformedShape(rect) : rect);
    }

    private void addImage(Image image, double x, double y, double width, double height) {
        if (image == null) {
            return;
        }
        // The callers pass -1 to mean "use the image's own size in that direction". A scaled
        // drawImage therefore counts its target rectangle, not the image's size.
        add(new Rectangle2D.Double(x, y, width < 0 ? image.getWidth(null) : width, height < 0 ? image.getHeight(null) : height));
    }

    private void addText(TextLayout layout, float x, float y) {
        // A TextLayout outline sits on a baseline at the origin. Translating it by (x, y) puts the
        // baseline at y, as drawString does, with ascent above it and descent below.
        add(layout.getOutline(AffineTransform.getTranslateInstance(x, y)));
    }

    @Override
    public void draw(Shape s) {
        addStroked(s);
    }

    @Override
    public void fill(Shape s) {
        add(s);
    }

    @Override
    public boolean drawImage(Image img, AffineTransform xform, ImageObserver obs) {
        addImage(img, xform);
        return true;
    }

    @Override
    public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) {
        // The op is run only to learn the size of the filtered image, which may differ from the
        // source's.
        BufferedImage filtered = op != null ? op.filter(img, null) : img;
        addImage(filtered, x, y, -1, -1);
    }

    @Override
    public void drawRenderedImage(RenderedImage img, AffineTransform xform) {
        // A rendered image's rectangle starts at its minX and minY rather than at 0, before xform
        // places it.
        Shape rect = new Rectangle2D.Double(img.getMinX(), img.getMinY(), img.getWidth(), img.getHeight());
        add(xform != null ? xform.createTransformedShape(rect) : rect);
    }

    @Override
    public void drawRenderableImage(RenderableImage img, AffineTransform xform) {
        Shape rect = new Rectangle2D.Double(img.getMinX(), img.getMinY(), img.getWidth(), img.getHeight());
        add(xform != null ? xform.createTransformedShape(rect) : rect);
    }

    @Override
    public void drawString(String str, int x, int y) {
        drawString(str, (float) x, (float) y);
    }

    @Override
    public void drawString(String str, float x, float y) {
        // TextLayout throws on empty text, so a null or empty string adds nothing instead.
        if (str != null && !str.isEmpty()) {
            addText(new TextLayout(str, this.state.getFont(), this.state.getFontRenderContext()), x, y);
        }
    }

    @Override
    public void drawString(AttributedCharacterIterator iterator, int x, int y) {
        drawString(iterator, (float) x, (float) y);
    }

    @Override
    public void drawString(AttributedCharacterIterator iterator, float x, float y) {
        // The same guard applies to an empty character range, which TextLayout would also refuse.
        if (iterator.getEndIndex() > iterator.getBeginIndex()) {
            addText(new TextLayout(iterator, this.state.getFontRenderContext()), x, y);
        }
    }

    @Override
    public void drawGlyphVector(GlyphVector g, float x, float y) {
        // getOutline already places the glyphs at (x, y), so add only applies the context
        // transform.
        add(g.getOutline(x, y));
    }

    @Override
    public boolean hit(Rectangle rect, Shape s, boolean onStroke) {
        // Answered by the state graphics from its own transform and stroke, not from anything
        // recorded here.
        return this.state.hit(rect, s, onStroke);
    }

    @Override
    public GraphicsConfiguration getDeviceConfiguration() {
        return this.state.getDeviceConfiguration();
    }

    @Override
    public void setComposite(Composite comp) {
        this.state.setComposite(comp);
    }

    @Override
    public void setPaint(Paint paint) {
        this.state.setPaint(paint);
    }

    @Override
    public void setStroke(Stroke s) {
        this.state.setStroke(s);
    }

    @Override
    public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue) {
        this.state.setRenderingHint(hintKey, hintValue);
    }

    @Override
    public Object getRenderingHint(RenderingHints.Key hintKey) {
        return this.state.getRenderingHint(hintKey);
    }

    @Override
    public void setRenderingHints(Map<?, ?> hints) {
        this.state.setRenderingHints(hints);
    }

    @Override
    public void addRenderingHints(Map<?, ?> hints) {
        this.state.addRenderingHints(hints);
    }

    @Override
    public RenderingHints getRenderingHints() {
        return this.state.getRenderingHints();
    }

    @Override
    public void translate(int x, int y) {
        this.state.translate(x, y);
    }

    @Override
    public void translate(double tx, double ty) {
        this.state.translate(tx, ty);
    }

    @Override
    public void rotate(double theta) {
        this.state.rotate(theta);
    }

    @Override
    public void rotate(double theta, double x, double y) {
        this.state.rotate(theta, x, y);
    }

    @Override
    public void scale(double sx, double sy) {
        this.state.scale(sx, sy);
    }

    @Override
    public void shear(double shx, double shy) {
        this.state.shear(shx, shy);
    }

    @Override
    public void transform(AffineTransform tx) {
        this.state.transform(tx);
    }

    @Override
    public void setTransform(AffineTransform tx) {
        this.state.setTransform(tx);
    }

    @Override
    public AffineTransform getTransform() {
        return this.state.getTransform();
    }

    @Override
    public Paint getPaint() {
        return this.state.getPaint();
    }

    @Override
    public Composite getComposite() {
        return this.state.getComposite();
    }

    @Override
    public void setBackground(Color color) {
        this.state.setBackground(color);
    }

    @Override
    public Color getBackground() {
        return this.state.getBackground();
    }

    @Override
    public Stroke getStroke() {
        return this.state.getStroke();
    }

    @Override
    public void clip(Shape s) {
        this.state.clip(s);
    }

    @Override
    public FontRenderContext getFontRenderContext() {
        return this.state.getFontRenderContext();
    }

    @Override
    public Graphics create() {
        // The child works on a copy of the current state, so its later transform or clip changes
        // leave this context alone, but it still reports into the same root bounds.
        return new LayoutContext((Graphics2D) this.state.create(), this.root);
    }

    @Override
    public Color getColor() {
        return this.state.getColor();
    }

    @Override
    public void setColor(Color c) {
        this.state.setColor(c);
    }

    @Override
    public void setPaintMode() {
        this.state.setPaintMode();
    }

    @Override
    public void setXORMode(Color c1) {
        this.state.setXORMode(c1);
    }

    @Override
    public Font getFont() {
        return this.state.getFont();
    }

    @Override
    public void setFont(Font font) {
        this.state.setFont(font);
    }

    @Override
    public FontMetrics getFontMetrics(Font f) {
        return this.state.getFontMetrics(f);
    }

    @Override
    public Rectangle getClipBounds() {
        return this.state.getClipBounds();
    }

    @Override
    public void clipRect(int x, int y, int width, int height) {
        this.state.clipRect(x, y, width, height);
    }

    @Override
    public void setClip(int x, int y, int width, int height) {
        this.state.setClip(x, y, width, height);
    }

    @Override
    public Shape getClip() {
        return this.state.getClip();
    }

    @Override
    public void setClip(Shape clip) {
        this.state.setClip(clip);
    }

    @Override
    public void copyArea(int x, int y, int width, int height, int dx, int dy) {
        // Only the destination changes, so only the rectangle shifted by (dx, dy) counts. For
        // example, copying (0,0) 10x10 by (5,5) adds (5,5) 10x10.
        add(new Rectangle(x + dx, y + dy, width, height));
    }

    @Override
    public void drawLine(int x1, int y1, int x2, int y2) {
        addStroked(new Line2D.Float(x1, y1, x2, y2));
    }

    @Override
    public void fillRect(int x, int y, int width, int height) {
        add(new Rectangle(x, y, width, height));
    }

    @Override
    public void clearRect(int x, int y, int width, int height) {
        // Clearing paints the background, so it counts as covered area in the same way as
        // fillRect.
        add(new Rectangle(x, y, width, height));
    }

    @Override
    public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        addStroked(new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight));
    }

    @Override
    public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        add(new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight));
    }

    @Override
    public void drawOval(int x, int y, int width, int height) {
        addStroked(new Ellipse2D.Float(x, y, width, height));
    }

    @Override
    public void fillOval(int x, int y, int width, int height) {
        add(new Ellipse2D.Float(x, y, width, height));
    }

    @Override
    public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        addStroked(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.OPEN));
    }

    @Override
    public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        // PIE adds the wedge back to the centre, matching how a filled arc is painted. drawArc
        // uses OPEN, so only its curve is stroked.
        add(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.PIE));
    }

    @Override
    public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
        // With no points there is no first point to start the path from.
        if (nPoints < 1) {
            return;
        }
        Path2D.Float path = new Path2D.Float();
        path.moveTo(xPoints[0], yPoints[0]);
        for (int i = 1; i < nPoints; i++) {
            path.lineTo(xPoints[i], yPoints[i]);
        }
        addStroked(path);
    }

    @Override
    public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
        // Polygon closes the outline, so the stroke also runs from the last point back to the
        // first.
        addStroked(new Polygon(xPoints, yPoints, nPoints));
    }

    @Override
    public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
        add(new Polygon(xPoints, yPoints, nPoints));
    }

    @Override
    public boolean drawImage(Image img, int x, int y, ImageObserver observer) {
        addImage(img, x, y, -1, -1);
        return true;
    }

    @Override
    public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) {
        addImage(img, x, y, width, height);
        return true;
    }

    @Override
    public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) {
        addImage(img, x, y, -1, -1);
        return true;
    }

    @Override
    public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) {
        addImage(img, x, y, width, height);
        return true;
    }

    @Override
    public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
            ImageObserver observer) {
        // The destination corners may come in either order, and min and abs normalize them. For
        // example, (10,0) and (2,5) give (2,0) 8x5. The source corners play no part.
        add(new Rectangle(Math.min(dx1, dx2), Math.min(dy1, dy2), Math.abs(dx2 - dx1), Math.abs(dy2 - dy1)));
        return true;
    }

    @Override
    public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
            Color bgcolor, ImageObserver observer) {
        return drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer);
    }

    @Override
    public void dispose() {
        // Releases only this context's copy of the state. The bounds live in the root's field and
        // stay readable through getBounds.
        this.state.dispose();
    }
}
