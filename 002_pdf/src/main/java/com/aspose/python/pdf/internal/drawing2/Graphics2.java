/*
 * Defines an abstract drawing surface and picks its implementation from the target image: a
 * MetafileImage gets a WmfGraphics, and any other RasterImage gets a TextRenderer. Nearly all
 * drawing, clipping, state, text-measuring and transform operations are abstract. The concrete
 * transform helpers work through the java.awt.Graphics2D that a subclass returns from
 * getGraphics2D. Nested helpers support subclasses: a PathIterator wrapper that snaps path points
 * to pixel centers, a Stroke that refuses to stroke, and two Delegate types that run a boolean
 * callback through AsyncInvoker. Their result is fetched by passing the holder from invoke to
 * awaitResult.
 */
package com.aspose.python.pdf.internal.drawing2;
import com.aspose.python.pdf.internal.graphics.TextFormat;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.gradient.PathData;
import com.aspose.python.pdf.internal.drawing2d.GraphicsContainer;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageAttributes;
import com.aspose.python.pdf.internal.imaging4.MetafileImage;
import com.aspose.python.barcode.internal.exif.RenderState;
import com.aspose.python.barcode.internal.metafile.EmfRecord;
import com.aspose.python.pdf.internal.threading.AsyncTask;
import com.aspose.python.pdf.internal.threading.AsyncInvoker;
import com.aspose.python.pdf.internal.ms.System.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.DeviceContext;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.ms.System.ValueHolder;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.PathIterator;

/**
 * Implements Disposable, but dispose is abstract, so what releasing an instance frees is decided
 * by each subclass.
 */
public abstract class Graphics2 implements Disposable {
    /**
     * The choice is a runtime instanceof test on the image. A null image fails that test and goes
     * to the TextRenderer constructor, so null handling lies there. Example: a MetafileImage
     * argument yields a WmfGraphics built on that same object, cast to MetafileImage.
     */
    public static Graphics2 create(RasterImage image) {
        return image instanceof MetafileImage
                ? new WmfGraphics((MetafileImage) image)
                : new TextRenderer(image);
    }

    /**
     * Same split as create: WmfGraphics is the one metafile-recording Graphics2. Non-metafile
     * images get the same TextRenderer as in create.
     */
    public static Graphics2 createOptimized(RasterImage image) {
        // The body matches create line for line, so moving a caller between the two factories does
        // not change the object returned.
        return image instanceof MetafileImage
                ? new WmfGraphics((MetafileImage) image)
                : new TextRenderer(image);
    }

    @Override
    public abstract void dispose();

    public abstract void clear(Color color);

    /**
     * Parameter types run opposite to the names: drawRectF takes a Rectangle2 and drawIntRect
     * takes a RectangleF. Overload choice follows the argument type.
     */
    public abstract void drawRectF(Pen pen, Rectangle2 rect, float round, float round1);

    public abstract void drawIntRect(Pen pen, RectangleF rect, float round, float round1);

    public abstract void drawLineInt(Pen pen, int i, int i1, int i2, int i3, int i4, int i5);

    public abstract void drawLineFloat(Pen pen, float i, float i1, float i2, float i3, float i4, float i5);

    public abstract void drawMatrixCurve(Pen pen, PointF first, PointF second, PointF end, PointF _end);

    public abstract void drawPointCurve(Pen pen, Point2 first, Point2 second, Point2 end, Point2 _end);

    public abstract void drawCurve(Pen pen, float v1, float v2, float v3, float v4, float v5, float v6, float v7, float v8);

    public abstract void drawPointPolyline(Pen pen, Point2[] doubles);

    public abstract void drawMatrixPolyline(Pen pen, PointF[] doubles);

    public abstract void drawMatrixPolygon(Pen pen, PointF[] doubles);

    public abstract void drawPointPolygon(Pen pen, Point2[] doubles);

    public abstract void drawPointPolylineWidth(Pen pen, Point2[] doubles, float v, int color);

