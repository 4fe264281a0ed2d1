package com.aspose.python.pdf.internal.imaging.internal.rendering;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Font2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.imaging.internal.emfplayer.GraphicsStateOps;
import com.aspose.python.pdf.internal.imaging.internal.format.Outline;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PolyPointGroup;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.serializationcontext.SerializationContext;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BufferSink;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.TextElement;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawing side of a metafile device context: turns the GDI drawing calls of the records into
 * a scene of shapes (Canvas, ContentGroup, Subpath) in device units. Coordinates come in logical
 * units and go through the state's transform. Between BeginPath and EndPath the calls record
 * figures of a path instead of drawing; FillPath, StrokePath and SelectClipPath then use it.
 * Drawn shapes take the current pen and brush of the subclass and the clip of the state.
 */
public abstract class StateBase {
    private final SerializationContext context;
    private Region metaRegion;
    private ContentGroup clipGroup;
    private Matrix2 figureTransform;
    private FloatPoint lastPoint;
    private boolean pending = true;

    /**
     * The state of the device context; subclasses replace it on save and restore.
     */
    protected GraphicsState mappingState;
    /**
     * The canvas the scene starts from.
     */
    protected Canvas baseCanvas = new Canvas();
    /**
     * The canvas drawn shapes are added to.
     */
    protected Canvas canvas = baseCanvas;
    /**
     * The path recorded by the last BeginPath, in device units, until it is used or dropped.
     */
    protected ContentGroup contentGroup;
    /**
     * Whether a path is being recorded (between BeginPath and EndPath).
     */
    protected boolean pathActive;
    /**
     * The figure of the path being recorded, in logical units.
     */
    protected Subpath currentSubpath;

    protected StateBase(SerializationContext context) {
        this.context = context;
    }

    /**
     * The scene drawn so far.
     */
    public Canvas getRoot() {
        return this.baseCanvas;
    }

    /**
     * The state of the device context (transform, current position, clip).
     */
    public GraphicsState getGraphicsState() {
        return this.mappingState;
    }

    /**
     * The pen of the table converted for drawing.
     */
    public abstract Pen getCurrentBrush();

    /**
     * The pen that strokes lines and outlines.
     */
    public abstract Pen getCurrentPen();

    /**
     * The brush that fills closed shapes.
     */
    public abstract Brush2 getFontResource();

    /**
     * The font selected for text.
     */
    public abstract Font2 getClipState();

    public abstract Color2 getTextColor();

    /**
     * Combines the recorded path into the clip with the given region mode. A state that records
     * no paths has nothing to combine.
     */
    public void flushPendingPath(int pathModes) {
    }

    /**
     * Called by the state when its mapping changes: a figure being recorded keeps the transform
     * it was started under, and the next one takes the new transform.
     */
    protected void onMappingChanged() {
        if (this.mappingState == null) {
            return;
        }
        if (this.pathActive) {
            finishSubpath();
        }
        this.figureTransform = null;
    }

    /**
     * Marks that the clip of the state is about to change.
     */
    protected void beginDrawing() {
        setPending(true);
    }

    /**
     * Sets whether the clip of drawn shapes must be taken again from the state.
     */
    protected void setPending(boolean value) {
        this.pending = value;
    }

    /**
     * Called before a saved state is restored: the restored state brings its own clip.
     */
    protected void checkState() {
        setPending(true);
    }

    // ---- path recording ----

    public void beginPathRecord() {
        this.pathActive = true;
        this.contentGroup = new ContentGroup();
        this.currentSubpath = new Subpath();
        this.figureTransform = null;
        this.lastPoint = null;
    }

    public void endPathRecord() {
        if (this.pathActive) {
            finishSubpath();
            this.pathActive = false;
        }
    }

    public void closeFigure() {
        if (this.pathActive && this.currentSubpath != null) {
            this.currentSubpath.setClosed(true);
            finishSubpath();
        }
    }

    public void abortPath() {
        this.pathActive = false;
        this.contentGroup = null;
        this.currentSubpath = null;
        this.lastPoint = null;
    }

    public void fillPath() {
        drawRecordedPath(true, false);
    }

    public void strokePath() {
        drawRecordedPath(false, true);
    }

