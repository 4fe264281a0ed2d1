/*
 * Defines the abstract drawing context: concrete subclasses supply every draw, fill, clip,
 * transform, measuring and state method, while this class supplies the shared pieces around them.
 * create and createAlt choose the subclass from the image's runtime type. wrap and wrapCompat turn
 * an existing Java2D Graphics2D into a context, and toGraphics2D unwraps one. The transform
 * helpers act directly on the Graphics2D that getGraphics2D returns. A nested path iterator snaps
 * path points to pixel centers, and two nested task bases run a render step that returns a boolean
 * through AsyncRunner and then wait for its result.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;


import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.ms.System.DeviceContext;
import com.aspose.python.pdf.internal.imaging.internal.path2.GraphicsContainer;
import com.aspose.python.pdf.internal.imaging.internal.path2.GraphicsState;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.barcode.internal.metafile.EmfRecord;
import com.aspose.python.pdf.internal.graphics.ImageAttributes;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageInfo;
import com.aspose.python.pdf.internal.imaging.internal.rendering.RenderOptions;
import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncRunner;
import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncTask;
import com.aspose.python.pdf.internal.imaging.internal.util.ArrayConverter;
import com.aspose.python.pdf.internal.imaging.internal.p660.ColorUtils;
import com.aspose.python.pdf.internal.imaging.internal.util.RenderingConstants;
import com.aspose.python.pdf.internal.system.AsyncCallback;
import com.aspose.python.pdf.internal.system.AsyncResult;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Delegate;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;

/**
 * Declares no fields of its own. Apart from the nested helpers, its concrete code is limited to
 * the factories, the Graphics2D adapters and three transform helpers that reach the transform
 * through getGraphics2D.
 */
public abstract class GraphicsContext implements Disposable {

    /**
     * Snaps the end point of each segment to the pixel center and shifts
     * the control points by the same offsets.
     */
    protected static final class PixelAlignedPathIterator implements PathIterator {
        /**
         * The wrapped iterator. next, isDone and getWindingRule pass straight through to it, so
         * only the coordinates returned by currentSegment differ from the delegate's.
         */
        PathIterator delegate;

        /**
         * Added after flooring, so each snapped coordinate lands on a pixel center. For example,
         * 3.2 floors to 3 and becomes 3.5, and -0.3 floors to -1 and becomes -0.5.
         */
        private static final float HALF_PIXEL = 0.5f;
        /**
         * Added to the coordinate before flooring. At zero it leaves floor(x) unchanged, so only
         * HALF_PIXEL moves the result.
         */
        private static final float ZERO_OFFSET = 0.0f;

        /**
         * Offset given to the previous segment's end point, which is also the current segment's
         * start. The quad and cubic cases read it to move the control point next to that start.
         */
        private float prevDx = 0;
        private float prevDy = 0;
        /**
         * Offset of the latest move-to point. It is kept so that a close segment, which returns
         * the pen to the subpath's start, can make it the previous offset again.
         */
        private float startDx = 0;
        private float startDy = 0;

        /**
         * Holds the delegate and starts with all four offsets at zero. The first segment of a path
         * is normally a move-to, which sets both the start offset and the previous offset before
         * any curve reads them.
         */
        public PixelAlignedPathIterator(PathIterator delegate) {
            this.delegate = delegate;
        }

        /**
         * Gives the index in the coords array where a segment's end-point x sits. Move-to and
         * line-to carry one point at 0 and 1. Quad-to carries two points with the end at 2 and 3,
         * and cubic-to three points with the end at 4 and 5. Close and any unknown type give -1,
         * meaning there is no point to snap.
         */
        public static int coordCount(int segmentType) {
            switch (segmentType) {
                case PathIterator.SEG_MOVETO:
                case PathIterator.SEG_LINETO:
                    return 0;
                case PathIterator.SEG_QUADTO:
                    return 2;
                case PathIterator.SEG_CUBICTO:
                    return 4;
                case PathIterator.SEG_CLOSE:
                default:
                    return -1;
            }
        }

        /**
         * Only advances the delegate. The offsets are updated in currentSegment, not here, so
         * skipping currentSegment for a segment leaves the previous offset stale for the next
         * curve.
         */
        @Override
        public void next() {
            delegate.next();
        }

        @Override
        public boolean isDone() {
            return delegate.isDone();
        }

        @Override
        public int currentSegment(float[] coords) {
            // Scratch array of the same length as coords, so the double variant can write up to
            // six values. Both variants then share one copy of the snapping logic, and the offset
            // state is updated once per call.
            double[] dcoords = new double[coords.length];
            int type = currentSegment(dcoords);
            ArrayConverter.copyToFloat(dcoords, coords);
            return type;
        }