    /**
     * These overloads differ only by point array type and trailing numeric parameters, and Java
     * resolves among them at compile time from static argument types. For a PointF array,
     * arguments (1, 2) bind to the int, int overload, while (1f, 2) bind to the float, int one.
     */
    public abstract void drawPoints(Pen pen, PointF[] doubles, float v, int color);

    public abstract void drawPoints(Pen pen, Point2[] doubles);

    public abstract void drawPoints(Pen pen, PointF[] doubles);

    public abstract void drawPoints(Pen pen, PointF[] doubles, float v);

    public abstract void drawPoints(Pen pen, Point2[] doubles, float v);

    public abstract void drawPoints(Pen pen, PointF[] doubles, int i, int i1);

    public abstract void drawPoints(Pen pen, Point2[] doubles, int i, int i1, float v);

    public abstract void drawPoints(Pen pen, PointF[] doubles, int i, int i1, float v);

    public abstract void drawRect(Pen pen, Rectangle2 rect);

    public abstract void drawRect(Pen pen, RectangleF rect);

    public abstract void drawEllipse(Pen pen, int i, int i1, int i2, int i3);

    public abstract void drawEllipse(Pen pen, float v, float v1, float v2, float v3);

    public abstract void drawIcon(Icon icon, Rectangle2 rectangle);

    public abstract void drawIcon(Icon icon, int i, int i1);

    public abstract void drawIcon2(Icon icon, Rectangle2 rectangle);

    public abstract void drawImage(RasterImage image, Point2 point);

    public abstract void drawImage(RasterImage image, PointF point);

    public abstract void drawImage(RasterImage rasterImage, Point2[] adjusted);

    public abstract void drawImage(RasterImage rasterImage, PointF[] points);

    public abstract void drawImage(RasterImage image, Rectangle2 rectangle);

    public abstract void drawImage(RasterImage image, RectangleF rect);

    public abstract void drawImage(RasterImage image, int i, int i1);

    public abstract void drawImage(RasterImage image, float v, float v1);

    public abstract void drawImage(RasterImage image, Rectangle2 rectangle, Rectangle2 rect, int undefined);

    public abstract void drawImage(RasterImage image, RectangleF rect1, RectangleF rect, int undefined);

    public abstract void drawImage(RasterImage img, Point2[] ptDst, Rectangle2 rect, int undefined);

    public abstract void drawImage(RasterImage img, PointF[] ptDst, RectangleF rect, int undefined);

    public abstract void drawImage(RasterImage img, Point2[] points, Rectangle2 rect, int i, ImageAttributes data);

    public abstract void drawImage(RasterImage image, PointF[] points, RectangleF rect, int i, ImageAttributes data);

    public abstract void drawImage(RasterImage image, int i, int i1, int i2, int i3);

    public abstract void drawImage(RasterImage image, float v, float v1, float v2, float v3);

    public abstract void drawImage(RasterImage image, int i, int i1, Rectangle2 rect, int i2);

    public abstract void drawImage(RasterImage image, float v, float v1, RectangleF rect, int i);

    public abstract void drawImage(RasterImage image, Rectangle2 rectangle, int i, int i1, int i2, int i3, int i4);

    public abstract void drawImage(RasterImage rasterImage, Rectangle2 rectangle, float x, float y, float width, float height, int gxunit);

    public abstract void drawImage(RasterImage image, Rectangle2 rectangle, int x, int y, int width, int height, int i, ImageAttributes data);

    public abstract void drawImage(RasterImage image, Rectangle2 rectangle, float x, float y, float width, float height, int gxunit, ImageAttributes data);

    /**
     * From here the overloads add a ResultOperation callback, then a metafileStackLevel int, then
     * a DeviceContext. ResultOperation, nested below, is how such a callback is run through
     * AsyncInvoker and its boolean read back.
     */
    public abstract void drawImage(RasterImage image, Point2[] points, Rectangle2 rect, int i, ImageAttributes data, ResultOperation callback);

    public abstract void drawImage(RasterImage img, PointF[] ptDst, RectangleF rect, int gxunit, ImageAttributes data, ResultOperation callback);

