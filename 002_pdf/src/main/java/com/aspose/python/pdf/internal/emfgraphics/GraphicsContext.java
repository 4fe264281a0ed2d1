/*
 * Keeps drawing state for a GraphicsDevice and turns each fill, stroke, image and text call into
 * device commands. attach must run first. It stores the device and the Converter, and takes from
 * the Converter the key indices used for the default brush and the default stroke. Transform and
 * clip are held here and sent lazily: mutators only clear the applied flags, and
 * ensureTransformApplied, at the start of each drawing call, pushes the matrix and then the clip
 * mapped through it. Pen, brush, font and fill-mode selections become device key indices and are
 * cached, so the device only hears of changes.
 */
package com.aspose.python.pdf.internal.emfgraphics;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.geometry3.MatrixUtils;
import com.aspose.python.pdf.internal.imaging.internal.contentwriter.Converter;
import com.aspose.python.pdf.devices.GraphicsDevice;
import com.aspose.python.pdf.internal.imaging.internal.graphics.GeometryConverter;
import com.aspose.python.pdf.internal.imaging.internal.graphics.ImageConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.FontDetails;
import com.aspose.python.pdf.internal.graphics.GraphicsPath;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.graphics.Pen;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.graphics.Paint2;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.brushes.SolidPaint;
import com.aspose.python.pdf.internal.emf.VectorImage;
import com.aspose.python.pdf.internal.emf.ShallowCloneable;
import com.aspose.python.pdf.internal.raster.RasterData;
import com.aspose.python.pdf.internal.fileio.ImageStream;

/**
 * Subclasses supply createPainter and createBrush, may set brushIndex through setBrushIndex, and
 * may override the public no-op setLineWidth.
 */
public abstract class GraphicsContext {
    /**
     * Set only by attach, so every method that reaches the device or options needs attach to have
     * run first.
     */
    private GraphicsDevice device;
    private Converter options;
    /**
     * Taken from options.getMaxCode(); selectDefaultBrush uses it as the key index for the default
     * fill.
     */
    private int deviceWidth;
    /**
     * Taken from options.getMinCode(); selectDefaultStroke uses it as the key index for the
     * default stroke.
     */
    private int deviceHeight;

    /**
     * Stays null until a transform call or setTransform creates one; ensureTransformApplied then
     * passes null to the device.
     */
    private Matrix2 transform;
    /**
     * Held in untransformed coordinates, and applyClip maps a copy through the transform before
     * sending it. Null means no clipping.
     */
    private Region clip;
    /**
     * Final, so setColor and resetState overwrite its contents with CloneTo; getColor returns this
     * same instance, not a copy.
     */
    private final Color2 color = Color2.getEmpty();
    /**
     * Starts at -1 and is not cleared by reset; applyPenAttributes sends it with setBrushEntry
     * when it differs from lastBrushIndex.
     */
    private int brushIndex = -1;

    /**
     * Last values sent to the device; each selection compares against its cache and skips the
     * device call when the value is unchanged.
     */
    private int lastBrushIndex = -1;
    private int lastFillIndex = -1;
    private int lastStrokeIndex = -1;
    private int lastFontIndex = -1;
    /**
     * Dirty flags: clearing them makes the next ensureTransformApplied resend the matrix, the
     * clip, or both.
     */
    private boolean transformApplied = false;
    private boolean clipApplied = false;
    /**
     * Last fill mode sent to the device; -1 until setFillMode or strokePolygonWithCap first sets
     * it.
     */
    private int fillMode = -1;
    private Object tag;

    public void attach(GraphicsDevice device, Converter options) {
        this.device = device;
        this.options = options;
        deviceWidth = options.getMaxCode();
        deviceHeight = options.getMinCode();
    }

    public Region getClip() {
        // A deep copy, so callers cannot change the held clip through the result.
        return clip != null ? clip.deepClone() : null;
    }

    public void setClip(Region region) {
        // The device gets the region at once. The stored copy is also marked unapplied, so the
        // next drawing call sends it again mapped through the current transform. region must not
        // be null, since deepClone is called on it.
        device.setClip(region);
        clip = region.deepClone();
        invalidateClip();
    }