        /**
         * Must be called once per segment, in path order. Each call overwrites prevDx and prevDy
         * with the current end point's offset, so a second call on the same segment would shift
         * its control points by that segment's own end offset instead of the previous one.
         */
        @Override
        public int currentSegment(double[] coords) {
            int segmentType = delegate.currentSegment(coords);
            int count = coordCount(segmentType);

            // Segments that carry a point to snap take this branch. Close, with a count of -1,
            // takes the else branch and leaves coords untouched.
            if (count >= 0) {
                // The snap is computed in float, so the double coordinates are narrowed before
                // flooring, and the snapped values are stored back as floats.
                float x = (float) coords[count];
                float y = (float) coords[count + 1];

                // Puts the end point at the center of the pixel it falls in. For example, x = 7.9
                // gives floor 7 plus 0.5, so 7.5, and the offset dx = -0.4.
                float newX = (float) Math.floor(x + ZERO_OFFSET) + HALF_PIXEL;
                float newY = (float) Math.floor(y + ZERO_OFFSET) + HALF_PIXEL;
                coords[count] = newX;
                coords[count + 1] = newY;

                // The offset is measured against the half-pixel value newX that is stored in the
                // array. For x = 3.2, dx = 3.5 - 3.2 = 0.3. Apart from float rounding, dx stays
                // within (-0.5, 0.5].
                float dx = newX - x;
                // Same as dx on the vertical axis. The offset is kept in float to match the stored
                // coordinate.
                float dy = newY - y;

                // Control points move with the end points beside them, so curves keep their shape
                // after snapping. Line-to has no case because it has no control point; it only
                // updates the previous offset below.
                switch (segmentType) {
                    // A move-to starts a subpath, so its offset is kept for a later close. Its
                    // single point was already snapped above.
                    case PathIterator.SEG_MOVETO:
                        startDx = dx;
                        startDy = dy;
                        break;
                    case PathIterator.SEG_QUADTO:
                        // The single quad control point lies between the segment's start and end,
                        // so it moves by the average of their two offsets. For example, a start
                        // moved by 0.3 and an end moved by -0.1 give (0.3 + -0.1) / 2 = 0.1.
                        coords[0] += (dx + prevDx) / 2;
                        coords[1] += (dy + prevDy) / 2;
                        break;
                    case PathIterator.SEG_CUBICTO:
                        // The first cubic control point belongs to the segment's start, so it
                        // follows the previous end point's offset.
                        coords[0] += prevDx;
                        coords[1] += prevDy;

                        // The second cubic control point belongs to the segment's end, so it
                        // follows this segment's own offset.
                        coords[2] += dx;
                        coords[3] += dy;
                        break;
                }
                // The end point just snapped becomes the start of the next segment, whatever the
                // segment type.
                prevDx = dx;
                prevDy = dy;
            } else {
                // Close returns to the subpath's start point, so the next segment starts from the
                // move-to's offset rather than from the last segment's end.
                prevDx = startDx;
                prevDy = startDy;
            }

            // The segment type from the delegate is returned unchanged; only the coordinates were
            // adjusted.
            return segmentType;
        }

        /**
         * Filling uses the delegate's winding rule, so snapping does not change which areas count
         * as inside.
         */
        @Override
        public int getWindingRule() {
            return delegate.getWindingRule();
        }
    }

    protected static final class DummyStroke implements Stroke {

        @Override
        public Shape createStrokedShape(Shape s) {
            throw new NotImplementedException("DummyStroke");
        }
    }

    /**
     * Base for a render step that works on a DeviceContext and reports success as a boolean.
     * Subclasses supply execute. The result is passed through pushResult and peekResult, which
     * this class inherits from Delegate.
     */
    public abstract static class RenderResultTask extends Delegate {
        public abstract boolean execute(DeviceContext pixelBuffer);

        /**
         * Hands execute to AsyncRunner and returns the AsyncResult; the callback and state go to
         * the AsyncTask. pixelBuffer is final because the anonymous task captures it. To get the
         * boolean, pass the returned AsyncResult to awaitResult on this same task object.
         */
        public final AsyncResult schedule(final DeviceContext pixelBuffer, AsyncCallback callback, Object state) {
            // The anonymous AsyncTask is bound to this task, the callback and the state. Its run
            // method is the only place where the result is pushed.
            return AsyncRunner.run(new AsyncTask(this, callback, state) {
                @Override
                public void run() {
                    // Boxes the boolean from execute and stores it on the outer task, where
                    // awaitResult later reads it.
                    RenderResultTask.this.pushResult(RenderResultTask.this.execute(pixelBuffer));
                }
            });
        }

        /**
         * Waits on the given AsyncResult, then unboxes the stored value. The cast expects the
         * Boolean pushed by the run method inside schedule.
         */
        public final boolean awaitResult(AsyncResult asyncResult) {
            AsyncRunner.waitFor(this, asyncResult);
            return (Boolean) peekResult();
        }
    }