    public abstract void drawImage(RasterImage img, Point2[] ptDst, Rectangle2 rect, int gxunit, ImageAttributes data, ResultOperation callback,
                          int metafileStackLevel);

    public abstract void drawImage(RasterImage img, PointF[] ptDst, RectangleF rect, int gxunit, ImageAttributes data, ResultOperation callback,
                          int metafileStackLevel);

    public abstract void drawImage(RasterImage image, Rectangle2 rectangle, int i, int i1, int i2, int i3, int gxunit,
                          ImageAttributes data, ResultOperation callback);

    public abstract void drawImage(RasterImage image, Rectangle2 rectangle, float x, float y, float width, float height, int gxunit,
                          ImageAttributes data, ResultOperation callback);

    public abstract void drawImage(RasterImage img, Rectangle2 rect, int dstX, int dstY, int dstWidth, int dstHeight, int gxunit, ImageAttributes data,
                          ResultOperation callback, DeviceContext hdc);

    public abstract void drawImage(RasterImage img, Rectangle2 rect, float dstX, float dstY, float dstWidth, float dstHeight, int gxunit, ImageAttributes data,
                          ResultOperation callback, DeviceContext hdc);

    /**
     * drawImageAtPoint, drawImageAt, drawImageInRect and drawImageInBounds are separate abstract
     * names beside the drawImage overloads. Neither family delegates to the other here, so a
     * subclass implements both.
     */
    public abstract void drawImageAtPoint(RasterImage image, Point2 point);

    public abstract void drawImageAt(RasterImage image, Rectangle2 rect);

    public abstract void drawImageAt(RasterImage image, int minX, int minY);

    public abstract void drawImageInRect(RasterImage image, int minX, int minY, int width, int height);

    public abstract void drawImageInBounds(RasterImage image, Rectangle2 rect);

    public abstract void drawSegment(Pen pen, PointF start, PointF end);

    public abstract void drawSegment(Pen pen, Point2 start, Point2 end);

    public abstract void drawLine(Pen pen, int x0, int y0, int x1, int y1);

    public abstract void drawLine(Pen pen, float x0, float y0, float x1, float y1);

    public abstract void drawPolygon(Pen pen, PointF[] points);

    public abstract void drawPolygon(Pen pen, Point2[] points);

    public abstract void drawPath(Pen pen, GraphicsPath path);

    public abstract void drawRectangle(Pen pen, Rectangle2 rectangle, float rx, float ry);

    public abstract void drawRectangle(Pen pen, RectangleF rectangle, float rx, float ry);

    public abstract void drawRectangleTransformed(Pen pen, float x, float y, float width, float height, float sx, float sy);

    public abstract void drawRectangleTransformed(Pen pen, int x, int y, int width, int height, int sx, int sy);

    public abstract void drawPolyline(Pen pen, Point2[] points);

    public abstract void drawPolyline(Pen pen, PointF[] points);

    public abstract void drawRectangle(Pen pen, RectangleF rectangle);

    public abstract void drawRectangle(Pen pen, Rectangle2 rectangle);

    /**
     * fillRectangle takes a Pen, while fillRect further down takes a BasePaint. The two are
     * independent abstract families, not overloads of one name.
     */
    public abstract void fillRectangle(Pen pen, float x, float y, float width, float height);

    public abstract void fillRectangle(Pen pen, int x, int y, int width, int height);

    public abstract void drawRectangles(Pen pen, RectangleF[] rectangles);

    public abstract void drawRectangles(Pen pen, Rectangle2[] rectangles);

    public abstract void drawText(String text, FontLoader font, BasePaint paint, RectangleF pos);

    public abstract void drawText(String text, FontLoader font, BasePaint paint, PointF pos);

    public abstract void drawText(String text, FontLoader font, BasePaint paint, PointF pos, TextFormat formatOptions);

    public abstract void drawText(String text, FontLoader font, BasePaint paint, RectangleF pos, TextFormat formatOptions);

    public abstract void drawText(String text, FontLoader font, BasePaint paint, float x, float y);