    /**
     * With no clip, a rectangle centred on the origin with size Float.MAX_VALUE stands for no
     * clipping.
     */
    public RectangleF getClipBounds() {
        if (clip == null) {
            return new RectangleF(-Float.MAX_VALUE / 2, -Float.MAX_VALUE / 2, Float.MAX_VALUE, Float.MAX_VALUE);
        }

        // These bounds come from the stored clip, which is not mapped through the transform.
        return GeometryConverter.getPathBounds(clip);
    }

    public Color2 getColor() {
        return color;
    }

    public void setColor(Color2 newColor) {
        // The device is called only on a real change, but the value is copied into the field
        // either way.
        if (Color2.op_Inequality(color, newColor)) {
            device.setColorValue(newColor.toArgb());
        }

        newColor.CloneTo(color);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public GraphicsDevice getDevice() {
        return device;
    }

    public abstract Size2 createPainter();

    protected int getBrushIndex() {
        return brushIndex;
    }

    protected void setBrushIndex(int brushIndex) {
        this.brushIndex = brushIndex;
    }

    public void reset() {
        // Clears transform, clip, color and selection caches, then resets the device.
        resetState();
    }

    public void drawImage(Pen pen, Rectangle2 rect, float x, float y) {
        ensureTransformApplied();
        // The order is: transform and clip, default stroke, given pen as fill, line width, then
        // the device draw call. setLineWidth gets y.
        selectDefaultStroke();
        selectBrush(pen);
        setLineWidth(y);
        device.drawImageRect(rect, x, y);
    }

    public void fillBezier(Pen pen, Point2 p1, Point2 p2, Point2 p3, Point2 p4) {
        ensureTransformApplied();
        selectDefaultStroke();
        selectBrush(pen);
        device.addBezierPoints(new Point2[] { p1, p2, p3, p4 });
    }

    public void fillBezierPath(Pen pen, Point2[] points) {
        // Valid counts are one start point plus three per segment. For example 7 % 3 == 1 passes,
        // while 6 % 3 == 0 throws. A single point also passes.
        int remainder = points.length % 3;
        if (remainder != 1) {
            throw new ArgumentOutOfRangeException("The number of points in the array should be a multiple of 3 plus 1, such as 4, 7, or 10.");
        }

        ensureTransformApplied();
        selectDefaultStroke();
        selectBrush(pen);
        device.addBezierPoints(points);
    }

    public void fillRectangle(Pen pen, Rectangle2 rect) {
        ensureTransformApplied();
        selectDefaultStroke();
        selectBrush(pen);
        // A copy of rect is passed to the device.
        device.addRect(rect.Clone());
    }

    public final void drawEncodedImage(byte[] data, Rectangle2 rect, int unit) {
        // When the device already has an image cached for these bytes, decoding is skipped
        // entirely.
        if (device.drawCachedImage(data, rect)) {
            return;
        }
        ImageStream stream = new ImageStream(data);
        try {
            Image2 loaded = Image2.loadFromStart(stream);
            try {
                // The data must decode to a RasterImage, or the cast throws ClassCastException.
                RasterImage image = (RasterImage) loaded;
                Rectangle2 bounds = image.getBounds();
                // The whole image is drawn into rect. The unit is checked only inside
                // drawImageRegion, so a wrong unit still pays for decoding first.
                drawImageRegion(image, rect, bounds, unit);
            } finally {
                // Nested finally blocks dispose the decoded image before the stream it was read
                // from, even if drawing throws.
                loaded.dispose();
            }
        } finally {
            stream.dispose();
        }
    }

    public void drawImageRegion(RasterImage image, Rectangle2 destRect, Rectangle2 srcRect, int unit) {
        // Only unit 2 is accepted; any other value throws before the null-image check.
        if (unit != 2) {
            throw new ArgumentOutOfRangeException("srcUnit", "Support only Pixel unit");
        }

        if (image == null) {
            return;
        }

        RasterData raster = ImageConverter.convertImage(image);
        // Only transform and clip are applied here; stroke and brush selections keep whatever was
        // last chosen.
        ensureTransformApplied();
        // The source rectangle is passed before the destination.
        device.drawRaster(raster, srcRect, destRect);
    }

    public void drawImageAt(RasterImage image, Point2 point) {
        // image must not be null. For example, a 100x50 image at (10,20) gives source (0,0,100,50)
        // and destination (10,20,100,50).
        Rectangle2 imageRect = new Rectangle2(0, 0, image.getWidth(), image.getHeight());
        Rectangle2 destRect = new Rectangle2(point.getX(), point.getY(), image.getWidth(), image.getHeight());
        drawImageRegion(image, destRect, imageRect, 2);
    }

    public void fillRectangleCoords(Pen pen, int x, int y, int width, int height) {
        ensureTransformApplied();
        selectDefaultStroke();
        selectBrush(pen);
        // Sends the corner point, then width and height as an offset from it.
        device.addPoint(x, y);
        device.addPointOffset(width, height);
    }

    public void fillLine(Pen pen, Point2 p1, Point2 p2) {
        // The second point becomes an offset. For example, p1 (2,3) and p2 (10,7) give
        // fillRectangleCoords(pen, 2, 3, 8, 4); p2 left of or above p1 gives negative sizes.
        fillRectangleCoords(pen, p1.getX(), p1.getY(), p2.getX() - p1.getX(), p2.getY() - p1.getY());
    }

    public void fillPolygon(Pen pen, Point2[] points) {
        ensureTransformApplied();
        selectDefaultStroke();
        selectBrush(pen);
        device.addPolygon(points, Rectangle2.getEmpty());
    }

    public void fillPath(Pen pen, GraphicsPath path) {
        ensureTransformApplied();
        selectDefaultStroke();
        selectBrush(pen);
        // setFillMode also adds the path geometry to the device, so it has to come before endFill.
        setFillMode(path);
        device.endFill();
    }

    public void strokeAndFillPath(Pen pen, Paint2 paint, GraphicsPath path) {
        ensureTransformApplied();
        // paint selects the stroke and pen selects the fill.
        selectPen(paint);
        selectBrush(pen);
        setFillMode(path);
        device.endStrokeAndFill();
    }

    public void fillImageRect(Pen pen, Rectangle2 rect, float x, float y) {
        ensureTransformApplied();
        selectDefaultStroke();
        selectBrush(pen);
        setLineWidth(y);
        device.fillImageRect(rect, x, y);
    }

    public void strokeImageRect(Paint2 paint, Rectangle2 rect, float x, float y) {
        ensureTransformApplied();
        // Same device call as fillImageRect, but with the given stroke and the default brush
        // instead of the default stroke and a given fill.
        selectPen(paint);
        selectDefaultBrush();
        setLineWidth(y);
        device.fillImageRect(rect, x, y);
    }

    public void fillCurve(Pen pen, Point2[] points) {
        ensureTransformApplied();
        selectDefaultStroke();
        selectBrush(pen);
        device.addPolyline(points, Rectangle2.getEmpty());
    }

    public void strokePolygon(Paint2 paint, Point2[] points) {
        strokePolygonWithCap(paint, points, 0);
    }

    public void strokePolygonWithCap(Paint2 paint, Point2[] points, int cap) {
        ensureTransformApplied();
        selectPen(paint);
        selectDefaultBrush();
        // The mapped cap goes to the device every time and is stored in fillMode, so a later
        // setFillMode compares against it.
        fillMode = options.mapType(cap);
        device.setFillMode(fillMode);
        device.addPolyline(points, Rectangle2.getEmpty());
    }

    public void fillEllipseCoords(Pen pen, int x, int y, int width, int height) {
        ensureTransformApplied();
        selectDefaultStroke();
        selectBrush(pen);
        device.addEllipse(new Rectangle2(x, y, width, height));
    }

    public void fillEllipse(Pen pen, Rectangle2 rect) {
        ensureTransformApplied();
        selectDefaultStroke();
        selectBrush(pen);
        device.addEllipse(rect);
    }

    public void strokeEllipse(Paint2 paint, Rectangle2 rect) {
        ensureTransformApplied();
        selectPen(paint);
        selectDefaultBrush();
        device.addEllipse(rect);
    }

    public void strokeRectangle(Paint2 paint, Rectangle2 rect) {
        ensureTransformApplied();
        selectPen(paint);
        selectDefaultBrush();
        device.addRect(rect);
    }

    public void drawString(String text, FontDetails font, Color2 textColor, int x, int y) {
        drawString(text, font, textColor, x, y, 0);
    }

    public void drawString(String text, FontDetails font, Color2 textColor, int x, int y, float angle) {
        ensureTransformApplied();
        // Text color is sent on every call, and only the font index is cached. Stroke and brush
        // selections are left untouched.
        device.setTextColor(textColor.toArgb());
        ShallowCloneable fontKey = options.convertImage(font);
        setFontIndex(device.addKey(fontKey));
        device.drawText(text, new Point2(x, y), angle);
    }

    /**
     * Does nothing in this class; drawImage, fillImageRect and strokeImageRect call it so that
     * overrides can react.
     */
    public void setLineWidth(float width) {
    }

    public void excludeRectangle(Rectangle2 rect) {
        if (clip == null) {
            // Without a clip, exclusion starts from a default-constructed Region.
            clip = new Region();
        }

        clip.exclude(rect.Clone());
        invalidateClip();
    }

    public void excludeClip(Region region) {
        if (clip == null) {
            clip = new Region();
        }

        // The region itself is used, not a copy.
        clip.exclude(region);
        invalidateClip();
    }

    public void intersectClipRect(RectangleF rect) {
        if (clip == null) {
            clip = new Region(rect.Clone());
        } else {
            clip.intersect(rect.Clone());
        }

        invalidateClip();
    }

    public void intersectClip(Region region) {
        if (clip == null) {
            // The caller's Region becomes the clip object itself, so later intersect or exclude
            // calls change that object in place.
            clip = region;
        } else {
            clip.intersect(region);
        }

        invalidateClip();
    }

    public void resetClip() {
        // With no clip, the next drawing call makes applyClip call device.clearClip.
        clip = null;
        invalidateClip();
    }

    public void multiplyTransform(Matrix2 matrix) {
        multiplyTransformOrder(matrix, 0);
    }

    public void multiplyTransformOrder(Matrix2 matrix, int order) {
        // A null matrix is ignored and leaves both applied flags alone.
        if (matrix == null) {
            return;
        }

        if (transform != null) {
            transform.multiply(matrix, order);
        } else {
            // The first matrix is copied, so order has no effect on this call.
            transform = MatrixUtils.copyMatrix(matrix);
        }

        invalidateTransform();
    }

    public void translate(float x, float y) {
        // Each transform helper creates the matrix on first use, changes it in place and clears
        // both applied flags, since the clip depends on the transform.
        if (transform == null) {
            transform = new Matrix2();
        }

        transform.translate(x, y);
        invalidateTransform();
    }

    public void translateWithOrder(float x, float y, int order) {
        if (transform == null) {
            transform = new Matrix2();
        }

        transform.translate(x, y, order);
        invalidateTransform();
    }

    public void rotate(float angle) {
        if (transform == null) {
            transform = new Matrix2();
        }

        transform.rotate(angle);
        invalidateTransform();
    }

    public void rotateAt(float angle, PointF center, int order) {
        if (transform == null) {
            transform = new Matrix2();
        }

        transform.rotateAt(angle, center, order);
        invalidateTransform();
    }

    public void scale(float sx, float sy) {
        if (transform == null) {
            transform = new Matrix2();
        }

        transform.scale(sx, sy);
        invalidateTransform();
    }

    public void scaleWithOrder(float sx, float sy, int order) {
        if (transform == null) {
            transform = new Matrix2();
        }

        transform.scale(sx, sy, order);
        invalidateTransform();
    }

    public Matrix2 getTransform() {
        // A copy is returned; a null result means no transform has been set.
        return transform != null ? MatrixUtils.copyMatrix(transform) : null;
    }

    public void setTransform(Matrix2 matrix) {
        // The matrix is copied; null clears the transform.
        transform = matrix != null ? MatrixUtils.copyMatrix(matrix) : null;
        invalidateTransform();
    }

    public abstract VectorImage createBrush();

    private void setStrokeIndex(int index) {
        if (this.lastStrokeIndex != index) {
            this.lastStrokeIndex = index;
            device.setKeyIndex(index);
        }
    }

    private void applyStrokeStyle(int index) {
        if (index > -1) {
            device.finishEntry(index);
        }
    }

    private void selectPen(Paint2 paint) {
        // The paint becomes a device key, and addKey returns its index. The stroke cache is shared
        // with selectDefaultStroke, so switching between a given and the default stroke is
        // detected.
        ShallowCloneable key = options.convertBrush(paint);
        int index = device.addKey(key);
        if (lastStrokeIndex != index) {
            this.lastStrokeIndex = index;
            device.setKeyIndex(index);
        }

        // Runs even when the index is unchanged, so a changed color or brushIndex still reaches
        // the device.
        applyPenAttributes(paint);
    }

    private void applyPen(Paint2 paint) {
        ShallowCloneable key = options.convertBrush(paint);
        int index = device.addKey(key);
        if (lastStrokeIndex != index) {
            device.finishEntry(index);
        }
    }

    private void selectDefaultStroke() {
        // Skips the device call when the default stroke is already selected.
        if (lastStrokeIndex == deviceHeight) {
            return;
        }
        lastStrokeIndex = deviceHeight;
        device.setKeyIndex(deviceHeight);
    }

    private void setFillIndex(int index) {
        if (this.lastFillIndex != index) {
            this.lastFillIndex = index;
            device.setKeyIndex(index);
        }
    }

    private void applyBrushStyle(int index) {
        if (index > -1) {
            device.finishEntry(index);
        }
    }

    private void selectBrush(Pen pen) {
        // A null pen falls back to the default brush. Otherwise the pen's key index is selected if
        // changed, and its brush's solid color is applied.
        if (pen != null) {
            ShallowCloneable key = options.convertPath(pen);
            int index = device.addKey(key);
            if (lastFillIndex != index) {
                lastFillIndex = index;
                device.setKeyIndex(index);
            }

            applyPenAttributes(pen.getBrush());
        } else {
            selectDefaultBrush();
        }
    }

    private void selectDefaultBrush() {
        // Same caching as selectDefaultStroke, but on the fill cache and with the index taken from
        // getMaxCode.
        if (lastFillIndex == deviceWidth) {
            return;
        }
        lastFillIndex = deviceWidth;
        device.setKeyIndex(deviceWidth);
    }

    private void setFontIndex(int index) {
        if (this.lastFontIndex != index) {
            device.setKeyIndex(index);
            this.lastFontIndex = index;
        }
    }

    private void applyFontStyle(int index) {
        if (index > -1) {
            device.finishEntry(index);
        }
    }

    private void applyPenAttributes(Paint2 paint) {
        // Only a SolidPaint affects color and brush entry; any other paint leaves them unchanged.
        SolidPaint penAttributes = TypeChecks.castTo(paint, SolidPaint.class);
        if (penAttributes != null) {
            if (Color2.op_Inequality(color, penAttributes.getColor())) {
                setColor(penAttributes.getColor());
            }

            if (lastBrushIndex != brushIndex) {
                this.lastBrushIndex = brushIndex;
                device.setBrushEntry(brushIndex);
            }
        }
    }

    private void setFillMode(GraphicsPath path) {
        // The path's fill mode is mapped through options and sent only when it differs from the
        // cached mode. The path is then always added.
        int mode = options.mapType(path.getFillMode());
        if (mode != fillMode) {
            device.setFillMode(mode);
            fillMode = mode;
        }

        device.addPath(path);
    }

    private void ensureTransformApplied() {
        // Resending the matrix also marks the clip dirty, because the clip sent to the device is
        // mapped through that matrix.
        if (!transformApplied) {
            device.setMatrix(transform);
            transformApplied = true;
            clipApplied = false;
        }

        // Called on every drawing call, but it does nothing while clipApplied is true.
        applyClip(transform);
    }

    private void applyClip(Matrix2 matrix) {
        if (!clipApplied) {
            if (clip == null) {
                device.clearClip();
                clipApplied = true;
            } else {
                Region region;
                // A null or identity matrix uses the stored clip directly. Otherwise a deep copy
                // is transformed, so the stored clip stays untransformed for later calls.
                if (matrix != null && !MatrixUtils.isIdentity(matrix)) {
                    region = clip.deepClone();
                    region.transform(matrix);
                } else {
                    region = clip;
                }

                device.setClip(region);
            }
        }
    }

    private void invalidateClip() {
        clipApplied = false;
    }

    private void invalidateTransform() {
        transformApplied = false;
        clipApplied = false;
    }

    private void resetState() {
        // The fill, stroke and font caches become -2 and lastBrushIndex -1, so the next selection
        // is sent unless it equals those values. brushIndex and tag are kept.
        transform = null;
        clip = null;
        Color2.getEmpty().CloneTo(color);
        lastBrushIndex = -1;
        lastFillIndex = -2;
        lastStrokeIndex = -2;
        lastFontIndex = -2;
        transformApplied = false;
        clipApplied = false;
        fillMode = -1;

        // The device is reset last, after all local state is cleared.
        device.reset();
    }
}