    /**
     * Same schedule-then-await pattern as RenderResultTask, but execute receives an image, an EMF
     * record, a context and render options instead of a device context.
     */
    public abstract static class ContextResultTask extends Delegate {

        public abstract boolean execute(ImageInfo image, EmfRecord path, GraphicsContext context, RenderOptions options);

        /**
         * All four inputs are captured by reference and handed to execute when the task runs.
         * Changes made to them after schedule returns, but before the task runs, are therefore
         * seen by execute.
         */
        public final AsyncResult schedule(final ImageInfo image, final EmfRecord path,
                                          final GraphicsContext context, final RenderOptions options, AsyncCallback callback, Object state) {
            return AsyncRunner.run(new AsyncTask(this, callback, state) {
                @Override
                public void run() {
                    // Stores the boxed boolean from execute on the outer task so that awaitResult
                    // can read it.
                    ContextResultTask.this.pushResult(ContextResultTask.this.execute(image, path, context, options));
                }
            });
        }

        /**
         * Waits on the AsyncResult returned by schedule, then unboxes the Boolean that the run
         * method pushed.
         */
        public final boolean awaitResult(AsyncResult asyncResult) {
            AsyncRunner.waitFor(this, asyncResult);
            return (Boolean) peekResult();
        }
    }

    /**
     * Chooses the concrete context from the image's runtime type. An ImageInfo gets a WmfGraphics
     * over it, and any other RasterImage gets a Graphics2DGraphics. A null image fails the
     * instanceof test and so also goes to Graphics2DGraphics.
     */
    public static GraphicsContext create(RasterImage image) {
        if (image instanceof ImageInfo) {
            return new WmfGraphics((ImageInfo) image);
        }
        return new Graphics2DGraphics(image);
    }

    /**
     * Same dispatch as create: ImageInfo images get the metafile image's graphics, WmfGraphics.
     */
    public static GraphicsContext createAlt(RasterImage image) {
        if (image instanceof ImageInfo) {
            return new WmfGraphics((ImageInfo) image);
        }
        return new Graphics2DGraphics(image);
    }

    /**
     * Redeclared abstract, so every concrete subclass must implement dispose itself.
     */
    @Override
    public abstract void dispose();

    public abstract void setPaint2(ArgbColor color);

    public abstract void drawImageAt(Pen pen, RectI rect2, float x, float y);

    public abstract void drawRectangleAt(Pen pen, RectangleF dest, float srcX, float srcY);

    public abstract void drawArcInt(Pen pen, int x, int y, int width, int height, int angleStart, int angle);

    public abstract void drawArc(Pen pen, float x, float y, float width, float height, float angle0, float angle);

    public abstract void drawBezier(Pen pen, FloatPoint startPoint, FloatPoint ctrlPoint1, FloatPoint ctrlPoint2,
                                    FloatPoint endPoint);

    public abstract void drawCurve(Pen pen, IntPoint point1, IntPoint point2, IntPoint point3, IntPoint point4);

    public abstract void drawBezierFloat(Pen pen, float x1, float y1, float x2, float y2, float x3, float y3, float x4,
                                         float y4);

    public abstract void drawLines(Pen pen, IntPoint[] points);

    public abstract void drawPolyline(Pen pen, FloatPoint[] points);

    public abstract void fillPolygon(Pen pen, FloatPoint[] points);

    public abstract void fillPolyline(Pen pen, IntPoint[] points);

    public abstract void drawGlyphsAt(Pen pen, IntPoint[] points, float x, int y);

    public abstract void drawGlyphsAtPoints(Pen pen, FloatPoint[] points, float x, int y);

    public abstract void fillPolygons(Pen pen, IntPoint[] points);

    public abstract void fillPolygonsPoints(Pen pen, FloatPoint[] points);

    public abstract void drawPolygonWidth(Pen pen, FloatPoint[] points, float lineWidth);

    public abstract void drawPolygonWidthF(Pen pen, IntPoint[] points, float lineWidth);

    public abstract void drawPolygonInt(Pen pen, FloatPoint[] points, int color, int drawMode);

    public abstract void drawSegments(Pen pen, IntPoint[] points, int color, int drawMode, float geomPrecision);

    public abstract void drawSegmentsPoints(Pen pen, FloatPoint[] points, int startX, int startY, float value);

    public abstract void drawRectangle(Pen pen, RectI canvasRect2);

    public abstract void drawRectangle(Pen pen, RectangleF dest2);

    public abstract void drawRect(Pen pen, int x, int y, int width, int height);

    public abstract void drawRectFloat(Pen pen, float x, float y, float width, float height);

    public abstract void drawIcon(ImageSource target, RectI rect2);

    public abstract void drawIcon(ImageSource target, int x, int y);