    public abstract void drawText(String text, FontLoader font, BasePaint paint, float x, float y, TextFormat formatOptions);

    /**
     * copyState returns a GraphicsContainer, the type restoreState takes, and createRectLayer also
     * returns one. newState and restore(PathData) form a second pairing on PathData, and save with
     * the no-argument restore forms a third.
     */
    public abstract void restoreState(GraphicsContainer state);

    public abstract GraphicsContainer copyState();

    public abstract GraphicsContainer createRectLayer(Rectangle2 rectangle, Rectangle2 rect, int backend);

    public abstract GraphicsContainer createRectLayer(RectangleF rectangle, RectangleF rect, int backend);

    public abstract PathData newState();

    public abstract void restore(PathData state);

    public abstract void writeRaw(byte[] raw);

    public abstract void clipRect(Rectangle2 clip);

    public abstract void clipRegion(ClipRegion region);

    public abstract void drawPolyline(BasePaint paint, PointF[] points);

    public abstract void drawPolyline(BasePaint paint, Point2[] points);

    public abstract void drawPolyline(BasePaint paint, PointF[] points, int mode);

    public abstract void drawPolyline(BasePaint paint, Point2[] points, int mode);

    public abstract void drawPolyline(BasePaint paint, PointF[] points, int mode, float width);

    public abstract void drawPolyline(BasePaint paint, Point2[] points, int mode, float width);

    public abstract void drawRect(BasePaint paint, Rectangle2 rect);

    public abstract void drawRect(BasePaint paint, RectangleF rect);

    public abstract void drawEllipse(BasePaint paint, float cx, float cy, float width, float height);

    public abstract void drawEllipse(BasePaint paint, int cx, int cy, int width, int height);

    public abstract void drawShape(BasePaint paint, GraphicsPath path);

    public abstract void drawRect(BasePaint paint, Rectangle2 rectangle, float rx, float ry);

    public abstract void drawArc(BasePaint paint, int cx, int cy, int width, int height, int angle, int sweepAngle);

    public abstract void drawArc(BasePaint paint, float x1, float y1, float x2, float y2, float startAngle, float sweepAngle);

    public abstract void fillPolygon(BasePaint paint, PointF[] points);

    public abstract void fillPolygon(BasePaint paint, Point2[] points);

    public abstract void fillPolygon(BasePaint paint, Point2[] points, int fillMode);

    public abstract void fillPolygon(BasePaint paint, PointF[] points, int fillMode);

    public abstract void fillRect(BasePaint paint, RectangleF rect);

    public abstract void fillRect(BasePaint paint, Rectangle2 rect);

    public abstract void fillRect(BasePaint paint, int x, int y, int w, int h);

    public abstract void fillRect(BasePaint paint, float x, float y, float w, float h);

    public abstract void drawRects(BasePaint paint, Rectangle2[] rects);

    public abstract void drawRects(BasePaint paint, RectangleF[] rects);

    public abstract void fillRegion(BasePaint paint, ClipRegion region);

    public abstract void flush();

    public abstract void setDashPhase(int dashphase);

    public abstract Color wrapColor(Color color);

    public abstract void setClipRegion(ClipRegion region);

    public abstract void clipRectangle(RectangleF rectangle);

    public abstract void setClipRect(Rectangle2 clip);

    public abstract boolean containsPoint(Point2 pt);

    public abstract boolean intersects(RectangleF rect);

    public abstract boolean containsPoint(PointF pt);

    public abstract boolean intersects(Rectangle2 rect);

    public abstract boolean containsPoint(float x, float y);

    public abstract boolean containsPoint(int x, int y);

    public abstract boolean intersectsRect(float x, float y, float width, float height);

    public abstract boolean intersectsRect(int x, int y, int width, int height);

    /**
     * getRegions and every measure overload take the same FontLoader and TextFormat types as
     * drawText, so text can be measured with the arguments later used to draw it.
     */
    public abstract ClipRegion[] getRegions(String text, FontLoader textParams, RectangleF layoutRect, TextFormat formatOptions);