    public void strokeAndFillPath() {
        drawRecordedPath(true, true);
    }

    /**
     * Makes the recorded path the clip, combined with the given region mode.
     */
    public void selectClipPath(int mode) {
        endPathRecord();
        flushPendingPath(mode);
    }

    /**
     * Adds the figure being recorded, mapped to device units, to the recorded path and starts a
     * new one.
     */
    protected void finishSubpath() {
        if (this.currentSubpath != null && this.currentSubpath.getCount() > 0) {
            transformNode(this.currentSubpath, getFigureTransform());
            if (this.contentGroup == null) {
                this.contentGroup = new ContentGroup();
            }
            this.contentGroup.addFigure(this.currentSubpath);
        }
        this.currentSubpath = new Subpath();
        this.figureTransform = null;
        this.lastPoint = null;
    }

    /**
     * Draws a figure: recorded into the path while one is active, else stroked with the current
     * pen.
     */
    protected void submitSubpath(Subpath path) {
        if (this.pathActive) {
            if (this.currentSubpath != path) {
                finishSubpath();
                this.currentSubpath = path;
                finishSubpath();
            }
            return;
        }
        ContentGroup group = new ContentGroup();
        group.addFigure(path);
        group.setPen(getCurrentPen());
        submitGroup(group);
    }

    /**
     * Maps a group in logical units to device units, gives it the clip and adds it to the canvas.
     */
    protected void submitGroup(ContentGroup group) {
        transformNode(group, this.mappingState.getTransform());
        group.setClip(getClip());
        this.canvas.add(group);
    }

    // ---- lines and curves ----

    public void drawLine(PointF start, PointF end) {
        drawPolyline(new PointF[]{start, end});
    }

    public void drawPolyline(PointF[] points) {
        if (points == null || points.length < 2) {
            return;
        }
        FloatPoint[] pts = toFloatPoints(points);
        if (this.pathActive) {
            continueFigure(pts[0]);
            this.currentSubpath.addLines(pts);
            this.lastPoint = pts[pts.length - 1];
            return;
        }
        stroke(Subpath.fromPoints(pts, false));
    }

    public void drawPolyPolyline(PolyPointGroup group) {
        for (int i = 0; i < group.getCount(); i++) {
            PointF[] points = group.getPoints(i);
            if (this.pathActive) {
                finishSubpath();
            }
            drawPolyline(points);
        }
    }

    /**
     * Draws cubic curves: the first point, then three points for each curve.
     */
    public void drawPolyBezier(PointF[] points) {
        if (points == null || points.length < 4) {
            return;
        }
        FloatPoint[] pts = toFloatPoints(points);
        if (this.pathActive) {
            continueFigure(pts[0]);
            this.currentSubpath.addBeziers(pts);
            this.lastPoint = pts[pts.length - 1];
            return;
        }
        Subpath path = new Subpath();
        path.addBeziers(pts);
        stroke(path);
    }

    /**
     * Draws the arc of the ellipse in box from the radial through start counterclockwise to the
     * radial through end.
     */
    public void drawArc(Rectangle2 box, Point2 start, Point2 end) {
        FloatPoint[] arc = arcPoints(box, start, end);
        if (this.pathActive) {
            continueFigure(arc[0]);
            this.currentSubpath.addBeziers(arc);
            this.lastPoint = arc[arc.length - 1];
            return;
        }
        Subpath path = new Subpath();
        path.addBeziers(arc);
        stroke(path);
    }

    /**
     * Draws a line from the current position to the start of the arc, then the arc.
     */
    public void drawArcTo(Rectangle2 box, Point2 start, Point2 end) {
        FloatPoint[] arc = arcPoints(box, start, end);
        FloatPoint current = toFloatPoint(this.mappingState.getCurrentPosition());
        Subpath path;
        if (this.pathActive) {
            continueFigure(current);
            path = this.currentSubpath;
        } else {
            path = new Subpath();
        }
        path.addLine(current, arc[0]);
        path.addBeziers(arc);
        if (this.pathActive) {
            this.lastPoint = arc[arc.length - 1];
            return;
        }
        stroke(path);
    }