    public abstract void drawIconUnstretched(ImageSource target, RectI rect2);

    public abstract void drawImage(RasterImage image, IntPoint pntEnd);

    public abstract void drawImage(RasterImage image, FloatPoint pntStart);

    public abstract void drawImage(RasterImage image, IntPoint[] points);

    public abstract void drawImage(RasterImage image, FloatPoint[] ptPrecise);

    public abstract void drawImage(RasterImage image, RectI boundingRect);

    public abstract void drawImage(RasterImage image, RectangleF nativeRect);

    public abstract void drawImage(RasterImage image, int x, int y);

    public abstract void drawImage(RasterImage image, float x, float y);

    public abstract void drawImage(RasterImage image, RectI rect1, RectI rect2, int mode);

    public abstract void drawImage(RasterImage image, RectangleF rect1, RectangleF rect2, int mode);

    public abstract void drawImage(RasterImage image, IntPoint[] points, RectI bounds, int mode);

    public abstract void drawImage(RasterImage layer, FloatPoint[] points, RectangleF bounds, int mode);

    public abstract void drawImage(RasterImage image, IntPoint[] points, RectI bounds, int mode,
                                           ImageAttributes imageAttributes);

    public abstract void drawImage(RasterImage image, FloatPoint[] points, RectangleF bounds, int mode,
                                               ImageAttributes imageAttributes);

    public abstract void drawImage(RasterImage image, int x, int y, int drawMode, int value);

    public abstract void drawImage(RasterImage image, float x, float y, float width, float height);

    public abstract void drawImage(RasterImage image, int x, int y, RectI srcSize, int drawMode);

    public abstract void drawImage(RasterImage image, float x, float y, RectangleF rect, int drawMode);

    public abstract void drawImage(RasterImage image, RectI srcSize, int x, int y, int width, int height,
                                            int mode);

    public abstract void drawImage(RasterImage image, RectI srcSize, float x, float y,
                                                 float width, float height, int mode);

    public abstract void drawImage(RasterImage image, RectI rect, int x, int y, int width, int height,
                                         int mode, ImageAttributes imageAttributes);

    public abstract void drawImage(RasterImage image, RectI rect, float x, float y, float width,
                                              float height, int mode, ImageAttributes imageAttributes);

    public abstract void drawImage(RasterImage image, IntPoint[] points, RectI bounds, int mode,
                                                ImageAttributes imageAttributes, RenderResultTask paint);

    public abstract void drawImage(RasterImage image, FloatPoint[] points, RectangleF bounds, int mode,
                                                    ImageAttributes imageAttributes, RenderResultTask paint);

    public abstract void drawImage(RasterImage image, IntPoint[] pixelsToDraw, RectI bounds,
                                                    int alpha, ImageAttributes imageAttributes,
                                                    RenderResultTask paint, int mode);

    public abstract void drawImage(RasterImage image, FloatPoint[] pixelsToDraw, RectangleF bounds,
                                                        int alpha, ImageAttributes imageAttributes,
                                                        RenderResultTask paint, int mode);


    public abstract void drawImage(RasterImage image, RectI rect, int x, int y, int width,
                                              int height, int mode, ImageAttributes imageAttributes, RenderResultTask paint);

    public abstract void drawImage(RasterImage image, RectI nativeRect, float x, float y,
                                                   float width, float height, int mode,
                                                   ImageAttributes imageAttributes, RenderResultTask paint);

    public abstract void drawImage(RasterImage image, RectI rect, int x, int y, int width,
                                                   int height, int mode, ImageAttributes imageAttributes,
                                                   RenderResultTask paint, DeviceContext buffer);

    public abstract void drawImage(RasterImage image, RectI rect, float x, float y,
                                                        float width, float height, int mode, ImageAttributes imageAttributes,
                                                        RenderResultTask paint,
                                                        DeviceContext buffer);

    public abstract void drawImageUnscaled(RasterImage image, IntPoint pntStart);

    public abstract void drawImageUnscaled(RasterImage image, RectI bounds);

    public abstract void drawImageUnscaled(RasterImage image, int x, int y);

    public abstract void drawImageUnscaled(RasterImage image, int x, int y, int width, int height);

    public abstract void drawImageUnscaledAndClipped(RasterImage image, RectI srcRect2);

    public abstract void drawPenLinePoints(Pen pen, FloatPoint p1, FloatPoint p2);

    public abstract void drawSegmentLines(Pen pen, IntPoint p1, IntPoint p2);

    public abstract void drawSegment(Pen pen, int x, int y, int width, int height);

    public abstract void drawSegmentPoints(Pen pen, float x, float y, float width, float height);

    public abstract void fillPointsWith(Pen pen, FloatPoint[] points);

    public abstract void fillLinesWith(Pen pen, IntPoint[] points);