    public abstract SizeF measure(String text, FontLoader textParams);

    public abstract SizeF measure(String text, FontLoader textParams, SizeF charSpacing);

    public abstract SizeF measure(String text, FontLoader textParams, int charsPerLine);

    public abstract SizeF measure(String text, FontLoader textParams, SizeF charSpacing, TextFormat formatOptions);

    public abstract SizeF measure(String text, FontLoader textParams, int charsPerLine, TextFormat formatOptions);

    public abstract SizeF measure(String text, FontLoader textParams, PointF position, TextFormat formatOptions);

    public abstract SizeF measure(String text, FontLoader textParams, SizeF charSpacing, TextFormat formatOptions, int[] count, int[] heights);

    public abstract void transform(Matrix2 matrix);

    public abstract void transform(Matrix2 matrix, int mode);

    public abstract void save();

    public abstract void restore();

    public abstract void rotate(float angle);

    public abstract void rotate(float angle, int mode);

    public abstract void scale(float sx, float sy);

    public abstract void scale(float sx, float sy, int mode);

    public abstract void setClip(RectangleF rect);

    public abstract void setClip(GraphicsPath path);

    public abstract void setClip(Rectangle2 rect);

    public abstract void setClip(Graphics2 graphics);

    public abstract void setClip(ClipRegion region);

    public abstract void setClip(Graphics2 graphics, int mode);

    public abstract void setClip(Rectangle2 rect, int mode);

    public abstract void setClip(RectangleF rect, int mode);

    public abstract void setClip(ClipRegion region, int mode);

    public abstract void setClip(GraphicsPath path, int mode);

    public abstract void transformPoints(int mode, int count, PointF[] points);

    public abstract void transformPoints(int mode, int count, Point2[] points);

    public abstract void setOrigin(int x, int y);

    public abstract void scale4(float sx, float sy);

    public abstract void translate(float x, float y);

    public abstract void rotate(float angle, float cx, int cy);

    public abstract ClipRegion getRegion();

    public abstract RectangleF getBounds();

    public abstract int getCompositeMode();

    public abstract void setCompositeRule(int rule);

    public abstract int getCompositeRuleValue();

    public abstract void setMiterLimit(int miterlimit);

    public abstract float getLineWidth();

    public abstract float getMiterLimit();

    public abstract int getLineCap();

    public abstract void setAntiAlias(int antiAlias);

    public abstract boolean isAntiAliased();

    /**
     * Declares the checked NoninvertibleTransformException, so every caller must catch or rethrow
     * it, even if an implementation never throws.
     */
    public abstract boolean isInvertible() throws NoninvertibleTransformException;

    public abstract float getFlatness();

    public abstract void setStrokeWidth(float width);

    public abstract int getDashPhase();

    public abstract void setLineWidthFlag(int lineWidthFlag);

    public abstract int getLineJoin();

    public abstract void setInterpolation(int interpolation);

    public abstract Point2 getStroke2();

    public abstract void setStroke2(Point2 dash);

    public abstract int getTextAntiAlias();

    public abstract void setTextAntiAlias(int antiAlias);

    public abstract int getInterpolation();

    public abstract void setLineCap(int linecap);

    public abstract int getCompositeRule();

    public abstract void setLineJoin(int linejoin);

    public abstract Matrix2 getFont();

    public abstract void setTransform(Matrix2 matrix);

    public abstract RectangleF getBrush();

    /**
     * Every drawMetafile overload takes a ContextResultOperation, whose invoke passes a metafile,
     * an EmfRecord, a Graphics2 and a RenderState to execute. The final modifiers on these
     * abstract parameters bind nothing, because Java does not treat parameter finality as part of
     * the signature, so overriding methods may omit it.
     */
    public abstract void drawMetafile(final MetafileImage metafile, PointF[] destPoints, final ContextResultOperation callback);

    public abstract void drawMetafile(final MetafileImage metafile, Point2[] destPoints, final ContextResultOperation callback);

    public abstract void drawMetafile(final MetafileImage metafile, Point2 destPoint, final ContextResultOperation callback);