    /**
     * Draws a line from the current position to the start of the arc of the circle inscribed in
     * rect, from startAngle through sweepAngle degrees (counterclockwise for positive values);
     * the end of the arc becomes the current position.
     */
    public void drawAngleArc(RectangleF rect, float startAngle, float sweepAngle) {
        double cx = rect.getX() + rect.getWidth() / 2.0;
        double cy = rect.getY() + rect.getHeight() / 2.0;
        FloatPoint[] arc = ellipseArc(cx, cy, rect.getWidth() / 2.0, rect.getHeight() / 2.0,
                -Math.toRadians(startAngle), -Math.toRadians(sweepAngle));
        FloatPoint current = toFloatPoint(this.mappingState.getCurrentPosition());
        Subpath path;
        if (this.pathActive) {
            continueFigure(current);
            path = this.currentSubpath;
        } else {
            path = new Subpath();
        }
        path.addLine(current, arc[0]);
        path.addBeziers(arc);
        FloatPoint last = arc[arc.length - 1];
        this.mappingState.setCurrentPosition(new PointF(last.getX(), last.getY()));
        if (this.pathActive) {
            this.lastPoint = last;
            return;
        }
        stroke(path);
    }

    // ---- closed shapes ----

    public void drawPolygon(PointF[] points) {
        if (points == null || points.length < 2) {
            return;
        }
        Subpath path = new Subpath();
        path.addPolygon(toFloatPoints(points));
        drawClosed(path);
    }

    public void drawPolyPolygon(PolyPointGroup group) {
        List<Subpath> figures = new ArrayList<Subpath>();
        for (int i = 0; i < group.getCount(); i++) {
            PointF[] points = group.getPoints(i);
            if (points != null && points.length > 1) {
                Subpath path = new Subpath();
                path.addPolygon(toFloatPoints(points));
                figures.add(path);
            }
        }
        drawClosed(figures.toArray(new Subpath[0]));
    }

    public void drawRectangle(RectangleF rect) {
        drawClosed(Subpath.fromRect(rect));
    }

    /**
     * Draws a rectangle whose corners are quarters of an ellipse of the corner size.
     */
    public void drawRoundRect(RectangleF rect, SizeF corner) {
        double rx = Math.min(Math.abs(corner.getWidth()) / 2.0, rect.getWidth() / 2.0);
        double ry = Math.min(Math.abs(corner.getHeight()) / 2.0, rect.getHeight() / 2.0);
        double l = rect.getLeft(), t = rect.getTop(), r = rect.getRight(), b = rect.getBottom();
        Subpath path = new Subpath();
        path.addBeziers(ellipseArc(r - rx, t + ry, rx, ry, -Math.PI / 2, Math.PI / 2));
        path.addLine(point(r, t + ry), point(r, b - ry));
        path.addBeziers(ellipseArc(r - rx, b - ry, rx, ry, 0, Math.PI / 2));
        path.addLine(point(r - rx, b), point(l + rx, b));
        path.addBeziers(ellipseArc(l + rx, b - ry, rx, ry, Math.PI / 2, Math.PI / 2));
        path.addLine(point(l, b - ry), point(l, t + ry));
        path.addBeziers(ellipseArc(l + rx, t + ry, rx, ry, Math.PI, Math.PI / 2));
        path.addLine(point(l + rx, t), point(r - rx, t));
        path.setClosed(true);
        drawClosed(path);
    }

    public void drawEllipse(RectangleF rect) {
        Subpath path = new Subpath();
        path.addBeziers(ellipseArc(rect.getX() + rect.getWidth() / 2.0, rect.getY() + rect.getHeight() / 2.0,
                rect.getWidth() / 2.0, rect.getHeight() / 2.0, 0, 2 * Math.PI));
        path.setClosed(true);
        drawClosed(path);
    }

    /**
     * Draws the arc closed by the chord between its ends.
     */
    public void drawChord(Rectangle2 box, Point2 start, Point2 end) {
        Subpath path = new Subpath();
        path.addBeziers(arcPoints(box, start, end));
        path.setClosed(true);
        drawClosed(path);
    }

