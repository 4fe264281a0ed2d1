/*
 * Converts region, rectangle, point, size and matrix values between drawing-layer types and
 * metafile records. Region conversions start from RegionScanner, which breaks a region into
 * rectangles. toRegionData packs them as integer rectangles under a header holding their count and
 * union bounds. convertPolygon turns each rectangle into a one-span WMF scan and takes its bounds
 * from getPathBounds, which scans the region a second time. An empty scan result is reported with
 * the infinite rectangle as bounds. The remaining methods copy coordinates one to one, except the
 * matrix helpers, which relate a rectangle to the affine image of the unit square.
 */
package com.aspose.python.pdf.internal.imaging.internal.graphics;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.geometry3.MatrixUtils;
import com.aspose.python.pdf.internal.imaging.internal.rounding.CoordinateRounding;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.regions.RegionScanner;
import com.aspose.python.pdf.internal.metafileobjects.RegionDataHeader;
import com.aspose.python.pdf.internal.emfobjects.RectList;
import com.aspose.python.pdf.internal.wmf.WmfScanObject;
import com.aspose.python.pdf.internal.wmf.WmfRegion;

public final class GeometryConverter {
    /**
     * Starts at the most negative float on both axes and spans Float.MAX_VALUE each way.
     * getInfiniteBounds and getPathBounds hand out this one instance, so callers must not change
     * it.
     */
    private static final RectangleF infiniteBounds =
            new RectangleF(-3.40282346638528859811704183484516925440e+38f, -3.40282346638528859811704183484516925440e+38f, Float.MAX_VALUE, Float.MAX_VALUE);

    /**
     * Has the same extent as infiniteBounds, but toRegionData only ever copies it into a local
     * rectangle, so this instance is never exposed.
     */
    private static final com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF infiniteBox =
            new com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF(-3.40282346638528859811704183484516925440e+38f, -3.40282346638528859811704183484516925440e+38f, Float.MAX_VALUE, Float.MAX_VALUE);

    public static RectangleF getInfiniteBounds() {
        return infiniteBounds;
    }

    private GeometryConverter() {
    }

    /**
     * Scans with MatrixUtils' default matrix and converts every scan rectangle and the header
     * bounds with TypeChecks.toInt32. For scans (0,0,10,2) and (5,2,10,3), the header holds count
     * 2 and bounds (0,0,15,5).
     */
    public static RectList toRegionData(Region path) {
        RegionScanner swPath = RegionScanner.of(path);

        com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF[] scans = swPath.getScans(MatrixUtils.getDefaultInstance());

        com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF bounds = new com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF();
        Rectangle2[] scanlines;

        int numScans = 0;
        // No scans yields an empty rectangle list with count 0 and the infinite extent as its
        // bounds.
        if (scans == null || scans.length == 0) {
            numScans = 0;

            infiniteBox.copyTo(bounds);
            scanlines = new Rectangle2[0];
        } else {
            numScans = scans.length;
            if (scans.length == 1) {
                // bounds is its own object and only receives copies, so the unions written into it
                // never alter the scan array.
                scans[0].copyTo(bounds);
                scanlines = new Rectangle2[]{
                    new Rectangle2(
                            TypeChecks.toInt32(scans[0].getX()),
							TypeChecks.toInt32(scans[0].getY()),
							TypeChecks.toInt32(scans[0].getWidth()),
							TypeChecks.toInt32(scans[0].getHeight()))};
            } else {
                scans[0].copyTo(bounds);
                scanlines = new Rectangle2[scans.length];
                scanlines[0] = new Rectangle2(
                        TypeChecks.toInt32(scans[0].getX()),
						TypeChecks.toInt32(scans[0].getY()),
						TypeChecks.toInt32(scans[0].getWidth()),
						TypeChecks.toInt32(scans[0].getHeight()));


                for (int i = 1; i < scans.length; ++i) {
                    // Each union is copied back into bounds, so after step i it covers scans 0
                    // through i.
                    com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF.union(bounds, scans[i])
                            .copyTo(bounds);

                    scanlines[i] = new Rectangle2(
                            TypeChecks.toInt32(scans[i].getX()),
							TypeChecks.toInt32(scans[i].getY()),
							TypeChecks.toInt32(scans[i].getWidth()),
							TypeChecks.toInt32(scans[i].getHeight()));
                }
            }
        }

        RectList fillPath = new RectList();

        fillPath.setRects(scanlines);
        fillPath.setHeader(new RegionDataHeader());

        fillPath.getHeader().setCountRects(numScans);
        fillPath.getHeader().setBounds(
                new Rectangle2(
                        TypeChecks.toInt32(bounds.getX()),
						TypeChecks.toInt32(bounds.getY()),
						TypeChecks.toInt32(bounds.getWidth()),
						TypeChecks.toInt32(bounds.getHeight())));

        return fillPath;
    }