    public abstract void drawShapeObject(Pen pen, VectorPath path);

    public abstract void fillShapeAt(Pen pen, RectI rect2, float x, float y);

    public abstract void fillRectangleAt(Pen pen, RectangleF rect, float x, float y);

    public abstract void fillArcFloat(Pen pen, float x, float y, float width, float height, float clockwise,
                                      float angle);

    public abstract void fillArcInt(Pen pen, int x, int y, int width, int height, int angleStart, int angle);

    public abstract void fillPathLines(Pen pen, IntPoint[] points);

    public abstract void fillPathPoints(Pen pen, FloatPoint[] points);

    public abstract void fillRectangle(Pen pen, RectangleF rect);

    public abstract void fillPath(Pen pen, RectI bounds);

    public abstract void fillRectFloatAlt(Pen pen, float x, float y, float width, float height);

    public abstract void fillRectIntAlt(Pen pen, int x, int y, int width, int height);

    public abstract void drawRectangles(Pen pen, RectangleF[] rects);

    public abstract void drawPaths(Pen pen, RectI[] rect2s);

    public abstract void drawStringInRect(String text, FontLoader font, Brush2 brush, RectangleF bounds);

    public abstract void drawStringAtPoint(String text, FontLoader font, Brush2 brush, FloatPoint point);

    public abstract void drawStringAtPointStyled(String text, FontLoader font, Brush2 brush, FloatPoint point,
                                                 DefaultOptions sformat);

    public abstract void drawStringInRectStyled(String text, FontLoader font, Brush2 brush, RectangleF bounds,
                                                DefaultOptions sformat);

    public abstract void drawStringAtCoords(String text, FontLoader font, Brush2 brush, float x, float y);

    public abstract void drawStringAtCoordsStyled(String text, FontLoader font, Brush2 brush, float x, float y,
                                                  DefaultOptions sformat);

    public abstract void setRenderTarget(GraphicsContainer newTarget);

    public abstract GraphicsContainer getComposite();

    public abstract GraphicsContainer createGradient(RectI srcSize, RectI bounds, int angle);

    public abstract GraphicsContainer createGradientRect(RectangleF nativeRect, RectangleF destRect, int angle);

    public abstract GraphicsState getSettings();

    public abstract void setSettings(GraphicsState state);

    public abstract void drawImageData(byte[] image);

    public abstract void setClipShape(RectI newClip);

    public abstract void setClip2(PathList region);

    public abstract void drawTextPoints(Brush2 pen, FloatPoint[] points);

    public abstract void drawTextLines(Brush2 pen, IntPoint[] points);

    public abstract void drawTextPointsAt(Brush2 pen, FloatPoint[] points, int mode);

    public abstract void drawTextLinesAt(Brush2 pen, IntPoint[] points, int mode);

    public abstract void drawTextPointsSpaced(Brush2 pen, FloatPoint[] points, int mode, float value);

    public abstract void drawTextLinesSpaced(Brush2 pen, IntPoint[] points, int mode, float value);

    public abstract void drawTextShape(Brush2 pen, RectI bounds);

    public abstract void drawTextRect(Brush2 brush, RectangleF nativeRect);

    public abstract void drawTextRectFloat(Brush2 pen, float x, float y, float width, float height);

    public abstract void drawTextRectInt(Brush2 brush, int x, int y, int width, int height);

    public abstract void drawTextShape(Brush2 brush, VectorPath path);

    public abstract void drawTextShapeAt(Brush2 brush, RectI srcSize, float x, float y);

    public abstract void drawTextArcInt(Brush2 brush, int x, int y, int width, int height, int clockwise,
                                        int angle);

    public abstract void drawTextArcFloat(Brush2 brush, float x, float y, float width, float height, float clockwise,
                                          float angle);

    public abstract void fillTextPoints(Brush2 brush, FloatPoint[] points);

    public abstract void fillTextLines(Brush2 brush, IntPoint[] points);

    public abstract void fillTextLinesAt(Brush2 brush, IntPoint[] points, int mode);

    public abstract void fillTextPointsAt(Brush2 brush, FloatPoint[] points, int mode);

    public abstract void fillTextRect(Brush2 brush, RectangleF nativeRect);

    public abstract void fillTextShape(Brush2 brush, RectI bounds);

    public abstract void fillTextRectInt(Brush2 brush, int x, int y, int width, int height);

    public abstract void fillTextRectFloat(Brush2 brush, float x, float y, float width, float height);

    public abstract void drawTextShapes(Brush2 brush, RectI[] bounds);

    public abstract void drawTextRects(Brush2 brush, RectangleF[] nativeRect);

    public abstract void drawTextRegion(Brush2 brush, PathList myRegion);


    public abstract void flush();


    public abstract void flush(int renderTarget);

