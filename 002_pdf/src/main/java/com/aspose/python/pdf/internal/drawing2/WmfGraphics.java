/*
 * Turns Graphics2 drawing, clipping and transform calls into Windows Metafile records and appends
 * them, in call order, to the MetafileImage given to the constructor; nothing is rasterised here.
 * An outlined shape writes a pen record, selects it into the next object slot, writes the shape
 * record and deletes that slot again. A filled shape wraps that sequence in a brush of the fill
 * colour and a background colour change. The clip is held as a list of rectangles in clipRects,
 * combined by setClip and written out as a region record after every change, while transform
 * follows the offsets and scales written so that restore can write their inverses. nestingDepth is
 * the slot counter that every select and delete record uses, so the order of beginScope and
 * endScope calls decides which slot each record names. Many Graphics2 operations with no record
 * here throw NotSupportedException3 or return without writing anything.
 */
package com.aspose.python.pdf.internal.drawing2;
import com.aspose.python.pdf.internal.imaging.internal.p660.ColorUtils;
import com.aspose.python.pdf.internal.graphics.TextFormat;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.brushes.Color2;

import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageAttributes;
import com.aspose.python.pdf.internal.imaging4.MetafileImage;
import com.aspose.python.pdf.internal.drawing2d.GraphicsContainer;
import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.gradient.PathData;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.gradient.PatternPaint;
import com.aspose.python.barcode.internal.bitmap2.BmpImage;
import com.aspose.python.barcode.internal.bitmap2.PositionedString;
import com.aspose.python.barcode.internal.drawing2.FontRecord;
import com.aspose.python.barcode.internal.drawing2.RectRegion;
import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.objectrecords.BrushRecord;
import com.aspose.python.barcode.internal.objectrecords.IndexSetRecord;
import com.aspose.python.barcode.internal.objectrecords.ObjectIndexRecord;
import com.aspose.python.barcode.internal.objectrecords.ObjectRecord;
import com.aspose.python.barcode.internal.objectrecords.PatternBrushRecord;
import com.aspose.python.barcode.internal.objectrecords.PenRecord;
import com.aspose.python.barcode.internal.payloadrecords.StretchDibRecord;
import com.aspose.python.barcode.internal.records3.BkColorRecord;
import com.aspose.python.barcode.internal.records3.BkModeRecord;
import com.aspose.python.barcode.internal.records3.PolyFillModeRecord;
import com.aspose.python.barcode.internal.records3.RopRecord;
import com.aspose.python.barcode.internal.records3.ScaledRectRecord;
import com.aspose.python.barcode.internal.records3.SetViewportOriginRecord;
import com.aspose.python.barcode.internal.records3.TextAlignRecord;
import com.aspose.python.barcode.internal.records3.TextColorRecord;
import com.aspose.python.barcode.internal.records3.ViewportScaleRecord;
import com.aspose.python.barcode.internal.shapes2.ArcChordShape;
import com.aspose.python.barcode.internal.shapes2.EllipseShape;
import com.aspose.python.barcode.internal.shapes2.MetafileImageShape;
import com.aspose.python.barcode.internal.shapes2.OriginShape;
import com.aspose.python.barcode.internal.shapes2.PieShape;
import com.aspose.python.barcode.internal.shapes2.PolygonShape;
import com.aspose.python.barcode.internal.shapes2.PolylineShape;
import com.aspose.python.barcode.internal.shapes2.RectangleShape;
import com.aspose.python.barcode.internal.shapes2.TextShape;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.DeviceContext;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.image.BufferedImage;
import java.nio.charset.Charset;

/**
 * One instance writes into one metafile for its whole life; dispose, flush and writeRaw write
 * nothing, so records are only produced by the drawing, clip and transform calls.
 */
class WmfGraphics extends Graphics2 {
    /**
     * Receives every record in call order; its width and height also give the initial clip, the
     * clip that save resets to, and the area that clear fills.
     */
    private MetafileImage metafile;
    /**
     * Holds 0 or 1, as checked by setCompositeRule; getCompositeMode returns it, while
     * getCompositeRule and getCompositeRuleValue return 0 whatever it holds.
     */
    private int compositeRule = 0;
    /**
     * Mirrors the offset and scale records written by rotate(x, y, orderType) and scale, so that
     * restore can write records that undo them; getFont hands it out as a Matrix2.
     */
    private AffineTransform transform = new AffineTransform();
    /**
     * Unit that drawImage converts source rectangles into; getLineJoin reads it and
     * setInterpolation changes it.
     */
    private int pageUnit = 2;
    /**
     * The clip as rectangles whose union is the clip area; entries may overlap after a union and
     * may be empty after an intersect, and containsPoint, getRegion, getBounds and getBrush all
     * read it.
     */
    private GenericList<Rectangle2> clipRects = new GenericList<Rectangle2>();
    // Index of the next GDI object slot; every created object is selected at it and deleted afterwards.
    private int nestingDepth = 0;
    private FontLoader dimensions;
    private BasePaint paint;
    private Pen pen;
    /**
     * Slot of the most recent clip region, taken from nestingDepth just before the region is
     * selected; it stays -1 until the first clip call.
     */
    private int savedDepth = -1;
    /**
     * Colour of the brush that beginBrushScope creates after a fill; setColor sets it, but
     * resetBrush always runs first and puts it back to white, so every such brush in the fill
     * sequences here is white.
     */
    private Color currentColor = Color.WHITE;

    /**
     * The clip starts as the whole metafile from (0, 0), so containsPoint answers true anywhere on
     * the page until a clip call changes the list; no record is written yet.
     */
    public WmfGraphics(MetafileImage metafile) {
        this.metafile = metafile;
        clipRects.add(new Rectangle2(0, 0, metafile.getWidth(), metafile.getHeight()));
    }

    @Override
    public void dispose() {
    }

    /**
     * Fills through fillRect with a solid brush of the colour from (-1, -1), one unit wider and
     * taller than the metafile: for a 100 by 50 metafile the rectangle is (-1, -1, 101, 51). The
     * clip list is not consulted.
     */
    @Override
    public void clear(Color color) {
        fillRect(new ClippedFill(color), -1, -1, metafile.getWidth() + 1, metafile.getHeight() + 1);
    }