    public abstract void drawMetafile(final MetafileImage metafile, PointF destPoint, final ContextResultOperation callback);

    public abstract void drawMetafile(final MetafileImage metafile, final Rectangle2 destRect, final ContextResultOperation callback);

    public abstract void drawMetafile(final MetafileImage metafile, final RectangleF destRect, final ContextResultOperation callback);

    public abstract void drawMetafile(final MetafileImage metafile, Point2 destPoint, Rectangle2 srcRect,
                               int srcUnit, final ContextResultOperation callback);

    public abstract void drawMetafile(final MetafileImage metafile, PointF destPoint, RectangleF srcRect,
                               int srcUnit, final ContextResultOperation callback);

    public abstract void drawMetafile(final MetafileImage metafile, Point2[] destPoints, Rectangle2 srcRect,
                               int srcUnit, final ContextResultOperation callback);

    public abstract void drawMetafile(final MetafileImage metafile, PointF[] destPoints, RectangleF srcRect,
                               int srcUnit, final ContextResultOperation callback);

    public abstract void drawMetafile(final MetafileImage metafile, Rectangle2 destRect, Rectangle2 srcRect,
                               int srcUnit, final ContextResultOperation callback);

    public abstract void drawMetafile(final MetafileImage metafile, RectangleF destRect, RectangleF srcRect,
                               int srcUnit, final ContextResultOperation callback);

    public static Graphics2D getGraphics2D(Graphics2 graphics) {
        // Null-safe static form: a null graphics yields null instead of a NullPointerException,
        // and any other value defers to the instance method.
        return graphics == null ? null : graphics.getGraphics2D();
    }

    /**
     * The concrete getTransform3, setTransform3 and transform2 dereference this result directly,
     * so a subclass that returns null makes them throw NullPointerException.
     */
    public abstract Graphics2D getGraphics2D();

    public abstract void drawImage(RasterImage image, Matrix2 transform);

    public Matrix2 getTransform3() {
        // Graphics2D.getTransform returns a copy. Later changes to the graphics therefore do not
        // alter the Matrix2 built here, and changes to that Matrix2 reach the graphics only
        // through setTransform3.
        AffineTransform transform = getGraphics2D().getTransform();
        return Matrix2.fromTransform(transform);
    }

    public void setTransform3(Matrix2 value) {
        // Replaces the whole transform instead of composing with it, unlike transform2. A null
        // value throws at toAffineTransform before the graphics is touched.
        final AffineTransform transform = value.toAffineTransform();
        getGraphics2D().setTransform(transform);
    }

    public void transform2(AffineTransform value) {
        // Graphics2D.transform concatenates value onto the current transform, so value applies in
        // user space before the existing transform. Example: with a current scale of 2 and value
        // translate(5, 0), user x 0 maps to device x 10.
        getGraphics2D().transform(value);
    }

    public abstract Shape getClip3();

    public abstract ClipRegion getClipRegion();

    public abstract void applyClipRegion(ClipRegion region);

    public abstract void clip2(Shape shape);

    public abstract SizeF measureText(String text, FontLoader textParams, int charsPerLine, TextFormat formatOptions);

    public abstract void fillPath(Pen pen, GraphicsPath path);

    // Snaps each segment end point to its pixel center and shifts the control points by the same offsets.
    protected static final class PixelAligningPathIterator implements PathIterator {
        /**
         * Wrapped source iterator. next, isDone and getWindingRule forward to it unchanged; only
         * the coordinates returned by currentSegment are altered.
         */
        PathIterator iterator;
        /**
         * Snapped points land at floor(v) plus HALF_PIXEL, the center of the pixel that contains
         * v.
         */
        private final static float HALF_PIXEL = 0.5f;
        /**
         * Adding ZERO inside Math.floor leaves the coordinate unchanged. ZERO also seeds the shift
         * fields, so a path's first segment sees no previous shift.
         */
        private final static float ZERO = 0.0f;

        public PixelAligningPathIterator(PathIterator iterator) {
            this.iterator = iterator;
        }