    /**
     * Draws the arc closed by the two radials to the centre of the ellipse.
     */
    public void drawPie(Rectangle2 box, Point2 start, Point2 end) {
        FloatPoint[] arc = arcPoints(box, start, end);
        FloatPoint centre = point(box.getX() + box.getWidth() / 2.0, box.getY() + box.getHeight() / 2.0);
        Subpath path = new Subpath();
        path.addLine(centre, arc[0]);
        path.addBeziers(arc);
        path.addLine(arc[arc.length - 1], centre);
        path.setClosed(true);
        drawClosed(path);
    }

    /**
     * Sets one pixel: a square of one logical unit filled with the current brush.
     */
    public void setPixel(PointF point) {
        ContentGroup group = new ContentGroup();
        group.addFigure(Subpath.fromRect(new RectangleF(point.getX(), point.getY(), 1.0F, 1.0F)));
        group.setBrush(getFontResource());
        submitGroup(group);
    }

    /**
     * Fills the rectangle with the current brush, without outline.
     */
    public void fillRect(RectangleF rect) {
        ContentGroup group = new ContentGroup();
        group.addFigure(Subpath.fromRect(rect));
        group.setBrush(getFontResource());
        submitGroup(group);
    }

    /**
     * Places the image at the rectangle, in logical units. The raster operation is kept on the
     * image element.
     */
    public void drawImage(RectangleF dest, RasterImage image, int rasterOperation) {
        if (image == null) {
            return;
        }
        byte[] bytes = ImageEncoder.encode(image, new Rectangle2(0, 0, image.getWidth(), image.getHeight()), null).toArray();
        BufferSink element = new BufferSink(new FloatPoint(dest.getX(), dest.getY()),
                new SizeF(dest.getWidth(), dest.getHeight()), bytes);
        element.setRasterOp(rasterOperation);
        Canvas group = new Canvas();
        group.add(element);
        group.setMatrix(this.mappingState.getTransform().copy());
        this.canvas.add(group);
    }

    /**
     * The box behind a text element in opaque background mode, filled with color.
     */
    protected ContentGroup createTextGroup(TextElement text, Color2 color) {
        ContentGroup group = new ContentGroup();
        group.addFigure(Subpath.fromRect(new RectangleF(text.getPosition(), text.getSize())));
        group.setBrush(new SolidBrush(ArgbColor.fromArgb(color.toArgb())));
        group.setClip(getClip());
        return group;
    }

    /**
     * Adds shapes collected apart (such as the header's) to the canvas.
     */
    public void flushPendingState(Canvas content) {
        this.canvas.add(content);
    }

    // ---- clip ----

    /**
     * Moves the clip by an offset in logical units.
     */
    public void offsetClip(int dx, int dy) {
        beginDrawing();
        GraphicsStateOps.applyPointOffset(this.mappingState, dx, dy);
    }

    /**
     * Makes the current clip the meta region, which bounds every later clip, and clears the clip.
     */
    public void setMetaRegion() {
        beginDrawing();
        Region clip = this.mappingState.getRegion();
        if (clip != null) {
            if (this.metaRegion == null) {
                this.metaRegion = clip.deepClone();
            } else {
                this.metaRegion.intersect(clip);
            }
        }
        this.mappingState.setRegion(null);
    }

    /**
     * The clip of drawn shapes: the state's clip within the meta region; null when neither is set.
     */
    protected ContentGroup getClip() {
        if (this.pending) {
            Region region = this.mappingState.getRegion();
            if (this.metaRegion != null) {
                Region combined = this.metaRegion.deepClone();
                if (region != null) {
                    combined.intersect(region);
                }
                region = combined;
            }
            if (region == null) {
                this.clipGroup = null;
            } else if (this.metaRegion == null && !this.mappingState.isPathEmpty()) {
                this.clipGroup = this.mappingState.getContentGroup();
            } else {
                this.clipGroup = Outline.fromRegion(region);
            }
            this.pending = false;
        }
        return this.clipGroup;
    }

    // ---- helpers ----

    private void drawRecordedPath(boolean fill, boolean stroke) {
        endPathRecord();
        ContentGroup group = this.contentGroup;
        this.contentGroup = null;
        if (group == null || group.getCount() == 0) {
            return;
        }
        if (fill) {
            group.setBrush(getFontResource());
        }
        if (stroke) {
            group.setPen(getCurrentPen());
        }
        // The recorded figures are already in device units.
        group.setClip(getClip());
        this.canvas.add(group);
    }

