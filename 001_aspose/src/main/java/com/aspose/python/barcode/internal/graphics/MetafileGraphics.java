/*
 * Turns Graphics2 drawing calls into records appended to a MetafileImage instead of painting
 * pixels, and throws NotSupportedException for several operations whose messages say WMF cannot
 * express them. Public overloads reduce their arguments to ints, truncating floats toward zero,
 * and pass them to private helpers. Most helpers write a pen or brush record, a beginSave index,
 * the shape record and a matching endSave index. Fills also set the background colour to the brush
 * colour around an outline and afterwards write a white brush. Clipping is tracked locally as a
 * list of rectangles that are split around their overlaps; after each change the whole list is
 * written as one region record tagged with saveDepth, the counter all of these share.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.Int64Wrapper;
import com.aspose.python.barcode.internal.bitmap2.BmpImage;
import com.aspose.python.barcode.internal.bitmap2.PositionedString;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.drawing2.ColorStyle;
import com.aspose.python.barcode.internal.drawing2.FontRecord;
import com.aspose.python.barcode.internal.drawing2.RectRegion;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.exif.ImageAttributes;
import com.aspose.python.barcode.internal.exif.MetafileImage;
import com.aspose.python.barcode.internal.graphics2.BarcodePaint;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.GraphicsState;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.graphics2.ShapeHolder;
import com.aspose.python.barcode.internal.payloadrecords.StretchDibRecord;
import com.aspose.python.barcode.internal.objectrecords.BrushRecord;
import com.aspose.python.barcode.internal.objectrecords.IndexSetRecord;
import com.aspose.python.barcode.internal.objectrecords.ObjectIndexRecord;
import com.aspose.python.barcode.internal.objectrecords.ObjectRecord;
import com.aspose.python.barcode.internal.objectrecords.PatternBrushRecord;
import com.aspose.python.barcode.internal.objectrecords.PenRecord;
import com.aspose.python.barcode.internal.records3.BkColorRecord;
import com.aspose.python.barcode.internal.records3.BkModeRecord;
import com.aspose.python.barcode.internal.records3.PolyFillModeRecord;
import com.aspose.python.barcode.internal.records3.RopRecord;
import com.aspose.python.barcode.internal.records3.ScaledRectRecord;
import com.aspose.python.barcode.internal.records3.SetViewportOriginRecord;
import com.aspose.python.barcode.internal.records3.TextAlignRecord;
import com.aspose.python.barcode.internal.records3.TextColorRecord;
import com.aspose.python.barcode.internal.records3.ViewportScaleRecord;
import com.aspose.python.barcode.internal.rendering.RenderUtils;
import com.aspose.python.barcode.internal.shapes2.ArcChordShape;
import com.aspose.python.barcode.internal.shapes2.EllipseShape;
import com.aspose.python.barcode.internal.shapes2.MetafileImageShape;
import com.aspose.python.barcode.internal.shapes2.OriginShape;
import com.aspose.python.barcode.internal.shapes2.PieShape;
import com.aspose.python.barcode.internal.shapes2.PolyPolygonShape;
import com.aspose.python.barcode.internal.shapes2.PolygonShape;
import com.aspose.python.barcode.internal.shapes2.PolylineShape;
import com.aspose.python.barcode.internal.shapes2.RectangleShape;
import com.aspose.python.barcode.internal.shapes2.TextShape;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.nio.charset.Charset;
import java.util.Iterator;

class MetafileGraphics extends Graphics2 {

    /**
     * Metafile that every record is appended to. Its width and height also give the initial clip
     * rectangle, the rectangle resetClip restores, and the area clear() fills.
     */
    private MetafileImage target;

    /**
     * Last value accepted by setCompositing, either 0 or 1. It is returned as is, while
     * setCompositing separately writes the matching raster-operation record.
     */
    private int compositingMode = 0;

    /**
     * Local copy of the translations and scales that were written as records, so getTransform can
     * report them without reading the metafile back.
     */
    private AffineTransform transform = new AffineTransform();

    /**
     * Page unit returned by getPageUnit and used as the target unit when image source rectangles
     * are converted. It starts at 2, and setPageUnit refuses zero.
     */
    private int resolution = 2;

    /**
     * Rectangles whose union is the current clip. After a union, xor, exclude or complement the
     * list can hold several pieces, and every clip change writes the whole list out again.
     */
    private GenericList2<IntRect> clipRegions = new GenericList2<IntRect>();

    /**
     * Counter stepped by beginSave and endSave. A shape written between a matched pair of those
     * calls is framed by two records that carry the same number.
     */
    private int saveDepth = 0;

    private TextFont strokeStyle;

    private BaseBrush drawable;

    private CacheEntry canvasHolder;

    /**
     * saveDepth as it stood when the latest clip region was written, before beginSave raised it;
     * it stays -1 until the first clip change.
     */
    private int clipState = -1;

    /**
     * Background colour set by the latest fill. resetFillColor puts it back to white, and
     * restoreFillColor writes a brush built from it.
     */
    private Color fillColor = Color.WHITE;

    /**
     * The clip starts as the full metafile area, but no region record is written until one of the
     * clip methods is called.
     */
    public MetafileGraphics(MetafileImage target) {
        this.target = target;
        this.clipRegions.add(new IntRect(0, 0, target.getWidth(), target.getHeight()));
    }

    @Override
    public void dispose() {
    }

    @Override
    public void clear(Color2 paint) {

        // The rectangle reaches one unit past the top and left edges; for a 100 by 50 image it is
        // x -1, y -1, width 101, height 51, so every row and column of the image is covered.
        fillRectangle(new SolidBrush(paint), -1, -1, target.getWidth() + 1, target.getHeight() + 1);
    }

    @Override
    public void drawArc(CacheEntry style, IntRect layoutRectangle, float unitsPerPassUnit, float unitsPerFailureUnit) {
        // Int coordinates mixed with float angles select the float overload below, so the start
        // and sweep angles are truncated to whole degrees there.
        drawArc(style, layoutRectangle.getX(), layoutRectangle.getY(), layoutRectangle.getWidth(), layoutRectangle.getHeight(), unitsPerPassUnit, unitsPerFailureUnit);
    }

    @Override
    public void drawArc(CacheEntry style, RectF layoutRectangle, float unitsPerPassUnit, float unitsPerFailureUnit) {
        drawArc(style, layoutRectangle.getX(), layoutRectangle.getY(), layoutRectangle.getWidth(), layoutRectangle.getHeight(), unitsPerPassUnit, unitsPerFailureUnit);
    }

    @Override
    public void drawArc(CacheEntry style, int layoutRectangleX, int layoutRectangleY, int fromDirection, int sweepLength, int point1, int point2) {
        // Arguments are passed on by position: the third and fourth become the width and height of
        // the bounding box, and the last two become the start and sweep angles in degrees.
        drawArcRecord(new PenRecord(style), layoutRectangleX, layoutRectangleY, fromDirection, sweepLength, point1, point2);
    }

    @Override
    public void drawArc(CacheEntry style, float layoutRectangleX, float layoutRectangleY, float fromDirection, float sweepLength, float point1, float point2) {
        // Each value is truncated toward zero, so a width of 10.7 becomes 10 and an angle of -45.9
        // becomes -45.
        drawArcRecord(new PenRecord(style), (int) layoutRectangleX, (int) layoutRectangleY, (int) fromDirection, (int) sweepLength,
                (int) point1, (int) point2);
    }

    @Override
    public void drawBezier(CacheEntry style, FloatPoint point1, FloatPoint point2, FloatPoint point3, FloatPoint point4) {
        // Bezier overloads build a throwaway path and send it through drawPath, which flattens it
        // into straight segments before anything is written.
        GraphicsPath path = new GraphicsPath();
        path.addBezier(point1, point2, point3, point4);
        drawPath(style, path);
    }

    @Override
    public void drawBezier(CacheEntry style, IntPoint point1, IntPoint point2, IntPoint point3, IntPoint point4) {
        GraphicsPath path = new GraphicsPath();
        path.addBezier(point1, point2, point3, point4);
        drawPath(style, path);
    }

    @Override
    public void drawBezier(CacheEntry style, float point1X, float point1Y, float point2X, float point2Y, float point3X, float point3Y, float point4X, float point4Y) {
        GraphicsPath path = new GraphicsPath();
        path.addBezier(point1X, point1Y, point2X, point2Y, point3X, point3Y, point4X, point4Y);
        drawPath(style, path);
    }

    @Override
    public void drawBeziers(CacheEntry style, IntPoint[] origin) {
        GraphicsPath path = new GraphicsPath();
        path.addBeziers(origin);
        drawPath(style, path);
    }

    @Override
    public void drawBeziers(CacheEntry style, FloatPoint[] origin) {
        GraphicsPath path = new GraphicsPath();
        path.addBeziers(origin);
        drawPath(style, path);
    }

    @Override
    public void drawClosedCurve(CacheEntry style, FloatPoint[] origin) {
        // The tension of 0.5 and the final 0 are the defaults that the shorter closed-curve
        // overloads supply.
        drawClosedCurve(style, origin, 0.5f, 0);
    }

    @Override
    public void drawClosedCurve(CacheEntry style, IntPoint[] origin) {
        drawClosedCurve(style, origin, 0.5f, 0);
    }

    @Override
    public void drawClosedCurve(CacheEntry style, IntPoint[] origin, float tension, int duration) {
        // The int passed as duration goes to the GraphicsPath constructor. Only the flattened
        // points of the path reach the metafile, through drawPath.
        GraphicsPath path = new GraphicsPath(duration);
        path.addClosedCurve(origin, tension);
        drawPath(style, path);
    }

    @Override
    public void drawClosedCurve(CacheEntry style, FloatPoint[] origin, float tension, int duration) {
        GraphicsPath path = new GraphicsPath(duration);
        path.addClosedCurve(origin, tension);
        drawPath(style, path);
    }

    @Override
    public void drawCurve(CacheEntry style, IntPoint[] origin) {
        // Curve overloads without a tension use 0.5.
        drawCurve(style, origin, 0.5f);
    }

    @Override
    public void drawCurve(CacheEntry style, FloatPoint[] origin) {
        drawCurve(style, origin, 0.5f);
    }

    @Override
    public void drawCurve(CacheEntry style, FloatPoint[] origin, float tension) {
        if (origin == null) {
            throw new ArgumentNullException("Value 'points' cannot be null");
        }

        // The whole array is drawn, so three points give startPos 0 and endPos 2. A null array is
        // rejected here, before GraphicsPath sees it.
        drawCurve(style, origin, 0, origin.length - 1, tension);
    }

    @Override
    public void drawCurve(CacheEntry style, IntPoint[] origin, float tension) {
        if (origin == null) {
            throw new ArgumentNullException("Value 'points' cannot be null");
        }

        drawCurve(style, origin, 0, origin.length - 1, tension);
    }

    @Override
    public void drawCurve(CacheEntry style, FloatPoint[] origin, int startPos, int endPos) {
        drawCurve(style, origin, startPos, endPos, 0.5f);
    }

    @Override
    public void drawCurve(CacheEntry style, IntPoint[] origin, int startPos, int endPos, float tension) {
        GraphicsPath path = new GraphicsPath();
        // The range and tension are handled by GraphicsPath.addCurve. The resulting path is
        // written as one polyline by drawPath.
        path.addCurve(origin, startPos, endPos, tension);
        drawPath(style, path);
    }

    @Override
    public void drawCurve(CacheEntry style, FloatPoint[] origin, int startPos, int endPos, float tension) {
        GraphicsPath path = new GraphicsPath();
        path.addCurve(origin, startPos, endPos, tension);
        drawPath(style, path);
    }

    @Override
    public void drawEllipse(CacheEntry style, IntRect rectangleToBeExpanded) {
        // Every ellipse overload ends in drawRectRecord, which writes an EllipseShape bounded by
        // the given rectangle.
        drawEllipse(style, rectangleToBeExpanded.getX(), rectangleToBeExpanded.getY(), rectangleToBeExpanded.getWidth(), rectangleToBeExpanded.getHeight());
    }

    @Override
    public void drawEllipse(CacheEntry style, RectF rectangleToBeExpanded) {
        drawEllipse(style, rectangleToBeExpanded.getX(), rectangleToBeExpanded.getY(), rectangleToBeExpanded.getWidth(), rectangleToBeExpanded.getHeight());
    }

    @Override
    public void drawEllipse(CacheEntry style, int startX, int startY, int endX, int endY) {
        // Whatever their names, the four values arrive as x, y, width and height, which is the
        // order the overloads above pass them in.
        drawRectRecord(new PenRecord(style), startX, startY, endX, endY);
    }

    @Override
    public void drawEllipse(CacheEntry style, float startX, float startY, float endX, float endY) {
        drawEllipse(style, (int) startX, (int) startY, (int) endX, (int) endY);
    }

    @Override
    public void drawIcon(Icon icon, IntRect destRect) {

        // A null icon is rejected before its directory image is read.
        if (icon == null) {
            throw new ArgumentNullException("Value of 'icon' cannot be null");
        }
        // The icon's directory image is drawn through the ordinary image path, stretched to a copy
        // of destRect.
        drawImage(icon.getDirectory(), destRect.copy());
    }

    @Override
    public void drawIcon(Icon icon, int x, int y) {

        if (icon == null) {
            throw new ArgumentNullException("Value of 'icon' cannot be null");
        }
        drawImage(icon.getDirectory(), x, y);
    }

    @Override
    public void drawIconUnstretched(Icon icon, IntRect destRect) {

        if (icon == null) {
            throw new ArgumentNullException("Value of 'icon' cannot be null");
        }
        // Through drawImageUnscaled(image, rect), the whole icon image is written with the
        // rectangle as its destination.
        drawImageUnscaled(icon.getDirectory(), destRect.copy());
    }

    @Override
    public void drawImage(EncodedImage image, IntPoint origin) {

        drawImage(image, origin.getX(), origin.getY());
    }

    @Override
    public void drawImage(EncodedImage image, FloatPoint origin) {

        drawImage(image, origin.getX(), origin.getY());
    }

    @Override
    public void drawImage(EncodedImage image, IntPoint[] destPoints) {

        throw new NotImplementedException();
    }

    @Override
    public void drawImage(EncodedImage image, FloatPoint[] destPoints) {

        throw new NotImplementedException();
    }

    @Override
    public void drawImage(EncodedImage image, IntRect destRect) {

        drawImage(image, destRect.getX(), destRect.getY(), destRect.getWidth(), destRect.getHeight());
    }

    @Override
    public void drawImage(EncodedImage image, RectF destRect) {

        drawImage(image, destRect.getX(), destRect.getY(), destRect.getWidth(), destRect.getHeight());
    }

    @Override
    public void drawImage(EncodedImage image, int x, int y) {

        // The image's own size becomes the destination size, so the image is written one to one at
        // (x, y).
        drawImage(image, x, y, image.getWidth2(), image.getHeight2());
    }

    @Override
    public void drawImage(EncodedImage image, float x, float y) {

        // The position is truncated, so 3.9 becomes 3.
        drawImage(image, (int) x, (int) y);
    }

    @Override
    public void drawImage(EncodedImage image, IntRect destRect, IntRect srcRect, int srcUnit) {

        // Int rectangles are widened to float rectangles and handled by the general overload
        // below.
        drawImage(image, RectF.fromRect(destRect), RectF.fromRect(srcRect), srcUnit);
    }

    /**
     * Writes one StretchDibRecord that copies srcRect of the image into destRect. srcRect is first
     * converted from srcUnit into the page unit, rounded to whole units, and trimmed so it stops
     * at the image's right and bottom edges. destRect is only truncated.
     */
    @Override
    public void drawImage(EncodedImage image, RectF destRect, RectF srcRect, int srcUnit) {

        RectF srcResampled = srcRect;

        if (srcUnit != getPageUnit()) {
            srcResampled = RenderUtils.convertRectangle(srcUnit, getPageUnit(), srcRect);
        }

        int dx, dy, dw, dh;

        dx = Math.round(srcResampled.getX());
        dy = Math.round(srcResampled.getY());
        dw = Math.round(srcResampled.getWidth());
        dh = Math.round(srcResampled.getHeight());

        // Trimming keeps the source inside the bitmap: with an image 50 wide, x 40 and width 20,
        // the width becomes 10.
        if (dx + dw > image.getWidth2()) {
            dw = image.getWidth2() - dx;
        }

        if (dy + dh > image.getHeight2()) {
            dh = image.getHeight2() - dy;
        }

        // source rows are counted from the bottom of the bitmap
        int sy = image.getHeight2() - (dy + dh);

        // With an image 100 high and a source at y 10 with height 30, the record's source
        // rectangle starts at row 60. The frame's image must be a BufferedImage, or the cast
        // throws ClassCastException.
        StretchDibRecord record = new StretchDibRecord(
                new BmpImage((BufferedImage) image.getFrame().getImage(), true, null)
                , new Rectangle(dx, sy, dw, dh)
                , new Rectangle((int) destRect.getX(), (int) destRect.getY(), (int) destRect.getWidth(), (int) destRect.getHeight())

        );
        target.addRecord(record);
    }

    @Override
    public void drawImage(EncodedImage image, IntPoint[] destinationRect, IntRect sourceRect, int sourceUnit) {

        throw new NotImplementedException();
    }

    @Override
    public void drawImage(EncodedImage image, FloatPoint[] destinationRect, RectF sourceRect, int sourceUnit) {

        throw new NotImplementedException();
    }

    @Override
    public void drawImage(EncodedImage image, IntPoint[] destinationRect, IntRect sourceRect, int sourceUnit, ImageAttributes imageAttrs) {

        throw new NotImplementedException();
    }

    @Override
    public void drawImage(EncodedImage image, FloatPoint[] destinationRect, RectF sourceRect, int sourceUnit, ImageAttributes imageAttrs) {

        throw new NotImplementedException();
    }

    @Override
    public void drawImage(EncodedImage image, int x, int y, int width, int height) {

        // The full image is the source and is given in the page unit, so the general overload
        // skips the unit conversion and only rounds and trims.
        drawImage(image, new IntRect(x, y, width, height), new IntRect(0, 0, image.getWidth2(), image.getHeight2()), getPageUnit());
    }

    @Override
    public void drawImage(EncodedImage image, float x, float y, float width, float height) {

        drawImage(image, (int) x, (int) y, (int) width, (int) height);
    }

    @Override
    public void drawImage(EncodedImage image, int x, int y, IntRect srcRect, int srcUnit) {

        drawImage(image, x, y, RectF.fromRect(srcRect), srcUnit);
    }

    @Override
    public void drawImage(EncodedImage image, float x, float y, RectF srcRect, int srcUnit) {

        // Only the size of srcRect, converted to the page unit, is used to size the destination at
        // (x, y). The unconverted srcRect and its unit are passed on, and the general overload
        // converts them again as the source.
        RectF converted = RenderUtils.convertRectangle(srcUnit, resolution, srcRect);
        drawImage(image, new RectF(x, y, converted.getWidth(), converted.getHeight()), srcRect, srcUnit);
    }

    @Override
    public void drawImage(EncodedImage image, IntRect destRect, int destX, int destY, int destWidth, int destHeight, int destUnit) {

        // destRect becomes the destination, and the four numbers form the source rectangle,
        // measured in destUnit.
        drawImage(image, destRect, (float) destX, (float) destY, (float) destWidth, (float) destHeight, destUnit);
    }

    @Override
    public void drawImage(EncodedImage image, IntRect destRect, float destX, float destY, float destWidth, float destHeight, int destUnit) {

        drawImage(image, RectF.fromRect(destRect), new RectF(destX, destY, destWidth, destHeight), destUnit);
    }

    @Override
    public void drawImage(EncodedImage image, IntRect destRect, int destX, int destY, int destWidth, int destHeight, int srcUnit, ImageAttributes imageAttrs) {

        throw new NotImplementedException();
    }

    @Override
    public void drawImage(EncodedImage image, IntRect destRect, float destX, float destY, float destWidth, float destHeight, int srcUnit,
                          ImageAttributes imageAttrs) {

        throw new NotImplementedException();
    }

    @Override
    public void drawImage(EncodedImage image, IntPoint[] destPoints, IntRect srcRect, int srcUnit, ImageAttributes imageAttrs,
                          Graphics2.RenderOptions callback) {

        throw new NotImplementedException();
    }

    @Override
    public void drawImage(EncodedImage image, FloatPoint[] destinationPoints, RectF sourceRectangle, int sourceUnit,
                          ImageAttributes imageAttributes, Graphics2.RenderOptions callback) {

        throw new NotImplementedException();
    }

    @Override
    public void drawImage(EncodedImage image, IntPoint[] destinationPoints, IntRect sourceRectangle, int sourceUnit,
                          ImageAttributes imageAttributes, Graphics2.RenderOptions callback, int callbackData) {

        throw new NotImplementedException();
    }

    @Override
    public void drawImage(EncodedImage image, FloatPoint[] destinationPoints, RectF sourceRectangle, int sourceUnit,
                          ImageAttributes imageAttributes, Graphics2.RenderOptions callback, int callbackData) {

        throw new NotImplementedException();
    }

    @Override
    public void drawImage(EncodedImage image, IntRect destRect, int destX, int destY, int destWidth, int destHeight,
                          int srcUnit, ImageAttributes imageAttrs, Graphics2.RenderOptions callback) {

        throw new NotImplementedException();
    }

    @Override
    public void drawImage(EncodedImage image, IntRect destRect, float destX, float destY, float destWidth, float destHeight,
                          int srcUnit, ImageAttributes imageAttrs, Graphics2.RenderOptions callback) {

        throw new NotImplementedException();
    }

    @Override
    public void drawImage(EncodedImage image, IntRect destRect, int destX, int destY, int destWidth, int destHeight,
                          int srcUnit, ImageAttributes imageAttrs, Graphics2.RenderOptions callback, Int64Wrapper callbackData) {

        throw new NotImplementedException();
    }

    @Override
    public void drawImage(EncodedImage image, IntRect destRect, float destX, float destY, float destWidth, float destHeight,
                          int srcUnit, ImageAttributes imageAttrs, Graphics2.RenderOptions callback, Int64Wrapper callbackData) {

        throw new NotImplementedException();
    }

    @Override
    public void drawImageUnscaled(EncodedImage image, IntPoint point) {

        drawImageUnscaled(image, point.getX(), point.getY());
    }

    @Override
    public void drawImageUnscaled(EncodedImage image, IntRect destinationRectangle) {

        drawImageUnscaled(image, destinationRectangle.getX(), destinationRectangle.getY(), destinationRectangle.getWidth(), destinationRectangle.getHeight());
    }

    @Override
    public void drawImageUnscaled(EncodedImage image, int x, int y) {

        // The image's own size is used as the destination, so this overload writes the image one
        // to one.
        drawImageUnscaled(image, x, y, image.getWidth2(), image.getHeight2());
    }

    @Override
    public void drawImageUnscaled(EncodedImage image, int x, int y, int width, int height) {

        // The whole image is always the source and the given rectangle is the destination, so a
        // width or height that differs from the image's own stretches the image to it.
        StretchDibRecord record = new StretchDibRecord(
                new BmpImage((BufferedImage) image.getFrame().getImage(), true, null)
                , new Rectangle(0, 0, image.getWidth2(), image.getHeight2())
                , new Rectangle(x, y, width, height)

        );
        target.addRecord(record);
    }

    @Override
    public void drawImageUnscaledAndClipped(EncodedImage image, IntRect destinationRectangle) {

        // The source starts at the image's top-left corner and takes the destination's size,
        // trimmed to the image. For a 100 by 80 image and a 120 by 50 destination, the source is
        // 100 by 50 and starts at row 30 counted from the bottom. The destination rectangle keeps
        // its full size.
        int dx, dy, dw, dh;

        dx = 0;
        dy = 0;
        dw = destinationRectangle.getWidth();
        dh = destinationRectangle.getHeight();

        if (dx + dw > image.getWidth2()) {
            dw = image.getWidth2() - dx;
        }

        if (dy + dh > image.getHeight2()) {
            dh = image.getHeight2() - dy;
        }

        int sy = image.getHeight2() - (dy + dh);

        StretchDibRecord record = new StretchDibRecord(
                new BmpImage((BufferedImage) image.getFrame().getImage(), true, null)
                , new Rectangle(dx, sy, dw, dh)
                , new Rectangle(destinationRectangle.getX(), destinationRectangle.getY(), destinationRectangle.getWidth(), destinationRectangle.getHeight())

        );
        target.addRecord(record);
    }

    @Override
    public void drawLine(CacheEntry style, FloatPoint point1, FloatPoint point2) {

        drawLine(style, point1.getX(), point1.getY(), point2.getX(), point2.getY());
    }

    @Override
    public void drawLine(CacheEntry style, IntPoint point1, IntPoint point2) {

        drawLine(style, point1.getX(), point1.getY(), point2.getX(), point2.getY());
    }

    @Override
    public void drawLine(CacheEntry style, int x1, int y1, int x2, int y2) {
        // A line is written as a polyline of two points.
        Point[] origin = {new Point(x1, y1), new Point(x2, y2)};

        drawPolyline(new PenRecord(style), origin);
    }

    @Override
    public void drawLine(CacheEntry style, float x1, float y1, float x2, float y2) {

        drawLine(style, (int) x1, (int) y1, (int) x2, (int) y2);
    }

    @Override
    public void drawLines(CacheEntry style, FloatPoint[] origin) {
        // Float points are truncated to ints before the polyline is written; fewer than two points
        // makes drawPolyline throw.
        drawPolyline(new PenRecord(style), toPointsF(origin));
    }

    @Override
    public void drawLines(CacheEntry style, IntPoint[] origin) {
        drawPolyline(new PenRecord(style), toPoints(origin));
    }

    @Override
    public void drawPath(CacheEntry style, GraphicsPath path) {
        // Each call writes a fresh pen record built from the style ahead of the path's shape.
        drawPathRecord(new PenRecord(style), path);
    }

    @Override
    public void drawPie(CacheEntry style, IntRect rectangle, float unitsPerPassUnit, float unitsPerFailureUnit) {

        drawPie(style, rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight(), unitsPerPassUnit, unitsPerFailureUnit);
    }

    @Override
    public void drawPie(CacheEntry style, RectF rectangle, float unitsPerPassUnit, float unitsPerFailureUnit) {

        drawPie(style, rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight(), unitsPerPassUnit, unitsPerFailureUnit);
    }

    @Override
    public void drawPie(CacheEntry style, float x, float y, float width, float height, float startAngle, float sweepAngle) {

        // The pie outline is written as an ArcChordShape by drawPieRecord, with end points
        // computed from the unrounded float values.
        drawPieRecord(new PenRecord(style), x, y, width, height, startAngle, sweepAngle);
    }

    @Override
    public void drawPie(CacheEntry style, int x, int y, int width, int height, int startAngle, int sweepAngle) {

        drawPie(style, (float) x, (float) y, (float) width, (float) height, (float) startAngle, (float) sweepAngle);
    }

    @Override
    public void drawPolygon(CacheEntry style, IntPoint[] points) {

        // The vertices go into a single PolygonShape, framed by the pen record and one save pair.
        drawPolygonRecord(new PenRecord(style), toPoints(points));
    }

    @Override
    public void drawPolygon(CacheEntry style, FloatPoint[] points) {

        drawPolygonRecord(new PenRecord(style), toPointsF(points));
    }

    @Override
    public void drawRectangle(CacheEntry style, RectF rec) {
        drawRectangle(style, rec.getX(), rec.getY(), rec.getWidth(), rec.getHeight());
    }

    @Override
    public void drawRectangle(CacheEntry style, IntRect rec) {

        drawRectangle(style, rec.getX(), rec.getY(), rec.getWidth(), rec.getHeight());
    }

    @Override
    public void drawRectangle(CacheEntry style, float x, float y, float width, float height) {

        drawRectangle(style, (int) x, (int) y, (int) width, (int) height);
    }

    @Override
    public void drawRectangle(CacheEntry style, int x, int y, int width, int height) {
        Rectangle[] rec = {new Rectangle(x, y, width, height)};
        // A single rectangle goes through the same helper as an array of them, with one pen record
        // and one save pair.
        drawRectanglesRecord(new PenRecord(style), rec);
    }

    @Override
    public void drawRectangles(CacheEntry style, RectF[] rect) {

        drawRectanglesRecord(new PenRecord(style), toRectanglesF(rect));
    }

    @Override
    public void drawRectangles(CacheEntry style, IntRect[] rect) {

        drawRectanglesRecord(new PenRecord(style), toRectangles(rect));
    }

    @Override
    public void drawString(String s, TextFont font, BaseBrush brush, RectF layoutRectangle) {

        // With no format, no text-alignment record is written.
        drawString(s, font, brush, layoutRectangle, null);
    }

    @Override
    public void drawString(String s, TextFont font, BaseBrush brush, FloatPoint origin) {

        drawString(s, font, brush, origin, null);
    }

    /**
     * Writes the font as a PatternBrushRecord before beginSave, so that record precedes the save
     * index that opens the text block. The text colour, the optional alignment and the text itself
     * follow, and endSave closes the block.
     */
    @Override
    public void drawString(String s, TextFont font, BaseBrush brush, FloatPoint origin, StringFormat format) {

        FontRecord fontRecord = new FontRecord(font.getFont());

        PatternBrushRecord brushRecord = new PatternBrushRecord(fontRecord);
        target.addRecord(brushRecord);

        beginSave();

        // The colour comes from resolveHandle: a SolidBrush gives its colour, a BarcodePaint its
        // fore colour, and any other brush gives the empty colour.
        target.addRecord(new TextColorRecord(Color2.toRgb(resolveHandle(brush)).toAwtColor()));

        if (format != null) {
            target.addRecord(new TextAlignRecord(format));
        }

        // The string is carried as UTF-16LE, anchored at the origin truncated to whole units.
        target.addRecord(new TextShape(new PositionedString(s, Charset.forName("UTF-16LE"), new Point((int) origin.getX(), (int) origin.getY()))));
        endSave();
    }

    @Override
    public void drawString(String s, TextFont font, BaseBrush brush, RectF layoutRectangle, StringFormat format) {

        FontRecord fontRecord = new FontRecord(font.getFont());

        PatternBrushRecord brushRecord = new PatternBrushRecord(fontRecord);
        target.addRecord(brushRecord);

        beginSave();
        target.addRecord(new TextColorRecord(Color2.toRgb(resolveHandle(brush)).toAwtColor()));

        if (format != null) {
            target.addRecord(new TextAlignRecord(format));
        }

        // This overload anchors the text in the truncated layout rectangle instead of at a point;
        // the records around it are the same as in the point overload.
        target.addRecord(new TextShape(new PositionedString(s, Charset.forName("UTF-16LE"), new Rectangle((int) layoutRectangle.getX(),
                (int) layoutRectangle.getY(), (int) layoutRectangle.getWidth(), (int) layoutRectangle.getHeight()))));

        endSave();
    }

    @Override
    public void drawString(String s, TextFont font, BaseBrush brush, float x, float y) {

        drawString(s, font, brush, x, y, null);
    }

    @Override
    public void drawString(String s, TextFont font, BaseBrush brush, float x, float y, StringFormat format) {

        // The coordinates are wrapped in a point, so both forms write identical records.
        drawString(s, font, brush, new FloatPoint(x, y), format);
    }

    @Override
    public void endContainer(ShapeHolder shape) {
    }

    @Override
    public ShapeHolder beginContainer() {
        return null;
    }

    @Override
    public ShapeHolder beginContainer(IntRect rect, IntRect clipRect, int mode) {
        return null;
    }

    @Override
    public ShapeHolder beginContainer(RectF rect, RectF clipRect, int mode) {
        return null;
    }

    @Override
    public GraphicsState save() {
        return null;
    }

    @Override
    public void restore(GraphicsState state) {

    }

    @Override
    public void addMetafileComment(byte[] buffer) {

    }

    @Override
    public void excludeClip(IntRect rect) {
        // Exclude is mode 4 of setClip(rect, mode): the rectangle is cut out of every current clip
        // piece.
        setClip(rect, 4);
    }

    @Override
    public void excludeClip(Region region) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public void fillClosedCurve(BaseBrush brush, FloatPoint[] points) {
        // The default fill mode is 0, and the next overload down supplies a tension of 0.5.
        fillClosedCurve(brush, points, 0);
    }

    @Override
    public void fillClosedCurve(BaseBrush brush, IntPoint[] points) {
        fillClosedCurve(brush, points, 0);
    }

    @Override
    public void fillClosedCurve(BaseBrush brush, FloatPoint[] points, int fillMode) {

        fillClosedCurve(brush, points, fillMode, 0.5f);
    }

    @Override
    public void fillClosedCurve(BaseBrush brush, IntPoint[] points, int fillMode) {

        fillClosedCurve(brush, points, fillMode, 0.5f);
    }

    @Override
    public void fillClosedCurve(BaseBrush brush, FloatPoint[] points, int fillMode, float tension) {

        // The fill mode goes to the path constructor. fillPath then closes and flattens a copy of
        // the path and writes it as a poly-polygon.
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
    public void fillEllipse(BaseBrush brush, IntRect rec) {

        fillEllipse(brush, rec.getX(), rec.getY(), rec.getWidth(), rec.getHeight());
    }

    @Override
    public void fillEllipse(BaseBrush brush, RectF rec) {

        fillEllipse(brush, rec.getX(), rec.getY(), rec.getWidth(), rec.getHeight());
    }

    @Override
    public void fillEllipse(BaseBrush brush, float x, float y, float width, float height) {

        fillEllipse(brush, (int) x, (int) y, (int) width, (int) height);
    }

    @Override
    public void fillEllipse(BaseBrush brush, int x, int y, int width, int height) {

        // BrushRecord.fromSource builds the brush record. Its colour also becomes the background
        // colour while the outline is drawn.
        fillEllipseRecord(BrushRecord.fromSource(brush), x, y, width, height);
    }

    @Override
    public void fillPath(BaseBrush brush, GraphicsPath path) {

        fillPathRecord(BrushRecord.fromSource(brush), path);
    }

    @Override
    public void fillPie(BaseBrush brush, IntRect rect, float unitsPerPointX, float unitsPerPointY) {

        fillPie(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), unitsPerPointX, unitsPerPointY);
    }

    @Override
    public void fillPie(BaseBrush brush, int x, int y, int width, int height, int startAngle, int sweepAngle) {

        fillPie(brush, (float) x, (float) y, (float) width, (float) height, (float) startAngle, (float) sweepAngle);
    }

    @Override
    public void fillPie(BaseBrush brush, float x, float y, float width, float height, float startAngle, float sweepAngle) {

        fillPieRecord(BrushRecord.fromSource(brush), x, y, width, height, startAngle, sweepAngle);
    }

    @Override
    public void fillPolygon(BaseBrush brush, FloatPoint[] points) {

        fillPolygonRecord(BrushRecord.fromSource(brush), toPointsF(points));
    }

    @Override
    public void fillPolygon(BaseBrush brush, IntPoint[] points) {

        fillPolygonRecord(BrushRecord.fromSource(brush), toPoints(points));
    }

    @Override
    public void fillPolygon(BaseBrush brush, IntPoint[] points, int fillMode) {

        // The fill mode first selects a PolyFillModeRecord, then the ordinary polygon fill runs.
        fillPolygonRecord(BrushRecord.fromSource(brush), toPoints(points), fillMode);
    }

    @Override
    public void fillPolygon(BaseBrush brush, FloatPoint[] points, int fillMode) {

        fillPolygonRecord(BrushRecord.fromSource(brush), toPointsF(points), fillMode);
    }

    @Override
    public void fillRectangle(BaseBrush brush, RectF rec) {

        fillRectangle(brush, rec.getX(), rec.getY(), rec.getWidth(), rec.getHeight());
    }

    @Override
    public void fillRectangle(BaseBrush brush, IntRect rec) {

        fillRectangle(brush, rec.getX(), rec.getY(), rec.getWidth(), rec.getHeight());
    }

    @Override
    public void fillRectangle(BaseBrush brush, int x, int y, int width, int height) {
        Rectangle[] rects = {new Rectangle(x, y, width, height)};
        // One rectangle shares the multi-rectangle helper, so it gets a single brush, pen and save
        // framing.
        fillRectanglesRecord(BrushRecord.fromSource(brush), rects);
    }

    @Override
    public void fillRectangle(BaseBrush brush, float x, float y, float width, float height) {

        fillRectangle(brush, (int) x, (int) y, (int) width, (int) height);
    }

    @Override
    public void fillRectangles(BaseBrush brush, IntRect[] rects) {

        fillRectanglesRecord(BrushRecord.fromSource(brush), toRectangles(rects));
    }

    @Override
    public void fillRectangles(BaseBrush brush, RectF[] rects) {

        fillRectanglesRecord(BrushRecord.fromSource(brush), toRectanglesF(rects));
    }

    @Override
    public void fillRegion(BaseBrush brush, Region region) {
    }

    @Override
    public void flush() {

    }

    @Override
    public void flush(int intention) {

    }

    @Override
    public Color2 getNearestColor(Color2 color) {
        throw new NotImplementedException();
    }

    @Override
    public void intersectClip(Region region) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public void intersectClip(RectF rect) {
        // Intersect is mode 1 of setClip(rect, mode); the float rectangle is truncated before
        // combining.
        setClip(rect, 1);
    }

    @Override
    public void intersectClip(IntRect rect) {
        setClip(rect, 1);
    }

    @Override
    public boolean isVisible(IntPoint point) {
        return isVisible(point.getX(), point.getY());
    }

    @Override
    public boolean isVisible(RectF rect) {
        return isVisible(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public boolean isVisible(FloatPoint point) {
        return isVisible(point.getX(), point.getY());
    }

    @Override
    public boolean isVisible(IntRect rect) {
        return isVisible(RectF.fromRect(rect));
    }

    @Override
    public boolean isVisible(float x, float y) {
        // Coordinates are truncated toward zero before the test, so 2.9 tests 2 and -0.5 tests 0.
        return isVisible((int) x, (int) y);
    }

    /**
     * The point is visible when any clip piece contains it. The pieces are tried in turn, and an
     * empty list gives false.
     */
    @Override
    public boolean isVisible(int x, int y) {

        Iterator iterator = clipRegions.getIterator();
        while (iterator.hasNext()) {

            if (((IntRect) iterator.next()).contains(x, y)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isVisible(float x, float y, float width, float height) {
        throw new NotImplementedException();
    }

    @Override
    public boolean isVisible(int x, int y, int width, int height) {
        return isVisible((float) x, (float) y, (float) width, (float) height);
    }

    @Override
    public Region[] measureCharacterRanges(String s, TextFont font, RectF layoutRect, StringFormat format) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public FloatSize measureString(String text, TextFont font) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public FloatSize measureString(String text, TextFont font, FloatSize size) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public FloatSize measureString(String text, TextFont font, int maxWidth) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public FloatSize measureString(String text, TextFont font, FloatSize size, StringFormat format) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public FloatSize measureString(String text, TextFont font, int maxWidth, StringFormat format) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public FloatSize measureString(String text, TextFont font, FloatPoint point, StringFormat format) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public FloatSize measureString(String text, TextFont font, FloatSize size, StringFormat format, int[] codepointsFitted, int[] linesFilled) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public void multiplyTransform(Matrix matrix) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public void multiplyTransform(Matrix matrix, int order) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public void resetClip() {

        // The clip is rebuilt as the whole metafile area and written out in the same way setClip
        // does it.
        clipRegions = new GenericList2<IntRect>();
        this.clipRegions.add(new IntRect(0, 0, target.getWidth(), target.getHeight()));

        target.addRecord(new ObjectRecord(new RectRegion(toRectangles(clipRegions.toArray(new IntRect[0])))));
        // clipState is taken before beginSave raises saveDepth, so the MetafileImageShape carries
        // the same number as the IndexSetRecord written just before it.
        clipState = saveDepth;
        beginSave();
        target.addRecord(new MetafileImageShape(clipState));
    }

    @Override
    public void resetTransform() {

        // The current translation is undone first, then the scale; each step is written as a
        // record and applied to the local transform. With a translation of 10,20 and a scale of
        // 2,2, the records carry -10,-20 and then 0.5,0.5. Translations are truncated to ints.
        target.addRecord(new ViewportScaleRecord((int) -transform.getTranslateX(), (int) -transform.getTranslateY()));
        transform.translate((int) -transform.getTranslateX(), (int) -transform.getTranslateY());

        target.addRecord(new ScaledRectRecord(1 / (float) transform.getScaleX(), 1 / (float) transform.getScaleY()));
        transform.scale(1 / (float) transform.getScaleX(), 1 / (float) transform.getScaleY());
    }

    @Override
    public void rotateTransform(float factor) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public void rotateTransform(float factor, int matrixOrder) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public void scaleTransform(float xScaleFactor, float yScaleFactor) {

        scaleTransform(xScaleFactor, yScaleFactor, 0);
    }

    @Override
    public void scaleTransform(float x, float y, int matrixOrder) {

        // matrixOrder 1 is refused; any other value, including the default 0, scales.
        if (matrixOrder == 1) {
            throw new NotImplementedException();
        }

        // The record and the local transform receive the same factors, which keeps getTransform in
        // step with what was written.
        target.addRecord(new ScaledRectRecord(x, y));
        transform.scale(x, y);
    }

    @Override
    public void setClip(RectF visibleClipBounds) {

        // The bounds are truncated to ints, and the result replaces the clip as a single
        // rectangle.
        setClip(new IntRect((int) visibleClipBounds.getX(), (int) visibleClipBounds.getY(), (int) visibleClipBounds.getWidth(), (int) visibleClipBounds.getHeight()));
    }

    @Override
    public void setClip(GraphicsPath path) {
        throw new NotSupportedException("Operation is not supported by WMF. Try use setClip(Rectangle) instead");
    }

    @Override
    public void setClip(IntRect rect) {

        // The clip becomes exactly this one rectangle, written out with the same region, save
        // index and shape records as every other clip change.
        clipRegions = new GenericList2<IntRect>();
        this.clipRegions.add(rect);

        target.addRecord(new ObjectRecord(new RectRegion(toRectangles(clipRegions.toArray(new IntRect[0])))));
        clipState = saveDepth;
        beginSave();
        target.addRecord(new MetafileImageShape(clipState));
    }

    @Override
    public void setClip(Graphics2 graphics) {
        throw new NotSupportedException("Operation is not supported by WMF. Try use setClip(Rectangle) instead");
    }

    @Override
    public void setClip(Region region) {
        throw new NotSupportedException("Operation is not supported by WMF. Try use setClip(Rectangle) instead");
    }

    @Override
    public void setClip(Graphics2 graphics, int combineMode) {
        throw new NotSupportedException("Operation is not supported by WMF. Try use setClip(Rectangle, int) instead.");
    }

    /**
     * Combines rect with the current clip pieces by mode 0 to 5. The resulting list is then
     * written as one region record, followed by a save index and a MetafileImageShape that both
     * carry clipState. A mode outside 0..5 throws before anything is written.
     */
    @Override
    public void setClip(IntRect rect, int combineMode) {

        switch (combineMode) {
            // replace
            case 0: {
                clipRegions.clear();
                clipRegions.add3(rect);
                break;
            }

            // intersect
            case 1: {
                // Each current piece is narrowed to its overlap with rect and collected into a new
                // list.
                GenericList2<IntRect> regions = new GenericList2<IntRect>();

                Iterator iterator = clipRegions.getIterator();
                while (iterator.hasNext()) {
                    IntRect region = (IntRect) iterator.next();
                    region.intersect(rect);
                    regions.add3(region);
                }
                clipRegions = regions;
                break;
            }

            // union
            case 2:
                // The rectangle is appended without merging, so overlapping pieces can both be
                // listed; isVisible and getClip treat the list as a union.
                clipRegions.add3(rect);
                break;

            // xor
            case 3: {
                // distinct holds the parts of the current clip that lie outside rect.
                GenericList2<IntRect> distinct = addRegion(rect, clipRegions);

                // tmp starts as rect, and each clip piece is cut out of it in turn, leaving the
                // parts of rect outside the whole clip. Together the two lists form the symmetric
                // difference. For a clip spanning x 0..10 and a rect spanning x 5..15, both 10
                // high, distinct is the 0..5 strip and tmp is the 10..15 strip.
                GenericList2<IntRect> tmp = new GenericList2<IntRect>();
                tmp.add3(rect);
                Iterator iterator = clipRegions.getIterator();
                while (iterator.hasNext()) {
                    tmp = addRegion((IntRect) iterator.next(), tmp);
                }

                clipRegions = distinct;
                clipRegions.addRange(tmp);
                break;
            }

            // exclude
            case 4: {
                // Every clip piece loses whatever overlaps rect; a piece lying wholly inside rect
                // disappears.
                GenericList2<IntRect> regions = addRegion(rect, clipRegions);
                clipRegions = regions;

                break;
            }

            // complement
            case 5: {
                // This is rect minus the clip: every clip piece is cut out of rect in turn. For a
                // clip spanning x 0..10 and a rect spanning x 0..20, both 10 high, the result is
                // the 10..20 strip.
                GenericList2<IntRect> regions = new GenericList2<IntRect>();
                regions.add3(rect);
                Iterator iterator = clipRegions.getIterator();
                while (iterator.hasNext()) {

                    regions = addRegion((IntRect) iterator.next(), regions);
                }

                clipRegions = regions;

                break;
            }
            default:
                throw new ArgumentOutOfRangeException("combineMode");
        }
        target.addRecord(new ObjectRecord(new RectRegion(toRectangles(clipRegions.toArray(new IntRect[0])))));
        // As in resetClip, clipState is read before beginSave increments, so both records that
        // follow carry the same number.
        clipState = saveDepth;
        beginSave();
        target.addRecord(new MetafileImageShape(clipState));

    }

    @Override
    public void setClip(RectF rect, int combineMode) {

        setClip(new IntRect((int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(), (int) rect.getHeight()), combineMode);
    }

    @Override
    public void setClip(Region region, int combineMode) {
        throw new NotSupportedException("Operation is not supported by WMF. Try use setClip(Rectangle, int) instead.");
    }

    @Override
    public void setClip(GraphicsPath path, int combineMode) {
        throw new NotSupportedException("Operation is not supported by WMF. Try use setClip(Rectangle, int) instead.");
    }

    @Override
    public void transformPoints(int offsetX, int offsetY, FloatPoint[] points) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public void transformPoints(int offsetX, int offsetY, IntPoint[] points) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public void translateClip(int offsetX, int offsetY) {
        throw new NotImplementedException();
    }

    @Override
    public void translateClip(float offsetX, float offsetY) {
        throw new NotImplementedException();
    }

    @Override
    public void translate(float dx, float dy) {
        translate(dx, dy, 0);
    }

    @Override
    public void translate(float dx, float dy, int matrixOrder) {

        // matrixOrder 1 is refused; any other value translates.
        if (matrixOrder == 1) {
            throw new NotImplementedException();
        }

        // The offsets are truncated for both the record and the local transform, so translate(2.7,
        // -1.2) writes 2, -1.
        target.addRecord(new ViewportScaleRecord((int) dx, (int) dy));
        transform.translate((int) dx, (int) dy);
    }

    @Override
    public Region getClip() {

        // The region starts empty and takes the union of each piece, so an empty clip list yields
        // an empty region.
        Region region = new Region();
        region.makeEmpty();

        Iterator iterator = clipRegions.getIterator();
        while (iterator.hasNext())
        {
            region.union((IntRect) iterator.next());
        }

        return region;
    }

    @Override
    public RectF getClipBounds() {
        // The bounds start from the first piece, and RectF.union folds in each further piece.
        RectF bounds = RectF.fromRect(clipRegions.getAt(0)) ;
        for (int i = 1; i < clipRegions.size(); i++ ) {
            bounds = RectF.union(bounds, RectF.fromRect(clipRegions.getAt(i))) ;
        }
        return  bounds;
    }

    @Override
    public int getCompositing()

    {
        return compositingMode;
    }

    @Override
    public void setCompositing(int value) {

        // Only 0 and 1 are accepted; anything else throws before the field or the metafile
        // changes.
        if (value < 0 || value > 1) {
            throw new ArgumentException("invalid compositing mode");
        }

        compositingMode = value;
        // Mode 1 writes raster operation 13 and mode 0 writes 15.
        int emfCompositingMode = (value == 1) ? 13 : 15;
        target.addRecord(new RopRecord((short) emfCompositingMode));
    }

    @Override
    public int getCompositingQuality() {
        return 0;
    }

    @Override
    public void setCompositingQuality(int value) {
    }

    @Override
    public float getDpiX() {

        return target.getVerticalResolution();
    }

    @Override
    public float getDpiY() {

        return target.getHorizontalResolution();
    }

    @Override
    public int getInterpolationMode() {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public void setInterpolationMode(int value) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public boolean isClipEmpty() {
        return false;
    }

    @Override
    public boolean isVisibleClipEmpty() {
        return false;
    }

    @Override
    public float getPageScale() {
        return 0;
    }

    @Override
    public void setPageScale(float value) {
    }

    @Override
    public int getPageUnit() {

        return resolution;
    }

    @Override
    public void setPageUnit(int value) {

        // Zero is refused; any other value is stored unchecked and later used as the unit for
        // converting image rectangles.
        if (value == 0) {
            throw new ArgumentException("Bad argument", "value");
        }

        this.resolution = value;
    }

    @Override
    public int getPixelOffsetMode() {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public void setPixelOffsetMode(int value) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public IntPoint getPosition() {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public void setPosition(IntPoint value) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public int getSmoothingMode() {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public void setSmoothingMode(int value) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public int getFlatness() {

        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public void setFlatness(int value) {

        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public int getTextRenderingHint() {
        return 0;
    }

    @Override
    public void setTextRenderingHint(int value) {
    }

    @Override
    public Matrix getTransform() {

        // The matrix reflects only the translate, scale and resetTransform calls made through this
        // object.
        return Matrix.fromTransform(transform);
    }

    @Override
    public void setTransform(Matrix value) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public RectF getVisibleClipBounds() {

        // This is the same bounding computation as getClipBounds, over the same clip list.
        RectF bounds = RectF.fromRect(clipRegions.getAt(0)) ;
        for (int i = 1; i < clipRegions.size(); i++ ) {
            bounds = RectF.union(bounds, RectF.fromRect(clipRegions.getAt(i)));
        }
        return  bounds;
    }

    @Override
    public void renderPath(MetafileImage metafile, FloatPoint[] destPoints, Graphics2.RenderCallback callback) {

    }

    @Override
    public void renderPath(MetafileImage metafile, IntPoint[] destPoints, Graphics2.RenderCallback callback) {

    }

    @Override
    public void renderPath(MetafileImage metafile, IntPoint destPoint, Graphics2.RenderCallback callback) {

    }

    @Override
    public void renderPath(MetafileImage metafile, FloatPoint destPoint, Graphics2.RenderCallback callback) {

    }

    @Override
    public void renderPath(MetafileImage metafile, IntRect destRect, Graphics2.RenderCallback callback) {

    }

    @Override
    public void renderPath(MetafileImage metafile, RectF destRect, Graphics2.RenderCallback callback) {

    }

    @Override
    public void renderPath(MetafileImage metafile, IntPoint destPoint, IntRect sourceRect, int sourceUnit, Graphics2.RenderCallback callback) {

    }

    @Override
    public void renderPath(MetafileImage metafile, FloatPoint destPoint, RectF sourceRect, int sourceUnit, Graphics2.RenderCallback callback) {

    }

    @Override
    public void renderPath(MetafileImage metafile, IntPoint[] destPoints, IntRect sourceRect, int sourceUnit, Graphics2.RenderCallback callback) {

    }

    @Override
    public void renderPath(MetafileImage metafile, FloatPoint[] destPoints, RectF sourceRect, int sourceUnit, Graphics2.RenderCallback callback) {

    }

    @Override
    public void renderPath(MetafileImage metafile, IntRect destRect, IntRect sourceRect, int sourceUnit, Graphics2.RenderCallback callback) {

    }

    @Override
    public void renderPath(MetafileImage metafile, RectF destRect, RectF sourceRect, int sourceUnit, Graphics2.RenderCallback callback) {

    }

    @Override
    public Graphics2D getGraphics2() {
        return null;
    }

    public void drawImageTransformed(EncodedImage image, Matrix matx) {
        throw new NotSupportedException();

    }

    @Override
    public Shape getShape()
    {
        throw new NotImplementedException();
    }

    public FloatSize measureText(String s, TextFont font, int format, StringFormat stringFormat) {
        return null;
    }

    public void strokePath(CacheEntry style, GraphicsPath path) {

    }

    /**
     * Writes the pen record, opens a save block, writes a PieShape with the bounding box and the
     * two end points from arcPoints, and closes the block. The int arguments are widened to floats
     * for arcPoints.
     */
    private void drawArcRecord(PenRecord style, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        this.target.addRecord(style);

        beginSave();
        Rectangle r = new Rectangle(x, y, width, height);

        Point[] points = arcPoints(x, y, width, height, startAngle, sweepAngle);
        target.addRecord(new PieShape(r, points[0], points[1]));

        endSave();
    }

    /**
     * Writes an EllipseShape for the bounding rectangle between the pen record with its save index
     * and the closing index. Outlined ellipses and filled ellipses both end here.
     */
    private void drawRectRecord(PenRecord style, int x, int y, int width, int height) {
        this.target.addRecord(style);

        beginSave();
        target.addRecord(new EllipseShape(new Rectangle(x, y, width, height)));

        endSave();
    }

    /**
     * Writes the brush record and opens a save block. It then sets the background to the brush
     * colour, draws the ellipse with a pen derived from the brush, resets the background and
     * closes the block. Finally restoreFillColor writes a brush of the now white fill colour and
     * opens a further save index.
     */
    private void fillEllipseRecord(BrushRecord style, int x, int y, int width, int height) {

        this.target.addRecord(style);

        beginSave();

        // A null brush colour writes no background records, but resetFillColor below still writes
        // its mode record.
        setFillColor(style.getColor());
        drawRectRecord(style.toPenRecord(), x, y, width, height);
        resetFillColor();
        endSave();
        restoreFillColor();
    }

    /**
     * Flattens a copy of the path and writes all of its points, truncated to ints, as one
     * PolylineShape between the pen record and its save pair. Points from separate figures end up
     * in that single polyline.
     */
    private void drawPathRecord(PenRecord style, GraphicsPath path) {

        GraphicsPath newPath = (GraphicsPath) path.deepClone();
        // The path is cloned so that flattening does not change the caller's path. A path left
        // without points writes nothing, not even the pen record.
        newPath.flatten((Matrix) null, 25);
        if (newPath.getPointCount() > 0) {
            this.target.addRecord(style);
            beginSave();

            FloatPoint[] fPoints = newPath.getPoints();

            Point[] points = new Point[fPoints.length];

            for (int i = 0; i < fPoints.length; i++) {
                // Coordinates are truncated toward zero, so 3.99 becomes 3 and -0.5 becomes 0.
                points[i] = new Point((int) fPoints[i].getX(), (int) fPoints[i].getY());
            }
            target.addRecord(new PolylineShape(points));
            endSave();
        }

    }

    private void fillPathRecord(BrushRecord style, GraphicsPath path) {
        GraphicsPath handle = (GraphicsPath) path.deepClone();
        handle.closeAllFigures();
        handle.flatten((Matrix) null, 25);

        // Each figure of the closed, flattened path is drawn as one polygon of a poly-polygon with
        // the fill color as background. A path without points writes no shape, as drawPathRecord
        // writes nothing for one.
        this.target.addRecord(style);

        beginSave();

        setFillColor(style.getColor());

        // Unlike drawPathRecord, the brush record, the background colour and the surrounding save
        // pair are written even when the path has no points.
        if (handle.getPointCount() > 0) {
            // Each subpath gives one point array with truncated coordinates. A nested pen record
            // and save pair wrap the single PolyPolygonShape.
            GraphicsPath[] figures = handle.getSubpaths(false);
            Point[][] polygons = new Point[figures.length][];
            for (int i = 0; i < figures.length; i++) {
                polygons[i] = toPointsF(figures[i].getPoints());
            }
            this.target.addRecord(style.toPenRecord());
            beginSave();
            target.addRecord(new PolyPolygonShape(polygons));
            endSave();
        }

        resetFillColor();
        endSave();

        restoreFillColor();

    }

    /**
     * The bounding box is truncated for the shape, while arcPoints works from the unrounded
     * floats. The ArcChordShape is framed by the pen record and a save pair.
     */
    private void drawPieRecord(PenRecord style, float x, float y, float width, float height, float startAngle, float sweepAngle) {
        this.target.addRecord(style) ;

        beginSave();
        Rectangle r = new Rectangle((int) x, (int) y, (int) width, (int) height);

        Point[] points = arcPoints(x, y, width, height, startAngle, sweepAngle);

        target.addRecord(new ArcChordShape(r, points[0], points[1]));

        endSave();
    }

    /**
     * Follows the same fill pattern as fillEllipseRecord: brush, save, background colour, the
     * nested pie outline, background reset, end save, then a brush of the fill colour.
     */
    private void fillPieRecord(BrushRecord style, float x, float y, float width, float height, float startAngle, float sweepAngle) {

        this.target.addRecord(style);

        beginSave();

        setFillColor(style.getColor());
        drawPieRecord(style.toPenRecord(), x, y, width, height, startAngle, sweepAngle);
        resetFillColor();
        endSave();

        restoreFillColor();

    }

    /**
     * The pen record, a save pair and one PolygonShape holding every vertex in the order given.
     */
    private void drawPolygonRecord(PenRecord style, Point[] points) {

        this.target.addRecord(style);

        beginSave();
        target.addRecord(new PolygonShape(points));

        endSave();
    }

    /**
     * Uses the shared fill framing around drawPolygonRecord, with a pen derived from the brush and
     * the brush colour as background.
     */
    private void fillPolygonRecord(BrushRecord style, Point[] points) {

        this.target.addRecord(style);

        beginSave();

        setFillColor(style.getColor());
        drawPolygonRecord(style.toPenRecord(), points);
        resetFillColor();
        endSave();

        restoreFillColor();

    }

    /**
     * Fill mode 0 writes PolyFillModeRecord 1 and mode 1 writes 2; any other value writes no
     * fill-mode record before the polygon fill.
     */
    private void fillPolygonRecord(BrushRecord style, Point[] points, int duration) {

        if (duration == 0) {
            target.addRecord(new PolyFillModeRecord((short) 1));
        }
        else if (duration == 1) {
            target.addRecord(new PolyFillModeRecord((short) 2));
        }

        fillPolygonRecord(style, points);

        restoreFillColor();
    }

    /**
     * Needs at least two points. The first is written as a SetViewportOriginRecord and each later
     * point as an OriginShape, so a three-point line writes one of the former and two of the
     * latter.
     */
    private void drawPolyline(PenRecord style, Point[] points) {

        if (points.length < 2) {
            throw new ArgumentException("Need more points");
        }

        this.target.addRecord(style);

        beginSave();
        target.addRecord(new SetViewportOriginRecord(points[0].x, points[0].y));

        for (int i = 1; i < points.length; i++) {
            target.addRecord(new OriginShape(points[i].x, points[i].y));
        }

        endSave();
    }

    /**
     * All rectangles share one pen record and one save pair. An empty array still writes the pen
     * and the pair, with no shapes between them.
     */
    private void drawRectanglesRecord(PenRecord style, Rectangle[] layoutRectangle) {

        this.target.addRecord(style);

        beginSave();

        for (int i = 0; i < layoutRectangle.length; i++) {
            target.addRecord(new RectangleShape(layoutRectangle[i]));
        }

        endSave();
    }

    /**
     * Uses the shared fill framing around drawRectanglesRecord, so every rectangle in the array
     * gets the brush colour as background.
     */
    private void fillRectanglesRecord(BrushRecord style, Rectangle[] layoutRectangle) {

        this.target.addRecord(style);

        beginSave();

        setFillColor(style.getColor());
        drawRectanglesRecord(style.toPenRecord(), layoutRectangle);
        resetFillColor();
        endSave();

        restoreFillColor();

    }

    /**
     * Each IntRect is converted by IntRect.toRectangle; the output array has the same length and
     * order as the input.
     */
    private Rectangle[] toRectangles(IntRect[] rect) {
        Rectangle[] recs = new Rectangle[rect.length];

        for (int i = 0; i < rect.length; i++) {
            recs[i] = IntRect.toRectangle(rect[i]);
        }

        return recs;
    }

    /**
     * Every field is truncated on its own, so x 1.9 with width 3.9 becomes x 1 with width 3.
     */
    private Rectangle[] toRectanglesF(RectF[] rect) {

        Rectangle[] recs = new Rectangle[rect.length];

        for (int i = 0; i < rect.length; i++) {
            recs[i] = new Rectangle((int) rect[i].getX(), (int) rect[i].getY(), (int) rect[i].getWidth(), (int) rect[i].getHeight());
        }

        return recs;
    }

    /**
     * Returns the two end points of an arc on a circle about the box centre, angles in degrees.
     * For a box 0,0,100,60 with start 0 and sweep 90, the centre is 50,30 and the radius 30,
     * giving p1 = (50,60) and p2 = (80,30) after truncation.
     */
    private Point[] arcPoints(float x, float y, float width, float height, float startAngle, float sweepAngle) {
        float centerX = (x + width / 2);
        double centerY = (y + height / 2);

        // The radius is the smaller half-side, so on a 100 by 60 box both points lie on a circle
        // of radius 30 about the centre.
        double radius = Math.min(width / 2, height / 2);

        float a1;
        float a2;

        // The point at the larger angle always comes first. A sweep of 90 from 0 puts p1 at 90
        // degrees and p2 at 0; a sweep of -90 from 0 puts p1 at 0 and p2 at -90.
        if (sweepAngle < 0.0) {
            a1 = startAngle;
            a2 = startAngle + sweepAngle;
        } else {
            a1 = startAngle + sweepAngle;
            a2 = startAngle;
        }

        // Sine is added to the y coordinate, so positive angles move downward from the centre in
        // metafile coordinates. Both coordinates are truncated toward zero.
        Point p1 = new Point((int) (centerX + (radius * Math.cos((double) a1 * Math.PI / 180.0))),
                (int) (centerY + (radius * Math.sin(a1 * Math.PI / 180.0))));

        Point p2 = new Point((int) (centerX + (radius * Math.cos((double) a2 * Math.PI / 180.0))),
                (int) (centerY + (radius * Math.sin(a2 * Math.PI / 180.0))));
        return new Point[]{p1, p2};
    }

    private Point[] toPoints(IntPoint[] points3D) {

        Point[] points = new Point[points3D.length];

        for (int i = 0; i < points3D.length; i++) {
            points[i] = IntPoint.toPoint(points3D[i]);
        }

        return points;
    }

    /**
     * Float coordinates are truncated, so (2.6, -2.6) becomes (2, -2).
     */
    private Point[] toPointsF(FloatPoint[] points3D) {

        Point[] points = new Point[points3D.length];

        for (int i = 0; i < points3D.length; i++) {
            points[i] = new Point((int) points3D[i].getX(), (int) points3D[i].getY());
        }

        return points;
    }

    /**
     * Writes the current depth, then increments it. At depth 3 this writes IndexSetRecord(3) and
     * leaves saveDepth at 4.
     */
    private void beginSave() {

        target.addRecord(new IndexSetRecord(saveDepth++));
    }

    /**
     * Decrements the depth first, then writes it, so after the beginSave above this writes
     * ObjectIndexRecord(3) and the pair carries the same number.
     */
    private void endSave() {

        target.addRecord(new ObjectIndexRecord(--saveDepth));
    }

    /**
     * A null colour writes nothing and leaves fillColor as it was.
     */
    private void setFillColor(Color fillColor) {

        if (fillColor != null) {

            target.addRecord(new BkModeRecord((short) 2));
            target.addRecord(new BkColorRecord(fillColor));
            this.fillColor = fillColor;
        }
    }

    /**
     * Writes the other background-mode value and puts fillColor back to white, whether or not
     * setFillColor wrote anything.
     */
    private void resetFillColor() {

        target.addRecord(new BkModeRecord((short) 1));
        fillColor = Color.WHITE;
    }

    /**
     * Writes a brush of the current fill colour, which is white when called after resetFillColor,
     * and opens a save index for it.
     */
    private void restoreFillColor() {

        target.addRecord(new BrushRecord(new ColorStyle(fillColor)));
        beginSave();
    }

    /**
     * Only SolidBrush and BarcodePaint give a colour; every other brush type falls through to
     * Color2.getEmpty().
     */
    private Color2 resolveHandle(BaseBrush ds) {

        Color2 color = Color2.getEmpty();

        if (ds instanceof SolidBrush) {

            color = ((SolidBrush) ds).getColor();
        } else if (ds instanceof BarcodePaint) {

            BarcodePaint resHandle = (BarcodePaint) ds;
            color = resHandle.getForeColor();
        }

        return color;
    }

    // Returns the parts of every rectangle in regions that lie outside r.
    private GenericList2<IntRect> addRegion(IntRect r, GenericList2<IntRect> regions) {
        GenericList2<IntRect> result = new GenericList2<IntRect>();

        Iterator iterator = regions.getIterator();
        while (iterator.hasNext()) {
            IntRect rOld = (IntRect) iterator.next();
            // The overlap is computed on a copy, so rOld itself is never changed.
            IntRect intersection = rOld.copy();
            intersection.intersect(r);

            // A piece that does not touch r is kept whole, subject to the containment check.
            if (intersection.isEmpty()) {
                addRegion(result, rOld);
            } else {
                // The overlapping piece is cut into the eight cells around the overlap, as in a 3
                // by 3 grid without its centre. With rOld spanning 0..10 on both axes and an
                // overlap spanning 4..6, the cells are the bands 0..4, 4..6 and 6..10 crossed with
                // each other, minus the middle one.
                IntRect[] rects = new IntRect[8];

                rects[0] = new IntRect(rOld.getLeft(), rOld.getTop(), intersection.getLeft() - rOld.getLeft(), intersection.getTop() - rOld.getTop());
                rects[1] = new IntRect(intersection.getLeft(), rOld.getTop(), intersection.getWidth(), intersection.getTop() - rOld.getTop());
                rects[2] = new IntRect(intersection.getRight(), rOld.getTop(), rOld.getRight() - intersection.getRight(), intersection.getTop() - rOld.getTop());
                rects[3] = new IntRect(rOld.getLeft(), intersection.getTop(), intersection.getLeft() - rOld.getLeft(), intersection.getHeight());
                rects[4] = new IntRect(intersection.getRight(), intersection.getTop(), rOld.getRight() - intersection.getRight(), intersection.getHeight());
                rects[5] = new IntRect(rOld.getLeft(), intersection.getBottom(), intersection.getLeft() - rOld.getLeft(), rOld.getBottom() - intersection.getBottom());
                rects[6] = new IntRect(intersection.getLeft(), intersection.getBottom(), intersection.getWidth(), rOld.getBottom() - intersection.getBottom());
                rects[7] = new IntRect(intersection.getRight(), intersection.getBottom(), rOld.getRight() - intersection.getRight(), rOld.getBottom() - intersection.getBottom());

                for (int i = 0; i < rects.length; i++) {

                    // Cells with zero or negative width or height are dropped. When rOld lies
                    // wholly inside r, all eight are empty and rOld vanishes from the result.
                    if (rects[i].getWidth() > 0 && rects[i].getHeight() > 0) {

                        addRegion(result, rects[i]);
                    }
                }
            }
        }

        return result;
    }

    // Adds rect unless a rectangle already in the list contains it.
    private static void addRegion(GenericList2<IntRect> list, IntRect rect) {
        // A rectangle is skipped when a listed one already contains it; rectangles that only
        // overlap each other are both kept.
        boolean flag = false;

        Iterator iterator = list.getIterator();
        while (iterator.hasNext()) {

            if (((IntRect) iterator.next()).contains(rect)) {
                flag = true;
                break;
            }
        }

        if (!flag) {
            list.add3(rect);
        }
    }
}