    public abstract ArgbColor getNearestColor(ArgbColor color);

    public abstract void intersectClip(PathList region);

    public abstract void intersectClip(RectangleF bounds);

    public abstract void intersectClip(RectI bounds);

    public abstract boolean isVisible(IntPoint value);

    public abstract boolean isVisible(RectangleF nativeRect);

    public abstract boolean isVisible(FloatPoint pntLocation);

    public abstract boolean isVisible(RectI bounds);

    public abstract boolean isVisible(float x, float y);

    public abstract boolean isVisible(int x, int y);

    public abstract boolean isVisible(float x, float y, float width, float height);

    public abstract boolean isVisible(int x, int y, int width, int height);

    public abstract PathList[] measureCharacterRanges(String text, FontLoader font, RectangleF layoutRect, DefaultOptions fmt);

    public abstract SizeF measureString(String text, FontLoader font);

    public abstract SizeF measureString(String text, FontLoader font, SizeF size);

    public abstract SizeF measureString(String text, FontLoader font, int fitChars);

    public abstract SizeF measureString(String text, FontLoader font, SizeF layoutRect, DefaultOptions fmt);

    public abstract SizeF measureString(String text, FontLoader font, int maxExtent, DefaultOptions fmt);

    public abstract SizeF measureTextAtPoint(String text, FontLoader font, FloatPoint centerPoint, DefaultOptions fmt);

    public abstract SizeF measureString(String text, FontLoader font, SizeF prect,
                                          DefaultOptions fmt, int[] pfitchars, int[] plinefilled);

    public abstract void multiplyTransform(Matrix2 value);

    public abstract void multiplyTransform(Matrix2 value, int target);

    public abstract void resetTransform();

    public abstract void resetClip();

    public abstract void rotateTransform(float value);

    public abstract void rotateTransform(float value, int target);

    public abstract void scaleTransform(float frameScaleX, float frameScaleY);

    public abstract void scaleTransform(float angle, float cx, int cy);

    public abstract void setClip(RectangleF bounds);

    public abstract void setClip(VectorPath outlinePath);

    public abstract void setClip(RectI srcSize);

    public abstract void setClip(GraphicsContext canvas);

    public abstract void setClip(PathList region);

    public abstract void setClip(GraphicsContext canvas, int alpha);

    public abstract void setClip(RectI bounds, int alpha);

    public abstract void setClip(RectangleF nativeRect, int alpha);

    public abstract void setClip(PathList region, int alpha);

    public abstract void setClip(VectorPath myShape, int alpha);

    public abstract void drawPointsAt(int x, int y, FloatPoint[] points);

    public abstract void drawLinesAt(int x, int y, IntPoint[] points);

    public abstract void translateBy(int dx, int dy);

    public abstract void translateFloat(float dx, float dy);

    public abstract void scaleFloat(float sx, float sy);

    public abstract void rotateAroundMode(float x, float y, int mode);

    public abstract PathList getClip2();

    public abstract RectangleF getClipBounds();

    public abstract int getStrokeCap();

    public abstract void setStrokeCap(int cap);

    public abstract int getStrokeJoin();

    public abstract void setStrokeJoin(int join);

    public abstract float getMiterLimit();

    public abstract float getStrokeWidth();

    public abstract int getAntialiasMode();

    public abstract void setAntialiasMode(int value);

    public abstract boolean isAntialiased();

    /**
     * Declares the checked NoninvertibleTransformException, so every caller must catch it or
     * rethrow it.
     */
    public abstract boolean isInvertible()
            throws NoninvertibleTransformException;

    public abstract float getAlpha();

    public abstract void setAlpha(float value);

    public abstract int getRenderHint();

    public abstract void setRenderHint(int value);

    public abstract int getInterpolation();

    public abstract void setInterpolation(int value);

    public abstract IntPoint getOrigin();

    public abstract void setOrigin(IntPoint value);

    public abstract int getTextMode();

    public abstract void setTextMode(int value);

    public abstract int getRenderQuality();

    public abstract void setRenderQuality(int quality);

    public abstract int getCompositeMode();

    public abstract void setCompositeMode(int value);

    public abstract Matrix2 getTransform2();

    public abstract void setTransform2(Matrix2 value);

    public abstract RectangleF getBounds2();

    public abstract void drawNodePoints(ImageInfo target, FloatPoint[] points, ContextResultTask task);

    public abstract void drawNodeLines(ImageInfo target, IntPoint[] points, ContextResultTask task);

    public abstract void drawNodeLine(ImageInfo target, IntPoint start, ContextResultTask task);

    public abstract void drawNodePoint(ImageInfo target, FloatPoint start, ContextResultTask task);

    public abstract void drawNodeShape(ImageInfo target, RectI boundingRect, ContextResultTask task);