    private void stroke(Subpath path) {
        ContentGroup group = new ContentGroup();
        group.addFigure(path);
        group.setPen(getCurrentPen());
        submitGroup(group);
    }

    private void drawClosed(Subpath... figures) {
        if (this.pathActive) {
            for (Subpath figure : figures) {
                finishSubpath();
                this.currentSubpath = figure;
                finishSubpath();
            }
            return;
        }
        if (figures.length == 0) {
            return;
        }
        ContentGroup group = new ContentGroup();
        for (Subpath figure : figures) {
            group.addFigure(figure);
        }
        group.setBrush(getFontResource());
        group.setPen(getCurrentPen());
        submitGroup(group);
    }

    /**
     * Starts a new figure unless the recorded one ends where this part begins.
     */
    private void continueFigure(FloatPoint first) {
        if (this.currentSubpath == null) {
            this.currentSubpath = new Subpath();
        } else if (this.lastPoint != null && !FloatPoint.valueEquals(this.lastPoint, first)) {
            finishSubpath();
        }
        if (this.figureTransform == null) {
            this.figureTransform = this.mappingState.getTransform().copy();
        }
    }

    private Matrix2 getFigureTransform() {
        return this.figureTransform != null ? this.figureTransform : this.mappingState.getTransform();
    }

    private static void transformNode(ContainerNode node, Matrix2 matrix) {
        if (node instanceof ElementGroup) {
            ElementGroup group = (ElementGroup) node;
            for (int i = 0; i < group.getCount(); i++) {
                transformNode(group.getItem(i), matrix);
            }
        } else {
            node.transform(matrix);
        }
    }

    private static FloatPoint[] arcPoints(Rectangle2 box, Point2 start, Point2 end) {
        double rx = box.getWidth() / 2.0;
        double ry = box.getHeight() / 2.0;
        double cx = box.getX() + rx;
        double cy = box.getY() + ry;
        double t0 = Math.atan2((start.getY() - cy) / ry, (start.getX() - cx) / rx);
        double t1 = Math.atan2((end.getY() - cy) / ry, (end.getX() - cx) / rx);
        // Counterclockwise on the page, where y grows downwards, is a decreasing parameter.
        double sweep = t1 - t0;
        while (sweep >= 0) {
            sweep -= 2 * Math.PI;
        }
        return ellipseArc(cx, cy, rx, ry, t0, sweep);
    }

    /**
     * Cubic Bezier points (first point, then three a curve) of the ellipse arc from parameter
     * start through sweep radians, in curves of at most a quarter turn.
     */
    public static FloatPoint[] ellipseArc(double cx, double cy, double rx, double ry, double start, double sweep) {
        int count = Math.max(1, (int) Math.ceil(Math.abs(sweep) / (Math.PI / 2) - 1e-9));
        double step = sweep / count;
        double k = 4.0 / 3.0 * Math.tan(step / 4);
        FloatPoint[] points = new FloatPoint[count * 3 + 1];
        double t = start;
        points[0] = point(cx + rx * Math.cos(t), cy + ry * Math.sin(t));
        for (int i = 0; i < count; i++) {
            double t2 = t + step;
            points[i * 3 + 1] = point(cx + rx * (Math.cos(t) - k * Math.sin(t)), cy + ry * (Math.sin(t) + k * Math.cos(t)));
            points[i * 3 + 2] = point(cx + rx * (Math.cos(t2) + k * Math.sin(t2)), cy + ry * (Math.sin(t2) - k * Math.cos(t2)));
            points[i * 3 + 3] = point(cx + rx * Math.cos(t2), cy + ry * Math.sin(t2));
            t = t2;
        }
        return points;
    }

    private static FloatPoint point(double x, double y) {
        return new FloatPoint((float) x, (float) y);
    }

    private static FloatPoint toFloatPoint(PointF point) {
        return new FloatPoint(point.getX(), point.getY());
    }

    private static FloatPoint[] toFloatPoints(PointF[] points) {
        FloatPoint[] result = new FloatPoint[points.length];
        for (int i = 0; i < points.length; i++) {
            result[i] = toFloatPoint(points[i]);
        }
        return result;
    }
}