        /**
         * Maps a segment type to the index of its end point in the coords array, which
         * PathIterator fills as x, y pairs with the end point last. Example: a cubic fills six
         * values with control points at 0..3, so its end point sits at 4 and 5. SEG_CLOSE and
         * unknown types return -1, meaning there is no point to snap.
         */
        public static int toAlignedSegmentType(int semgmentType) {
            switch (semgmentType) {
                default:
                    return -1;
                case SEG_MOVETO:
                case SEG_LINETO:
                    return 0; // indexes 0..1
                case SEG_QUADTO:
                    return 2; // indexes 2..3
                case SEG_CUBICTO:
                    return 4; // indexes 4..5
            }
        }

        /**
         * prevDx and prevDy hold the shift applied to the previous segment's end point, which is
         * the start of the current segment. Curve control points next to that start move by this
         * shift.
         */
        private float prevDx = ZERO;
        private float prevDy = ZERO;
        /**
         * lastDx and lastDy hold the shift of the latest SEG_MOVETO point, the subpath start.
         * After SEG_CLOSE returns the pen there, the next segment starts from that shift.
         */
        private float lastDx = ZERO;
        private float lastDy = ZERO;

        /**
         * Advancing leaves the shift fields alone; they change only in currentSegment. Each
         * segment must therefore be read once, in order, for the shifts to chain, because a second
         * read of a curve would take its own shift as the previous one.
         */
        @Override
        public void next() {
            iterator.next();
        }

        @Override
        public boolean isDone() {
            return iterator.isDone();
        }

        /**
         * Delegates to the double version through a scratch array of the same length, then narrows
         * each value back to float. The scratch array takes its length from coords, so coords must
         * be as long as the wrapped iterator needs: six slots for a cubic.
         */
        @Override
        public int currentSegment(float[] coords) {
            double[] doubles = new double[coords.length];
            int segmentType = currentSegment(doubles);
            for (int i = 0; i < coords.length; i++) {
                coords[i] = (float) doubles[i];
            }
            return segmentType;
        }

        @Override
        public int currentSegment(double[] doubles) {
            // Reads the raw segment first. The steps below overwrite only the end point and, for
            // curves, the control points.
            int segmentType = iterator.currentSegment(doubles);
            int alignedSegmentType = toAlignedSegmentType(segmentType);

            if (alignedSegmentType >= 0) {
                // Values are narrowed to float before snapping, so every shift is computed in
                // float precision.
                float x0 = (float) doubles[alignedSegmentType];
                float y0 = (float) doubles[alignedSegmentType + 1];
                // Example: end point (10.3, 4.9) snaps to (10.5, 4.5), giving shifts 0.2 and -0.4.
                // Negative values floor downward, so -0.3 snaps to -0.5.
                final float x1 = (float) Math.floor(x0 + ZERO) + HALF_PIXEL;
                final float y1 = (float) Math.floor(y0 + ZERO) + HALF_PIXEL;
                doubles[alignedSegmentType] = x1;
                doubles[alignedSegmentType + 1] = y1;
                final float currentDx = x1 - x0;
                final float currentDy = y1 - y0;
                // SEG_LINETO needs nothing beyond the snapped end point, since it has no control
                // points. SEG_MOVETO also records its shift as the subpath start shift.
                switch (segmentType) {
                    case SEG_MOVETO:
                        lastDx = currentDx;
                        lastDy = currentDy;
                        break;
                    case SEG_QUADTO:
                        // A quad has one control point between the previous end and this one, so
                        // it moves by the mean of both shifts. Example: a previous shift of 0.2
                        // and a current shift of -0.4 move it by -0.1.
                        doubles[0] += (currentDx + prevDx) / 2f;
                        doubles[1] += (currentDy + prevDy) / 2f;
                        break;
                    case SEG_CUBICTO:
                        // The first cubic control point follows the segment start and the second
                        // follows the end, so each handle keeps its offset from the point it
                        // leaves or enters.
                        doubles[0] += prevDx;
                        doubles[1] += prevDy;
                        doubles[2] += currentDx;
                        doubles[3] += currentDy;
                        break;
                }
                // Recorded for every snapped segment, including moves and lines, so the next
                // curve's first control point follows the start it shares with this end.
                prevDx = currentDx;
                prevDy = currentDy;
            } else {
                // On SEG_CLOSE the pen returns to the subpath start, so the next segment's start
                // shift is the one recorded at the last move.
                prevDx = lastDx;
                prevDy = lastDy;
            }
            return segmentType;
        }