    /**
     * Unlike toRegionData, this scans with a new Matrix2. The bounds come from a second scan in
     * getPathBounds. The result is the WMF region object (object type 6).
     */
    public static WmfRegion convertPolygon(Region rgn) {
        com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF[] scanlines = RegionScanner.of(rgn).getScans(new Matrix2());

        RectangleF rgnBounds = getPathBounds(rgn);
        WmfRegion polygonRgn = new WmfRegion();

        // The float bounds from getPathBounds are rounded into an integer rectangle; for an empty
        // region these are the infinite bounds.
        polygonRgn.setBoundingRectangle(Rectangle2.roundFrom(rgnBounds));

        polygonRgn.setObjectType((short) 6);

        // With no scans, the region is returned with its bounds and object type set, and setScans
        // is never called.
        if (scanlines.length == 0)
            return polygonRgn;

        polygonRgn.setScans(new WmfScanObject[scanlines.length]);

        WmfScanObject[] polygons = polygonRgn.getScans();

        for (int i = 0; i < scanlines.length; ++i) {
            WmfScanObject scanline = new WmfScanObject();
            polygons[i] = scanline;

            // Each scan holds one scan line, the rounded left and right of its rectangle, between
            // the rounded top and bottom.
            scanline.setScanLines(new Point2[1]);

            // For a scan at (2.4,1) of size 5 by 3, the point takes the rounded 2.4 and 7.4, and
            // top and bottom come from 1 and 4.
            Point2 scanPoint = new Point2(
                    CoordinateRounding.round(scanlines[i].getLocation().getX()),
					CoordinateRounding.round(scanlines[i].getRight()));

            polygons[i].getScanLines()[0] = scanPoint;

            scanline.setTop(CoordinateRounding.round(scanlines[i].getLocation().getY()));
            scanline.setBottom(CoordinateRounding.round(scanlines[i].getBottom()));
        }

        return polygonRgn;
    }

    public static RectangleF getPathBounds(Region path) {
        RegionScanner swPath = RegionScanner.of(path);

        com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF[] scanlines =
                swPath.getScans(new Matrix2());

        // Empty or null scans return the shared infiniteBounds instance itself, not a copy.
        if (scanlines == null || scanlines.length == 0)
            return infiniteBounds;

        if (scanlines.length == 1)
            return new RectangleF(
                    scanlines[0].getX(),
                    scanlines[0].getY(),
                    scanlines[0].getWidth(),
                    scanlines[0].getHeight());

        // Starting from a copy keeps copyTo from writing the running union into scanlines[0].
        com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF bounds = scanlines[0].copy();
        for (int i = 1; i < scanlines.length; ++i)
            com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF.union(bounds, scanlines[i])
                    .copyTo(bounds);

        return new RectangleF(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
    }

    public static com.aspose.python.pdf.internal.imaging.internal.stroking.FormSource convert(com.aspose.python.pdf.internal.graphics.Size2 size) {
        return new com.aspose.python.pdf.internal.imaging.internal.stroking.FormSource(size.getWidth(), size.getHeight());
    }

    /**
     * The clip region enclosed by a scene path (its figures flattened, under the group's matrix).
     */
    public static Region convert(com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup path) {
        return new Region(com.aspose.python.pdf.internal.imaging.internal.format.Outline.toPath(path));
    }

    public static com.aspose.python.pdf.internal.imaging.internal.stroking.IntPoint convert(Point2 point) {
        return new com.aspose.python.pdf.internal.imaging.internal.stroking.IntPoint(point.getX(), point.getY());
    }

    public static com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint toFloatPoint(com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF point) {
        return new com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint(point.getX(), point.getY());
    }

    /**
     * The output has the same length as the input and is index-aligned with it; a null array
     * throws NullPointerException at points.length.
     */
    public static com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint[] toFloatPointArray(com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF[] points) {
        com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint[] result = new com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint[points.length];
        for (int i = 0; i < points.length; i++) {
            result[i] = toFloatPoint(points[i]);
        }
        return result;
    }

    /**
     * This reverses toFloatPointArray, copying each x and y into a new PointF.
     */
    public static com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF[] toPointFs(com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint[] points) {
        com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF[] result = new com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF[points.length];
        for (int i = 0; i < points.length; i++) {
            result[i] = new com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF(points[i].getX(), points[i].getY());
        }
        return result;
    }

    public static com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF toFloatSize(com.aspose.python.pdf.internal.graphics.SizeF size) {
        return new com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF(size.getWidth(), size.getHeight());
    }

    /**
     * Integer coordinates widen to float exactly as long as their magnitude stays within 2^24.
     */
    public static RectangleF toRectF(Rectangle2 rect) {
        return new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    /**
     * The matrix that maps the unit square onto the rectangle: scale by its size, then move to its
     * corner.
     */
    public static Matrix2 toMatrix(RectangleF rect) {
        // For rect (10,20,30,40), this yields scales 30 and 40 with offsets 10 and 20, which sends
        // corner (1,1) to (40,60).
        return new Matrix2(rect.getWidth(), 0, 0, rect.getHeight(), rect.getX(), rect.getY());
    }

    /**
     * The bounds of the unit square mapped through the matrix (for toMatrix(rect), rect itself).
     */
    public static RectangleF toRectF(Matrix2 matrix) {
        return transformRect(new RectangleF(0, 0, 1, 1), matrix);
    }

    /**
     * The bounds of the rectangle's four corners mapped through the matrix.
     */
    public static RectangleF transformRect(RectangleF rect, Matrix2 matrix) {
        // getBounds2D returns the axis-aligned box of the transformed shape, so rotation enlarges
        // the result: (0,0,2,1) turned 90 degrees about the origin gives (-1,0,1,2).
        return new RectangleF(matrix.toAffineTransform().createTransformedShape(
                new java.awt.geom.Rectangle2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight())).getBounds2D());
    }
}
