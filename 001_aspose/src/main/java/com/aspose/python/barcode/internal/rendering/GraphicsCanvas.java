/*
 * Provides the library's Graphics2 drawing surface on top of a java.awt Graphics2D, which is taken
 * either from a RasterBitmap's frame image or from a Graphics2D the caller supplies. Outline and
 * fill calls build a GraphicsPath and end in drawPath, stroked by PathDrawer, or fillPath, filled
 * by ClipPathRenderer. Image calls go to ImageRenderer, and text goes through one font-resolution
 * pipeline before TextLayoutEngine lays out lines to draw or measure them. The world matrix in
 * transform, its cached inverse in worldTransform, the page unit and scale, and the resolution
 * together map world coordinates to device space: clip calls push areas forward through them, and
 * getClip maps the device clip back. save, restore and the container calls share a linked stack of
 * GraphicsState objects, and several setters also write Graphics2D rendering hints, so graphics
 * must be assigned before they run.
 */
package com.aspose.python.barcode.internal.rendering;

import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.compositing.CompositingSettings;
import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.exif.ImageAttributes;
import com.aspose.python.barcode.internal.exif.MetafileImage;
import com.aspose.python.barcode.internal.geometry.ShapeConverter;
import com.aspose.python.barcode.internal.graphics.BaseBrush;
import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.graphics.RegionStats;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.EncodedImage;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.FloatSize;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.Icon;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics.Region;
import com.aspose.python.barcode.internal.graphics.StringFormat;
import com.aspose.python.barcode.internal.graphics.TextFont;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.GraphicsState;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.graphics2.ShapeHolder;
import com.aspose.python.barcode.internal.text2.TextLayoutEngine;
import com.aspose.python.barcode.internal.text2.TextLayoutMetrics;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.metafile.EmfRecord;
import com.aspose.python.barcode.internal.metafile.WmfMetafile;
import com.aspose.python.barcode.internal.rendering4.ClipPathRenderer;
import com.aspose.python.barcode.internal.rendering4.PathDrawer;
import com.aspose.python.barcode.internal.arrays.Int64Wrapper;
import com.aspose.python.barcode.internal.util3.ValueHolder;

import java.awt.AlphaComposite;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implementation of Graphics for Java2 Graphics
 */
public class GraphicsCanvas extends Graphics2 {
    private static final int MAX_INT = Integer.MAX_VALUE;
    /**
     * Starting flatness, passed to setFlatness in the constructor; setFlatness accepts only values
     * from 0 to 12, and this one lies inside that range.
     */
    private static final int DEFAULT_MODE = 4;
    /**
     * Target of all AWT drawing. It is package-visible and is reassigned by fromGraphics and wrap
     * after construction, so drawing code reads it through getGraphics2 instead of keeping its own
     * reference.
     */
    Graphics2D graphics;
    /**
     * Bitmap that supplied graphics in the constructor; setPixel writes into it and flush flushes
     * its frame image.
     */
    RasterBitmap image;
    /**
     * Resolution copied from the bitmap. playRecords swaps in a metafile header's values while
     * records play and restores these afterwards; renderString stretches text horizontally by the
     * ratio of the two.
     */
    private float resolutionX;
    private float resolutionY;
    /**
     * Canvas size with its origin at 0,0, taken from the bitmap; getShape returns it and
     * getVisibleClipBounds intersects the clip with it.
     */
    private Rectangle bounds;
    /**
     * Holds the compositing mode and quality; clear switches the mode temporarily and puts it
     * back.
     */
    private CompositingSettings settings;
    /**
     * Boxed so that equals can compare it with null checks and Integer.equals.
     */
    private Integer interpolation = 3;
    private float pageScale = 1.0F;
    private int pageUnit = 1;
    /**
     * Holds the pixel offset mode despite its name; isPixelOffsetDisabled reads it and nothing
     * here turns it into a rendering hint.
     */
    private int pageOffset = 0;
    private IntPoint position = new IntPoint(0, 0);
    /**
     * Last value given to setSmoothingMode; isAntialiased reads this field, while getSmoothingMode
     * derives its answer from the rendering hints instead.
     */
    private int renderMode = 0;
    private int flatness = DEFAULT_MODE;
    private int textRenderMode = 0;
    /**
     * World matrix applied to drawing and clip input; getMatrix exposes it, and every change is
     * followed by recomputing worldTransform.
     */
    private Matrix transform;
    /**
     * Inverse of the world matrix, kept in step with transform; getClip uses it to take the device
     * clip back into world coordinates. Identity at start matches the identity matrix created in
     * the constructor.
     */
    private AffineTransform worldTransform = new AffineTransform();
    /**
     * Top of the save stack; each GraphicsState links to the one saved before it through
     * getParent, and null means nothing is saved.
     */
    private GraphicsState savedStates = null;
    /**
     * Field initializers run before the constructor body, so these helpers receive this canvas
     * before graphics is assigned and must not draw until construction has finished. PathDrawer is
     * given the same ClipPathRenderer that fillPath uses.
     */
    private final ClipPathRenderer painter = new ClipPathRenderer(this);
    private final PathDrawer penDrawer = new PathDrawer(this, painter);
    private final ImageRenderer imageDrawer = new ImageRenderer(this);

    /**
     * Initializes a new instance of the <see cref="Graphics"/> class from the specified Image.
     *
     * @param image The Image from which to create the Graphics.
     */
    private GraphicsCanvas(RasterBitmap image) {
        // Every check happens before a Graphics2D is obtained: a null bitmap, a pixel format that
        // EncodedImage reports as read-only, and the two pixel format values tested below are all
        // refused.
        if (image == null) {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }

        if (EncodedImage.isReadOnly(image.getPixelFormat())) {
            throw new RuntimeException("Cannot create graphic object from indexed image format");
        }

        // These two format values are refused with an OutOfMemoryException carrying an empty
        // message rather than with an argument error.
        if ((image.getPixelFormat() == 397319)
                || (image.getPixelFormat()) == 1052676) {
            throw new OutOfMemoryException("");
        }

        // graphics must be set before the setter calls below, since setInterpolationMode,
        // setSmoothingMode and setTextRenderingHint read and rewrite its rendering hints.
        this.graphics = (Graphics2D) image.getFrame().getImage().getGraphics();
        this.image = image;

        // Horizontal and vertical resolution are read separately; renderString compensates when
        // the two differ.
        resolutionX = this.image.getHorizontalResolution();
        resolutionY = this.image.getVerticalResolution();

        bounds = new Rectangle(this.image.getWidth2(), this.image.getHeight2());

        // Settings are created before anything that reads the compositing mode or quality.
        settings = new CompositingSettings(this, 0, 0);
        // The starting modes go through the public setters, so the fields and the Graphics2D hints
        // agree from the start: interpolation 3 selects the bilinear hint, smoothing 3 selects
        // speed with antialiasing off, and text mode 0 selects antialiased text without fractional
        // metrics.
        setInterpolationMode(3);
        setPixelOffsetMode(0);
        setSmoothingMode(3);
        setFlatness(DEFAULT_MODE);
        setTextRenderingHint(0);
        // The world matrix is only created after the setters; none of them reads it.
        transform = new Matrix();
        graphics.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        // The custom hint keys publish this canvas and its resolution on the Graphics2D itself, so
        // code holding only the Graphics2D can reach them; fromGraphics reads the dpi keys back.
        graphics.setRenderingHint(RenderingHintKeys.graphicsKey, this);
        graphics.setRenderingHint(RenderingHintKeys.dpiX, resolutionX);
        graphics.setRenderingHint(RenderingHintKeys.dpiY, resolutionY);
        // Called last so the recorded initial state includes every setting made above.
        keepInitialState();
    }

    @Override
    public Graphics2D getGraphics2() {
        // Returns whatever graphics currently holds, which fromGraphics or wrap may have replaced
        // after construction.
        return graphics;
    }

    @Override
    public void dispose() {
        // Disposes the Graphics2D in use; the canvas cannot be drawn on afterwards.
        getGraphics2().dispose();
    }

    /**
     * Fills the whole clip area with the color. For multi-frame pixel formats a translucent
     * color is quantized to its alpha step and copied instead of blended.
     *
     * @param color
     */
    @Override
    public void clear(Color2 color) {
        // The compositing mode is saved because the translucent branch switches it to 1, and the
        // outer finally must put it back even when filling throws.
        int compositing = getCompositing();
        try {
            if (EncodedImage.isMultiFrameFlag(image.getPixelFormat()) && (color.getA() & 0xFF) < 255) {
                // Each channel is rounded to a multiple of 255 / alpha. With alpha 128 the step is
                // 1.9921875, so red 200 becomes round(200 / 1.9921875) = 100, times the step
                // 199.2, truncated to 199. With alpha 0 the step is infinite, every product is NaN
                // and each channel casts to 0.
                int alpha = (color.getA() & 0xFF);
                double scale = ((double) 255.0f) / (double) alpha;
                int nR = (int) (Math.round((double) (color.getR() & 0xFF) / scale) * scale);
                int nG = (int) (Math.round((double) (color.getG() & 0xFF) / scale) * scale);
                int nB = (int) (Math.round((double) (color.getB() & 0xFF) / scale) * scale);
                color = Color2.fromArgb(alpha, nR, nG, nB);
                setCompositing(1);
            }

            // The clip is lifted while filling and the old clip shape itself is filled; with no
            // clip the area of a new Region is filled instead, the same area combineClip uses when
            // there is no clip.
            Shape clip = getGraphics2().getClip();
            getGraphics2().setClip(null);
            Area area = new Area(clip == null ? (new Region()).getArea() : clip);

            Paint paint = getGraphics2().getPaint();
            // Paint and clip are restored in this inner finally, before the outer finally restores
            // the compositing mode.
            try {
                getGraphics2().setPaint(color.toAwtColor());
                getGraphics2().fill(area);
            } finally {
                getGraphics2().setPaint(paint);
                getGraphics2().setClip(clip);
            }
        } finally {
            setCompositing(compositing);
        }
    }