    /**
     * Writes an arc outline, not a rectangle: the bounds and angles go to drawLineFloat and from
     * there to the arc record.
     */
    @Override
    public void drawRectF(Pen pen, Rectangle2 rect, float startAngle, float sweepAngle) {
        drawLineFloat(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void drawIntRect(Pen pen, RectangleF rect, float startAngle, float sweepAngle) {
        drawLineFloat(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    /**
     * Writes one arc record bounded by the rectangle, with its end points taken by
     * computeArcPoints at startAngle and startAngle + sweepAngle, both in degrees.
     */
    @Override
    public void drawLineInt(Pen pen, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        drawArc(penRecord(pen), x, y, width, height, startAngle, sweepAngle);
    }

    /**
     * Every float is truncated toward zero, so 10.9 becomes 10, -0.5 becomes 0 and a sweep of 45.7
     * becomes 45 degrees before the end points are computed.
     */
    @Override
    public void drawLineFloat(Pen pen, float x, float y, float width, float height, float startAngle, float sweepAngle) {
        drawArc(penRecord(pen), (int) x, (int) y, (int) width, (int) height, (int) startAngle,
                (int) sweepAngle);
    }

    /**
     * A cubic Bezier from pt1 to pt4, with pt2 and pt3 as control points, goes into a temporary
     * path that drawPath flattens and writes as a single polyline.
     */
    @Override
    public void drawMatrixCurve(Pen pen, PointF pt1, PointF pt2, PointF pt3, PointF pt4) {
        GraphicsPath path = new GraphicsPath();
        path.appendBezier(pt1, pt2, pt3, pt4);
        drawPath(pen, path);
    }

    @Override
    public void drawPointCurve(Pen pen, Point2 pt1, Point2 pt2, Point2 pt3, Point2 pt4) {
        GraphicsPath path = new GraphicsPath();
        path.appendBezier(pt1, pt2, pt3, pt4);
        drawPath(pen, path);
    }

    @Override
    public void drawCurve(Pen pen, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        GraphicsPath path = new GraphicsPath();
        path.appendBezier(x1, y1, x2, y2, x3, y3, x4, y4);
        drawPath(pen, path);
    }

    /**
     * The points are appended as Bezier points rather than straight segments, so the written
     * polyline follows the curve they define once drawPath flattens it.
     */
    @Override
    public void drawPolyline(Pen pen, Point2[] points) {
        GraphicsPath path = new GraphicsPath();
        path.appendBezierPoints(points);
        drawPath(pen, path);
    }

    @Override
    public void drawPolyline(Pen pen, PointF[] points) {
        GraphicsPath path = new GraphicsPath();
        path.appendBezierPoints(points);
        drawPath(pen, path);
    }

    /**
     * Writes a curve through the points with tension 0.5 and fill mode 0, not a polygon record;
     * the Point2 version below does the same.
     */
    @Override
    public void drawMatrixPolygon(Pen pen, PointF[] points) {
        drawPoints(pen, points, 0.5f, 0);
    }

    @Override
    public void drawPointPolygon(Pen pen, Point2[] points) {
        drawPointPolylineWidth(pen, points, 0.5f, 0);
    }

    /**
     * The curve through the points is flattened by drawPath into one polyline; fillMode only sets
     * the path's mode, and no fill or brush record is written.
     */
    @Override
    public void drawPointPolylineWidth(Pen pen, Point2[] points, float tension, int fillMode) {
        GraphicsPath path = new GraphicsPath(fillMode);
        path.appendCurveThrough(points, tension);
        drawPath(pen, path);
    }

    @Override
    public void drawPoints(Pen pen, PointF[] points, float tension, int fillMode) {
        GraphicsPath path = new GraphicsPath(fillMode);
        path.appendCurveThrough(points, tension);
        drawPath(pen, path);
    }

    @Override
    public void drawPoints(Pen pen, Point2[] points) {
        drawPoints(pen, points, 0.5f);
    }

    @Override
    public void drawPoints(Pen pen, PointF[] points) {
        drawPoints(pen, points, 0.5f);
    }

    /**
     * A curve through n points covers n - 1 segments, so 4 points give offset 0 and 3 segments;
     * null points are rejected here before the length is read.
     */
    @Override
    public void drawPoints(Pen pen, PointF[] points, float tension) {
        if (points == null) {
            throw new ArgumentNullException2("Value 'points' cannot be null");
        }
        drawPoints(pen, points, 0, points.length - 1, tension);
    }

    @Override
    public void drawPoints(Pen pen, Point2[] points, float tension) {
        if (points == null) {
            throw new ArgumentNullException2("Value 'points' cannot be null");
        }
        drawPoints(pen, points, 0, points.length - 1, tension);
    }

    @Override
    public void drawPoints(Pen pen, PointF[] points, int offset, int numberOfSegments) {
        drawPoints(pen, points, offset, numberOfSegments, 0.5f);
    }

    /**
     * appendCurveRange takes the curve from the point at offset over numberOfSegments segments;
     * this overload keeps the tension it is given, while the four-argument PointF version passes
     * 0.5.
     */
    @Override
    public void drawPoints(Pen pen, Point2[] points, int offset, int numberOfSegments, float tension) {
        GraphicsPath path = new GraphicsPath();
        path.appendCurveRange(points, offset, numberOfSegments, tension);
        drawPath(pen, path);
    }

    @Override
    public void drawPoints(Pen pen, PointF[] points, int offset, int numberOfSegments, float tension) {
        GraphicsPath path = new GraphicsPath();
        path.appendCurveRange(points, offset, numberOfSegments, tension);
        drawPath(pen, path);
    }

    /**
     * Writes an ellipse outline inscribed in the rectangle, not a rectangle outline; the
     * RectangleF version truncates the bounds first.
     */
    @Override
    public void drawRect(Pen pen, Rectangle2 rect) {
        drawEllipse(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void drawRect(Pen pen, RectangleF rect) {
        drawEllipse(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    /**
     * Pen record, select at nestingDepth, ellipse record, then delete of that same slot, so
     * nestingDepth is the same after the call as before.
     */
    @Override
    public void drawEllipse(Pen pen, int x, int y, int width, int height) {
        drawEllipse(penRecord(pen), x, y, width, height);
    }

    @Override
    public void drawEllipse(Pen pen, float x, float y, float width, float height) {
        drawEllipse(pen, (int) x, (int) y, (int) width, (int) height);
    }

    /**
     * The icon's image is stretched to the rectangle through drawImage; a null icon is rejected
     * here before its data is read.
     */
    @Override
    public void drawIcon(Icon icon, Rectangle2 targetRect) {
        if (icon == null) {
            throw new ArgumentNullException2("Value of 'icon' cannot be null");
        }
        drawImage(icon.getIconData(), targetRect.copy());
    }

    @Override
    public void drawIcon(Icon icon, int x, int y) {
        if (icon == null) {
            throw new ArgumentNullException2("Value of 'icon' cannot be null");
        }
        drawImage(icon.getIconData(), x, y);
    }

    /**
     * Goes through drawImageInBounds instead of drawImage, so the icon is taken from its top-left
     * at the rectangle's size, trimmed to the icon, rather than stretched whole.
     */
    @Override
    public void drawIcon2(Icon icon, Rectangle2 targetRect) {
        if (icon == null) {
            throw new ArgumentNullException2("Value of 'icon' cannot be null");
        }
        drawImageInBounds(icon.getIconData(), targetRect.copy());
    }

    @Override
    public void drawImage(RasterImage image, Point2 point) {
        drawImage(image, point.getX(), point.getY());
    }

    @Override
    public void drawImage(RasterImage image, PointF point) {
        drawImage(image, point.getX(), point.getY());
    }

    /**
     * Drawing onto destination points has no record here, so this overload and the other
     * point-array overloads below always throw.
     */
    @Override
    public void drawImage(RasterImage image, Point2[] points) {
        throw new NotSupportedException3();
    }

    @Override
    public void drawImage(RasterImage image, PointF[] points) {
        throw new NotSupportedException3();
    }

    @Override
    public void drawImage(RasterImage image, Rectangle2 destRect) {
        drawImage(image, destRect.getX(), destRect.getY(), destRect.getWidth(), destRect.getHeight());
    }

    @Override
    public void drawImage(RasterImage image, RectangleF destRect) {
        drawImage(image, destRect.getX(), destRect.getY(), destRect.getWidth(), destRect.getHeight());
    }

    @Override
    public void drawImage(RasterImage image, int x, int y) {
        drawImage(image, x, y, image.getWidth(), image.getHeight());
    }

    @Override
    public void drawImage(RasterImage image, float x, float y) {
        drawImage(image, (int) x, (int) y);
    }

    @Override
    public void drawImage(RasterImage image, Rectangle2 destRect, Rectangle2 srcRect, int units) {
        drawImage(image, RectangleF.fromRect(destRect), RectangleF.fromRect(srcRect), units);
    }

    /**
     * Converts srcRect from units into the page unit when they differ, rounds it to whole pixels,
     * trims it to the image, turns its row into a bottom-up row and writes one STRETCHDIB record;
     * the destination is truncated, not rounded.
     */
    @Override
    public void drawImage(RasterImage image, RectangleF destRect, RectangleF srcRect, int units) {
        // The comparison is with pageUnit, which getLineJoin returns; with equal units the source
        // rectangle is used exactly as given.
        if (units != getLineJoin()) {
            srcRect = new RectangleF(ColorUtils.scaleComponent(units, getLineJoin(), srcRect.getX()),
                    ColorUtils.scaleComponent(units, getLineJoin(), srcRect.getY()),
                    ColorUtils.scaleComponent(units, getLineJoin(), srcRect.getWidth()),
                    ColorUtils.scaleComponent(units, getLineJoin(), srcRect.getHeight()));
        }
        // Math.round rounds halves upward, so 2.5 gives 3 and -2.5 gives -2, while the destination
        // further down is truncated instead.
        int srcX = Math.round(srcRect.getX());
        int srcY = Math.round(srcRect.getY());
        int srcWidth = Math.round(srcRect.getWidth());
        int srcHeight = Math.round(srcRect.getHeight());

        // Only overhang past the right and bottom edges is trimmed: an image 50 wide with srcX 10
        // and srcWidth 60 gives srcWidth 40. A negative srcX or srcY is left as it is.
        if (srcX + srcWidth > image.getWidth()) {
            srcWidth = image.getWidth() - srcX;
        }
        if (srcY + srcHeight > image.getHeight()) {
            srcHeight = image.getHeight() - srcY;
        }

        // The source row is measured from the bottom of the image.
        int flippedY = image.getHeight() - (srcY + srcHeight);

        // Example: an image 100 high with srcY 10 and srcHeight 30 gives flippedY = 100 - 40 = 60.
        // The current frame is cast to BufferedImage, so a frame of any other type ends in a
        // ClassCastException.
        StretchDibRecord drawImage = stretchDibRecord(
                (BufferedImage) image.getCurrentFrame().getImage(),
                new Rectangle(srcX, flippedY, srcWidth, srcHeight),
                new Rectangle((int) destRect.getX(), (int) destRect.getY(), (int) destRect.getWidth(), (int) destRect.getHeight()));
        metafile.addRecord(drawImage);
    }

    @Override
    public void drawImage(RasterImage image, Point2[] destPoints, Rectangle2 srcRect, int units) {
        throw new NotSupportedException3();
    }

    @Override
    public void drawImage(RasterImage image, PointF[] destPoints, RectangleF srcRect, int units) {
        throw new NotSupportedException3();
    }

    @Override
    public void drawImage(RasterImage image, Point2[] destPoints, Rectangle2 srcRect, int units,
            ImageAttributes imageAttributes) {
        throw new NotSupportedException3();
    }

    @Override
    public void drawImage(RasterImage image, PointF[] destPoints, RectangleF srcRect, int units,
            ImageAttributes imageAttributes) {
        throw new NotSupportedException3();
    }

    /**
     * Uses the whole image as source and pageUnit as its unit, so no unit conversion happens and
     * the image is stretched to width by height.
     */
    @Override
    public void drawImage(RasterImage image, int x, int y, int width, int height) {
        drawImage(image, new Rectangle2(x, y, width, height), new Rectangle2(0, 0, image.getWidth(), image.getHeight()),
                getLineJoin());
    }

    @Override
    public void drawImage(RasterImage image, float x, float y, float width, float height) {
        drawImage(image, (int) x, (int) y, (int) width, (int) height);
    }

    @Override
    public void drawImage(RasterImage image, int x, int y, Rectangle2 srcRect, int units) {
        drawImage(image, x, y, RectangleF.fromRect(srcRect), units);
    }

    /**
     * The destination keeps the given corner but takes its size from srcRect converted from units
     * into the page unit; srcRect itself is passed on unconverted and converted again in the main
     * overload, so source and destination match in page units.
     */
    @Override
    public void drawImage(RasterImage image, float x, float y, RectangleF srcRect, int units) {
        RectangleF r = scaleRect(srcRect, units, pageUnit);
        drawImage(image, new RectangleF(x, y, r.getWidth(), r.getHeight()), srcRect, units);
    }

    @Override
    public void drawImage(RasterImage image, Rectangle2 destRect, int srcX, int srcY, int srcWidth, int srcHeight,
            int units) {
        drawImage(image, destRect, (float) srcX, (float) srcY, (float) srcWidth, (float) srcHeight, units);
    }

    @Override
    public void drawImage(RasterImage image, Rectangle2 destRect, float srcX, float srcY, float srcWidth,
            float srcHeight, int units) {
        drawImage(image, RectangleF.fromRect(destRect), new RectangleF(srcX, srcY, srcWidth, srcHeight), units);
    }

    /**
     * Image attributes, callbacks and device contexts have no record here; every drawImage
     * overload that takes them throws.
     */
    @Override
    public void drawImage(RasterImage image, Rectangle2 destRect, int srcX, int srcY, int srcWidth, int srcHeight,
            int units, ImageAttributes imageAttributes) {
        throw new NotSupportedException3();
    }

    @Override
    public void drawImage(RasterImage image, Rectangle2 destRect, float srcX, float srcY, float srcWidth,
            float srcHeight, int units, ImageAttributes imageAttributes) {
        throw new NotSupportedException3();
    }

    @Override
    public void drawImage(RasterImage image, Point2[] destPoints, Rectangle2 srcRect, int units,
            ImageAttributes imageAttributes, Graphics2.ResultOperation exec) {
        throw new NotSupportedException3();
    }

    @Override
    public void drawImage(RasterImage image, PointF[] destPoints, RectangleF srcRect, int units,
            ImageAttributes imageAttributes, Graphics2.ResultOperation exec) {
        throw new NotSupportedException3();
    }

    @Override
    public void drawImage(RasterImage image, Point2[] destPoints, Rectangle2 srcRect, int units,
            ImageAttributes imageAttributes, Graphics2.ResultOperation exec, int callbackData) {
        throw new NotSupportedException3();
    }

    @Override
    public void drawImage(RasterImage image, PointF[] destPoints, RectangleF srcRect, int units,
            ImageAttributes imageAttributes, Graphics2.ResultOperation exec, int callbackData) {
        throw new NotSupportedException3();
    }

    @Override
    public void drawImage(RasterImage image, Rectangle2 destRect, int srcX, int srcY, int srcWidth, int srcHeight,
            int units, ImageAttributes imageAttributes, Graphics2.ResultOperation exec) {
        throw new NotSupportedException3();
    }

    @Override
    public void drawImage(RasterImage image, Rectangle2 destRect, float srcX, float srcY, float srcWidth,
            float srcHeight, int units, ImageAttributes imageAttributes, Graphics2.ResultOperation exec) {
        throw new NotSupportedException3();
    }

    @Override
    public void drawImage(RasterImage image, Rectangle2 destRect, int srcX, int srcY, int srcWidth, int srcHeight,
            int units, ImageAttributes imageAttributes, Graphics2.ResultOperation exec, DeviceContext hdc) {
        throw new NotSupportedException3();
    }

    @Override
    public void drawImage(RasterImage image, Rectangle2 destRect, float srcX, float srcY, float srcWidth,
            float srcHeight, int units, ImageAttributes imageAttributes, Graphics2.ResultOperation exec,
            DeviceContext hdc) {
        throw new NotSupportedException3();
    }

    /**
     * Draws the whole image at its own size with its corner at the point, through drawImageInRect.
     */
    @Override
    public void drawImageAtPoint(RasterImage image, Point2 point) {
        drawImageAt(image, point.getX(), point.getY());
    }

    @Override
    public void drawImageAt(RasterImage image, Rectangle2 destRect) {
        drawImageInRect(image, destRect.getX(), destRect.getY(), destRect.getWidth(), destRect.getHeight());
    }

    @Override
    public void drawImageAt(RasterImage image, int x, int y) {
        drawImageInRect(image, x, y, image.getWidth(), image.getHeight());
    }

    /**
     * The source is the whole image, so its bottom-up row is 0 as well and no conversion is
     * needed; the image is stretched to width by height.
     */
    @Override
    public void drawImageInRect(RasterImage image, int x, int y, int width, int height) {
        StretchDibRecord drawImage = stretchDibRecord(
                (BufferedImage) image.getCurrentFrame().getImage(),
                new Rectangle(0, 0, image.getWidth(), image.getHeight()),
                new Rectangle(x, y, width, height));
        metafile.addRecord(drawImage);
    }

    /**
     * The source size is the destination size trimmed to the image, while the destination keeps
     * its full size. For an image 100 by 80 and a destination 60 by 100 the source is 60 by 80,
     * flippedY is 0, and those 80 rows are stretched to 100.
     */
    @Override
    public void drawImageInBounds(RasterImage image, Rectangle2 destRect) {
        int srcX = 0;
        int srcY = 0;
        int srcWidth = destRect.getWidth();
        int srcHeight = destRect.getHeight();

        if (srcX + srcWidth > image.getWidth()) {
            srcWidth = image.getWidth() - srcX;
        }
        if (srcY + srcHeight > image.getHeight()) {
            srcHeight = image.getHeight() - srcY;
        }

        // The source row is measured from the bottom of the image.
        int flippedY = image.getHeight() - (srcY + srcHeight);

        StretchDibRecord drawImage = stretchDibRecord(
                (BufferedImage) image.getCurrentFrame().getImage(),
                new Rectangle(srcX, flippedY, srcWidth, srcHeight),
                new Rectangle(destRect.getX(), destRect.getY(), destRect.getWidth(), destRect.getHeight()));
        metafile.addRecord(drawImage);
    }

    @Override
    public void drawSegment(Pen pen, PointF pt1, PointF pt2) {
        drawLine(pen, pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY());
    }

    @Override
    public void drawSegment(Pen pen, Point2 pt1, Point2 pt2) {
        drawLine(pen, pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY());
    }

    /**
     * Two points, so drawPolyline writes one move-to to the first and one line-to to the second
     * inside a single pen scope; the float overload truncates every coordinate first.
     */
    @Override
    public void drawLine(Pen pen, int x1, int y1, int x2, int y2) {
        Point[] p = new Point[] { new Point(x1, y1), new Point(x2, y2) };
        drawPolyline(penRecord(pen), p);
    }

    @Override
    public void drawLine(Pen pen, float x1, float y1, float x2, float y2) {
        drawLine(pen, (int) x1, (int) y1, (int) x2, (int) y2);
    }

    /**
     * Points are truncated to integers and joined by straight move-to and line-to records; fewer
     * than two points throws ArgumentException2 before anything is written.
     */
    @Override
    public void drawMatrixPolyline(Pen pen, PointF[] points) {
        drawPolyline(penRecord(pen), toPoints(points));
    }

    @Override
    public void drawPointPolyline(Pen pen, Point2[] points) {
        drawPolyline(penRecord(pen), toPoints(points));
    }

    /**
     * Converts the pen to a pen record and hands the path on; an empty path writes nothing at all.
     */
    @Override
    public void drawPath(Pen pen, GraphicsPath path) {
        drawPath(penRecord(pen), path);
    }

    /**
     * Writes a pie outline bounded by the rectangle between the two angles.
     */
    @Override
    public void drawRectangle(Pen pen, Rectangle2 rect, float startAngle, float sweepAngle) {
        drawRectangleTransformed(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void drawRectangle(Pen pen, RectangleF rect, float startAngle, float sweepAngle) {
        drawRectangleTransformed(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void drawRectangleTransformed(Pen pen, float x, float y, float width, float height, float startAngle, float sweepAngle) {
        drawPie(penRecord(pen), x, y, width, height, startAngle, sweepAngle);
    }

    /**
     * The ints are widened to float and drawPie truncates the bounds back, so they reach the
     * record unchanged.
     */
    @Override
    public void drawRectangleTransformed(Pen pen, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        drawRectangleTransformed(pen, (float) x, (float) y, (float) width, (float) height, (float) startAngle, (float) sweepAngle);
    }

    /**
     * Points are truncated and written as one polygon record under the pen; the record itself
     * needs no repeated first point.
     */
    @Override
    public void drawPolygon(Pen pen, Point2[] points) {
        drawPolygon(penRecord(pen), toPoints(points));
    }

    @Override
    public void drawPolygon(Pen pen, PointF[] points) {
        drawPolygon(penRecord(pen), toPoints(points));
    }

    /**
     * Writes a rectangle outline through fillRectangle, which selects only a pen and no brush of
     * its own.
     */
    @Override
    public void drawRectangle(Pen pen, RectangleF rect) {
        fillRectangle(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void drawRectangle(Pen pen, Rectangle2 rect) {
        fillRectangle(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void fillRectangle(Pen pen, float x, float y, float width, float height) {
        fillRectangle(pen, (int) x, (int) y, (int) width, (int) height);
    }

    /**
     * One rectangle record inside one pen scope, after the float overload has truncated the
     * bounds.
     */
    @Override
    public void fillRectangle(Pen pen, int x, int y, int width, int height) {
        drawRectangles(penRecord(pen), new Rectangle[] { new Rectangle(x, y, width, height) });
    }

    /**
     * All rectangles share one pen record and one select, with one rectangle record each; an empty
     * array still writes the pen, the select and the delete.
     */
    @Override
    public void drawRectangles(Pen pen, RectangleF[] rects) {
        drawRectangles(penRecord(pen), toRectangles(rects));
    }

    @Override
    public void drawRectangles(Pen pen, Rectangle2[] rects) {
        drawRectangles(penRecord(pen), toRectangles(rects));
    }

    @Override
    public void drawText(String s, FontLoader font, BasePaint paint, RectangleF layoutRect) {
        drawText(s, font, paint, layoutRect, null);
    }

    @Override
    public void drawText(String s, FontLoader font, BasePaint paint, PointF location) {
        drawText(s, font, paint, location, null);
    }

    /**
     * Sequence: font record, select at nestingDepth, text colour, optional alignment, text record
     * at the truncated location, then delete of the font's slot. The colour comes from colorOf, so
     * a paint that is neither a ClippedFill nor a PatternPaint passes an empty Color2 to
     * toAwtColor.
     */
    @Override
    public void drawText(String s, FontLoader font, BasePaint paint, PointF location, TextFormat option) {
        PatternBrushRecord fontRecord = fontRecord(font.getNativeFont());

        metafile.addRecord(fontRecord);
        beginScope();
        metafile.addRecord(textColorRecord(Color2.toAwtColor(colorOf(paint))));

        // Without a format no alignment record is written, so whatever alignment an earlier call
        // wrote stays in effect for this text.
        if (option != null) {
            metafile.addRecord(textAlignRecord(option));
        }

        Point p = new Point((int) location.getX(), (int) location.getY());

        metafile.addRecord(textRecord(s, p));

        endScope();
    }

    /**
     * Same record sequence as the point version; the layout rectangle is truncated to integers and
     * passed to the text record.
     */
    @Override
    public void drawText(String s, FontLoader font, BasePaint paint, RectangleF layoutRect, TextFormat option) {
        PatternBrushRecord fontRecord = fontRecord(font.getNativeFont());

        metafile.addRecord(fontRecord);
        beginScope();

        metafile.addRecord(textColorRecord(Color2.toAwtColor(colorOf(paint))));

        if (option != null) {
            metafile.addRecord(textAlignRecord(option));
        }

        Rectangle p = new Rectangle((int) layoutRect.getX(), (int) layoutRect.getY(), (int) layoutRect.getWidth(),
                (int) layoutRect.getHeight());

        metafile.addRecord(textRecord(s, p));
        endScope();
    }

    @Override
    public void drawText(String s, FontLoader font, BasePaint paint, float x, float y) {
        drawText(s, font, paint, x, y, null);
    }

    @Override
    public void drawText(String s, FontLoader font, BasePaint paint, float x, float y, TextFormat option) {
        drawText(s, font, paint, new PointF(x, y), option);
    }

    /**
     * Container and state calls write nothing: copyState, createRectLayer and newState return null
     * and the matching restore calls do nothing, so neither clip nor transform comes back through
     * them.
     */
    @Override
    public void restoreState(GraphicsContainer container) {
    }

    @Override
    public GraphicsContainer copyState() {
        return null;
    }

    @Override
    public GraphicsContainer createRectLayer(Rectangle2 targetRect, Rectangle2 srcRect, int srcUnit) {
        return null;
    }

    @Override
    public GraphicsContainer createRectLayer(RectangleF targetRect, RectangleF srcRect, int srcUnit) {
        return null;
    }

    @Override
    public PathData newState() {
        return null;
    }

    @Override
    public void restore(PathData state) {
    }

    /**
     * The bytes are discarded; no record is written.
     */
    @Override
    public void writeRaw(byte[] data) {
    }

    /**
     * Removes the rectangle from the current clip rather than replacing it, by going through the
     * exclude mode of setClip.
     */
    @Override
    public void setClipRect(Rectangle2 rect) {
        // 4 = exclude
        setClip(rect, 4);
    }

    @Override
    public void applyClipRegion(ClipRegion region) {
        throw new NotSupportedException3("Operation is not supported by WMF");
    }

    /**
     * With a paint the points are joined by a curve of tension 0.5 and drawShape closes and fills
     * it, so the result is a filled closed shape rather than an open line.
     */
    @Override
    public void drawPolyline(BasePaint stroke, PointF[] points) {
        drawPolyline(stroke, points, 0);
    }

    @Override
    public void drawPolyline(BasePaint stroke, Point2[] points) {
        drawPolyline(stroke, points, 0);
    }

    @Override
    public void drawPolyline(BasePaint stroke, PointF[] points, int fillMode) {
        drawPolyline(stroke, points, fillMode, 0.5f);
    }

    @Override
    public void drawPolyline(BasePaint stroke, Point2[] points, int fillMode) {
        drawPolyline(stroke, points, fillMode, 0.5f);
    }

    @Override
    public void drawPolyline(BasePaint stroke, PointF[] points, int fillMode, float tension) {
        GraphicsPath polygonPath = new GraphicsPath(fillMode);
        polygonPath.appendCurveThrough(points, tension);
        drawShape(stroke, polygonPath);
    }

    @Override
    public void drawPolyline(BasePaint stroke, Point2[] points, int fillMode, float tension) {
        GraphicsPath polygonPath = new GraphicsPath(fillMode);
        polygonPath.appendCurveThrough(points, tension);
        drawShape(stroke, polygonPath);
    }

    /**
     * Fills an ellipse inscribed in the rectangle; both rectangle forms reach the int overload
     * through the float one, which truncates.
     */
    @Override
    public void drawRect(BasePaint stroke, Rectangle2 rectangle) {
        drawEllipse(stroke, rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
    }

    @Override
    public void drawRect(BasePaint stroke, RectangleF rectangle) {
        drawEllipse(stroke, rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
    }

    @Override
    public void drawEllipse(BasePaint stroke, float x, float y, float width, float height) {
        drawEllipse(stroke, (int) x, (int) y, (int) width, (int) height);
    }

    /**
     * fillColor gives null for a paint without a colour, which becomes a null brush and a null
     * pen, so such a paint writes only the object and background records.
     */
    @Override
    public void drawEllipse(BasePaint stroke, int x, int y, int width, int height) {
        drawScopedEllipse(fillColor(stroke), x, y, width, height);
    }

    /**
     * Fills the closed path through drawScopedPath, which writes its outline as a polyline with
     * the fill brush selected.
     */
    @Override
    public void drawShape(BasePaint stroke, GraphicsPath path) {
        drawScopedPath(fillColor(stroke), path);
    }

    /**
     * Fills a pie between the two angles; the int overload widens to float and drawScopedPie
     * truncates the bounds again for the record.
     */
    @Override
    public void drawRect(BasePaint stroke, Rectangle2 rectangle, float startAngle, float sweepAngle) {
        drawArc(stroke, rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void drawArc(BasePaint stroke, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        drawArc(stroke, (float) x, (float) y, (float) width, (float) height, (float) startAngle, (float) sweepAngle);
    }

    @Override
    public void drawArc(BasePaint stroke, float x, float y, float width, float height, float startAngle,
            float sweepAngle) {
        drawScopedPie(fillColor(stroke), x, y, width, height, startAngle, sweepAngle);
    }

    @Override
    public void fillPolygon(BasePaint stroke, PointF[] points) {
        drawScopedPolygon(fillColor(stroke), toPoints(points));
    }

    @Override
    public void fillPolygon(BasePaint stroke, Point2[] points) {
        drawScopedPolygon(fillColor(stroke), toPoints(points));
    }

    /**
     * Fill mode 0 or 1 first writes the matching poly fill mode record; other values write none
     * and the mode from an earlier record stays in effect.
     */
    @Override
    public void fillPolygon(BasePaint stroke, Point2[] points, int fillMode) {
        drawScopedPolygonMode(fillColor(stroke), toPoints(points), fillMode);
    }

    @Override
    public void fillPolygon(BasePaint stroke, PointF[] points, int fillMode) {
        drawScopedPolygonMode(fillColor(stroke), toPoints(points), fillMode);
    }

    @Override
    public void fillRect(BasePaint stroke, RectangleF rectangle) {
        fillRect(stroke, rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
    }

    @Override
    public void fillRect(BasePaint stroke, Rectangle2 rectangle) {
        fillRect(stroke, rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
    }

    /**
     * A single rectangle goes through the same brush sequence as drawRects, with one rectangle
     * record inside it.
     */
    @Override
    public void fillRect(BasePaint stroke, int x, int y, int width, int height) {
        Rectangle[] rects = new Rectangle[] { new Rectangle(x, y, width, height) };
        drawScopedRectangles(fillColor(stroke), rects);
    }

    @Override
    public void fillRect(BasePaint stroke, float x, float y, float width, float height) {
        fillRect(stroke, (int) x, (int) y, (int) width, (int) height);
    }

    @Override
    public void drawRects(BasePaint stroke, Rectangle2[] rects) {
        drawScopedRectangles(fillColor(stroke), toRectangles(rects));
    }

    @Override
    public void drawRects(BasePaint stroke, RectangleF[] rects) {
        drawScopedRectangles(fillColor(stroke), toRectangles(rects));
    }

    /**
     * Regions are not written: the call has no effect, whereas clipRegion and applyClipRegion
     * throw.
     */
    @Override
    public void fillRegion(BasePaint paint, ClipRegion region) {
    }

    @Override
    public void flush() {
    }

    @Override
    public void setLineWidthFlag(int intention) {
    }

    @Override
    public Color wrapColor(Color color) {
        throw new NotSupportedException3();
    }

    @Override
    public void clipRegion(ClipRegion region) {
        throw new NotSupportedException3("Operation is not supported by WMF");
    }

    @Override
    public void clipRectangle(RectangleF rect) {
        // 1 = intersect
        setClip(rect, 1);
    }

    /**
     * Intersects the clip with the rectangle, as clipRectangle does, and writes the new region.
     */
    @Override
    public void clipRect(Rectangle2 rect) {
        setClip(rect, 1);
    }

    @Override
    public boolean containsPoint(Point2 p) {
        return containsPoint(p.getX(), p.getY());
    }

    /**
     * Goes through intersectsRect(float, float, float, float), which throws, so every intersects
     * and intersectsRect overload ends in NotSupportedException3.
     */
    @Override
    public boolean intersects(RectangleF rect) {
        return intersectsRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public boolean containsPoint(PointF p) {
        return containsPoint(p.getX(), p.getY());
    }

    @Override
    public boolean intersects(Rectangle2 rect) {
        return intersects(RectangleF.fromRect(rect));
    }

    @Override
    public boolean containsPoint(float x, float y) {
        return containsPoint((int) x, (int) y);
    }

    /**
     * True when any clip rectangle holds the point, so overlapping rectangles from a union do no
     * harm. With the initial clip of a 100 by 50 metafile, (10, 10) is inside; once an exclude has
     * emptied the list every point gives false.
     */
    @Override
    public boolean containsPoint(int x, int y) {
        for (Rectangle2 rect : clipRects) {
            if (rect.contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean intersectsRect(float x, float y, float width, float height) {
        throw new NotSupportedException3();
    }

    @Override
    public boolean intersectsRect(int x, int y, int width, int height) {
        return intersectsRect((float) x, (float) y, (float) width, (float) height);
    }

    @Override
    public ClipRegion[] getRegions(String text, FontLoader font, RectangleF rect, TextFormat format) {
        throw new NotSupportedException3("Operation is not supported by WMF");
    }

    @Override
    public SizeF measure(String text, FontLoader font) {
        throw new NotSupportedException3("Operation is not supported by WMF");
    }

    @Override
    public SizeF measure(String text, FontLoader font, SizeF layoutSize) {
        throw new NotSupportedException3("Operation is not supported by WMF");
    }

    @Override
    public SizeF measure(String text, FontLoader font, int width) {
        throw new NotSupportedException3("Operation is not supported by WMF");
    }

    @Override
    public SizeF measure(String text, FontLoader font, SizeF layoutSize, TextFormat option) {
        throw new NotSupportedException3("Operation is not supported by WMF");
    }

    @Override
    public SizeF measure(String text, FontLoader font, int width, TextFormat option) {
        throw new NotSupportedException3("Operation is not supported by WMF");
    }

    @Override
    public SizeF measure(String text, FontLoader font, PointF origin, TextFormat option) {
        throw new NotSupportedException3("Operation is not supported by WMF");
    }

    @Override
    public SizeF measure(String text, FontLoader font, SizeF layoutSize, TextFormat option,
            int[] charsFitted, int[] linesFilled) {
        throw new NotSupportedException3("Operation is not supported by WMF");
    }

    /**
     * Matrix transforms cannot be recorded, so both overloads throw and transform is left
     * unchanged.
     */
    @Override
    public void transform(Matrix2 matrix) {
        throw new NotSupportedException3("Operation is not supported by WMF");
    }

    @Override
    public void transform(Matrix2 matrix, int order) {
        throw new NotSupportedException3("Operation is not supported by WMF");
    }

    /**
     * Keeps no state for later: it resets the clip list to the whole metafile, writes it as a
     * region, selects the region at a new slot and selects it as the clip. The transform is
     * untouched here.
     */
    @Override
    public void save() {
        clipRects = new GenericList<Rectangle2>();
        clipRects.add(new Rectangle2(0, 0, metafile.getWidth(), metafile.getHeight()));
        metafile.addRecord(regionRecord(toRectangles(clipRects.toArray(new Rectangle2[0]))));

        savedDepth = nestingDepth;
        beginScope();

        metafile.addRecord(selectClipRegionRecord(savedDepth));
    }

    /**
     * Undoes every offset and scale written so far in two steps. After translate(10, 20) and
     * scale(2, 4) the transform has offset (10, 20) and scale (2, 4): restore writes an offset of
     * (-10, -20), removes the translation, then writes a scale of (0.5, 0.25) and scales the
     * transform back to 1. The clip list is not touched.
     */
    @Override
    public void restore() {
        metafile.addRecord(offsetOriginRecord((int) -transform.getTranslateX(),
                (int) -transform.getTranslateY()));
        // preConcatenate takes the truncated translation off in device space, leaving the scale
        // part of the transform as it was.
        transform.preConcatenate(AffineTransform.getTranslateInstance((int) -transform.getTranslateX(),
                (int) -transform.getTranslateY()));

        // Scale record of the reciprocal factors, so a scale of 2 gives 0.5; a factor of 0 makes
        // the float division give infinity.
        metafile.addRecord(scaleExtentRecord(1.0F / (float) transform.getScaleX(),
                1.0F / (float) transform.getScaleY()));
        transform.scale(1.0F / (float) transform.getScaleX(), 1.0F / (float) transform.getScaleY());
    }

    @Override
    public void rotate(float angle) {
        throw new NotSupportedException3("Operation is not supported by WMF");
    }

    @Override
    public void rotate(float angle, int order) {
        throw new NotSupportedException3("Operation is not supported by WMF");
    }

    @Override
    public void scale(float x, float y) {
        scale(x, y, 0);
    }

    /**
     * Writes a scale record and multiplies the same factors into transform; orderType 1 is
     * rejected and any other value is treated like 0.
     */
    @Override
    public void scale(float x, float y, int orderType) {
        if (orderType == 1) {
            throw new NotSupportedException3();
        }

        metafile.addRecord(scaleExtentRecord(x, y));
        transform.scale(x, y);
    }

    /**
     * Truncates the rectangle to integers and replaces the whole clip with it.
     */
    @Override
    public void setClip(RectangleF eoClip) {
        setClip(new Rectangle2((int) eoClip.getX(), (int) eoClip.getY(), (int) eoClip.getWidth(), (int) eoClip.getHeight()));
    }

    @Override
    public void setClip(GraphicsPath eoClipPath) {
        throw new NotSupportedException3("Operation is not supported by WMF. Try use setClip(Rectangle) instead");
    }

    @Override
    public void setClip(Rectangle2 eoClipRect) {
        // Replaces the clip with this single rectangle, using the same record sequence as
        // setClip(Rectangle2, int).
        clipRects = new GenericList<Rectangle2>();
        clipRects.add(eoClipRect);
        metafile.addRecord(regionRecord(toRectangles(clipRects.toArray(new Rectangle2[0]))));

        // savedDepth records the slot the region takes; beginScope selects the region there and
        // advances nestingDepth, and the clip record names the same slot. No delete follows, so
        // each clip call leaves nestingDepth one higher.
        savedDepth = nestingDepth;
        beginScope();

        metafile.addRecord(selectClipRegionRecord(savedDepth));
    }

    @Override
    public void setClip(Graphics2 graphics2) {
        throw new NotSupportedException3("Operation is not supported by WMF. Try use setClip(Rectangle) instead");
    }

    @Override
    public void setClip(ClipRegion region) {
        throw new NotSupportedException3("Operation is not supported by WMF. Try use setClip(Rectangle) instead");
    }

    @Override
    public void setClip(Graphics2 srcGraphics, int combineMode) {
        throw new NotSupportedException3(
                "Operation is not supported by WMF. Try use setClip(Rectangle, int) instead.");
    }

    /**
     * Combines the rectangle with the clip list by mode, then writes the whole list as a region,
     * selects it at a new slot and selects it as the clip. A mode outside 0 to 5 throws before any
     * record is written.
     */
    @Override
    public void setClip(Rectangle2 eoClipRect, int combineMode) {
        switch (combineMode) {
            // replace
            case 0:
                // Replace keeps the same list object and leaves only the new rectangle in it.
                clipRects.clear();
                clipRects.addItem(eoClipRect);
                break;
            // intersect
            case 1: {
                // A copy of each stored rectangle is intersected with eoClipRect, so rectangles
                // the caller passed in stay unchanged. The list keeps its order and its length.
                GenericList<Rectangle2> updatedClipRect = new GenericList<Rectangle2>();
                for (Rectangle2 rect : clipRects) {
                    Rectangle2 intersected = rect.copy();
                    intersected.intersectWith(eoClipRect);
                    updatedClipRect.addItem(intersected);
                }
                clipRects = updatedClipRect;
                break;
            }
            // union
            case 2:
                // Union appends without merging, so the list can hold overlapping or duplicate
                // rectangles; containsPoint and getBounds still treat them as one area.
                clipRects.addItem(eoClipRect);
                break;
            // xor
            case 3: {
                // newRect is the old area outside the new rectangle; lastRects starts as the new
                // rectangle and has each old rectangle cut out in turn, so together they cover
                // what only one side covers. For an old clip (0, 0, 100, 100) and a new (50, 50,
                // 100, 100) both lose the shared square (50, 50, 50, 50).
                GenericList<Rectangle2> newRect = subtractRect(eoClipRect, clipRects);
                GenericList<Rectangle2> lastRects = new GenericList<Rectangle2>();
                lastRects.addItem(eoClipRect);
                for (Rectangle2 oldRect : clipRects) {
                    lastRects = subtractRect(oldRect, lastRects);
                }
                clipRects = newRect;
                clipRects.addRange(lastRects);
                break;
            }
            // exclude
            case 4:
                // Exclude cuts the rectangle out of every stored rectangle; if it covers them all
                // the list ends up empty.
                clipRects = subtractRect(eoClipRect, clipRects);
                break;
            // complement
            case 5: {
                // Complement keeps only the part of the new rectangle outside every old one, which
                // is the second half of the xor case.
                GenericList<Rectangle2> lastRects = new GenericList<Rectangle2>();
                lastRects.addItem(eoClipRect);
                for (Rectangle2 oldRect : clipRects) {
                    lastRects = subtractRect(oldRect, lastRects);
                }
                clipRects = lastRects;
                break;
            }
            default:
                throw new ArgumentOutOfRangeException3("combineMode");
        }
        metafile.addRecord(regionRecord(toRectangles(clipRects.toArray(new Rectangle2[0]))));

        savedDepth = nestingDepth;
        beginScope();

        metafile.addRecord(selectClipRegionRecord(savedDepth));
    }

    @Override
    public void setClip(RectangleF rect, int combineMode) {
        // Truncates each field, then combines the rectangle by mode as the integer version does.
        setClip(new Rectangle2((int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(), (int) rect.getHeight()), combineMode);
    }

    @Override
    public void setClip(ClipRegion region, int combineMode) {
        throw new NotSupportedException3(
                "Operation is not supported by WMF. Try use setClip(Rectangle, int) instead.");
    }

    @Override
    public void setClip(GraphicsPath path, int combineMode) {
        throw new NotSupportedException3(
                "Operation is not supported by WMF. Try use setClip(Rectangle, int) instead.");
    }

    @Override
    public void transformPoints(int destSpace, int srcSpace, PointF[] points) {
        throw new NotSupportedException3("Operation is not supported by WMF.");
    }

    @Override
    public void transformPoints(int destSpace, int srcSpace, Point2[] points) {
        throw new NotSupportedException3("Operation is not supported by WMF.");
    }

    /**
     * Origin and this scale call have no record here, so both always throw.
     */
    @Override
    public void setOrigin(int dx, int dy) {
        throw new NotSupportedException3();
    }

    @Override
    public void scale4(float dx, float dy) {
        throw new NotSupportedException3();
    }

    @Override
    public void translate(float x, float y) {
        rotate(x, y, 0);
    }

    /**
     * Writes an offset record, not a rotation, and moves transform by the same amounts, both
     * truncated to integers, so rotate(2.9, -1.5, 0) offsets by (2, -1). orderType 1 is rejected.
     */
    @Override
    public void rotate(float x, float y, int orderType) {
        if (orderType == 1) {
            throw new NotSupportedException3();
        }

        metafile.addRecord(offsetOriginRecord((int) x, (int) y));

        transform.translate((int) x, (int) y);
    }

    /**
     * Builds a new ClipRegion as the union of every clip rectangle; an empty list gives a
     * ClipRegion with nothing added.
     */
    @Override
    public ClipRegion getRegion() {
        ClipRegion clipRegion = new ClipRegion();
        for (Rectangle2 rect : clipRects) {
            clipRegion.union(rect);
        }
        return clipRegion;
    }

    /**
     * Bounding box of all clip rectangles: for (0, 0, 10, 10) and (20, 5, 10, 10) it is (0, 0, 30,
     * 15). Element 0 is read without a size check, so this relies on the list holding at least one
     * rectangle.
     */
    @Override
    public RectangleF getBounds() {
        RectangleF clipRectF = RectangleF.fromRect(clipRects.get_Item(0));
        for (int i = 1; i < clipRects.size(); i++) {
            clipRectF = RectangleF.union(clipRectF, RectangleF.fromRect(clipRects.get_Item(i)));
        }
        return clipRectF;
    }

    @Override
    public int getCompositeMode() {
        return compositeRule;
    }

    /**
     * Only 0 and 1 are accepted; 1 writes a raster operation record of 13 and 0 one of 15, and
     * every call writes a record, even when the mode is unchanged.
     */
    @Override
    public void setCompositeRule(int compositingMode) {
        if (compositingMode < 0 || compositingMode > 1) {
            throw new ArgumentException2("invalid compositing mode");
        }
        this.compositeRule = compositingMode;
        int rop;
        if (this.compositeRule == 1) {
            rop = 13;
        } else {
            rop = 15;
        }
        metafile.addRecord(rop2Record((short) rop));
    }

    @Override
    public int getCompositeRuleValue() {
        return 0;
    }

    @Override
    public void setMiterLimit(int compositingQuality) {
    }

    /**
     * Returns the metafile's horizontal resolution; getMiterLimit below returns its vertical one.
     */
    @Override
    public float getLineWidth() {
        return metafile.getHorizontalResolution();
    }

    @Override
    public float getMiterLimit() {
        return metafile.getVerticalResolution();
    }

    @Override
    public int getLineCap() {
        throw new NotSupportedException3("Operation is not supported by WMF.");
    }

    @Override
    public void setAntiAlias(int interpolationMode) {
        throw new NotSupportedException3("Operation is not supported by WMF.");
    }

    @Override
    public boolean isAntiAliased() {
        return false;
    }

    @Override
    public boolean isInvertible() throws NoninvertibleTransformException {
        return false;
    }

    @Override
    public float getFlatness() {
        return 0.0F;
    }

    @Override
    public void setStrokeWidth(float pageScale) {
    }

    /**
     * Returns pageUnit, the unit drawImage compares the caller's units with.
     */
    @Override
    public int getLineJoin() {
        return pageUnit;
    }

    /**
     * Sets pageUnit; 0 is rejected, and any other value is stored without a further check.
     */
    @Override
    public void setInterpolation(int pageUnit) {
        if (pageUnit == 0) {
            throw new ArgumentException2("Bad argument", "value");
        }
        this.pageUnit = pageUnit;
    }

    @Override
    public int getDashPhase() {
        throw new NotSupportedException3("Operation is not supported by WMF.");
    }

    @Override
    public void setDashPhase(int pixelOffsetMode) {
        throw new NotSupportedException3("Operation is not supported by WMF.");
    }

    @Override
    public Point2 getStroke2() {
        throw new NotSupportedException3("Operation is not supported by WMF.");
    }

    @Override
    public void setStroke2(Point2 point) {
        throw new NotSupportedException3("Operation is not supported by WMF.");
    }

    @Override
    public int getTextAntiAlias() {
        throw new NotSupportedException3("Operation is not supported by WMF.");
    }

    @Override
    public void setTextAntiAlias(int smoothingMode) {
        throw new NotSupportedException3("Operation is not supported by WMF.");
    }

    @Override
    public int getInterpolation() {
        throw new NotSupportedException3("Operation is not supported by WMF.");
    }

    @Override
    public void setLineCap(int textContrast) {
        throw new NotSupportedException3("Operation is not supported by WMF.");
    }

    @Override
    public int getCompositeRule() {
        return 0;
    }

    @Override
    public void setLineJoin(int textRenderingHint) {
    }

    /**
     * Returns the offset and scale written so far as a Matrix2 built from transform.
     */
    @Override
    public Matrix2 getFont() {
        return Matrix2.fromAffineTransform(transform);
    }

    @Override
    public void setTransform(Matrix2 matrix) {
        throw new NotSupportedException3("Operation is not supported by WMF.");
    }

    /**
     * Gives the same bounding box as getBounds, with the same need for a non-empty list.
     */
    @Override
    public RectangleF getBrush() {
        RectangleF clipRectF = RectangleF.fromRect(clipRects.get_Item(0));
        for (int i = 1; i < clipRects.size(); i++) {
            clipRectF = RectangleF.union(clipRectF, RectangleF.fromRect(clipRects.get_Item(i)));
        }
        return clipRectF;
    }

    /**
     * Nested metafiles are not written: every drawMetafile overload returns without adding a
     * record.
     */
    @Override
    public void drawMetafile(MetafileImage metafile, PointF[] destPoints,
            Graphics2.ContextResultOperation exec) {
    }

    @Override
    public void drawMetafile(MetafileImage metafile, Point2[] destPoints,
            Graphics2.ContextResultOperation exec) {
    }

    @Override
    public void drawMetafile(MetafileImage metafile, Point2 destPoint, Graphics2.ContextResultOperation exec) {
    }

    @Override
    public void drawMetafile(MetafileImage metafile, PointF destPoint, Graphics2.ContextResultOperation exec) {
    }

    @Override
    public void drawMetafile(MetafileImage metafile, Rectangle2 destRect, Graphics2.ContextResultOperation exec) {
    }

    @Override
    public void drawMetafile(MetafileImage metafile, RectangleF destRect, Graphics2.ContextResultOperation exec) {
    }

    @Override
    public void drawMetafile(MetafileImage metafile, Point2 destPoint, Rectangle2 srcRect, int srcUnit,
            Graphics2.ContextResultOperation exec) {
    }

    @Override
    public void drawMetafile(MetafileImage metafile, PointF destPoint, RectangleF srcRect, int srcUnit,
            Graphics2.ContextResultOperation exec) {
    }

    @Override
    public void drawMetafile(MetafileImage metafile, Point2[] destPoints, Rectangle2 srcRect, int srcUnit,
            Graphics2.ContextResultOperation exec) {
    }

    @Override
    public void drawMetafile(MetafileImage metafile, PointF[] destPoints, RectangleF srcRect, int srcUnit,
            Graphics2.ContextResultOperation exec) {
    }

    @Override
    public void drawMetafile(MetafileImage metafile, Rectangle2 destRect, Rectangle2 srcRect, int srcUnit,
            Graphics2.ContextResultOperation exec) {
    }

    @Override
    public void drawMetafile(MetafileImage metafile, RectangleF destRect, RectangleF srcRect, int srcUnit,
            Graphics2.ContextResultOperation exec) {
    }

    @Override
    public Graphics2D getGraphics2D() {
        return null;
    }

    @Override
    public void drawImage(RasterImage image, Matrix2 transMatrix) {
        throw new NotSupportedException3();
    }

    @Override
    public Shape getClip3() {
        throw new NotSupportedException3();
    }

    @Override
    public ClipRegion getClipRegion() {
        throw new NotSupportedException3();
    }

    @Override
    public void setClipRegion(ClipRegion region) {
        throw new NotSupportedException3();
    }

    @Override
    public void clip2(Shape shape) {
    }

    @Override
    public SizeF measureText(String s, FontLoader dimensions, int width, TextFormat option) {
        return null;
    }

    /**
     * Writes nothing for either the pen or the path.
     */
    @Override
    public void fillPath(Pen pen, GraphicsPath path) {
    }

    /**
     * Pen record, select, arc record, delete. computeArcPoints returns the point at the larger
     * angle first and arcRecord takes its points as end then start, so the point at the smaller
     * angle becomes the arc's start.
     */
    private void drawArc(PenRecord pen, int rectLeft, int rectTop, int rectWidth, int rectHeight,
            int startAngle, int sweepAngle) {
        metafile.addRecord(pen);
        beginScope();

        Rectangle rect = new Rectangle(rectLeft, rectTop, rectWidth, rectHeight);
        Point[] points = computeArcPoints(rectLeft, rectTop, rectWidth, rectHeight, startAngle, sweepAngle);
        metafile.addRecord(arcRecord(rect, points[0], points[1]));

        endScope();
    }

    private void drawEllipse(PenRecord pen, int x, int y, int width, int height) {
        metafile.addRecord(pen);
        beginScope();
        metafile.addRecord(ellipseRecord(new Rectangle(x, y, width, height)));
        endScope();
    }

    /**
     * Fill sequence shared by every drawScoped method: brush record selected at slot n, opaque
     * background in the colour, same-colour pen of width 1 and style 0 selected at n + 1, the
     * shape, delete of n + 1, transparent background, delete of n, then a white brush selected at
     * n again. That last brush has no delete, so nestingDepth ends one higher.
     */
    private void drawScopedEllipse(Color brush, int x, int y, int width, int height) {
        metafile.addRecord(brushRecord(brush));
        beginScope();
        setColor(brush);

        drawEllipse(penRecord(brush, 1, 0), x, y, width, height);

        resetBrush();
        endScope();
        beginBrushScope();
    }

    /**
     * The clone is flattened into straight segments and its points truncated to integers, then
     * written as one polyline record inside a pen scope.
     */
    private void drawPath(PenRecord pen, GraphicsPath path) {
        GraphicsPath clonePath = (GraphicsPath) path.deepClone();

        // The path is flattened with tolerance 25. An empty path writes nothing, not even the pen.
        clonePath.flatten((Matrix2) null, 25.0F);
        if (clonePath.getPointCount() > 0) {
            metafile.addRecord(pen);
            beginScope();

            PointF[] pts = clonePath.getPoints();
            Point[] points = new Point[pts.length];
            for (int i = 0; i < pts.length; i++) {
                points[i] = new Point((int) pts[i].getX(), (int) pts[i].getY());
            }

            metafile.addRecord(polylineRecord(points));

            endScope();
        }
    }

    /**
     * The clone is closed first so the polyline returns to the figure's start; the brush sequence
     * is the one described for drawScopedEllipse, with a polyline as the shape record.
     */
    private void drawScopedPath(Color brush, GraphicsPath path) {
        GraphicsPath closedPath = (GraphicsPath) path.deepClone();
        closedPath.closeFigure();

        metafile.addRecord(brushRecord(brush));
        beginScope();
        setColor(brush);

        drawPath(penRecord(brush, 1, 0), closedPath);

        resetBrush();
        endScope();
        beginBrushScope();
    }

    private void drawPie(PenRecord pen, float rectLeft, float rectTop, float rectWidth, float rectHeight,
            float startAngle, float sweepAngle) {
        metafile.addRecord(pen);
        beginScope();

        Rectangle rect = new Rectangle((int) rectLeft, (int) rectTop, (int) rectWidth, (int) rectHeight);
        // The bounds are truncated for the record, but the end points are computed from the float
        // values.
        Point[] points = computeArcPoints(rectLeft, rectTop, rectWidth, rectHeight, startAngle, sweepAngle);
        metafile.addRecord(pieRecord(rect, points[0], points[1]));

        endScope();
    }

    private void drawScopedPie(Color brush, float rectLeft, float rectTop, float rectWidth,
            float rectHeight, float startAngle, float sweepAngle) {
        metafile.addRecord(brushRecord(brush));
        beginScope();
        setColor(brush);

        drawPie(penRecord(brush, 1, 0), rectLeft, rectTop, rectWidth, rectHeight, startAngle, sweepAngle);

        resetBrush();
        endScope();
        beginBrushScope();
    }

    private void drawPolygon(PenRecord pen, Point[] points) {
        metafile.addRecord(pen);
        beginScope();
        metafile.addRecord(polygonRecord(points));
        endScope();
    }

    private void drawScopedPolygon(Color brush, Point[] points) {
        metafile.addRecord(brushRecord(brush));
        beginScope();
        setColor(brush);

        drawPolygon(penRecord(brush, 1, 0), points);

        resetBrush();
        endScope();
        beginBrushScope();
    }

    /**
     * drawScopedPolygon already ends with a white brush selected at a new slot; the
     * beginBrushScope below selects one more, so this path leaves nestingDepth two higher.
     */
    private void drawScopedPolygonMode(Color brush, Point[] points, int fillMode) {
        // Fill mode 0 maps to poly fill mode 1, fill mode 1 to poly fill mode 2.
        if (fillMode == 0) {
            metafile.addRecord(polyFillModeRecord((short) 1));
        } else if (fillMode == 1) {
            metafile.addRecord(polyFillModeRecord((short) 2));
        }

        drawScopedPolygon(brush, points);

        beginBrushScope();
    }

    /**
     * Fewer than two points throws before any record, so nothing is written for them; after one
     * move-to every further point is its own line-to record.
     */
    private void drawPolyline(PenRecord pen, Point[] points) {
        if (points.length < 2) {
            throw new ArgumentException2("Need more points");
        }

        metafile.addRecord(pen);
        beginScope();

        metafile.addRecord(moveToRecord(points[0]));
        for (int i = 1; i < points.length; i++) {
            metafile.addRecord(lineToRecord(points[i]));
        }

        endScope();
    }

    private void drawRectangles(PenRecord pen, Rectangle[] rects) {
        metafile.addRecord(pen);
        beginScope();

        for (int i = 0; i < rects.length; i++) {
            metafile.addRecord(rectangleRecord(rects[i]));
        }

        endScope();
    }

    private void drawScopedRectangles(Color brush, Rectangle[] rects) {
        metafile.addRecord(brushRecord(brush));
        beginScope();
        setColor(brush);

        drawRectangles(penRecord(brush, 1, 0), rects);

        resetBrush();
        endScope();
        beginBrushScope();
    }

    private Rectangle[] toRectangles(Rectangle2[] rects) {
        Rectangle[] r = new Rectangle[rects.length];
        for (int i = 0; i < rects.length; i++) {
            r[i] = Rectangle2.toAwtRectangle(rects[i]);
        }
        return r;
    }

    /**
     * Truncates each field toward zero, so (1.9, 2.9, 3.9, 4.9) becomes (1, 2, 3, 4).
     */
    private Rectangle[] toRectangles(RectangleF[] rects) {
        Rectangle[] r = new Rectangle[rects.length];
        for (int i = 0; i < rects.length; i++) {
            r[i] = new Rectangle((int) rects[i].getX(), (int) rects[i].getY(), (int) rects[i].getWidth(),
                    (int) rects[i].getHeight());
        }
        return r;
    }

    // Returns the start and end points of the arc on the circle inscribed in the rectangle.
    private Point[] computeArcPoints(float rectLeft, float rectTop, float rectWidth, float rectHeight,
            float startAngle, float sweepAngle) {
        // Centre of the rectangle, with radius A as half the shorter side: for (0, 0, 100, 50) the
        // centre is (50, 25) and A is 25.
        float x = rectLeft + rectWidth / 2.0F;
        double y = rectTop + rectHeight / 2.0F;

        double A = Math.min(rectWidth / 2.0F, rectHeight / 2.0F);

        float angle;
        float angle2;
        // The point at the larger angle always comes first: start 90 with sweep -90 and start 0
        // with sweep 90 both give angle 90 and angle2 0.
        if (sweepAngle < 0.0F) {
            angle = startAngle;
            angle2 = startAngle + sweepAngle;
        } else {
            angle = startAngle + sweepAngle;
            angle2 = startAngle;
        }

        // Angles are degrees turned into radians; continuing the example, angle 90 gives (50, 50)
        // and angle 0 gives (75, 25), with each coordinate truncated toward zero.
        Point startPoint = new Point((int) (x + A * Math.cos(angle * Math.PI / 180.0)),
                (int) (y + A * Math.sin(angle * Math.PI / 180.0)));
        Point endPoint = new Point((int) (x + A * Math.cos(angle2 * Math.PI / 180.0)),
                (int) (y + A * Math.sin(angle2 * Math.PI / 180.0)));

        return new Point[] { startPoint, endPoint };
    }

    private Point[] toPoints(Point2[] points) {
        Point[] p = new Point[points.length];
        for (int i = 0; i < points.length; i++) {
            p[i] = new Point(points[i].getX(), points[i].getY());
        }
        return p;
    }

    private Point[] toPoints(PointF[] points) {
        Point[] p = new Point[points.length];
        for (int i = 0; i < points.length; i++) {
            p[i] = new Point((int) points[i].getX(), (int) points[i].getY());
        }
        return p;
    }

    /**
     * Selects the slot nestingDepth, then advances it, so the object record written just before
     * this call is selected at the slot it takes.
     */
    private void beginScope() {
        metafile.addRecord(selectObjectRecord(nestingDepth++));
    }

    /**
     * Steps back first and deletes that slot, the one the matching beginScope selected, so begin
     * and end calls must nest.
     */
    private void endScope() {
        metafile.addRecord(deleteObjectRecord(--nestingDepth));
    }

    /**
     * A null colour writes nothing and keeps currentColor; otherwise the background turns opaque
     * in that colour.
     */
    private void setColor(Color color) {
        if (color != null) {
            metafile.addRecord(bkModeRecord((short) 2));
            metafile.addRecord(bkColorRecord(color));
            currentColor = color;
        }
    }

    /**
     * Background back to transparent and currentColor back to white, whatever setColor stored
     * before.
     */
    private void resetBrush() {
        metafile.addRecord(bkModeRecord((short) 1));
        currentColor = Color.WHITE;
    }

    /**
     * Creates a solid brush of currentColor and selects it at a new slot without a matching
     * delete.
     */
    private void beginBrushScope() {
        metafile.addRecord(brushRecord(currentColor));
        beginScope();
    }

    /**
     * A ClippedFill gives its colour and a PatternPaint its foreground; any other paint, null
     * included, gives the empty Color2.
     */
    private Color2 colorOf(BasePaint paint2) {
        Color2 color = Color2.getEmpty();
        if (paint2 instanceof ClippedFill) {
            color = ((ClippedFill) paint2).getColor();
        } else if (paint2 instanceof PatternPaint) {
            color = ((PatternPaint) paint2).getForeground();
        }
        return color;
    }

    // Returns the parts of the given rectangles that lie outside oldRect.
    private GenericList<Rectangle2> subtractRect(Rectangle2 oldRect, GenericList<Rectangle2> clipRects) {
        GenericList<Rectangle2> subtractedRegion = new GenericList<Rectangle2>();
        for (Rectangle2 rect : clipRects) {
            Rectangle2 result = rect.copy();
            result.intersectWith(oldRect);

            if (!result.isEmpty()) {
                Rectangle2[] subs = new Rectangle2[8];

                // The eight pieces are the bands above, beside and below the overlap. For rect (0,
                // 0, 100, 100) and overlap (25, 25, 50, 50), with right and bottom as left plus
                // width and top plus height, they are (0, 0, 25, 25), (25, 0, 50, 25), (75, 0, 25,
                // 25), (0, 25, 25, 50), (75, 25, 25, 50), (0, 75, 25, 25), (25, 75, 50, 25) and
                // (75, 75, 25, 25).
                subs[0] = new Rectangle2(rect.getLeft(), rect.getTop(), result.getLeft() - rect.getLeft(), result.getTop() - rect.getTop());
                subs[1] = new Rectangle2(result.getLeft(), rect.getTop(), result.getWidth(), result.getTop() - rect.getTop());
                subs[2] = new Rectangle2(result.getRight(), rect.getTop(), rect.getRight() - result.getRight(),
                        result.getTop() - rect.getTop());
                subs[3] = new Rectangle2(rect.getLeft(), result.getTop(), result.getLeft() - rect.getLeft(), result.getHeight());
                subs[4] = new Rectangle2(result.getRight(), result.getTop(), rect.getRight() - result.getRight(), result.getHeight());
                subs[5] = new Rectangle2(rect.getLeft(), result.getBottom(), result.getLeft() - rect.getLeft(),
                        rect.getBottom() - result.getBottom());
                subs[6] = new Rectangle2(result.getLeft(), result.getBottom(), result.getWidth(), rect.getBottom() - result.getBottom());
                subs[7] = new Rectangle2(result.getRight(), result.getBottom(), rect.getRight() - result.getRight(),
                        rect.getBottom() - result.getBottom());

                for (int i = 0; i < subs.length; i++) {
                    // Pieces with no width or height are dropped, so an overlap covering the whole
                    // rectangle leaves nothing and one touching an edge leaves fewer than eight.
                    if (subs[i].getWidth() > 0 && subs[i].getHeight() > 0) {
                        addIfNotContained(subtractedRegion, subs[i]);
                    }
                }
                continue;
            }
            // A rectangle that misses oldRect entirely is kept whole.
            addIfNotContained(subtractedRegion, rect);
        }
        return subtractedRegion;
    }

    /**
     * Skips a rectangle already inside one in the list, which also drops exact duplicates; a
     * larger rectangle added later does not remove smaller ones already there.
     */
    private static void addIfNotContained(GenericList<Rectangle2> list, Rectangle2 rect) {
        boolean found = false;
        for (Rectangle2 r : list) {
            if (r.containsRect(rect)) {
                found = true;
                break;
            }
        }
        if (!found) {
            list.addItem(rect);
        }
    }

    /**
     * Only ClippedFill and PatternPaint give a fill colour; any other paint fills with none, so
     * its brush is a null brush and setColor leaves the background as it was.
     */
    private Color fillColor(BasePaint paint) {
        Color2 color = colorOf(paint);
        return color.isEmpty() ? null : Color2.toAwtColor(color);
    }

    // The records below are part 001's WMF records (the ones its MetafileGraphics writes), which
    // MetafileImage holds and plays.

    private static Rectangle2 toRectangle2(Rectangle r) {
        return new Rectangle2(r.x, r.y, r.width, r.height);
    }

    private static Point2 toPoint2(Point p) {
        return new Point2(p.x, p.y);
    }

    private static Point2[] toPoint2s(Point[] points) {
        Point2[] p = new Point2[points.length];
        for (int i = 0; i < points.length; i++) {
            p[i] = toPoint2(points[i]);
        }
        return p;
    }

    /**
     * The pen's colour, width (truncated to int) and dash style. GDI+ dash styles 0 to 4 are the
     * WMF pen styles of the same number; a custom dash (5) is written as a dash.
     */
    private static PenRecord penRecord(Pen pen) {
        Color2 color = pen.getColor();
        int style = pen.getDashStyle();
        // The width is truncated, so 1.9 becomes 1 and any width below 1 becomes 0.
        return penRecord(color == null || color.isEmpty() ? null : Color2.toAwtColor(color), (int) pen.getWidth(),
                style > 4 ? 1 : style);
    }

    // No colour gives a null pen (style 5).
    private static PenRecord penRecord(Color color, int width, int style) {
        CacheEntry pen = new CacheEntry(com.aspose.python.barcode.internal.graphics.Color2.fromAwt(color == null ? new Color(0, true) : color), width);
        pen.setDashStyle(color == null ? 5 : style);
        return new PenRecord(pen);
    }

    // A solid brush of the colour, or a null brush (style 1) without one.
    private static BrushRecord brushRecord(Color color) {
        return new BrushRecord(color == null ? 1 : 0, color == null ? new Color(0, true) : color, 0);
    }

    private static PatternBrushRecord fontRecord(java.awt.Font font) {
        return new PatternBrushRecord(new FontRecord(font));
    }

    /**
     * Near, center and far alignment are TA_LEFT (0), TA_CENTER (6) and TA_RIGHT (2); right-to-left
     * text adds TA_RTLREADING (256).
     */
    private static TextAlignRecord textAlignRecord(TextFormat format) {
        int align = format.getAlignment() == 1 ? 6 : (format.getAlignment() == 2 ? 2 : 0);
        if (format.isRightToLeft()) {
            align |= 256;
        }
        return new TextAlignRecord((short) align);
    }

    /**
     * The text is encoded as UTF-16LE for the record, two bytes for each character in the Basic
     * Multilingual Plane.
     */
    private static TextShape textRecord(String s, Point location) {
        return new TextShape(new PositionedString(s, Charset.forName("UTF-16LE"), location));
    }

    // Text in a layout rectangle starts at its corner.
    private static TextShape textRecord(String s, Rectangle layout) {
        return new TextShape(new PositionedString(s, Charset.forName("UTF-16LE"), layout));
    }

    private static TextColorRecord textColorRecord(Color color) {
        return new TextColorRecord(color);
    }

    // META_ARC (part 001 names it PieShape).
    private static PieShape arcRecord(Rectangle rect, Point end, Point start) {
        return new PieShape(rect, start, end);
    }

    // META_PIE (part 001 names it ArcChordShape).
    private static ArcChordShape pieRecord(Rectangle rect, Point end, Point start) {
        return new ArcChordShape(rect, start, end);
    }

    private static EllipseShape ellipseRecord(Rectangle rect) {
        return new EllipseShape(rect);
    }

    private static RectangleShape rectangleRecord(Rectangle rect) {
        return new RectangleShape(rect);
    }

    private static PolylineShape polylineRecord(Point[] points) {
        return new PolylineShape(points);
    }

    private static PolygonShape polygonRecord(Point[] points) {
        return new PolygonShape(points);
    }

    // META_MOVETO.
    private static SetViewportOriginRecord moveToRecord(Point point) {
        return new SetViewportOriginRecord(point.x, point.y);
    }

    // META_LINETO.
    private static OriginShape lineToRecord(Point point) {
        return new OriginShape(point.x, point.y);
    }

    // SETPOLYFILLMODE: 1 alternate, 2 winding.
    private static PolyFillModeRecord polyFillModeRecord(short mode) {
        return new PolyFillModeRecord(mode);
    }

    /**
     * Select record for an object slot; beginScope writes it for pens, brushes, fonts and clip
     * regions alike.
     */
    private static IndexSetRecord selectObjectRecord(int index) {
        return new IndexSetRecord(index);
    }

    /**
     * Delete record for an object slot; only endScope writes it.
     */
    private static ObjectIndexRecord deleteObjectRecord(int index) {
        return new ObjectIndexRecord(index);
    }

    /**
     * Names the slot of the region to select as the clip; every clip change writes it after
     * beginScope.
     */
    private static MetafileImageShape selectClipRegionRecord(int index) {
        return new MetafileImageShape(index);
    }

    // 1 transparent, 2 opaque.
    private static BkModeRecord bkModeRecord(short mode) {
        return new BkModeRecord(mode);
    }

    private static BkColorRecord bkColorRecord(Color color) {
        return new BkColorRecord(color);
    }

    private static RopRecord rop2Record(short rop) {
        return new RopRecord(rop);
    }

    /**
     * Written by rotate(x, y, orderType) with the offset and by restore with its negation.
     */
    private static ViewportScaleRecord offsetOriginRecord(int x, int y) {
        return new ViewportScaleRecord(x, y);
    }

    /**
     * Written by scale with the factors and by restore with their reciprocals.
     */
    private static ScaledRectRecord scaleExtentRecord(float x, float y) {
        return new ScaledRectRecord(x, y);
    }

    // One rectangle per clip rectangle.
    private static ObjectRecord regionRecord(Rectangle[] rects) {
        return new ObjectRecord(new RectRegion(rects));
    }

    /**
     * STRETCHDIB of the image (source rows counted from the bottom) into the destination.
     */
    private static StretchDibRecord stretchDibRecord(BufferedImage image, Rectangle src, Rectangle dest) {
        return new StretchDibRecord(new BmpImage(image, true, null), src, dest);
    }

    /**
     * Converts all four components with scaleComponent from fromUnit to toUnit; drawImage(image,
     * x, y, srcRect, units) uses only the width and height of the result.
     */
    private RectangleF scaleRect(RectangleF srcRect, int fromUnit, int toUnit) {
        return new RectangleF(ColorUtils.scaleComponent(fromUnit, toUnit, srcRect.getX()),
                ColorUtils.scaleComponent(fromUnit, toUnit, srcRect.getY()),
                ColorUtils.scaleComponent(fromUnit, toUnit, srcRect.getWidth()),
                ColorUtils.scaleComponent(fromUnit, toUnit, srcRect.getHeight()));
    }
}