    public abstract void drawNodeRect(ImageInfo target, RectangleF nativeRect, ContextResultTask task);

    public abstract void drawNodeLineShape(ImageInfo target, IntPoint end, RectI boundingRect, int alpha,
                                           ContextResultTask task);

    public abstract void drawNodePointRect(ImageInfo target, FloatPoint end, RectangleF nativeRect, int alpha,
                                           ContextResultTask task);

    public abstract void drawNodeLinesShape(ImageInfo target, IntPoint[] points, RectI boundingRect,
                                            int alpha, ContextResultTask task);

    public abstract void drawNodePointsRect(ImageInfo target, FloatPoint[] points, RectangleF nativeRect,
                                            int alpha, ContextResultTask task);

    public abstract void drawNodeShapeBetween(ImageInfo target, RectI rect1, RectI rect2, int alpha,
                                              ContextResultTask task);

    public abstract void drawNodeRectBetween(ImageInfo target, RectangleF rect1, RectangleF rect2, int alpha,
                                             ContextResultTask task);

    /**
     * getCurrentTransform, setCurrentTransform, applyTransform and toGraphics2D all call this. If
     * a subclass returns null, the three transform helpers throw, while toGraphics2D passes the
     * null back to its caller.
     */
    public abstract Graphics2D getGraphics2D();


    public abstract void drawImage(RasterImage image, Matrix2 pdfTransform);


    /**
     * Reads the transform straight from the Graphics2D and converts it to a Matrix2, without going
     * through the abstract getTransform2. Graphics2D.getTransform returns a copy, so changing the
     * result does not move later drawing.
     */
    public Matrix2 getCurrentTransform() {
        return  Matrix2.fromAffineTransform(getGraphics2D().getTransform());
    }

    /**
     * Replaces the whole Graphics2D transform, discarding any earlier translate, rotate or scale;
     * applyTransform adds to the transform instead. A null newTransform fails at the
     * toAffineTransform call.
     */
    public void setCurrentTransform(Matrix2 newTransform) {
        getGraphics2D().setTransform(newTransform.toAffineTransform());
    }


    /**
     * Concatenates onto the current Graphics2D transform, so the given transform acts on user
     * coordinates first and the existing one acts second. For example, with a current scale of 2
     * and a given translate of (10, 0), a point at x = 1 ends at (1 + 10) * 2 = 22.
     */
    public void applyTransform(AffineTransform transform) {
        getGraphics2D().transform(transform);
    }

    public abstract Shape getClipShape();


    public abstract void fillShapeObject(Pen pen, VectorPath path);


    /**
     * Unwraps without failing on null: a null context gives null instead of throwing.
     */
    public static Graphics2D toGraphics2D(GraphicsContext context) {
        if (context == null) {
            return null;
        }
        return context.getGraphics2D();
    }