    /**
     * Draws an arc bounded by an IntRect structure.
     *
     * @param pen Pen that determines the color, width, and style of the arc.
     * @param rect IntRect structure that bounds the arc to draw
     */
    @Override
    public void drawArc(CacheEntry pen, IntRect rect, float arcAngle, float rotationAngle) {
        drawArc(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), arcAngle, rotationAngle);
    }

    /**
     * Draws an arc bounded by a RectF structure.
     *
     * @param pen Pen that determines the color, width, and style of the arc.
     * @param rect RectF structure that bounds the arc to draw
     */
    @Override
    public void drawArc(CacheEntry pen, RectF rect, float arcAngle, float rotationAngle) {
        drawArc(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), arcAngle, rotationAngle);
    }

    /**
     * Integer coordinates and angles are widened to float; every arc overload meets in the float
     * version.
     */
    @Override
    public void drawArc(CacheEntry pen, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        drawArc(pen, (float) x, (float) y, (float) width, (float) height, (float) startAngle, (float) sweepAngle);
    }

    @Override
    public void drawArc(CacheEntry pen, float x, float y, float width, float height, float startAngle, float sweepAngle) {
        // The arc becomes a GraphicsPath so stroking goes through drawPath's null checks and the
        // shared pen drawer.
        GraphicsPath path = new GraphicsPath();
        path.addArc(x, y, width, height, startAngle, sweepAngle);
        drawPath(pen, path);
    }

    /**
     * Draws a cubic Bézier curve specified by four FloatPoint structures.
     *
     * @param pen Pen that determines the color, width, and style of the curve.
     * @param point1
     * @param point2
     * @param point3
     * @param point4
     */
    @Override
    public void drawBezier(CacheEntry pen, FloatPoint point1, FloatPoint point2, FloatPoint point3, FloatPoint point4) {
        drawBezier(pen, point1.getX(), point1.getY(), point2.getX(), point2.getY(), point3.getX(), point3.getY(), point4.getX(),
                point4.getY());
    }

    /**
     * Draws a cubic Bézier curve specified by four IntPoint structures.
     *
     * @param pen Pen that determines the color, width, and style of the curve.
     * @param point1
     * @param point2
     * @param point3
     * @param point4
     */
    @Override
    public void drawBezier(CacheEntry pen, IntPoint point1, IntPoint point2, IntPoint point3, IntPoint point4) {
        drawBezier(pen, (float) point1.getX(), (float) point1.getY(), (float) point2.getX(), (float) point2.getY(),
                (float) point3.getX(), (float) point3.getY(), (float) point4.getX(), (float) point4.getY());
    }

    @Override
    public void drawBezier(CacheEntry pen, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        // A single cubic segment is added to a fresh path and stroked like any other outline.
        GraphicsPath gp = new GraphicsPath();
        gp.addBezier(x1, y1, x2, y2, x3, y3, x4, y4);
        drawPath(pen, gp);
    }

    /**
     * Draws a series of line segments that connect an array of IntPoint structures.
     *
     * @param pen Pen that determines the color, width, and style of the line.
     * @param points IntPoint structures that represent the points to connect.
     */
    @Override
    public void drawLines(CacheEntry pen, IntPoint[] points) {
        // The points are passed straight to addLines without a null check here, and the resulting
        // open figure is stroked through drawPath.
        GraphicsPath pt = new GraphicsPath();
        pt.addLines(points);
        drawPath(pen, pt);
    }

    /**
     * Draws a series of line segments that connect an array of FloatPoint structures.
     *
     * @param pen Pen that determines the color, width, and style of the line.
     * @param points FloatPoint structures that represent the points to connect.
     */
    @Override
    public void drawLines(CacheEntry pen, FloatPoint[] points) {
        GraphicsPath pt = new GraphicsPath();
        pt.addLines(points);
        drawPath(pen, pt);
    }

    /**
     * Draws a cardinal spline through the specified array of FloatPoint structures.
     * Image default tension = 0.5, mode = 0.
     *
     * @param pen Pen that determines the color, width, and style of the curve.
     * @param points FloatPoint structures that represent the spline's control points.
     */
    @Override
    public void drawClosedCurve(CacheEntry pen, FloatPoint[] points) {
        drawClosedCurve(pen, points, 0.5f, 0);
    }

    /**
     * Draws a cardinal spline through the specified array of IntPoint structures.
     * Image default tension = 0.5, mode = 0.
     *
     * @param pen Pen that determines the color, width, and style of the curve.
     * @param points IntPoint structures that represent the spline's control points.
     */
    @Override
    public void drawClosedCurve(CacheEntry pen, IntPoint[] points) {
        drawClosedCurve(pen, points, 0.5f, 0);
    }

    /**
     * Draws a cardinal spline through points specified by IntPoint structure.
     *
     * @param pen Pen that determines the color, width, and style of the curve.
     * @param points IntPoint structures that represent the spline's control points.
     * @param tension Value indicating how sharply the curve bends at the control points.
     * @param mode Value that defines the mode of spline drawing.
     */
    @Override
    public void drawClosedCurve(CacheEntry pen, IntPoint[] points, float tension, int mode) {
        // The mode goes to the GraphicsPath constructor, and the closed curve is added with the
        // given tension before stroking.
        GraphicsPath gp = new GraphicsPath(mode);
        gp.addClosedCurve(points, tension);
        drawPath(pen, gp);
    }

    /**
     * Draws a cardinal spline through points specified by FloatPoint structure.
     *
     * @param pen Pen that determines the color, width, and style of the curve.
     * @param points FloatPoint structures that represent the spline's control points.
     * @param tension Value indicating how sharply the curve bends at the control points.
     * @param mode Value that defines the mode of spline drawing.
     */
    @Override
    public void drawClosedCurve(CacheEntry pen, FloatPoint[] points, float tension, int mode) {
        GraphicsPath gp = new GraphicsPath(mode);
        gp.addClosedCurve(points, tension);
        drawPath(pen, gp);
    }

    /**
     * Draws a curve through an array of IntPoint structures with tension 0.5.
     *
     * @param pen Pen that determines the color, width, and style of the curve.
     * @param points IntPoint structures that represent the points that define the
     * curve.
     */
    @Override
    public void drawCurve(CacheEntry pen, IntPoint[] points) {
        drawCurve(pen, points, 0.5f);
    }

    /**
     * Draws a curve through an array of FloatPoint structures with tension 0.5.
     *
     * @param pen Pen that determines the color, width, and style of the curve.
     * @param points FloatPoint structures that represent the points that define the
     * curve.
     */
    @Override
    public void drawCurve(CacheEntry pen, FloatPoint[] points) {
        drawCurve(pen, points, 0.5f);
    }

    /**
     * Draws a cardinal spline through an array of FloatPoint structures.
     *
     * @param pen Pen that determines the color, width, and style of the curve.
     * @param points FloatPoint structures that represent the points that define the
     * curve.
     * @param tension Value indicating how sharply the curve bends at the control points.
     */
    @Override
    public void drawCurve(CacheEntry pen, FloatPoint[] points, float tension) {
        // Null is refused here because points.length is read on the next line; the whole array is
        // used, so offset 0 and 5 points give 4 segments.
        if (points == null) {
            throw new ArgumentNullException("Value 'points' cannot be null");
        }
        drawCurve(pen, points, 0, points.length - 1, tension);
    }

    /**
     * Draws a cardinal spline through an array of IntPoint structures.
     *
     * @param pen Pen that determines the color, width, and style of the curve.
     * @param points IntPoint structures that represent the points that define the
     * curve.
     * @param tension Value indicating how sharply the curve bends at the control points.
     */
    @Override
    public void drawCurve(CacheEntry pen, IntPoint[] points, float tension) {
        if (points == null) {
            throw new ArgumentNullException("Value 'points' cannot be null");
        }
        drawCurve(pen, points, 0, points.length - 1, tension);
    }

    /**
     * Draws a cardinal spline through a specified array of FloatPoint
     * structures using a specified offset and number of segments.
     * Default value tension = 0.5.
     *
     * @param pen Pen that determines the color, width, and style of the curve.
     * @param points FloatPoint structures that represent the points that define the
     * curve.
     * @param offset Offset from the first element in the array of the points parameter to
     * the starting point in the curve.
     * @param numberOfSegments Number of segments in the curve.
     */
    @Override
    public void drawCurve(CacheEntry pen, FloatPoint[] points, int offset, int numberOfSegments) {
        drawCurve(pen, points, offset, numberOfSegments, 0.5f);
    }

    /**
     * Draws a cardinal spline through a specified array of IntPoint structures
     * using a specified offset, number of segments, and tension.
     *
     * @param pen Pen that determines the color, width, and style of the curve.
     * @param points IntPoint structures that represent the points that define the
     * curve.
     * @param offset Offset from the first element of the array of the points parameter to
     * the starting point in the curve.
     * @param numberOfSegments Number of segments in the curve.
     * @param tension Value at the end of the curve.
     */
    @Override
    public void drawCurve(CacheEntry pen, IntPoint[] points, int offset, int numberOfSegments, float tension) {
        GraphicsPath gp = new GraphicsPath();

        // The offset and segment count are handed to addCurve unchanged; their range is not
        // checked here.
        gp.addCurve(points, offset, numberOfSegments, tension);

        drawPath(pen, gp);
    }

    /**
     * Draws a cardinal spline through a specified array of FloatPoint structures
     * using a specified offset, number of segments, and tension.
     *
     * @param pen Pen that determines the color, width, and style of the curve.
     * @param points FloatPoint structures that represent the points that define the
     * curve.
     * @param offset Offset from the first element of the array of the points parameter to
     * the starting point in the curve.
     * @param numberOfSegments Number of segments in the curve.
     * @param tension Value at the end of the curve.
     */
    @Override
    public void drawCurve(CacheEntry pen, FloatPoint[] points, int offset, int numberOfSegments, float tension) {
        GraphicsPath gp = new GraphicsPath();

        gp.addCurve(points, offset, numberOfSegments, tension);

        drawPath(pen, gp);
    }

    /**
     * Draws an ellipse bounded by an IntRect structure.
     *
     * @param pen Pen that determines the color, width, and style of the ellipse.
     * @param rect IntRect structure that bounds the ellipse to draw.
     */
    @Override
    public void drawEllipse(CacheEntry pen, IntRect rect) {
        drawEllipse(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    /**
     * Draws an ellipse bounded by a RectF structure.
     *
     * @param pen Pen that determines the color, width, and style of the ellipse.
     * @param rect RectF structure that bounds the ellipse to draw.
     */
    @Override
    public void drawEllipse(CacheEntry pen, RectF rect) {
        drawEllipse(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    /**
     * Draws an ellipse bounded by a rectangle specified by a coordinate pair, a width, and a height.
     *
     * @param pen Pen that determines the color, width, and style of the ellipse.
     * @param x The x-coordinate of the upper-left corner of the bounding rectangle.
     * @param y The y-coordinate of the upper-left corner of the bounding rectangle.
     * @param width Width of the bounding rectangle.
     * @param height Height of the bounding rectangle.
     */
    @Override
    public void drawEllipse(CacheEntry pen, float x, float y, float width, float height) {
        // The ellipse path is stroked through drawPath like every other outline.
        GraphicsPath p = new GraphicsPath();
        p.addEllipse(x, y, width, height);
        drawPath(pen, p);

    }

    /**
     * Draws an ellipse bounded by a rectangle specified by a coordinate pair, a width, and a height.
     *
     * @param pen Pen that determines the color, width, and style of the ellipse.
     * @param x The x-coordinate of the upper-left corner of the bounding rectangle.
     * @param y The y-coordinate of the upper-left corner of the bounding rectangle.
     * @param width Width of the bounding rectangle.
     * @param height Height of the bounding rectangle.
     */
    @Override
    public void drawEllipse(CacheEntry pen, int x, int y, int width, int height) {
        drawEllipse(pen, (float) x, (float) y, (float) width, (float) height);
    }

    @Override
    public void drawIcon(Icon icon, IntRect rect) {
        // The icon's getDirectory result is drawn as an image through the matching drawImage
        // overload.
        if (icon == null) {
            throw new ArgumentNullException("Value of 'icon' cannot be null");
        }
        drawImage(icon.getDirectory(), rect.copy());
    }

    @Override
    public void drawIcon(Icon icon, int x, int y) {
        if (icon == null) {
            throw new ArgumentNullException("Value of 'icon' cannot be null");
        }
        drawImage(icon.getDirectory(), x, y);
    }

    @Override
    public void drawIconUnstretched(Icon icon, IntRect rect) {
        if (icon == null) {
            throw new ArgumentNullException("Value of 'icon' cannot be null");
        }
        drawImageUnscaled(icon.getDirectory(), rect.copy());
    }

    @Override
    public void drawImage(EncodedImage image, IntPoint point) {
        // Each drawImage overload below forwards its arguments unchanged to the ImageRenderer made
        // for this canvas, so placement, scaling and attribute handling are done there rather than
        // in this class.
        imageDrawer.drawImageAt(image, point);
    }

    @Override
    public void drawImage(EncodedImage image, FloatPoint point) {
        imageDrawer.drawImageAt(image, point);
    }

    @Override
    public void drawImage(EncodedImage image, IntPoint[] destPoints) {
        imageDrawer.drawImageWarped(image, destPoints);
    }

    @Override
    public void drawImage(EncodedImage image, FloatPoint[] destPoints) {
        imageDrawer.drawImageWarped(image, destPoints);
    }

    @Override
    public void drawImage(EncodedImage image, IntRect rect) {
        imageDrawer.drawImageInRect(image, rect);
    }

    @Override
    public void drawImage(EncodedImage image, RectF rect) {
        imageDrawer.drawImageInRect(image, rect);
    }

    @Override
    public void drawImage(EncodedImage image, int x, int y) {
        imageDrawer.drawImageAt(image, x, y);
    }

    @Override
    public void drawImage(EncodedImage image, float x, float y) {
        imageDrawer.drawImageAt(image, x, y);
    }

    @Override
    public void drawImage(EncodedImage image, IntRect destRect, IntRect srcRect, int srcUnit) {
        imageDrawer.drawImageRegion(image, destRect, srcRect, srcUnit);
    }

    @Override
    public void drawImage(EncodedImage image, RectF destRect, RectF srcRect, int srcUnit) {
        imageDrawer.drawImageRegion(image, destRect, srcRect, srcUnit);
    }

    @Override
    public void drawImage(EncodedImage image, IntPoint[] destPoints, IntRect srcRect, int srcUnit) {
        imageDrawer.drawImageRegion(image, destPoints, srcRect, srcUnit);
    }

    @Override
    public void drawImage(EncodedImage image, FloatPoint[] destPoints, RectF srcRect, int srcUnit) {
        imageDrawer.drawImageRegion(image, destPoints, srcRect, srcUnit);
    }

    @Override
    public void drawImage(EncodedImage image, int x, int y, int width, int height) {
        imageDrawer.drawImageInRect(image, x, y, width, height);
    }

    @Override
    public void drawImage(EncodedImage image, float x, float y, float width, float height) {
        imageDrawer.drawImageInRect(image, x, y, width, height);
    }

    @Override
    public void drawImage(EncodedImage image, IntPoint[] destPoints, IntRect srcRect, int srcUnit,
            ImageAttributes imageAttributes) {
        imageDrawer.drawImageWithEffects(image, destPoints, srcRect, srcUnit, imageAttributes);
    }

    @Override
    public void drawImage(EncodedImage image, FloatPoint[] destPoints, RectF srcRect, int srcUnit,
            ImageAttributes imageAttributes) {
        imageDrawer.drawImageWithEffects(image, destPoints, srcRect, srcUnit, imageAttributes);
    }

    @Override
    public void drawImage(EncodedImage image, int x, int y, IntRect srcRect, int srcUnit) {
        imageDrawer.drawImageRegion(image, x, y, srcRect, srcUnit);
    }

    @Override
    public void drawImage(EncodedImage image, float x, float y, RectF srcRect, int srcUnit) {
        // This float point-and-source overload goes to drawImageScaled, unlike its int counterpart
        // just above, which goes to drawImageRegion.
        imageDrawer.drawImageScaled(image, x, y, srcRect, srcUnit);
    }

    @Override
    public void drawImage(EncodedImage image, IntRect destRect, int srcX, int srcY, int srcWidth, int srcHeight,
            int srcUnit) {
        imageDrawer.drawImageInRect(image, destRect, srcX, srcY, srcWidth, srcHeight, srcUnit);
    }

    @Override
    public void drawImage(EncodedImage image, IntRect destRect, float srcX, float srcY, float srcWidth, float srcHeight,
            int srcUnit) {
        imageDrawer.drawImageInRect(image, destRect, srcX, srcY, srcWidth, srcHeight, srcUnit);
    }

    @Override
    public void drawImage(EncodedImage image, IntRect destRect, int srcX, int srcY, int srcWidth, int srcHeight,
            int srcUnit, ImageAttributes imageAttributes) {
        imageDrawer.drawImageWithEffects(image, destRect, srcX, srcY, srcWidth, srcHeight, srcUnit, imageAttributes);
    }

    @Override
    public void drawImage(EncodedImage image, IntRect destRect, float srcX, float srcY, float srcWidth, float srcHeight,
            int srcUnit, ImageAttributes imageAttributes) {
        imageDrawer.drawImageWithEffects(image, destRect, srcX, srcY, srcWidth, srcHeight, srcUnit, imageAttributes);
    }

    @Override
    public void drawImage(EncodedImage image, IntPoint[] destPoints, IntRect srcRect, int srcUnit,
            ImageAttributes imageAttributes, Graphics2.RenderOptions callback) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(EncodedImage image, FloatPoint[] destPoints, RectF srcRect, int srcUnit,
            ImageAttributes imageAttributes, Graphics2.RenderOptions callback) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(EncodedImage image, IntPoint[] destPoints, IntRect srcRect, int srcUnit,
            ImageAttributes imageAttributes, Graphics2.RenderOptions callback, int callbackData) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(EncodedImage image, FloatPoint[] destPoints, RectF srcRect, int srcUnit,
            ImageAttributes imageAttributes, Graphics2.RenderOptions callback, int callbackData) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(EncodedImage image, IntRect destRect, int srcX, int srcY, int srcWidth, int srcHeight,
            int srcUnit, ImageAttributes imageAttributes, Graphics2.RenderOptions callback) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(EncodedImage image, IntRect destRect, float srcX, float srcY, float srcWidth, float srcHeight,
            int srcUnit, ImageAttributes imageAttributes, Graphics2.RenderOptions callback) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(EncodedImage image, IntRect destRect, int srcX, int srcY, int srcWidth, int srcHeight,
            int srcUnit, ImageAttributes imageAttributes, Graphics2.RenderOptions callback, Int64Wrapper callbackData) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(EncodedImage image, IntRect destRect, float srcX, float srcY, float srcWidth, float srcHeight,
            int srcUnit, ImageAttributes imageAttributes, Graphics2.RenderOptions callback, Int64Wrapper callbackData) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImageUnscaled(EncodedImage image, IntPoint point) {
        drawImageUnscaled(image, point.getX(), point.getY());
    }

    @Override
    public void drawImageUnscaled(EncodedImage image, IntRect rect) {
        drawImageUnscaled(image, rect.getX(), rect.getY());
    }

    @Override
    public void drawImageUnscaled(EncodedImage image, int x, int y) {
        // Null is refused here; the image is then drawn at x, y through the int point overload of
        // drawImage.
        if (image == null) {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }
        drawImage(image, x, y);
    }

    @Override
    public void drawImageUnscaled(EncodedImage image, int x, int y, int width, int height) {
        drawImageUnscaled(image, x, y);
    }

    @Override
    public void drawImageUnscaledAndClipped(EncodedImage image, IntRect rect) {
        if (image == null) {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }
        // The source is the part of the image that fits the rectangle, taken from the top-left: a
        // 50 by 50 rectangle and an 80 by 30 image give a 50 by 30 source.
        int width = Math.min(rect.getWidth(), image.getWidth());
        int height = Math.min(rect.getHeight(), image.getHeight());
        // The raw Graphics2D clip shape is saved and later put back directly, bypassing the clip
        // mapping, so the intersection made by setClip(rect, 1) does not outlive the call.
        Shape clip = getGraphics2().getClip();
        setClip(rect, 1);
        // The source rectangle starts at 0,0 and is given with source unit 2.
        drawImage(image, rect, 0, 0, width, height, 2);
        getGraphics2().setClip(clip);
    }

    /**
     * Draws a series of rectangles specified by IntRect structures.
     *
     * @param pen Pen that determines the color, width, and style of the rectangle.
     * @param rects Array of IntRect structures that represent the rectangles to draw.
     */
    @Override
    public void drawRectangles(CacheEntry pen, IntRect[] rects) {
        // Each rectangle is stroked separately through drawRectangle; a null array fails in the
        // loop with NullPointerException, and an empty one draws nothing.
        for (IntRect rc : rects) {
            drawRectangle(pen, rc.getLeft(), rc.getTop(), rc.getWidth(), rc.getHeight());
        }
    }

    /**
     * Draws a series of rectangles specified by RectF structures.
     *
     * @param pen Pen that determines the color, width, and style of the rectangle.
     * @param rects Array of RectF structures that represent the rectangles to draw.
     */
    @Override
    public void drawRectangles(CacheEntry pen, RectF[] rects) {
        for (RectF rc : rects) {
            drawRectangle(pen, rc.getLeft(), rc.getTop(), rc.getWidth(), rc.getHeight());
        }
    }

    /**
     * Draws a rectangle specified by a IntRect structure.
     *
     * @param pen Pen that determines the color, width, and style of the rectangle.
     * @param rect IntRect structure that represents the rectangle to draw.
     */
    @Override
    public void drawRectangle(CacheEntry pen, IntRect rect) {
        drawRectangle(pen, (float) rect.getLeft(), (float) rect.getTop(), (float) rect.getWidth(), (float) rect.getHeight());
    }

    /**
     * Draws a rectangle specified by a RectF structure.
     *
     * @param pen Pen that determines the color, width, and style of the rectangle.
     * @param rect RectF structure that represents the rectangle to draw.
     */
    @Override
    public void drawRectangle(CacheEntry pen, RectF rect) {
        drawRectangle(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
    }

    /**
     * Draws a rectangle specified by a coordinate pair, a width, and a height.
     *
     * @param pen Pen that determines the color, width, and style of the rectangle.
     * @param x The x-coordinate of the upper-left corner of the rectangle to draw.
     * @param y The y-coordinate of the upper-left corner of the rectangle to draw.
     * @param width Width of the rectangle to draw.
     * @param height Height of the rectangle to draw.
     */
    @Override
    public void drawRectangle(CacheEntry pen, float x, float y, float width, float height) {
        // The rectangle becomes a closed path and is stroked through drawPath.
        GraphicsPath path = new GraphicsPath();
        path.addRectangle(x, y, width, height);
        this.drawPath(pen, path);
    }

    /**
     * Draws a rectangle specified by a coordinate pair, a width, and a height.
     *
     * @param pen Pen that determines the color, width, and style of the rectangle.
     * @param x The x-coordinate of the upper-left corner of the rectangle to draw.
     * @param y The y-coordinate of the upper-left corner of the rectangle to draw.
     * @param width Width of the rectangle to draw.
     * @param height Height of the rectangle to draw.
     */
    @Override
    public void drawRectangle(CacheEntry pen, int x, int y, int width, int height) {
        drawRectangle(pen, (float) x, (float) y, (float) width, (float) height);
    }

    /**
     * Draws a line connecting two FloatPoint structures.
     *
     * @param pen Pen that determines the color, width, and style of the line.
     * @param pt1 FloatPoint structure that represents the first point to connect.
     * @param pt2 FloatPoint structure that represents the second point to connect.
     */
    @Override
    public void drawLine(CacheEntry pen, FloatPoint pt1, FloatPoint pt2) {
        drawLine(pen, pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY());
    }

    /**
     * Draws a line connecting two IntPoint structures.
     *
     * @param pen Pen that determines the color, width, and style of the line.
     * @param pt1 IntPoint structure that represents the first point to connect.
     * @param pt2 IntPoint structure that represents the second point to connect.
     */
    @Override
    public void drawLine(CacheEntry pen, IntPoint pt1, IntPoint pt2) {
        drawLine(pen, (float) pt1.getX(), (float) pt1.getY(), (float) pt2.getX(), (float) pt2.getY());
    }

    /**
     * Draws a line connecting two points specified by coordinate pairs.
     *
     * @param pen Pen that determines the color, width, and style of the line.
     * @param x1 The x-coordinate of the first point.
     * @param y1 The y-coordinate of the first point.
     * @param x2 The x-coordinate of the second point.
     * @param y2 The y-coordinate of the second point.
     */
    @Override
    public void drawLine(CacheEntry pen, int x1, int y1, int x2, int y2) {
        drawLine(pen, (float) x1, (float) y1, (float) x2, (float) y2);
    }

    /**
     * Draws a line connecting two points specified by coordinate pairs.
     *
     * @param pen Pen that determines the color, width, and style of the line.
     * @param x1 The x-coordinate of the first point.
     * @param y1 The y-coordinate of the first point.
     * @param x2 The x-coordinate of the second point.
     * @param y2 The y-coordinate of the second point.
     */
    @Override
    public void drawLine(CacheEntry pen, float x1, float y1, float x2, float y2) {
        // A zero-length line returns before any path is built, so such a call draws nothing and
        // never reaches drawPath's null checks, even with a null pen.
        if ((x1 == x2) && (y1 == y2))
            return;
        GraphicsPath p = new GraphicsPath();
        p.addLine(x1, y1, x2, y2);
        drawPath(pen, p);
    }

    @Override
    public void drawPolygon(CacheEntry pen, FloatPoint[] points) {
        // The polygon is added without an explicit closeFigure call, unlike fillPolygon.
        GraphicsPath path = new GraphicsPath();
        path.addPolygon(points);
        drawPath(pen, path);
    }

    @Override
    public void drawPolygon(CacheEntry pen, IntPoint[] points) {
        GraphicsPath path = new GraphicsPath();
        path.addPolygon(points);
        drawPath(pen, path);
    }

    @Override
    public void drawPath(CacheEntry pen, GraphicsPath path) {
        // The pen check here is the only pen validation the outline overloads reach; after it the
        // path goes to PathDrawer, which draws through the same ClipPathRenderer used for fills.
        if (pen == null) {
            throw new ArgumentNullException("Value of 'pen' cannot be null");
        }
        if (path == null) {
            throw new ArgumentNullException("Value of 'path' cannot be null");
        }
        penDrawer.draw(pen, path);
    }

    @Override
    public void drawPie(CacheEntry pen, IntRect rect, float startAngle, float sweepAngle) {
        drawPie(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void drawPie(CacheEntry pen, RectF rect, float startAngle, float sweepAngle) {
        drawPie(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void drawPie(CacheEntry pen, float x, float y, float width, float height, float startAngle, float sweepAngle) {
        // The pie path is stroked through drawPath like every other outline.
        GraphicsPath path = new GraphicsPath();
        path.addPie(x, y, width, height, startAngle, sweepAngle);
        drawPath(pen, path);
    }

    @Override
    public void drawPie(CacheEntry pen, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        drawPie(pen, (float) x, (float) y, (float) width, (float) height, (float) startAngle, (float) sweepAngle);
    }

    @Override
    public void drawBeziers(CacheEntry pen, IntPoint[] points) {
        GraphicsPath path = new GraphicsPath();
        if (points == null) {
            throw new ArgumentNullException("points");
        }
        // Fewer than two points are refused. Each curve takes the previous end point and three
        // more points, so points that do not complete a curve are not drawn.
        if (points.length < 2) {
            throw new ArgumentException("Invalid parameter used.");
        }
        // With 7 points, index 0 uses points 0 to 3 and index 3 uses points 3 to 6, giving two
        // joined curves. With 5 or 6 points only the first curve is added, and with 2 or 3 points
        // the loop never runs and an empty path is stroked.
        for (int index = 0; index + 3 < points.length; index += 3) {
            path.addBezier((float) points[index].getX(), (float) points[index].getY(),
                    (float) points[index + 1].getX(), (float) points[index + 1].getY(),
                    (float) points[index + 2].getX(), (float) points[index + 2].getY(),
                    (float) points[index + 3].getX(), (float) points[index + 3].getY());
        }
        drawPath(pen, path);
    }

    @Override
    public void drawBeziers(CacheEntry pen, FloatPoint[] points) {
        GraphicsPath path = new GraphicsPath();
        if (points == null) {
            throw new ArgumentNullException("points");
        }
        if (points.length < 2) {
            throw new ArgumentException("Invalid parameter used.");
        }
        // Same stepping as the IntPoint version, without the int-to-float casts.
        for (int index = 0; index + 3 < points.length; index += 3) {
            path.addBezier(points[index].getX(), points[index].getY(),
                    points[index + 1].getX(), points[index + 1].getY(),
                    points[index + 2].getX(), points[index + 2].getY(),
                    points[index + 3].getX(), points[index + 3].getY());
        }
        drawPath(pen, path);
    }

    @Override
    public void drawString(String text, TextFont font, BaseBrush brush, RectF layoutRect) {
        // Rectangle overloads pass the layout size; the point and x, y overloads pass positive
        // infinity for both sizes, which renderString treats as unbounded and therefore unclipped.
        drawStringInternal(text, font, brush, layoutRect.getX(), layoutRect.getY(), layoutRect.getWidth(),
                layoutRect.getHeight(), null);
    }

    @Override
    public void drawString(String text, TextFont font, BaseBrush brush, FloatPoint point) {
        drawStringInternal(text, font, brush, point.getX(), point.getY(), Float.POSITIVE_INFINITY,
                Float.POSITIVE_INFINITY, null);
    }

    @Override
    public void drawString(String text, TextFont font, BaseBrush brush, FloatPoint point, StringFormat format) {
        drawStringInternal(text, font, brush, point.getX(), point.getY(), Float.POSITIVE_INFINITY,
                Float.POSITIVE_INFINITY, format);
    }

    @Override
    public void drawString(String text, TextFont font, BaseBrush brush, RectF layoutRect, StringFormat format) {
        drawStringInternal(text, font, brush, layoutRect.getX(), layoutRect.getY(), layoutRect.getWidth(),
                layoutRect.getHeight(), format);
    }

    @Override
    public void drawString(String text, TextFont font, BaseBrush brush, float x, float y) {
        drawStringInternal(text, font, brush, x, y, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
    }

    @Override
    public void drawString(String text, TextFont font, BaseBrush brush, float x, float y, StringFormat format) {
        drawStringInternal(text, font, brush, x, y, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format);
    }

    private void drawStringInternal(String text, TextFont font, BaseBrush brush, float x, float y, float width,
            float height, StringFormat format) {
        // brush is checked before font, so a call with both null reports the brush.
        if (brush == null) {
            throw new ArgumentNullException("brush");
        }
        if (font == null) {
            throw new ArgumentNullException("font");
        }
        // The caller's font is kept aside because renderString passes it to TextLayoutEngine next
        // to the resolved one.
        TextFont originalFont = font;
        // Only a non-null format can change digits; the holder goes into substituteDigits and its
        // value is read back as the working font.
        if (format != null) {
            ValueHolder fontHolder = new ValueHolder<>(font);
            text = substituteDigits(text, format, fontHolder);
            font = (TextFont) fontHolder.value;
        }
        // The text is mapped for the font's name and its ellipsis handling, then a fallback font
        // is chosen for the mapped text.
        String mappedText = com.aspose.python.barcode.internal.fonts2.FontUtils.replaceEllipsis(font, com.aspose.python.barcode.internal.fonts2.FontUtils.mapToPrivateArea(font.getName(), text));
        TextFont resolvedFont = com.aspose.python.barcode.internal.fonts2.FontUtils.getFallbackFont(font, mappedText);
        String resolvedName = resolvedFont.getName();
        TextFont drawFont = substituteFont(resolvedFont);
        // If substituteFont swapped the family, the fallback search is run again for the new face
        // with the mapped text.
        if (!resolvedName.equalsIgnoreCase(drawFont.getName())) {
            drawFont = com.aspose.python.barcode.internal.fonts2.FontUtils.findFallbackFont(drawFont, mappedText, 1);
        }
        // NUL characters are removed before duplicate marks are collapsed, so two marks separated
        // only by a NUL become adjacent and are merged as well.
        String cleanText = removeDuplicateMarks(removeNulls(mappedText));
        // Compensation and the antialiasing decision both use the substituted font together with
        // the current text rendering hint.
        TextFont adjustedFont = FontUtils.applyCompensation(drawFont, format, getTextRenderingHint());
        boolean antialiasDisabled = disableArialAntialiasing(adjustedFont, format, getTextRenderingHint());
        // Tab-containing text with no format gets a deep clone of the default format, and the
        // clone is edited: tab stops start at 0 with the interval returned by
        // FontUtils.estimateWidth for the adjusted font.
        if (cleanText.contains("\t") && format == null) {
            format = (StringFormat) StringFormat.createDefault().deepClone();
            format.setTabStops(0.0F, FontUtils.estimateWidth(this, adjustedFont));
        }
        renderString(cleanText, adjustedFont, originalFont, brush, x, y, width, height, format);
        // Reapplying the current hint rewrites the text antialiasing hint that
        // disableArialAntialiasing turned off.
        if (antialiasDisabled) {
            setTextRenderingHint(getTextRenderingHint());
        }
    }

    private void renderString(String text, TextFont font, TextFont originalFont, BaseBrush brush, float x, float y,
            float width, float height, StringFormat format) {
        // A zero width counts as unbounded, which also turns clipping off below.
        if (width == 0.0F) {
            width = Float.POSITIVE_INFINITY;
        }
        // The clip rectangle keeps the caller's unscaled coordinates; only x and y are converted
        // for the page unit next.
        float clipWidth = width;
        float clipHeight = height;
        float clipX = x;
        float clipY = y;
        // For page units other than 1 and 2 the origin is scaled by device dpi over the
        // RenderUtils default; with dpi twice the default, x = 10 becomes 20.
        if (getPageUnit() != 1 && getPageUnit() != 2) {
            x = x * getDpiX() / RenderUtils.getDefaultDpiX();
            y = y * getDpiY() / RenderUtils.getDefaultDpiY();
        }
        // Alignment 0 leaves the origin alone. Otherwise the text is measured and the free space
        // is split: alignment 1 shifts by half of it, any other value by all of it, along x for
        // rotated formats and along y otherwise.
        if (format != null && format.getAlignment() != 0) {
            // The axis the text flows along gets the large fixed bound so measurement is limited
            // only by the other axis.
            FloatSize size = measureStringInternal(text, font, format, format.isRotated() ? 2.1474836E09F : width,
                    format.isRotated() ? height : 2.1474836E09F, null);
            float layoutWidth = width;
            float layoutHeight = height;
            // With an unbounded width both layout sizes are taken as 0, so the free space is
            // negative: a measured height of 20 with alignment 1 gives freeSpace -20 and moves y
            // up by 10.
            if (Float.isInfinite(width)) {
                layoutHeight = 0.0F;
                layoutWidth = 0.0F;
            }
            // With a layout height of 100, a measured height of 40 and alignment 1, freeSpace is
            // 60, y moves down 30 and height shrinks to 70.
            float freeSpace = format.isRotated() ? layoutWidth - size.getWidth() : layoutHeight - size.getHeight();
            float shift = format.getAlignment() == 1 ? freeSpace / 2.0F : freeSpace;
            if (format.isRotated()) {
                // A rotated right-to-left format with alignment 2 keeps x where it was, though a
                // finite width is still reduced by the shift.
                if (!format.isRightToLeft() || format.getAlignment() != 2) {
                    x += shift;
                }
                if (!Float.isInfinite(width)) {
                    width -= shift;
                }
            } else {
                y += shift;
                if (!Float.isInfinite(height)) {
                    height -= shift;
                }
            }
        }
        // Paint and transform are saved so the outer finally returns the Graphics2D to its
        // previous state whatever happens while drawing.
        Paint paint = getGraphics2().getPaint();
        AffineTransform savedTransform = getGraphics2().getTransform();
        try {
            getGraphics2().setPaint(brush);
            // compensate for different horizontal and vertical resolution
            AffineTransform textTransform = getDeviceTransform();
            // The horizontal scale is anchored at x by translating there, scaling and translating
            // back: at 300 by 150 dpi text is stretched to twice its width while its start stays
            // at x.
            textTransform.translate(x, 0.0);
            textTransform.scale(resolutionX / resolutionY, 1.0);
            textTransform.translate(-x, 0.0);
            getGraphics2().setTransform(textTransform);
            // unclipped is 0 only for a finite width without the NoClip flag; then, if neither
            // width nor height is 0, the layout rectangle is intersected into the clip.
            int unclipped = !Float.isInfinite(width) && (format == null || !format.isNoClip()) ? 0 : 1;
            Shape savedClip = null;
            if (unclipped == 0 && width != 0.0F && height != 0.0F) {
                // The clip is read after the text transform is set, so Graphics2D reports it in
                // that transform's user space.
                savedClip = getGraphics2().getClip();
                getGraphics2().clip(new Rectangle2D.Float(clipX, clipY, clipWidth, clipHeight));
            }
            try {
                // Sizes are converted for this canvas before layout; a null original font is
                // passed through as null.
                TextFont scaledFont = FontUtils.convertSize(this, font);
                TextFont scaledOriginalFont = originalFont == null ? originalFont : FontUtils.convertSize(this, originalFont);
                TextLayoutEngine layout = new TextLayoutEngine(this, text, scaledFont, scaledOriginalFont,
                        getGraphics2().getFontRenderContext(), format, width, height, false);
                // The layout's own transform is appended on top of the text transform before the
                // first line is drawn.
                getGraphics2().transform(layout.getTextTransform());
                for (TextLayoutMetrics line = layout.nextLine(); line != null; line = layout.nextLine()) {
                    // Each line starts from the transform in force here and puts it back after
                    // drawing, so the synthetic shear never accumulates across lines.
                    AffineTransform lineTransform = getGraphics2().getTransform();
                    Matrix lineMatrix = new Matrix();
                    lineMatrix.append(Matrix.fromTransform(lineTransform));
                    float italicOffset = 0.0F;
                    // fonts without an italic face get a synthetic shear
                    if (scaledFont.isItalic2() && TextFont.toFont(scaledFont).getItalicAngle() == 0.0F
                            && !com.aspose.python.barcode.internal.fonts2.FontUtils.isBold(scaledFont.getFamily())) {
                        // The shear applies only when the font is italic, its AWT face reports an
                        // italic angle of 0, and FontUtils.isBold says no for its family. The
                        // offset then equals x minus the sheared box's first x coordinate plus the
                        // first-to-last x span scaled by ascent over height from the AWT font
                        // metrics.
                        lineMatrix.getTransform().concatenate(AffineTransform.getShearInstance(-0.17, 0.0));
                        getGraphics2().setTransform(lineMatrix.getTransform());
                        GraphicsPath textBounds = new GraphicsPath();
                        FloatSize size = measureString(text, scaledFont, new FloatPoint(x, y), format).copy();
                        textBounds.addRectangle(x, y, size.getWidth(), size.getHeight());
                        textBounds.transform(Matrix.fromTransform(AffineTransform.getShearInstance(-0.17, 0.0)));
                        FontMetrics fontMetrics = getGraphics2().getFontMetrics(TextFont.toFont(scaledFont));
                        if (textBounds.getPointCount() > 0) {
                            italicOffset = x - (textBounds.getPoints()[0].getX()
                                    + (textBounds.getLastPoint().getX() - textBounds.getPoints()[0].getX())
                                    * fontMetrics.getAscent() / fontMetrics.getHeight());
                        }
                    }
                    // Every line is drawn at the same adjusted origin; TextLayoutMetrics positions
                    // itself within the layout.
                    line.draw(this, x + italicOffset, y);
                    getGraphics2().setTransform(lineTransform);
                }
            } finally {
                // The clip is restored only when it was set above, after first returning to the
                // device transform; the outer finally then restores the saved transform and paint.
                if (unclipped == 0 && width != 0.0F && height != 0.0F) {
                    getGraphics2().setTransform(getDeviceTransform());
                    getGraphics2().setClip(savedClip);
                }
            }
        } finally {
            getGraphics2().setTransform(savedTransform);
            getGraphics2().setPaint(paint);
        }
    }

    private void findNumbers(String text, ValueHolder<List<String>> numbers, ValueHolder<List<Integer>> positions) {
        // Each match is an optional minus or plus, a run of digits and an optional comma- or
        // dot-separated digit run, so 12,5 is one number and a-3 yields -3. Numbers and their
        // start indexes are appended in order of appearance, keeping the two lists aligned by
        // index.
        Matcher matcher = Pattern.compile("((-|\\+:?)?[0-9]+((,|\\.:?)[0-9]+:?)?)", 235).matcher(text);
        matcher.reset();
        while (matcher.find()) {
            numbers.value.add(matcher.group(1));
            positions.value.add(Integer.valueOf(matcher.start(1)));
        }
    }

    /**
     * Replaces ASCII digits with the native digits of the format's substitution language.
     * For Arabic cultures, adjacent numbers are reordered right to left.
     */
    private String substituteDigits(String text, StringFormat format, ValueHolder<TextFont> fontHolder) {
        int language = format.getDigitSubstitutionLanguage();
        // Nothing changes unless the substitution language is positive and the substitution method
        // is 2 or 3.
        if (language > 0 && (format.getDigitSubstitutionMethod() == 3 || format.getDigitSubstitutionMethod() == 2)) {
            Culture culture = new Culture(language);
            String result = text;
            // Culture names ending in IN are replaced: method 2 uses en-IN and method 3 uses
            // mr-IN.
            if (culture.getName().endsWith("IN")) {
                if (format.getDigitSubstitutionMethod() == 2) {
                    culture = new Culture("en-IN");
                } else {
                    culture = new Culture("mr-IN");
                }
            }
            ValueHolder numbers = new ValueHolder<>(new ArrayList<>());
            ValueHolder positions = new ValueHolder<>(new ArrayList<>());
            // Numbers and positions are found once, in the text as it was on entry; every splice
            // below uses these positions.
            findNumbers(result, numbers, positions);
            // Text without numbers is returned as it is.
            if (((List) numbers.value).isEmpty()) {
                return result;
            }
            List groups = new ArrayList<>();
            // For culture names starting with ar, neighbouring numbers are grouped and each group
            // is written back in reverse order.
            if (culture.getName().startsWith("ar")) {
                int groupStart = 0;
                int groupEnd = groupStart;
                for (int index = 0; index < ((List) positions.value).size() - 1; index++) {
                    String[] separators = result.substring(((Integer) ((List) positions.value).get(index)).intValue()
                            + ((String) ((List) numbers.value).get(index)).length(),
                            ((Integer) ((List) positions.value).get(index + 1)).intValue()).split("[\\s]+");
                    // A new group starts when the gap between two numbers holds non-whitespace.
                    // Pure whitespace splits into no parts and an empty gap into one empty part,
                    // and both keep the numbers together: in 12 34 x 5 the numbers 12 and 34 share
                    // a group and 5 starts another.
                    if (separators.length == 1 && separators[0].length() > 0 || separators.length > 1) {
                        groups.add(new int[]{groupStart, groupEnd});
                        groupStart = index + 1;
                    }
                    groupEnd = index + 1;
                }
                // The last open group is added after the loop, so a single number forms one group
                // of its own.
                groups.add(new int[]{groupStart, groupEnd});
                // The substitution language is set on the number format before its digit strings
                // are read.
                culture.getNumberFormat().setDigitSubstitutionLanguage(language);
                for (int[] group : (List<int[]>) groups) {
                    String replaced = "";
                    // Numbers in a group are taken from last to first, with the original text
                    // between each pair copied in between, so 12 34 becomes the native form of 34,
                    // a space, then the native form of 12.
                    for (int index = 0; index <= group[1] - group[0]; index++) {
                        String number = (String) ((List) numbers.value).get(group[1] - index);
                        // Digits are replaced one value at a time, 0 through 9, by the culture's
                        // digit strings.
                        for (int digit = 0; digit < 10; digit++) {
                            number = number.replaceAll(new Integer(digit).toString(),
                                    culture.getNumberFormat().getDigits()[digit]);
                        }
                        // In a group of two or more numbers a leading sign moves to the end of its
                        // number, so -5 becomes 5-.
                        if (group[1] > group[0] && (number.startsWith("+") || number.startsWith("-"))) {
                            number = number.substring(1) + number.charAt(0);
                        }
                        replaced = replaced + number;
                        if (index < group[1] - group[0]) {
                            replaced = replaced + result.substring(((Integer) ((List) positions.value)
                                    .get(group[1] - index - 1)).intValue()
                                    + ((String) ((List) numbers.value).get(group[1] - index - 1)).length(),
                                    ((Integer) ((List) positions.value).get(group[1] - index)).intValue());
                        }
                    }
                    // The group's whole span, from its first number's start to its last number's
                    // end, is replaced by the rebuilt text.
                    result = result.substring(0, ((Integer) ((List) positions.value).get(group[0])).intValue()) + replaced
                            + result.substring(((Integer) ((List) positions.value).get(group[1])).intValue()
                            + ((String) ((List) numbers.value).get(group[1])).length());
                }
            } else {
                // Other cultures convert each number in place, from left to right.
                for (int index = 0; index < ((List) numbers.value).size(); index++) {
                    String number = (String) ((List) numbers.value).get(index);
                    for (int digit = 0; digit < 10; digit++) {
                        number = number.replaceAll(new Integer(digit).toString(),
                                culture.getNumberFormat().getDigits()[digit]);
                    }
                    // Each splice uses the positions found in the original text, so it relies on
                    // every converted number keeping the length of the number it replaces.
                    result = result.substring(0, ((Integer) ((List) positions.value).get(index)).intValue()) + number
                            + result.substring(((Integer) ((List) positions.value).get(index)).intValue()
                            + ((String) ((List) numbers.value).get(index)).length());
                }
            }
            return result;
        }
        return text;
    }

    /**
     * Collapses repeated combining Cyrillic marks into a single mark.
     */
    private String removeDuplicateMarks(String text) {
        Object o = null;
        // The four marks are handled in turn, and replaceAll is repeated until the length stops
        // shrinking: four copies of a mark become two, then one, and the third pass changes
        // nothing and ends the loop.
        for (String mark : new String[]{"\u0483\u0483", "\u0484\u0484", "\u0485\u0485", "\u0486\u0486"}) {
            String previous;
            do {
                previous = text;
                text = previous.replaceAll(mark, mark.substring(1));
            } while (text.length() != previous.length());
        }
        return text;
    }

    private boolean disableArialAntialiasing(TextFont font, StringFormat format, int renderMode) {
        // Text antialiasing is turned off only when the font name equals the literal ignoring
        // case, the format is absent or lacks the NoFontFallback flag, the mode is 2 and the style
        // is not 0; true tells the caller to restore the hint afterwards.
        if (font.getName().equalsIgnoreCase("Arial") && (format == null || !format.isNoFontFallback()) && renderMode == 2
                && font.getStyle() != 0) {
            RenderingHints renderingHints = getGraphics2().getRenderingHints();
            renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            getGraphics2().setRenderingHints(renderingHints);
            return true;
        }
        return false;
    }

    /**
     * Saved states form a singly linked stack through getParent, with savedStates as the top.
     */
    private void pushState(GraphicsState state) {
        // The new state links to the old top before becoming the top, so states come off in the
        // reverse order of saving.
        state.setParent(this.savedStates);
        this.savedStates = state;
    }

    private GraphicsState popState() {
        // An empty stack would fail here with NullPointerException; restore only pops after
        // containsState has found its target.
        GraphicsState state = this.savedStates;
        this.savedStates = this.savedStates.getParent();
        return state;
    }

    private boolean containsState(GraphicsState target) {
        // Compares by identity, walking from the top of the stack down to the bottom.
        GraphicsState state = this.savedStates;
        while (state != null) {
            if (state == target) {
                return true;
            }
            state = state.getParent();
        }
        return false;
    }

    @Override
    public void endContainer(ShapeHolder container) {
        // Containers carry their GraphicsState inside a ShapeHolder, so ending one is a restore of
        // that state with the same rules, including silently ignoring a state no longer on the
        // stack.
        if (container == null) {
            throw new ArgumentNullException("Value of 'container' cannot be null");
        }
        restore(container.getShape());
    }

    @Override
    public ShapeHolder beginContainer() {
        // An identity matrix is recorded and the state is flagged as a container.
        return new ShapeHolder(saveState(Matrix.identity, true));
    }

    @Override
    public ShapeHolder beginContainer(IntRect dstRect, IntRect srcRect, int unit) {
        // The matrix maps the source rectangle onto the destination's top-left, top-right and
        // bottom-left corners; a 10 by 10 source onto a 20 by 20 destination scales by 2 before
        // the unit factor.
        Matrix matrix = new Matrix(srcRect.copy(),
                new IntPoint[]{new IntPoint(dstRect.getX(), dstRect.getY()),
                new IntPoint(dstRect.getX() + dstRect.getWidth(), dstRect.getY()),
                new IntPoint(dstRect.getX(), dstRect.getY() + dstRect.getHeight())});
        // The factor converts from the page unit to unit 2 and then into the given unit, and is
        // applied equally to both axes.
        float scale = (float) RenderUtils.convertUnitDefault(2, unit, RenderUtils.convertUnitDefault(getPageUnit(), 2, 1.0));
        matrix.scale(scale, scale);
        return new ShapeHolder(saveState(matrix, true));
    }

    @Override
    public ShapeHolder beginContainer(RectF dstRect, RectF srcRect, int unit) {
        Matrix matrix = new Matrix(srcRect.copy(),
                new FloatPoint[]{new FloatPoint(dstRect.getX(), dstRect.getY()),
                new FloatPoint(dstRect.getX() + dstRect.getWidth(), dstRect.getY()),
                new FloatPoint(dstRect.getX(), dstRect.getY() + dstRect.getHeight())});
        float scale = (float) RenderUtils.convertUnitDefault(2, unit, RenderUtils.convertUnitDefault(getPageUnit(), 2, 1.0));
        matrix.scale(scale, scale);
        return new ShapeHolder(saveState(matrix, true));
    }

    private GraphicsState saveState(Matrix matrix, boolean isContainer) {
        // The state is built from this canvas, the extra matrix and the container flag, then
        // becomes the top of the stack.
        GraphicsState state = new GraphicsState(this, matrix, isContainer);
        pushState(state);
        return state;
    }

    @Override
    public GraphicsState save() {
        // Plain saves record an identity matrix and are not flagged as containers.
        return saveState(Matrix.identity, false);
    }

    @Override
    public void restore(GraphicsState state) {
        // A state not on the stack is ignored. Otherwise states are popped until the target itself
        // has been removed and the target is applied: after save A and save B, restore(A) pops B
        // and A, and a later restore(B) does nothing.
        if (containsState(state)) {
            for (GraphicsState popped = popState(); popped != state; popped = popState()) {}
            state.applyTo(this);
        }
    }

    @Override
    public void addMetafileComment(byte[] data) {
        throw new NotImplementedException();
    }

    @Override
    public void excludeClip(IntRect rect) {
        // Mode 4 subtracts the rectangle from the current clip.
        setClip(rect, 4);
    }

    @Override
    public void excludeClip(Region region) {
        if (region == null) {
            throw new ArgumentNullException("region");
        }
        setClip(region, 4);
    }

    @Override
    public void fillClosedCurve(BaseBrush brush, FloatPoint[] points) {
        // The shorter overloads fill with mode 0 and tension 0.5.
        fillClosedCurve(brush, points, 0);
    }

    @Override
    public void fillClosedCurve(BaseBrush brush, IntPoint[] points) {
        fillClosedCurve(brush, points, 0);
    }

    @Override
    public void fillClosedCurve(BaseBrush brush, FloatPoint[] points, int fillMode) {
        fillClosedCurve(brush, points, fillMode, 0.5F);
    }

    @Override
    public void fillClosedCurve(BaseBrush brush, IntPoint[] points, int fillMode) {
        fillClosedCurve(brush, points, fillMode, 0.5F);
    }

    @Override
    public void fillClosedCurve(BaseBrush brush, FloatPoint[] points, int fillMode, float tension) {
        // The fill mode goes to the path constructor, so it decides which parts of a self-crossing
        // curve are inside.
        GraphicsPath path = new GraphicsPath(fillMode);
        path.addClosedCurve(points, tension);
        fillPath(brush, path);
    }

    @Override
    public void fillClosedCurve(BaseBrush brush, IntPoint[] points, int fillMode, float tension) {
        GraphicsPath path = new GraphicsPath(fillMode);
        path.addClosedCurve(points, tension);
        fillPath(brush, path);
    }

    @Override
    public void fillEllipse(BaseBrush brush, IntRect rect) {
        fillEllipse(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void fillEllipse(BaseBrush brush, RectF rect) {
        fillEllipse(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void fillEllipse(BaseBrush brush, float x, float y, float width, float height) {
        GraphicsPath path = new GraphicsPath();
        path.addEllipse(x, y, width, height);
        fillPath(brush, path);
    }

    @Override
    public void fillEllipse(BaseBrush brush, int x, int y, int width, int height) {
        GraphicsPath path = new GraphicsPath();
        path.addEllipse(x, y, width, height);
        fillPath(brush, path);
    }

    @Override
    public void fillPath(BaseBrush brush, GraphicsPath path) {
        // Every fill ends here; after the null checks the brush and path go to the same
        // ClipPathRenderer that PathDrawer draws through.
        if (brush == null) {
            throw new ArgumentNullException("Value of 'brush' cannot be null");
        }
        if (path == null) {
            throw new ArgumentNullException("Value of 'path' cannot be null");
        }
        painter.draw(brush, path);
    }

    @Override
    public void fillPie(BaseBrush brush, IntRect rect, float startAngle, float sweepAngle) {
        fillPie(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void fillPie(BaseBrush brush, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        fillPie(brush, (float) x, (float) y, (float) width, (float) height, (float) startAngle, (float) sweepAngle);
    }

    @Override
    public void fillPie(BaseBrush brush, float x, float y, float width, float height, float startAngle,
            float sweepAngle) {
        GraphicsPath path = new GraphicsPath();
        path.addPie(x, y, width, height, startAngle, sweepAngle);
        fillPath(brush, path);
    }

    @Override
    public void fillPolygon(BaseBrush brush, FloatPoint[] points) {
        // The shorter polygon overloads fill with mode 0.
        fillPolygon(brush, points, 0);
    }

    /**
     * Fills the interior of a polygon defined by an array of IntPoint structures.
     *
     * @param brush Brush that determines the characteristics of the fill.
     * @param points IntPoint structures that represent the vertices of the polygon to
     * fill.
     */
    @Override
    public void fillPolygon(BaseBrush brush, IntPoint[] points) {
        fillPolygon(brush, points, 0);
    }

    @Override
    public void fillPolygon(BaseBrush brush, IntPoint[] points, int fillMode) {
        GraphicsPath path = new GraphicsPath(fillMode);
        path.addPolygon(points);
        // The figure is closed so the last vertex joins the first before filling.
        path.closeFigure();
        fillPath(brush, path);
    }

    @Override
    public void fillPolygon(BaseBrush brush, FloatPoint[] points, int fillMode) {
        GraphicsPath path = new GraphicsPath(fillMode);
        path.addPolygon(points);
        path.closeFigure();
        fillPath(brush, path);
    }

    @Override
    public void fillRectangle(BaseBrush brush, RectF rect) {
        fillRectangle(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void fillRectangle(BaseBrush brush, IntRect rect) {
        fillRectangle(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void fillRectangle(BaseBrush brush, int x, int y, int width, int height) {
        fillRectangle(brush, (float) x, (float) y, (float) width, (float) height);
    }

    @Override
    public void fillRectangle(BaseBrush brush, float x, float y, float width, float height) {
        GraphicsPath path = new GraphicsPath();
        path.addRectangle(x, y, width, height);
        fillPath(brush, path);
    }

    @Override
    public void fillRectangles(BaseBrush brush, IntRect[] rects) {
        if (rects == null) {
            throw new ArgumentNullException("Value of 'rects' cannot be null");
        }
        // Unlike drawRectangles, an empty array is refused here. Each rectangle is filled as its
        // own path, so where rectangles overlap a translucent brush is applied twice.
        if (rects.length == 0) {
            throw new ArgumentException("Value of 'rects' cannot be empty");
        }
        for (IntRect rect : rects) {
            GraphicsPath path = new GraphicsPath();
            path.addRectangle(rect);
            fillPath(brush, path);
        }
    }

    @Override
    public void fillRectangles(BaseBrush brush, RectF[] rects) {
        if (rects == null) {
            throw new ArgumentNullException("Value of 'rects' cannot be null");
        }
        if (rects.length == 0) {
            throw new ArgumentException("Value of 'rects' cannot be empty");
        }
        for (RectF rect : rects) {
            GraphicsPath path = new GraphicsPath();
            path.addRectangle(rect);
            fillPath(brush, path);
        }
    }

    @Override
    public void fillRegion(BaseBrush brush, Region region) {
        // The region is turned into a GraphicsPath and filled like any other path.
        fillPath(brush, GraphicsPath.fromObject((Object) region));
    }

    @Override
    public void flush() {
        flush(0);
    }

    @Override
    public void flush(int intention) {
        // Only the frame image is flushed; with no image nothing happens.
        if (image != null) {
            image.getFrame().getImage().flush();
        }
    }

    @Override
    public Color2 getNearestColor(Color2 color) {
        throw new NotImplementedException();
    }

    private void intersectClip(Area area) {
        // Mode 1 intersects the area with the current clip.
        combineClip(area, 1);
    }

    @Override
    public void intersectClip(Region region) {
        if (region == null) {
            throw new ArgumentNullException("region");
        }
        // Intersecting with an infinite region would change nothing, so it is skipped.
        if (!region.isInfinite(this)) {
            intersectClip(region.getArea());
        }
    }

    @Override
    public void intersectClip(RectF rect) {
        intersectClip(new Area(RectF.toRectangle2D(rect)));
    }

    @Override
    public void intersectClip(IntRect rect) {
        intersectClip(new Area(rect.toRectangle()));
    }

    @Override
    public boolean isVisible(IntPoint point) {
        return isVisible(point.getX(), point.getY());
    }

    @Override
    public boolean isVisible(RectF rect) {
        // The rectangle must lie wholly inside the clip held by the Graphics2D; a null clip means
        // everything is visible.
        Shape clip = getGraphics2().getClip();
        return clip == null || clip.contains(RectF.toRectangle2D(rect));
    }

    @Override
    public boolean isVisible(FloatPoint point) {
        return isVisible(point.getX(), point.getY());
    }

    @Override
    public boolean isVisible(IntRect rect) {
        return isVisible(RectF.fromIntRect(rect));
    }

    @Override
    public boolean isVisible(float x, float y) {
        // The point is tested directly against the Graphics2D clip; a null clip means every point
        // is visible.
        Shape clip = getGraphics2().getClip();
        return clip == null || clip.contains(x, y);
    }

    @Override
    public boolean isVisible(int x, int y) {
        return isVisible((float) x, (float) y);
    }

    @Override
    public boolean isVisible(float x, float y, float width, float height) {
        return isVisible(new RectF(x, y, width, height));
    }

    @Override
    public boolean isVisible(int x, int y, int width, int height) {
        return isVisible((float) x, (float) y, (float) width, (float) height);
    }

    @Override
    public Region[] measureCharacterRanges(String text, TextFont font, RectF layoutRect, StringFormat format) {
        // Null or empty text returns an empty array before any argument is checked.
        if (text != null && text.length() != 0) {
            if (font == null) {
                throw new ArgumentNullException("Value of 'font' cannot be null");
            }
            if (format == null) {
                throw new ArgumentException("Value of 'stringFormat' is invalid");
            }
            // A default Region is the infinite region; its bounds replace non-positive layout
            // sizes below.
            Region infinite = new Region();
            // A non-positive width together with a negative height returns the infinite region for
            // every range. Otherwise a non-positive width or height is replaced, through
            // layoutRect's setters, by the infinite region's bounds.
            if (layoutRect.getWidth() <= 0.0) {
                if (layoutRect.getHeight() < 0.0) {
                    Region[] regions = new Region[format.getMeasurableCharacterRanges().length];
                    for (int index = 0; index < format.getMeasurableCharacterRanges().length; index++) {
                        regions[index] = infinite;
                    }
                    return regions;
                }
                layoutRect.setWidth(infinite.getBounds().width);
            }
            if (layoutRect.getHeight() <= 0.0) {
                layoutRect.setHeight(infinite.getBounds().height);
            }
            RegionStats[] ranges = format.getMeasurableCharacterRanges();
            if (ranges != null && ranges.length != 0) {
                for (RegionStats range : format.getMeasurableCharacterRanges()) {
                    // Each range must fit inside the text and start at 0 or later, and one bad
                    // range fails the whole call: in a 5-character text, a range starting at 3
                    // with length 3 is refused.
                    if (range.getFirst() + range.getLength() > text.length() || range.getFirst() < 0) {
                        throw new ArgumentException("Value of 'stringFormat' is invalid");
                    }
                }
                // One path per range gathers a rectangle for every line the range touches.
                GraphicsPath[] paths = new GraphicsPath[ranges.length];
                for (int index = 0; index < paths.length; index++) {
                    paths[index] = new GraphicsPath();
                }
                TextFont originalFont = font;
                // The text and font go through the same resolution steps as drawStringInternal,
                // and layout runs with the final argument true, as measureStringInternal does.
                String mappedText = com.aspose.python.barcode.internal.fonts2.FontUtils.replaceEllipsis(font, com.aspose.python.barcode.internal.fonts2.FontUtils.mapToPrivateArea(font.getName(), text));
                TextFont resolvedFont = com.aspose.python.barcode.internal.fonts2.FontUtils.getFallbackFont(font, mappedText);
                String resolvedName = resolvedFont.getName();
                TextFont drawFont = substituteFont(resolvedFont);
                if (!resolvedName.equalsIgnoreCase(drawFont.getName())) {
                    drawFont = com.aspose.python.barcode.internal.fonts2.FontUtils.findFallbackFont(drawFont, mappedText, 1);
                }
                String cleanText = removeDuplicateMarks(removeNulls(mappedText));
                TextFont scaledFont = FontUtils.convertSize(this, drawFont);
                TextFont scaledOriginalFont = FontUtils.convertSize(this, originalFont);
                TextFont adjustedFont = FontUtils.applyCompensation(scaledFont, format, getTextRenderingHint());
                TextLayoutEngine layout = new TextLayoutEngine(this, cleanText, adjustedFont, scaledOriginalFont,
                        getGraphics2().getFontRenderContext(), format, layoutRect.getWidth(), layoutRect.getHeight(), true);
                // Lines are visited in layout order, and each line is tested against every range.
                for (TextLayoutMetrics line = layout.nextLine(); line != null; line = layout.nextLine()) {
                    for (int index = 0; index < ranges.length; index++) {
                        int first = ranges[index].getFirst();
                        int length = ranges[index].getLength();
                        // With a hotkey prefix set, a range whose text contains & is shortened by
                        // one character.
                        if (cleanText.substring(first, first + length).contains("&") && format.getHotkeyPrefix() != 0) {
                            length--;
                        }
                        int end = first + length;
                        int lineStart = line.getStartIndex();
                        // A range counts for a line when it starts before the line's end and ends
                        // after its start. Starting before the line means measuring from the line
                        // start with offset 0; running past the line end means using the rest of
                        // the line width after the offset.
                        if (first < line.getEndIndex() && end > lineStart) {
                            float offset;
                            if (first > lineStart) {
                                offset = line.measureRange(lineStart, first);
                            } else {
                                offset = 0.0F;
                                first = lineStart;
                            }
                            float rangeWidth = end < line.getEndIndex() ? line.measureRange(first, end)
                                    : line.getWidth() - offset;
                            // The rectangle's thickness is the line's ascent plus descent.
                            float lineHeight = line.getAscent() + line.getDescent();
                            float lineX = line.getX();
                            float top = line.getY();
                            float left;
                            // Rotated text advances down the line, so the offset moves the top and
                            // the left edge sits one descent before the line's x; otherwise the
                            // offset moves left, and alignment 0 also lifts the top by the ascent.
                            if (format.isRotated()) {
                                top += offset;
                                left = lineX - line.getDescent();
                            } else {
                                left = lineX + offset;
                                if (format.getAlignment() == 0) {
                                    top -= line.getAscent();
                                }
                            }
                            // A line running past the layout height is cut to its visible part;
                            // for rotated right-to-left text the rectangle instead moves by the
                            // visible amount and loses that much thickness.
                            if (line.getOffset() + lineHeight > layout.getLayoutHeight()) {
                                float visible = layout.getLayoutHeight() - line.getOffset();
                                if (format.isRotated() && format.isRightToLeft()) {
                                    left += visible;
                                    lineHeight -= visible;
                                } else {
                                    lineHeight = visible;
                                }
                            }
                            // Position is truncated to int and size rounded up: a left of 10.7
                            // gives 10 and a width of 20.2 gives 21. Rotated rectangles swap width
                            // and height.
                            if (format.isRotated()) {
                                paths[index].addRectangle((int) (left + layoutRect.getX()), (int) (top + layoutRect.getY()),
                                        (float) Math.ceil(lineHeight), (float) Math.ceil(rangeWidth));
                            } else {
                                paths[index].addRectangle((int) (left + layoutRect.getX()), (int) (top + layoutRect.getY()),
                                        (float) Math.ceil(rangeWidth), (float) Math.ceil(lineHeight));
                            }
                        }
                    }
                }
                // A region transform from the layout, when present, is applied to every range's
                // path.
                AffineTransform transform = layout.getRegionTransform();
                if (transform != null) {
                    for (int index = 0; index < paths.length; index++) {
                        paths[index].transform(Matrix.fromTransform(transform));
                    }
                }
                Region[] regions = new Region[ranges.length];
                for (int index = 0; index < regions.length; index++) {
                    // When either layout size is negative at this point, that range gets the
                    // current clip instead of its measured path.
                    if (!(layoutRect.getWidth() < 0.0F) && !(layoutRect.getHeight() < 0.0F)) {
                        regions[index] = new Region(paths[index]);
                    } else {
                        regions[index] = getClip();
                    }
                }
                return regions;
            }
            // A format with no measurable ranges yields an empty array.
            return new Region[0];
        }
        return new Region[0];
    }

    @Override
    public FloatSize measureString(String text, TextFont font) {
        // Measures with no format, no count output and no bound in either direction.
        return measureStringInternal(text, font, (StringFormat) null, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                (int[]) null);
    }

    @Override
    public FloatSize measureString(String text, TextFont font, FloatSize layoutArea) {
        return measureString(text, font, layoutArea.copy(), null);
    }

    @Override
    public FloatSize measureString(String text, TextFont font, int width) {
        return measureString(text, font, width, null);
    }

    @Override
    public FloatSize measureString(String text, TextFont font, FloatSize layoutArea, StringFormat format) {
        return measureStringInternal(text, font, format, layoutArea.getWidth(), layoutArea.getHeight(), null);
    }

    @Override
    public FloatSize measureString(String text, TextFont font, int width, StringFormat format) {
        // The int width bounds the lines, and the height gets the same large fixed bound used
        // elsewhere in this class.
        return measureStringInternal(text, font, format, width, 2.1474836E09F, null);
    }

    @Override
    public FloatSize measureString(String text, TextFont font, FloatPoint origin, StringFormat format) {
        return measureStringInternal(text, font, format, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
    }

    @Override
    public FloatSize measureString(String text, TextFont font, FloatSize layoutArea, StringFormat format,
            int[] charactersFitted, int[] linesFilled) {
        // Both outputs are zeroed first, so they read 0 for empty text; each array needs at least
        // one element. Lines come from counts[0] and characters from counts[1].
        linesFilled[0] = 0;
        charactersFitted[0] = 0;
        int[] counts = new int[2];
        FloatSize size = measureStringInternal(text, font, format, layoutArea.getWidth(), layoutArea.getHeight(), counts)
                .copy();
        linesFilled[0] = counts[0];
        charactersFitted[0] = counts[1];
        return size;
    }

    private FloatSize measureStringInternal(String text, TextFont font, StringFormat format, float width, float height,
            int[] counts) {
        // Null or empty text measures as a copy of FloatSize.Empty without checking the font.
        if (text != null && !text.isEmpty()) {
            if (font == null) {
                throw new ArgumentNullException("font");
            }
            TextFont originalFont = font;
            // Non-positive sizes become the large fixed bound, so 0 means unbounded rather than
            // nothing fits.
            if (width <= 0.0F) {
                width = 2.1474836E09F;
            }
            if (height <= 0.0F) {
                height = 2.1474836E09F;
            }
            if (counts != null) {
                counts[0] = 0;
                counts[1] = 0;
            }
            // The text rendering hint is saved and set back in finally, which also rewrites the
            // Graphics2D hints for that mode.
            int savedTextRenderMode = getTextRenderingHint();
            try {
                String mappedText = com.aspose.python.barcode.internal.fonts2.FontUtils.replaceEllipsis(font,
                        com.aspose.python.barcode.internal.fonts2.FontUtils.mapToPrivateArea(font.getName(), text));
                TextFont resolvedFont = com.aspose.python.barcode.internal.fonts2.FontUtils.getFallbackFont(font, mappedText);
                String resolvedName = resolvedFont.getName();
                TextFont drawFont = substituteFont(resolvedFont);
                if (!resolvedName.equalsIgnoreCase(drawFont.getName())) {
                    drawFont = com.aspose.python.barcode.internal.fonts2.FontUtils.findFallbackFont(drawFont, mappedText, 1);
                }
                String cleanText = removeDuplicateMarks(removeNulls(mappedText));
                TextFont scaledFont = FontUtils.convertSize(this, drawFont);
                TextFont scaledOriginalFont = FontUtils.convertSize(this, originalFont);
                TextFont adjustedFont = FontUtils.applyCompensation(scaledFont, format, getTextRenderingHint());
                // The layout engine computes line count, widest line, total height and fitted
                // characters in one pass.
                TextLayoutEngine layout = new TextLayoutEngine(this, cleanText, adjustedFont, scaledOriginalFont,
                        getGraphics2().getFontRenderContext(), format, width, height, true);
                int linesFilled = layout.getLinesFilled();
                float measuredWidth = layout.getMaxLineWidth();
                float measuredHeight = layout.getTotalHeight();
                // Rotated text has its measured width and height swapped.
                if (format != null && format.isRotated()) {
                    float swap = measuredHeight;
                    measuredHeight = measuredWidth;
                    measuredWidth = swap;
                }
                if (counts != null) {
                    counts[0] = linesFilled;
                    counts[1] = layout.getCharactersFitted();
                }
                // Without NoClip the size is clamped to the bounds, so a 300-wide line measured
                // against a width of 200 reports 200.
                if (format == null || !format.isNoClip()) {
                    if (measuredWidth > width) {
                        measuredWidth = width;
                    }
                    if (measuredHeight > height) {
                        measuredHeight = height;
                    }
                }
                return new FloatSize(measuredWidth, measuredHeight);
            } finally {
                setTextRenderingHint(savedTextRenderMode);
            }
        }
        return FloatSize.Empty.copy();
    }

    @Override
    public void multiplyTransform(Matrix matrix) {
        multiplyTransform(matrix, 0);
    }

    @Override
    public void multiplyTransform(Matrix matrix, int order) {
        if (matrix == null) {
            throw new ArgumentNullException("Value of 'matrix' cannot be null");
        }
        // A singular matrix is refused because worldTransform is recomputed as the inverse right
        // after the multiplication.
        if (!matrix.isInvertible()) {
            throw new ArgumentException("Value of 'matrix' is invalid");
        }
        multiplyTransform(matrix.getTransform(), order);
        // worldTransform is recomputed from the updated world matrix after this change, as it is
        // after rotate, scale, translate and setTransform.
        worldTransform = invertedTransform(getTransform());
    }

    @Override
    public void resetClip() {
        // The inverse is refreshed before the clip is dropped, matching what replacing the clip
        // does in combineClip.
        worldTransform = invertedTransform(getTransform());
        applyClip((Shape) null);
    }

    @Override
    public void resetTransform() {
        // The inverse of the identity is the identity, so worldTransform is reset directly rather
        // than by inverting.
        getMatrix().setIdentity();
        worldTransform = new AffineTransform();
    }

    @Override
    public void rotateTransform(float angle) {
        rotateTransform(angle, 0);
    }

    @Override
    public void rotateTransform(float angle, int order) {
        // The angle is given in degrees and converted to radians for AWT.
        multiplyTransform(AffineTransform.getRotateInstance(Math.toRadians(angle)), order);
        worldTransform = invertedTransform(getTransform());
    }

    @Override
    public void scaleTransform(float sx, float sy) {
        scaleTransform(sx, sy, 0);
    }

    @Override
    public void scaleTransform(float sx, float sy, int order) {
        // A zero factor is refused, since scaling by zero makes the matrix singular and its
        // inverse could not be formed.
        if (sx != 0.0F && sy != 0.0F) {
            multiplyTransform(AffineTransform.getScaleInstance(sx, sy), order);
            worldTransform = invertedTransform(getTransform());
            return;
        }
        throw new ArgumentException("Value of 'sx' or 'sy' is invalid");
    }

    @Override
    public void setClip(RectF rect) {
        setClip(rect.copy(), 0);
    }

    @Override
    public void setClip(GraphicsPath path) {
        setClip(path, 0);
    }

    @Override
    public void setClip(IntRect rect) {
        setClip(rect.copy(), 0);
    }

    @Override
    public void setClip(Graphics2 g) {
        setClip(g, 0);
    }

    @Override
    public void setClip(Region region) {
        setClip(region, 0);
    }

    @Override
    public void setClip(Graphics2 g, int mode) {
        // Unlike the other setClip overloads, a null source throws a plain NullPointerException.
        if (g == null) {
            throw new NullPointerException();
        }
        Region clip = g.getClip();
        AffineTransform worldInverse = new AffineTransform();
        AffineTransform unitInverse = new AffineTransform();
        // The other canvas's clip is mapped back through the inverses of its unit and world
        // transforms. If an inversion fails the message is logged, and that step and any after it
        // stay identity.
        try {
            unitInverse = getUnitTransform(g).createInverse();
            worldInverse = g.getTransform().getTransform().createInverse();
        } catch (NoninvertibleTransformException e) {
            Diagnostics.logMessage(e.getMessage());
        }
        Area area = clip.getArea();
        // An infinite clip is combined as it is, without mapping.
        if (!Region.areEqual(clip, new Region())) {
            area.transform(unitInverse);
            area.transform(worldInverse);
        }
        combineClip(area, mode);
    }

    @Override
    public void setClip(IntRect rect, int mode) {
        setClip(RectF.fromIntRect(rect), mode);
    }

    @Override
    public void setClip(RectF rect, int mode) {
        combineClip(new Area(RectF.toRectangle2D(rect)), mode);
    }

    @Override
    public void setClip(Region region, int mode) {
        if (region == null) {
            throw new ArgumentNullException("region");
        }
        // Infinite regions go to combineInfiniteRegion; other regions pass a clone of their area,
        // an AWT Area copy, so combining cannot change the region.
        if (region.isInfinite(this)) {
            combineInfiniteRegion(region, mode);
        } else {
            combineClip((Area) region.getArea().clone(), mode);
        }
    }

    @Override
    public void setClip(GraphicsPath path, int mode) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        // The path's data is converted to an AWT shape and wrapped in an Area before combining.
        combineClip(new Area(ShapeConverter.toShape(path.getPathData())), mode);
    }

    private void combineInfiniteRegion(Region region, int mode) {
        Area area = (Area) region.getArea().clone();
        boolean clipInfinite = getClip().isInfinite(this);
        // Modes 0 and 2 simply remove the clip, since replacing with or adding an infinite region
        // leaves no limit. Mode 1 does the same when the current clip is already infinite and
        // otherwise intersects, modes 3 to 5 combine normally, and any other mode throws.
        switch (mode) {
            case 0:
                applyClip((Shape) null);
                break;
            case 1:
                if (clipInfinite) {
                    applyClip((Shape) null);
                    break;
                }
                combineClip(area, mode);
                break;
            case 2:
                applyClip((Shape) null);
                break;
            case 3:
            case 4:
            case 5:
                combineClip(area, mode);
                break;
            default:
                throw new ArgumentException();
        }
    }

    /**
     * Combines the area, given in world coordinates, with the current clip.
     * Modes: 0 replace, 1 intersect, 2 union, 3 xor, 4 exclude, 5 complement.
     */
    private void combineClip(Area area, int mode) {
        // The area is taken through the world matrix and then the page transform, normalised after
        // each step, to reach device space.
        Shape shape = RenderUtils.transformAndNormalize(
                RenderUtils.transformAndNormalize(area, getTransform().getTransform()), getPageTransform(this));
        // Replace refreshes worldTransform and installs the shape directly, without reading the
        // old clip.
        if (mode == 0) {
            worldTransform = invertedTransform(getTransform());
            applyClip(shape);
        } else {
            Shape clip = getGraphics2().getClip();
            // With no clip, the area of a new Region is used as the current area, so intersecting
            // it with the new area leaves the new area's shape.
            Shape current = clip == null ? new Region().getArea() : clip;
            Area currentArea = new Area(RenderUtils.normalizeRectangle(current));
            Area newArea = new Area(shape);
            switch (mode) {
                case 1:
                    currentArea.intersect(newArea);
                    applyClip((Shape) currentArea);
                    break;
                case 2:
                    currentArea.add(newArea);
                    applyClip((Shape) currentArea);
                    break;
                case 3:
                    currentArea.exclusiveOr(newArea);
                    applyClip((Shape) currentArea);
                    break;
                case 4:
                    currentArea.subtract(newArea);
                    applyClip((Shape) currentArea);
                    break;
                case 5:
                    // Complement keeps the parts of the new area outside the current clip, the
                    // reverse of exclude.
                    newArea.subtract(currentArea);
                    applyClip((Shape) newArea);
                    worldTransform = invertedTransform(getTransform());
                    break;
                default:
                    throw new ArgumentException();
            }
        }
    }

    private static AffineTransform invertedTransform(Matrix matrix) {
        // The inverse is formed on a copy so the canvas matrix itself is not inverted.
        Matrix inverse = matrix.copy();
        inverse.invert();
        return inverse.getTransform();
    }

    private void applyClip(Shape shape) {
        // A null shape removes the clip.
        if (shape == null) {
            getGraphics2().setClip(null);
        } else {
            // The shape is snapped to the grid. A resulting double-precision rectangle that
            // reaches the infinite region's width or height removes the clip, a smaller one is set
            // as the clip, and any other result installs the unsnapped shape.
            Shape simplified = RenderUtils.snapShapeToGrid(shape);
            if (simplified instanceof Rectangle2D.Double) {
                Rectangle bounds = new Region().getBounds();
                Rectangle2D.Double rect = (Rectangle2D.Double) simplified;
                // a rectangle covering the infinite region means no clip
                if (!(rect.getWidth() >= bounds.width) && !(rect.getHeight() >= bounds.height)) {
                    getGraphics2().setClip(rect);
                } else {
                    getGraphics2().setClip(null);
                }
            } else {
                getGraphics2().setClip(shape);
            }
        }
    }

    private static AffineTransform getUnitTransform(Graphics2 g) {
        // Concatenates dpi over default dpi, then the page scale, then the factor from the page
        // unit to unit 1; setClip(Graphics2, int) inverts the result for another canvas.
        AffineTransform transform = new AffineTransform();
        AffineTransform dpiScale = new AffineTransform();
        dpiScale.scale(g.getDpiX() / RenderUtils.getDefaultDpiX(), g.getDpiY() / RenderUtils.getDefaultDpiY());
        transform.concatenate(dpiScale);
        AffineTransform pageScale = new AffineTransform();
        pageScale.scale(g.getPageScale(), g.getPageScale());
        transform.concatenate(pageScale);
        AffineTransform unitScale = new AffineTransform();
        double scale = RenderUtils.convertUnitDefault(g.getPageUnit(), 1, 1.0);
        unitScale.scale(scale, scale);
        transform.concatenate(unitScale);
        return transform;
    }

    private static AffineTransform getPageTransform(Graphics2 g) {
        // Unlike getUnitTransform, the dpi scale is only used for page units RenderUtils does not
        // support, and the page scale is skipped when the page unit is 1. combineClip applies it
        // forwards and getClip applies its inverse.
        AffineTransform transform = new AffineTransform();
        if (!RenderUtils.isSupportedUnit(g.getPageUnit())) {
            AffineTransform dpiScale = new AffineTransform();
            dpiScale.scale(g.getDpiX() / RenderUtils.getDefaultDpiX(), g.getDpiY() / RenderUtils.getDefaultDpiY());
            transform.concatenate(dpiScale);
        }
        if (g.getPageUnit() != 1) {
            AffineTransform pageScale = new AffineTransform();
            pageScale.scale(g.getPageScale(), g.getPageScale());
            transform.concatenate(pageScale);
        }
        AffineTransform unitScale = new AffineTransform();
        double scale = RenderUtils.convertUnitDefault(g.getPageUnit(), 1, 1.0);
        unitScale.scale(scale, scale);
        transform.concatenate(unitScale);
        return transform;
    }

    private static AffineTransform getInversePageTransform(Graphics2 g) {
        AffineTransform transform = getPageTransform(g);
        // A page transform that cannot be inverted is logged and identity is returned.
        try {
            return transform.createInverse();
        } catch (NoninvertibleTransformException e) {
            Diagnostics.logMessage(e.getMessage());
            return new AffineTransform();
        }
    }

    @Override
    public void transformPoints(int destSpace, int srcSpace, FloatPoint[] points) {
        // Each point is run through the current world matrix and written back into the same array;
        // the float buffer holds one point at a time.
        AffineTransform transform = getTransform().getTransform();
        float[] coords = new float[2];
        for (int index = 0; index < points.length; index++) {
            coords[0] = points[index].getX();
            coords[1] = points[index].getY();
            transform.transform(coords, 0, coords, 0, 1);
            points[index].setX(coords[0]);
            points[index].setY(coords[1]);
        }
    }

    @Override
    public void transformPoints(int destSpace, int srcSpace, IntPoint[] points) {
        AffineTransform transform = getTransform().getTransform();
        float[] coords = new float[2];
        for (int index = 0; index < points.length; index++) {
            coords[0] = points[index].getX();
            coords[1] = points[index].getY();
            transform.transform(coords, 0, coords, 0, 1);
            // Coordinates are truncated toward zero when stored back, so 2.7 becomes 2 and -2.7
            // becomes -2.
            points[index].setX((int) coords[0]);
            points[index].setY((int) coords[1]);
        }
    }

    @Override
    public void translateClip(int dx, int dy) {
        translateClip((float) dx, (float) dy);
    }

    @Override
    public void translateClip(float dx, float dy) {
        // With no clip nothing happens. Otherwise the device clip is taken back to world space,
        // moved by dx and dy, and pushed forward again, so the shift is in world units.
        if (getGraphics2().getClip() != null) {
            Shape clip = getGraphics2().getClip();
            AffineTransform worldMatrix = getTransform().getTransform();
            AffineTransform pageTransform = getPageTransform(this);
            try {
                AffineTransform worldInverse = worldMatrix.createInverse();
                // The page step is undone before the world step, the reverse of the forward order
                // used below.
                clip = pageTransform.createInverse().createTransformedShape(clip);
                clip = worldInverse.createTransformedShape(clip);
            } catch (NoninvertibleTransformException e) {
                Diagnostics.logMessage(e.getMessage());
            }
            // The move happens in world space; the world matrix and the page transform are then
            // reapplied.
            Shape shape = pageTransform.createTransformedShape(worldMatrix.createTransformedShape(
                    AffineTransform.getTranslateInstance(dx, dy).createTransformedShape(clip)));
            applyClip((Shape) new Area(shape));
        }
    }

    @Override
    public void translate(float dx, float dy) {
        translate(dx, dy, 0);
    }

    @Override
    public void translate(float dx, float dy, int order) {
        multiplyTransform(AffineTransform.getTranslateInstance(dx, dy), order);
        worldTransform = invertedTransform(getTransform());
    }

    @Override
    public Region getClip() {
        // A null clip reads as a new infinite region and an empty area as an emptied region;
        // otherwise the device clip goes back through the inverse page transform and then
        // worldTransform.
        Shape clip = getGraphics2().getClip();
        if (clip == null) {
            return new Region();
        }
        Area area = new Area(clip);
        if (area.isEmpty()) {
            Region region = new Region();
            region.makeEmpty();
            return region;
        }
        return toRegion(area.createTransformedArea(getInversePageTransform(this)).createTransformedArea(worldTransform));
    }

    private Region toRegion(Shape shape) {
        if (shape == null) {
            return null;
        }
        GraphicsPath path = GraphicsPath.fromObject((Object) shape);
        return new Region(path);
    }

    @Override
    public RectF getClipBounds() {
        // Only the bounding box of the device clip is mapped back, so the result is a box around
        // the mapped box for rotated or curved clips.
        Shape clip = getGraphics2().getClip();
        Area area;
        if (clip == null) {
            area = new Region().getArea();
        } else {
            area = new Area(clip.getBounds2D());
        }
        Area pageArea = area.createTransformedArea(getInversePageTransform(this));
        // The inverse world matrix is computed fresh here instead of using worldTransform.
        Rectangle2D bounds2D = new Area(pageArea).createTransformedArea(invertedTransform(getTransform())).getBounds2D();
        double x = bounds2D.getX();
        double y = bounds2D.getY();
        double width = bounds2D.getWidth();
        double height = bounds2D.getHeight();
        return new RectF((float) x, (float) y, (float) width, (float) height);
    }

    @Override
    public int getCompositing() {
        // The compositing mode lives in settings only; no rendering hint is written for it.
        return settings.getCompositingMode();
    }

    @Override
    public void setCompositing(int mode) {
        settings.setCompositingMode(mode);
    }

    @Override
    public int getCompositingQuality() {
        return settings.getCompositingQuality();
    }

    @Override
    public void setCompositingQuality(int quality) {
        settings.setCompositingQuality(quality);
        RenderingHints renderingHints = getGraphics2().getRenderingHints();
        // Qualities 0, 1 and 4 select the speed alpha interpolation hint and 2 and 3 the quality
        // one; other values are stored in settings but leave the hints unchanged.
        switch (quality) {
            case 0:
            case 1:
            case 4:
                {
                    renderingHints.put(RenderingHints.KEY_ALPHA_INTERPOLATION,
                            RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
                    break;
                }
            case 2:
            case 3:
                {
                    renderingHints.put(RenderingHints.KEY_ALPHA_INTERPOLATION,
                            RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
                    break;
                }
            default:
                break;
        }
        getGraphics2().setRenderingHints(renderingHints);
    }

    @Override
    public float getDpiX() {
        return resolutionX;
    }

    @Override
    public float getDpiY() {
        return resolutionY;
    }

    @Override
    public int getInterpolationMode() {
        return interpolation;
    }

    @Override
    public void setInterpolationMode(int mode) {
        interpolation = mode;
        RenderingHints renderingHints = getGraphics2().getRenderingHints();
        // Modes 0, 1, 3 and 6 select bilinear, 2, 4 and 7 bicubic, and 5 nearest neighbour; any
        // other mode throws ArgumentException.
        switch (mode) {
            case 0:
            case 1:
            case 3:
            case 6:
                {
                    renderingHints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                    break;
                }
            case 2:
            case 4:
            case 7:
                {
                    renderingHints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                    break;
                }
            case 5:
                {
                    renderingHints.put(RenderingHints.KEY_INTERPOLATION,
                            RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
                    break;
                }
            default:
                throw new ArgumentException();
        }
        getGraphics2().setRenderingHints(renderingHints);
    }

    @Override
    public boolean isClipEmpty() {
        // Asks the world-space clip region whether it is empty for this canvas.
        return getClip().isEmpty(this);
    }

    @Override
    public boolean isVisibleClipEmpty() {
        // An empty clip answers at once; otherwise the clip counts as empty when its world bounds
        // do not overlap the canvas.
        if (getClip().isEmpty(this)) {
            return true;
        }
        return getVisibleClipBounds().isEmpty();
    }

    @Override
    public float getPageScale() {
        return pageScale;
    }

    @Override
    public void setPageScale(float scale) {
        // Zero and negative scales are refused.
        if (scale <= 0.0F) {
            throw new ArgumentException("PageScale property's value can not be less or equal to zero");
        }
        pageScale = scale;
    }

    @Override
    public int getPageUnit() {
        return pageUnit;
    }

    @Override
    public void setPageUnit(int pageUnit) {
        // Unit 0 is the only value refused here; other values are stored without further checks.
        if (pageUnit == 0) {
            throw new ArgumentException("Bad argument", "value");
        }
        this.pageUnit = pageUnit;
    }

    @Override
    public int getPixelOffsetMode() {
        return pageOffset;
    }

    @Override
    public void setPixelOffsetMode(int pageOffset) {
        // Stored only; no rendering hint depends on the pixel offset mode.
        this.pageOffset = pageOffset;
    }

    @Override
    public IntPoint getPosition() {
        return position;
    }

    @Override
    public void setPosition(IntPoint point) {
        // The point is stored by reference.
        if (point == null) {
            throw new ArgumentNullException("Argument cannot be null");
        }
        position = point;
    }

    @Override
    public int getSmoothingMode() {
        // The mode is read back from the hints, not from renderMode, so values collapse: after
        // setSmoothingMode(2) or (4) this returns 4, and after 0, 1 or 3 it returns 3.
        RenderingHints renderingHints = getGraphics2().getRenderingHints();
        if (renderingHints.containsKey(RenderingHints.KEY_ANTIALIASING)) {
            Object antialiasing = renderingHints.get(RenderingHints.KEY_ANTIALIASING);
            if (antialiasing == RenderingHints.VALUE_ANTIALIAS_ON) {
                if (renderingHints.containsKey(RenderingHints.KEY_RENDERING)) {
                    Object rendering = renderingHints.get(RenderingHints.KEY_RENDERING);
                    if (rendering == RenderingHints.VALUE_RENDER_QUALITY) {
                        return 4;
                    }
                    if (rendering == RenderingHints.VALUE_RENDER_SPEED) {
                        return 3;
                    }
                }
                return 4;
            }
            if (antialiasing == RenderingHints.VALUE_ANTIALIAS_DEFAULT) {
                return 3;
            }
        }
        return 3;
    }

    @Override
    public void setSmoothingMode(int renderMode) {
        this.renderMode = renderMode;
        RenderingHints renderingHints = getGraphics2().getRenderingHints();
        // Modes 0, 1 and 3 select speed with antialiasing off, and 2 and 4 quality with
        // antialiasing on; any other mode throws ArgumentException.
        switch (renderMode) {
            case 0:
            case 1:
            case 3:
                {
                    renderingHints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
                    renderingHints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
                    break;
                }
            case 2:
            case 4:
                {
                    renderingHints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
                    renderingHints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                    break;
                }
            default:
                throw new ArgumentException("Invalid parameter used.");
        }
        getGraphics2().setRenderingHints(renderingHints);
    }

    @Override
    public int getFlatness() {
        return flatness;
    }

    @Override
    public void setFlatness(int flatness) {
        // Only values from 0 to 12 are accepted; anything else throws ArgumentException.
        if (flatness >= 0 && flatness <= 12) {
            this.flatness = flatness;
            return;
        }
        throw new ArgumentException();
    }

    @Override
    public int getTextRenderingHint() {
        return textRenderMode;
    }

    @Override
    public void setTextRenderingHint(int mode) {
        textRenderMode = mode;
        RenderingHints renderingHints = getGraphics2().getRenderingHints();
        // Modes 2, 4 and 5 all give antialiased text with fractional metrics, 0 antialiased text
        // without them, 1 neither, and 3 the GASP hint. Unknown modes are stored in the field but
        // leave the hints unchanged.
        switch (mode) {
            case 0:
                {
                    renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                    renderingHints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
                    break;
                }
            case 1:
                {
                    renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
                    renderingHints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
                    break;
                }
            case 2:
                {
                    renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                    renderingHints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
                    break;
                }
            case 3:
                {
                    renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_GASP);
                    renderingHints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
                    break;
                }
            case 4:
                {
                    renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                    renderingHints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
                    break;
                }
            case 5:
                {
                    renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                    renderingHints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
                    break;
                }
            default:
                break;
        }
        getGraphics2().setRenderingHints(renderingHints);
    }

    @Override
    public Matrix getTransform() {
        // Callers get the result of copy() on the held matrix, not the held matrix itself.
        return getMatrix().copy();
    }

    @Override
    public void setTransform(Matrix matrix) {
        if (matrix == null) {
            // A null matrix throws NullPointerException and a singular one ArgumentException; the
            // values then go into the held matrix through copyTo and worldTransform is recomputed.
            throw new NullPointerException("Value of 'value' cannot be null");
        }
        if (!matrix.isInvertible()) {
            throw new ArgumentException("Value of 'value' is invalid");
        }
        matrix.copyTo(getMatrix());
        worldTransform = invertedTransform(getTransform());
    }

    @Override
    public Shape getShape() {
        // The canvas bounds object itself is returned.
        return bounds;
    }

    private static String removeNulls(String text) {
        // Removes every NUL character from the text.
        return text.replaceAll("\0", "");
    }

    private static TextFont substituteFont(TextFont font) {
        // When FontUtils.needsCalibriWorkaround says so, a new font with a different family and
        // the same size, style, unit, kind and auto-scale flag is returned; callers compare names
        // to detect the swap.
        if (FontUtils.needsCalibriWorkaround(font)) {
            return new TextFont("Times New Roman", font.getSize(), font.getStyle(), font.getUnit(), font.getKind(),
                    font.isAutoScale());
        }
        return font;
    }

    @Override
    public RectF getVisibleClipBounds() {
        // The world-space clip bounds are intersected with the canvas bounds taken back through
        // the inverse world matrix; an empty clip, or bounds with non-positive width or height,
        // give RectF.EMPTY.
        if (getClip().isEmpty(this)) {
            return RectF.EMPTY;
        }
        Rectangle2D clipBounds = RectF.toRectangle2D(getClipBounds());
        Rectangle2D pageBounds = (Rectangle2D) bounds.clone();
        // Rectangle2D.intersect writes its result into clipBounds, which is then returned as a
        // RectF.
        if (!(clipBounds.getWidth() <= 0.0) && !(clipBounds.getHeight() <= 0.0)) {
            Rectangle2D.intersect(clipBounds,
                    invertedTransform(getTransform()).createTransformedShape(pageBounds).getBounds2D(), clipBounds);
            return new RectF(clipBounds);
        }
        return RectF.EMPTY;
    }

    @Override
    public void renderPath(MetafileImage image, FloatPoint[] destPoints, Graphics2.RenderCallback callback) {
        // Overloads without a source rectangle use the image's bounds, with unit 2 for a WMF
        // without a placeable header and 3 otherwise.
        renderPath(image, destPoints, image.getBounds(new int[1]), getMetafileUnit(image), callback);
    }

    @Override
    public void renderPath(MetafileImage image, IntPoint[] destPoints, Graphics2.RenderCallback callback) {
        renderPath(image, FloatPoint.from(destPoints), callback);
    }

    @Override
    public void renderPath(MetafileImage image, IntPoint destPoint, Graphics2.RenderCallback callback) {
        renderPath(image, FloatPoint.from(destPoint), callback);
    }

    @Override
    public void renderPath(MetafileImage image, FloatPoint destPoint, Graphics2.RenderCallback callback) {
        renderPath(image, destPoint, image.getBounds(new int[1]), getMetafileUnit(image), callback);
    }

    @Override
    public void renderPath(MetafileImage image, IntRect destRect, Graphics2.RenderCallback callback) {
        renderPath(image, RectF.fromIntRect(destRect), callback);
    }

    @Override
    public void renderPath(MetafileImage image, RectF destRect, Graphics2.RenderCallback callback) {
        renderPath(image, destRect, image.getBounds(new int[1]), getMetafileUnit(image), callback);
    }

    @Override
    public void renderPath(MetafileImage image, IntPoint destPoint, IntRect srcRect, int unit,
            Graphics2.RenderCallback callback) {
        renderPath(image, FloatPoint.from(destPoint), RectF.fromIntRect(srcRect), unit, callback);
    }

    @Override
    public void renderPath(MetafileImage image, FloatPoint destPoint, RectF srcRect, int unit,
            Graphics2.RenderCallback callback) {
        // The destination is built from the source size converted to unit 2 and scaled by header
        // bounds over image size: with header width 200, image width 100 and a source width of 50,
        // the second point lies 100 to the right.
        Rectangle2D.Float frameBounds = image.getHeader().getBounds();
        float scaleX = (float) frameBounds.getWidth() / image.getWidth();
        float scaleY = (float) frameBounds.getHeight() / image.getHeight();
        float width = (float) RenderUtils.convertUnitDefault(unit, 2, (double) srcRect.getWidth());
        float height = (float) RenderUtils.convertUnitDefault(unit, 2, (double) srcRect.getHeight());
        renderPath(image, new FloatPoint[]{destPoint, new FloatPoint(destPoint.getX() + width * scaleX, destPoint.getY()),
                new FloatPoint(destPoint.getX(), destPoint.getY() + height * scaleY)}, srcRect, unit, callback);
    }

    @Override
    public void renderPath(MetafileImage image, IntPoint[] destPoints, IntRect srcRect, int unit,
            Graphics2.RenderCallback callback) {
        renderPath(image, FloatPoint.from(destPoints), RectF.fromIntRect(srcRect), unit, callback);
    }

    @Override
    public void renderPath(MetafileImage image, FloatPoint[] destPoints, RectF srcRect, int unit,
            Graphics2.RenderCallback callback) {
        // The source rectangle is converted from the given unit into unit 2 and mapped onto the
        // three destination points.
        int pixelUnit = 2;
        RectF source = RenderUtils.convertRectangle(unit, 2, srcRect);
        Matrix matrix = new Matrix(source, destPoints);
        // A mapping that is not invertible, or whose determinant is NaN, draws nothing.
        if (matrix.isInvertible() && !Double.isNaN(matrix.getTransform().getDeterminant())) {
            AffineTransform transform = matrix.getTransform();
            // For units other than 2 the record transform is also scaled by canvas dpi over image
            // dpi.
            AffineTransform scale = getMetafileScale(image, unit);
            if (scale != null) {
                transform.concatenate(scale);
            }
            // The clip is saved as a Region, narrowed to the destination parallelogram while
            // records play, and then set back.
            Region clip = getClip();
            setClip(createParallelogram(destPoints));
            playRecords(image, callback, transform);
            setClip(clip);
            return;
        }
    }

    @Override
    public void renderPath(MetafileImage image, IntRect destRect, IntRect srcRect, int unit,
            Graphics2.RenderCallback callback) {
        renderPath(image, RectF.fromIntRect(destRect), RectF.fromIntRect(srcRect), unit, callback);
    }

    @Override
    public void renderPath(MetafileImage image, RectF destRect, RectF srcRect, int unit,
            Graphics2.RenderCallback callback) {
        renderPath(image, new FloatPoint[]{new FloatPoint(destRect.getLeft(), destRect.getTop()),
                new FloatPoint(destRect.getRight(), destRect.getTop()),
                new FloatPoint(destRect.getLeft(), destRect.getBottom())}, srcRect, unit, callback);
    }

    private boolean isWmfWithoutPlaceable(MetafileImage image) {
        // True only for a WMF header without a placeable header.
        return image.getHeader() instanceof WmfMetafile && !((WmfMetafile) image.getHeader()).hasPlaceableHeader();
    }

    private int getMetafileUnit(MetafileImage image) {
        // Unit 2 for a WMF without a placeable header and 3 for every other metafile.
        return isWmfWithoutPlaceable(image) ? 2 : 3;
    }

    private void playRecords(MetafileImage image, Graphics2.RenderCallback callback, AffineTransform transform) {
        // The record transform is composed so it applies first, then the canvas world matrix, then
        // the transform the Graphics2D already had.
        AffineTransform savedTransform = getGraphics2().getTransform();
        float savedResolutionX = this.resolutionX;
        float savedResolutionY = resolutionY;
        try {
            transform.preConcatenate(this.transform.getTransform());
            if (savedTransform != null) {
                transform.preConcatenate(savedTransform);
            }
            getGraphics2().setTransform(transform);
            Metafile header = image.getHeader();
            int type = header.getType();
            // For header types 4 and 5 the header's dpi replaces the canvas resolution during
            // playback, so getDpiX and getDpiY report it to anything called while the records
            // play.
            if (type == 4 || type == 5) {
                this.resolutionX = header.getDpiX();
                resolutionY = header.getDpiY();
            }
            try {
                // Each record is passed to the callback together with this canvas; saveRecords
                // runs even if enumeration or a callback throws.
                IEnumerator records = image.enumerateRecords(this);
                int recordCount = 0;
                while (records.hasNext()) {
                    recordCount++;
                    callback.check(image, (EmfRecord) records.next(), this, null);
                }
            } finally {
                image.saveRecords(this);
            }
        } finally {
            // Resolution and transform are restored whether or not playback succeeded.
            this.resolutionX = savedResolutionX;
            resolutionY = savedResolutionY;
            getGraphics2().setTransform(savedTransform);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return areEqual(this, obj);
    }

    public static boolean areEqual(GraphicsCanvas canvas, Object obj) {
        // Identity is checked first, then null and type.
        GraphicsCanvas first = canvas;
        if (first == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof GraphicsCanvas)) {
            return false;
        }
        GraphicsCanvas second = (GraphicsCanvas) obj;
        // Clips match when both are null, when the shapes are equal, or when their path point
        // arrays match element by element.
        if (first.getGraphics2().getClip() == null) {
            if (second.getGraphics2().getClip() != null) {
                return false;
            }
        } else if (!first.getGraphics2().getClip().equals(second.getGraphics2().getClip())) {
            GraphicsPath firstClip = GraphicsPath.fromObject((Object) first.getGraphics2()
                    .getClip());
            GraphicsPath secondClip = GraphicsPath.fromObject((Object) second.getGraphics2()
                    .getClip());
            if (!Arrays.equals(firstClip.getPoints(), secondClip.getPoints())) {
                return false;
            }
        }
        // Resolution, smoothing mode and compositing mode play no part in the comparison.
        if (first.getCompositingQuality() != second.getCompositingQuality()) {
            return false;
        }
        if (first.interpolation == null) {
            if (second.interpolation != null) {
                return false;
            }
        } else if (!first.interpolation.equals(second.interpolation)) {
            return false;
        }
        // graphics and savedStates are compared with their own equals methods.
        if (first.graphics == null) {
            if (second.graphics != null) {
                return false;
            }
        } else if (!first.graphics.equals(second.graphics)) {
            return false;
        }
        if (first.savedStates == null) {
            if (second.savedStates != null) {
                return false;
            }
        } else if (!first.savedStates.equals(second.savedStates)) {
            return false;
        }
        // Comparing bit patterns makes NaN equal to NaN and 0.0 different from -0.0.
        if (Float.floatToIntBits(first.pageScale) != Float.floatToIntBits(second.pageScale)) {
            return false;
        }
        if (first.pageUnit != second.pageUnit) {
            return false;
        }
        if (first.pageOffset != second.pageOffset) {
            return false;
        }
        if (first.position == null) {
            if (second.position != null) {
                return false;
            }
        } else if (!first.position.equals(second.position)) {
            return false;
        }
        if (first.flatness != second.flatness) {
            return false;
        }
        if (first.textRenderMode != second.textRenderMode) {
            return false;
        }
        if (first.transform == null) {
            if (second.transform != null) {
                return false;
            }
        } else if (!first.transform.equals(second.transform)) {
            return false;
        }
        if (first.bounds == null) {
            if (second.bounds != null) {
                return false;
            }
        } else if (!first.bounds.equals(second.bounds)) {
            return false;
        }
        return true;
    }

    private void multiplyTransform(AffineTransform transform, int order) {
        // Hands the held matrix's AWT transform to Matrix.concat together with the order; callers
        // recompute worldTransform afterwards.
        Matrix.concat(getMatrix().getTransform(), transform, order);
    }

    private AffineTransform getMetafileScale(MetafileImage image, int unit) {
        // For units other than 2, records are scaled by canvas dpi over image dpi: a 96 dpi canvas
        // and a 72 dpi image give a factor of about 1.333 on each axis; unit 2 returns null and no
        // scale is added.
        if (unit != 2) {
            return AffineTransform.getScaleInstance(getDpiX() / image.getHorizontalResolution(),
                    getDpiY() / image.getVerticalResolution());
        }
        return null;
    }

    /**
     * Builds a closed parallelogram path from three corner points.
     */
    private GraphicsPath createParallelogram(FloatPoint[] points) {
        // The fourth corner is the first point reflected through the midpoint of the other two:
        // points (0,0), (10,0) and (0,5) give the midpoint (5,2.5) and the corner (10,5).
        FloatPoint center = new FloatPoint((points[1].getX() + points[2].getX()) / 2.0F,
                (points[1].getY() + points[2].getY()) / 2.0F);
        return new GraphicsPath(new FloatPoint[]{points[0], points[1],
                new FloatPoint(2.0F * center.getX() - points[0].getX(), 2.0F * center.getY() - points[0].getY()),
                points[2]}, new byte[]{0, 1, 1, 1});
    }

    private Matrix getMatrix() {
        // Returns the held matrix itself, unlike getTransform; changes made through it change the
        // canvas.
        return transform;
    }

    public AffineTransform getDeviceTransform() {
        // renderString uses this for text and for restoring the clip; RenderUtils.applyUnitScale
        // adds the page unit and scale to the world transform.
        return RenderUtils.applyUnitScale(getTransform().getTransform(), getPageUnit(), getPageScale());
    }

    public Matrix getScaledTransform() {
        Matrix matrix = getTransform();
        float scaleX = RenderUtils.convertUnitFloat(2, getPageUnit(), getDpiX());
        float scaleY = RenderUtils.convertUnitFloat(2, getPageUnit(), getDpiY());
        // Unit factors within 0.001 of 1 count as 1 and add no scaling, as do page units that
        // RenderUtils supports.
        if ((Math.abs(scaleX - 1.0F) > 0.001 || Math.abs(scaleY - 1.0F) > 0.001)
                && !RenderUtils.isSupportedUnit(getPageUnit())) {
            multiplyTransform(new Matrix(scaleX, 0.0F, 0.0F, scaleY, 0.0F, 0.0F), 1);
        }
        return matrix;
    }

    public boolean isPixelOffsetDisabled() {
        // Only pixel offset modes 2 and 4 enable the offset.
        return getPixelOffsetMode() != 4 && getPixelOffsetMode() != 2;
    }

    public boolean isAntialiased() {
        // Reads renderMode, so it reflects the last value passed to setSmoothingMode rather than
        // the current hints.
        return renderMode == 4 || renderMode == 2;
    }

    public void setPixel(int x, int y, Color2 color) {
        // Writes straight to the bitmap, bypassing transform, clip and compositing.
        image.setPixel(x, y, color);
    }

    public static GraphicsCanvas fromImage(RasterBitmap image) {
        // Together with wrap, the only route here to the private constructor.
        return new GraphicsCanvas(image);
    }

    public static GraphicsCanvas fromGraphics(Graphics2D graphics2D) {
        // Builds a compatible off-screen bitmap of the device size, makes a canvas for it, copies
        // the clip, the transform and the recognised hints, and finally swaps in the given
        // Graphics2D.
        RenderingHints renderingHints = graphics2D.getRenderingHints();
        Rectangle bounds = graphics2D.getDeviceConfiguration().getBounds();
        // unbounded device configurations report the surface size only through the internal surface data
        if ((bounds.width == Integer.MAX_VALUE || bounds.height == Integer.MAX_VALUE)
                && graphics2D.getClass().getName().equals("sun.java2d.SunGraphics2D")) {
            try {
                Object surfaceData = graphics2D.getClass().getField("surfaceData").get(graphics2D);
                bounds = (Rectangle) surfaceData.getClass().getMethod("getBounds").invoke(surfaceData);
            } catch (Exception e) {
                Diagnostics.logMessage(e.getMessage());
            }
        }
        int width = bounds.width;
        int height = bounds.height;
        RasterBitmap bitmap = RasterBitmap.fromBufferedImage(graphics2D.getDeviceConfiguration()
                .createCompatibleImage(width, height));
        // Resolution comes from this class's dpi hint keys when they are present, otherwise from
        // the RenderUtils defaults.
        Number dpiX = (Number) renderingHints.get(RenderingHintKeys.dpiX);
        float resolutionX = dpiX != null ? dpiX.floatValue() : RenderUtils.getDefaultDpiX();
        Number dpiY = (Number) renderingHints.get(RenderingHintKeys.dpiY);
        bitmap.setResolution(resolutionX, dpiY != null ? dpiY.floatValue() : RenderUtils.getDefaultDpiY());
        // The result of Graphics2.fromImage is cast to GraphicsCanvas, so it must yield one for a
        // RasterBitmap.
        GraphicsCanvas canvas = (GraphicsCanvas) Graphics2.fromImage(bitmap);
        AffineTransform transform = graphics2D.getTransform();
        Shape clip = graphics2D.getClip();
        // These setters run while the canvas still draws to the bitmap, so their hint and clip
        // writes land on the bitmap's Graphics2D; the field values they store carry over after the
        // swap.
        if (clip != null) {
            canvas.setClip(new Region(GraphicsPath.fromObject((Object) clip)));
        }
        if (transform != null) {
            canvas.setTransform(Matrix.fromTransform(transform));
        }
        // Only antialiased text combined with fractional metrics maps back, to text mode 4.
        if (renderingHints.containsKey(RenderingHints.KEY_TEXT_ANTIALIASING)
                && renderingHints.containsKey(RenderingHints.KEY_FRACTIONALMETRICS)
                && renderingHints.get(RenderingHints.KEY_TEXT_ANTIALIASING)
                .equals(RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
                && renderingHints.get(RenderingHints.KEY_FRACTIONALMETRICS)
                .equals(RenderingHints.VALUE_FRACTIONALMETRICS_ON)) {
            canvas.setTextRenderingHint(4);
        }
        // Bilinear maps to 3, bicubic to 7 and nearest neighbour to 5; other interpolation hints
        // keep the constructor's mode.
        if (renderingHints.containsKey(RenderingHints.KEY_INTERPOLATION)) {
            Object hint = renderingHints.get(RenderingHints.KEY_INTERPOLATION);
            if (hint.equals(RenderingHints.VALUE_INTERPOLATION_BILINEAR)) {
                canvas.setInterpolationMode(3);
            }
            if (hint.equals(RenderingHints.VALUE_INTERPOLATION_BICUBIC)) {
                canvas.setInterpolationMode(7);
            }
            if (hint.equals(RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR)) {
                canvas.setInterpolationMode(5);
            }
        }
        // Render quality maps to smoothing 2 and speed to 1; an antialiasing hint set to on then
        // overrides either with 4.
        if (renderingHints.containsKey(RenderingHints.KEY_RENDERING)) {
            Object hint = renderingHints.get(RenderingHints.KEY_RENDERING);
            if (hint.equals(RenderingHints.VALUE_RENDER_QUALITY)) {
                canvas.setSmoothingMode(2);
            }
            if (hint.equals(RenderingHints.VALUE_RENDER_SPEED)) {
                canvas.setSmoothingMode(1);
            }
        }
        if (renderingHints.containsKey(RenderingHints.KEY_ANTIALIASING)
                && renderingHints.get(RenderingHints.KEY_ANTIALIASING).equals(RenderingHints.VALUE_ANTIALIAS_ON)) {
            canvas.setSmoothingMode(4);
        }
        if (renderingHints.containsKey(RenderingHints.KEY_ALPHA_INTERPOLATION)) {
            Object hint = renderingHints.get(RenderingHints.KEY_ALPHA_INTERPOLATION);
            if (hint.equals(RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY)) {
                canvas.setCompositingQuality(2);
            }
            if (hint.equals(RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED)) {
                canvas.setCompositingQuality(1);
            }
        }
        // Src maps to compositing 1 and SrcOver to 0; other composites keep the default mode.
        if (graphics2D.getComposite() != null) {
            if (graphics2D.getComposite().equals(AlphaComposite.Src)) {
                canvas.setCompositing(1);
            }
            if (graphics2D.getComposite().equals(AlphaComposite.SrcOver)) {
                canvas.setCompositing(0);
            }
        }
        // From here on drawing goes to the caller's Graphics2D, while image and bounds still
        // describe the bitmap.
        canvas.graphics = graphics2D;
        return canvas;
    }

    public static GraphicsCanvas wrap(Graphics2D graphics2D) {
        // A 1 by 1 bitmap gives the constructor something to check and configure. After the swap,
        // bounds stay 1 by 1 and the resolution is the bitmap's, while drawing goes to the
        // supplied Graphics2D.
        RasterBitmap bitmap = new RasterBitmap(1, 1);
        GraphicsCanvas canvas = new GraphicsCanvas(bitmap);
        canvas.graphics = graphics2D;
        return canvas;
    }
}