        @Override
        public int getWindingRule() {
            return iterator.getWindingRule();
        }
    }

    /**
     * Any request for a stroked outline throws NotSupportedException3 naming this class. It can
     * therefore be installed as a Stroke only where nothing asks it for a shape.
     */
    protected static final class DummyStroke implements Stroke {
        @Override
        public Shape createStrokedShape(Shape p) {
            throw new NotSupportedException3("DummyStroke");
        }
    }

    /**
     * Runs a boolean callback through AsyncInvoker. pushResult and peekResult are inherited from
     * Delegate and carry the result between the task and awaitResult. Call invoke, keep the
     * returned ValueHolder, then pass it to awaitResult.
     */
    public static abstract class ResultOperation extends Delegate {
        /**
         * Subclasses put their work here; it receives the DeviceContext given to invoke.
         */
        public abstract boolean execute(DeviceContext hdc);

        /**
         * execute runs inside an AsyncTask handed to AsyncInvoker. Its boolean result is pushed
         * onto this operation's own result stack rather than returned, and awaitResult reads it
         * from there. hdc is captured by the anonymous action.
         */
        public final ValueHolder invoke(final DeviceContext hdc, AsyncCallback userCallback, Object state) {
            // The returned holder is the one AsyncInvoker.begin produced. Keep it, because
            // awaitResult passes it to AsyncInvoker.end to wait for this task.
            return AsyncInvoker.begin(new AsyncTask(this, userCallback, state) {
                @Override
                public void run() {
                    ResultOperation.this.pushResult(ResultOperation.this.execute(hdc));
                }
            });
        }

        /**
         * AsyncInvoker is given the holder before the result is read, so the value is read only
         * after that call returns. The cast and the unboxing throw unless peekResult yields a
         * non-null Boolean, such as the one pushed by the action built in invoke.
         */
        public final boolean awaitResult(ValueHolder valueHolder) {
            AsyncInvoker.end(this, valueHolder);
            return (Boolean) peekResult();
        }
    }

    /**
     * Same invoke and awaitResult pattern as ResultOperation, but execute receives a metafile, one
     * EmfRecord, a Graphics2 and a RenderState instead of a device context. The drawMetafile
     * overloads take this type.
     */
    public static abstract class ContextResultOperation extends Delegate {
        public abstract boolean execute(final MetafileImage image, EmfRecord data, Graphics2 objectGraphics, RenderState renderInfo);

        /**
         * The arguments are final so the anonymous AsyncTask can capture them, and they reach
         * execute unchanged when the task runs. userCallback and state go to the AsyncTask
         * constructor.
         */
        public final ValueHolder invoke(final MetafileImage image, final EmfRecord data, final Graphics2 objectGraphics, final RenderState renderInfo, AsyncCallback userCallback, Object state) {
            return AsyncInvoker.begin(new AsyncTask(this, userCallback, state) {
                @Override
                public void run() {
                    // The result goes onto the delegate's own result storage, not into the holder,
                    // which is why awaitResult reads it with peekResult.
                    ContextResultOperation.this.pushResult(ContextResultOperation.this.execute(image, data, objectGraphics, renderInfo));
                }
            });
        }

        /**
         * Waits through AsyncInvoker.end, then reads the pushed value. The cast throws
         * ClassCastException for a non-Boolean, and unboxing throws NullPointerException for null.
         */
        public final boolean awaitResult(ValueHolder valueHolder) {
            AsyncInvoker.end(this, valueHolder);
            return (Boolean) peekResult();
        }
    }
}