    /**
     * Builds a context that mirrors an existing Graphics2D. It copies g's device size, resolution,
     * clip, transform, a subset of its rendering hints and its composite, and then points the
     * context at g itself.
     */
    public static GraphicsContext wrap(Graphics2D g) {
        // A null Graphics2D gives a null GraphicsContext. wrapCompat does not make this check.
        if (g == null) {
            return null;
        }

        // The hints are read once and consulted by every mapping block below. Keys missing from
        // this map leave the matching context setting as create made it.
        RenderingHints hints = g.getRenderingHints();

        // Only the width and height of the device configuration's bounds are used; the origin is
        // dropped. The bitmap therefore matches the device, not g's clip.
        Rectangle rect = g.getDeviceConfiguration().getBounds();
        int width = rect.width;
        int height = rect.height;
        BufferedImage image = g.getDeviceConfiguration().createCompatibleImage(width, height);

        // Wraps the compatible image as a Bitmap so that create can build a context over it.
        Bitmap bitmap = Bitmap.fromBufferedImage(image);
        // Resolution comes from the custom X and Y hint keys when they are present, and otherwise
        // from the default resolution. A hint value that is not a Number throws ClassCastException
        // at the cast.
        Number hintX = (Number) hints.get(RenderingConstants.RESOLUTION_X_KEY);
        float resX = hintX != null ? hintX.floatValue() : ColorUtils.getDefaultResolutionX();
        Number hintY = (Number) hints.get(RenderingConstants.RESOLUTION_Y_KEY);
        float resY = hintY != null ? hintY.floatValue() : ColorUtils.getDefaultResolutionY();
        // Set before create is called, so the context is built over a bitmap that already carries
        // g's resolution.
        bitmap.setResolution(resX, resY);

        // create gives a Graphics2DGraphics for a bitmap (a WmfGraphics, its subclass, only for a
        // metafile image).
        Graphics2DGraphics context = (Graphics2DGraphics) create(bitmap);

        // A null clip, meaning g has no clip set, leaves the context's clip as create made it.
        // Otherwise the clip Shape becomes a PathList holding one path.
        AffineTransform transform = g.getTransform();
        Shape clip = g.getClip();
        if (clip != null) {
            PathList clipRegion = new PathList(VectorPath.fromShape(clip));
            context.setClip2(clipRegion);
        }

        if (transform != null) {
            // The AffineTransform is converted to a Matrix2 and set through setTransform2 rather
            // than through setCurrentTransform.
            context.setTransform2(Matrix2.fromAffineTransform(transform));
        }

        // Each block below maps one Java2D hint to a fixed code on one setter. In this block, both
        // text antialiasing and fractional metrics must be on for setCompositeMode to be called at
        // all.
        if (hints.containsKey(RenderingHints.KEY_TEXT_ANTIALIASING) &&
                hints.containsKey(RenderingHints.KEY_FRACTIONALMETRICS)) {
            if (hints.get(RenderingHints.KEY_TEXT_ANTIALIASING).equals(RenderingHints.VALUE_TEXT_ANTIALIAS_ON) &&
                    hints.get(RenderingHints.KEY_FRACTIONALMETRICS).equals(RenderingHints.VALUE_FRACTIONALMETRICS_ON)) {
                context.setCompositeMode(4);
            }
        }
        // Only the bilinear, bicubic and nearest-neighbor interpolation values are recognised,
        // each mapped to its own setAntialiasMode code. Any other value leaves that mode
        // unchanged.
        if (hints.containsKey(RenderingHints.KEY_INTERPOLATION)) {
            Object hint = hints.get(RenderingHints.KEY_INTERPOLATION);
            if (hint.equals(RenderingHints.VALUE_INTERPOLATION_BILINEAR)) {
                context.setAntialiasMode(3);
            }
            if (hint.equals(RenderingHints.VALUE_INTERPOLATION_BICUBIC)) {
                context.setAntialiasMode(7);
            }
            if (hint.equals(RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR)) {
                context.setAntialiasMode(5);
            }
        }
        // The quality and speed rendering hints each set a text mode code. The antialiasing block
        // after this one writes the same setter, so when antialiasing is on it overrides this
        // choice. For example, RENDER_QUALITY plus ANTIALIAS_ON ends with setTextMode(4), not 2.
        if (hints.containsKey(RenderingHints.KEY_RENDERING)) {
            Object hint = hints.get(RenderingHints.KEY_RENDERING);
            if (hint.equals(RenderingHints.VALUE_RENDER_QUALITY)) {
                context.setTextMode(2);
            }
            if (hint.equals(RenderingHints.VALUE_RENDER_SPEED)) {
                context.setTextMode(1);
            }
        }
        // Antialiasing that is off or left at its default value leaves the text mode as the
        // rendering block set it.
        if (hints.containsKey(RenderingHints.KEY_ANTIALIASING)) {
            if (hints.get(RenderingHints.KEY_ANTIALIASING).equals(RenderingHints.VALUE_ANTIALIAS_ON)) {
                context.setTextMode(4);
            }
        }
        // The quality and speed alpha-interpolation values each map to a setStrokeJoin code. The
        // default value leaves the join unchanged.
        if (hints.containsKey(RenderingHints.KEY_ALPHA_INTERPOLATION)) {
            Object hint = hints.get(RenderingHints.KEY_ALPHA_INTERPOLATION);
            if (hint.equals(RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY)) {
                context.setStrokeJoin(2);
            }
            if (hint.equals(RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED)) {
                context.setStrokeJoin(1);
            }
        }

        // Only AlphaComposite.Src and SrcOver are recognised, each mapped to a setStrokeCap code.
        // AlphaComposite.equals also compares alpha, so SrcOver with an extra alpha, like any
        // other composite, leaves the cap as create made it.
        if (g.getComposite() != null) {
            if (g.getComposite().equals(AlphaComposite.Src)) {
                context.setStrokeCap(1);
            }
            if (g.getComposite().equals(AlphaComposite.SrcOver)) {
                context.setStrokeCap(0);
            }
        }
        // Set last, after all the settings have been copied. Whatever graphics create gave the
        // context is replaced by the caller's g.
        context.graphics = g;
        return context;
    }

    /**
     * Lighter form of wrap. It builds a 1x1 bitmap and a Graphics2DGraphics directly, skipping
     * create's type dispatch, and copies no resolution, clip, transform, hint or composite from g.
     * The context draws through g with only the settings its constructor gives it.
     */
    public static GraphicsContext wrapCompat(Graphics2D g) {
        // The 1x1 size is independent of g's device, so the bitmap does not reflect the area g
        // draws into.
        Bitmap bitmap = new Bitmap(1, 1);
        Graphics2DGraphics context = new Graphics2DGraphics(bitmap);
        context.graphics = g;
        return context;
    }
}
