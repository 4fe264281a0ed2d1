/*
 * Records drawing calls as an ordered list of metafile records and packages them, with a placeable
 * header and a record header, into a WmfImage. The constructor stores bounds, units per inch and a
 * charset, then seeds the list with three records, so every built image starts with them. Each
 * drawing or state method appends one or more records through addOperation. Fill and stroke
 * methods bracket a temporary object handle with SaveStateOp selections and endState, and they
 * reselect the current paint or fill style before the temporary handle is ended. The shape stored
 * by appendPath is turned into polygons, polylines or a rectangle region by fillPath, drawPath and
 * endPath. finish appends a closing record and sets the object count, and build snapshots the list
 * into the image.
 */
package com.aspose.python.pdf.internal.imaging.internal.recording;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.WmfImage;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.BmpImage;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.CacheKey;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.TextRecord;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.ClipRegion;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.FillStyle;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.FontHandle;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.PaintSpec;
import com.aspose.python.pdf.internal.imaging.internal.records.RecordBase;
import com.aspose.python.pdf.internal.imaging.internal.p699.DibBitBltRecord;
import com.aspose.python.pdf.internal.imaging.internal.p700.NoOpRecord;
import com.aspose.python.pdf.internal.imaging.internal.p700.PlaceableHeader;
import com.aspose.python.pdf.internal.imaging.internal.p700.RecordHeader;
import com.aspose.python.pdf.internal.imaging.internal.p701.ClipRegionRecord;
import com.aspose.python.pdf.internal.imaging.internal.p701.ExtTextOutWideRecord;
import com.aspose.python.pdf.internal.imaging.internal.p701.PolygonOp;
import com.aspose.python.pdf.internal.imaging.internal.p701.PolylineOp;
import com.aspose.python.pdf.internal.imaging.internal.p701.RectangleOp;
import com.aspose.python.pdf.internal.imaging.internal.p701.TextOp;
import com.aspose.python.pdf.internal.imaging.internal.p701.EllipseOp;
import com.aspose.python.pdf.internal.imaging.internal.p703.ArcOp;
import com.aspose.python.pdf.internal.imaging.internal.p703.ClipOp;
import com.aspose.python.pdf.internal.imaging.internal.p703.CreateBrushIndirectRecord;
import com.aspose.python.pdf.internal.imaging.internal.p703.CreateFontIndirectRecord;
import com.aspose.python.pdf.internal.imaging.internal.p703.CreatePenIndirectRecord;
import com.aspose.python.pdf.internal.imaging.internal.p703.CreateRegionIndirectRecord;
import com.aspose.python.pdf.internal.imaging.internal.p703.SaveStateOp;
import com.aspose.python.pdf.internal.imaging.internal.p703.CreatePatternBrushRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.PointOriginRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.SelectObjectRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.DeleteObjectRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.SetTextAlignRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.SetBkModeRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.TextAlignOptionsRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.FillColorRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.ViewportExtRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.ViewportOriginRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.WindowExtentRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.WindowOriginRecord;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.TreeSet;

public class MetafileCanvas extends GraphicsRecorder2 {
    /**
     * Holds RecordBase records in output order; every method appends except insertDeleteObject,
     * which inserts at a given index.
     */
    private ArrayList operations = new ArrayList();
    /**
     * Placeable header whose bounds also serve as the viewport and as the base for the window
     * rectangle in setTransform.
     */
    private PlaceableHeader state = new PlaceableHeader();
    /**
     * Record header; its object count is filled in only by finish.
     */
    private RecordHeader header = new RecordHeader();
    /**
     * Shape from the last appendPath call, read by fillPath, drawPath and endPath; appendPath must
     * come first, and the shape stays until it is replaced.
     */
    private Shape clip;
    /**
     * Charset used to encode every TextRecord written by drawText and drawStrings.
     */
    Charset charset;

    public MetafileCanvas(Rectangle bounds, Charset charset, short unitsPerInch) {
        this.state.bounds = bounds;
        this.state.unitsPerInch = unitsPerInch;
        // A null charset falls back to ISO-8859-1, so text encoding always has a charset.
        this.charset = charset != null ? charset : Charset.forName("ISO-8859-1");
        // These three records are added before any caller record, so they always lead the record
        // list.
        addOperation(new DeleteObjectRecord((short)8));
        addOperation(new SelectObjectRecord((short)1));
        addOperation(new TextAlignOptionsRecord((short)24));
    }

    @Override
    public void translateOrigin(int handle, int slot) {
    }

    @Override
    public void appendPath(Shape path) {
        // Only stores the shape; no record is written until a fill, stroke or clip uses it.
        this.clip = path;
    }

    @Override
    public void setWindowOrigin(int x, int y) {
        addOperation(new PointOriginRecord(x, y));
    }

    @Override
    public void setWindowExtent(int x, int y) {
        addOperation(new WindowExtentRecord(x, y));
    }

    @Override
    public void setViewportOrigin(int ctrl, int sx) {
        addOperation(new ViewportOriginRecord(ctrl, sx));
    }

    @Override
    public void setViewportExtent(int x1, int y1) {
        addOperation(new ViewportExtRecord(x1, y1));
    }

    @Override
    public void moveTo(int x, int y) {
        addOperation(new WindowOriginRecord(x, y));
    }

    @Override
    public void lineTo(int flag1, int flag2) {
        addOperation(new EllipseOp(flag1, flag2));
    }

    @Override
    public void insertDeleteObject(int start, int sweep) {
        // Inserts at position start, shifting later records back; start must lie between 0 and the
        // current count or ArrayList throws IndexOutOfBoundsException.
        operations.add(start, new ArcOp(sweep));
    }

    @Override
    public void polylineTo(Point[] points) {
        // Prepends the current position so the polyline starts there; for example a current point
        // of (5,5) and points [(10,10)] give [(5,5),(10,10)], and an empty array gives a single
        // point.
        Point[] cpoints = new Point[points.length + 1];
        System.arraycopy(points, 0, cpoints, 1, points.length);
        cpoints[0] = new Point(currentX(), currentY());
        addOperation(new PolylineOp(cpoints));
    }

    @Override
    public void fillPolygon(Point[] points) {
        addOperation(new PolygonOp(points));
    }

    @Override
    public void fillPolygons(Point[][] polygons) {
        // All polygons go into one record, whereas drawPolylines writes a separate PolylineOp per
        // path.
        addOperation(new ExtTextOutWideRecord(polygons));
    }

    @Override
    public void drawPolyline(Point[] points) {
        addOperation(new PolylineOp(points));
    }

    @Override
    public void drawPolylines(Point[][] paths) {
        // One PolylineOp per path, in array order; an empty array writes nothing.
        for (int count = 0; count < paths.length; count++) {
            addOperation(new PolylineOp(paths[count]));
        }
    }

    @Override
    public void polyBezierTo(Point[] points) {
        // The points are not flattened as curves here; they are recorded as a polyline from the
        // current point, just as polylineTo does.
        Point[] cpoints = new Point[points.length + 1];
        System.arraycopy(points, 0, cpoints, 1, points.length);
        cpoints[0] = new Point(currentX(), currentY());
        addOperation(new PolylineOp(cpoints));
    }

    @Override
    public void fillPath() {
        // A temporary NULL_FILL fill style is registered and selected, so the polygons take their
        // look from that object rather than from the caller's fill style.
        int handle = this.registerObject(FillStyle.NULL_FILL);
        addOperation(new SaveStateOp(handle));
        // Polygons come from flattenPath, which keeps only closed subpaths.
        this.fillPolygons(flattenPath(this.clip));
        // A handle of zero means no fill style has been selected through setStateIndex, so nothing
        // is reselected.
        if (this.fillStyleHandle > 0) {
            addOperation(new SaveStateOp(this.fillStyleHandle));
        }
        // Ended only after the previous fill style has been reselected, so the temporary object is
        // no longer the selected one.
        this.endState(handle);
    }

    @Override
    public void fillRegion(ClipRegion shape, int slot) {
        // The region is registered for this one record and ended straight after it.
        int handle = this.registerObject(shape);
        this.addOperation(new ClipRegionRecord(handle, slot));
        this.endState(handle);
    }

    @Override
    public void drawPath() {
        // Uses the coarse flattening with tolerance 4.0, and open subpaths are stroked as well.
        this.drawPolylines(flattenPathCoarse(this.clip));
    }

    @Override
    void drawObject(Object obj, int handle) {
        // Regions get their own creation record; every other object type is left to the base
        // class.
        if (obj instanceof ClipRegion) {
            addOperation(new CreateRegionIndirectRecord((ClipRegion)obj));
        } else {
            super.drawObject(obj, handle);
        }

    }

    @Override
    public void fillRect(Rectangle bounds, int slot) {
        // The caller's slot is selected first and ended last, so the temporary fill style is
        // nested inside it.
        addOperation(new SaveStateOp(slot));
        int handle = this.registerObject(FillStyle.NULL_FILL);
        addOperation(new SaveStateOp(handle));
        addOperation(new RectangleOp(bounds));
        // Reselection happens before endState, for the same reason as in fillPath.
        if (this.fillStyleHandle > 0) {
            addOperation(new SaveStateOp(this.fillStyleHandle));
        }

        this.endState(handle);
        // The current paint is reselected after the fill work, replacing the slot selected at the
        // start, before that slot is ended.
        if (this.paintHandle > 0) {
            addOperation(new SaveStateOp(this.paintHandle));
        }

        this.endState(slot);
    }

    @Override
    public void strokeRectangle(Rectangle bounds) {
        // A temporary default paint is used for the outline and ended after the current paint is
        // restored.
        int handle = this.registerObject(PaintSpec.DEFAULT);
        addOperation(new SaveStateOp(handle));
        addOperation(new RectangleOp(bounds));
        if (this.paintHandle > 0) {
            addOperation(new SaveStateOp(this.paintHandle));
        }

        this.endState(handle);
    }

    @Override
    public void rectangle(Rectangle rect) {
        // Unlike fillRect and strokeRectangle, this changes no selection and registers no
        // temporary object.
        addOperation(new RectangleOp(rect));
    }

    @Override
    public void drawStrings(String[] strings, Point[] point, FontRenderContext context) {
        // Points are paired with strings by index, so point needs at least strings.length entries
        // or an ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < strings.length; ++i) {
            addOperation(new TextOp(new TextRecord(strings[i], charset, point[i])));
        }

    }

    @Override
    public void drawText(String text, Point pt, FontRenderContext context) {
        addOperation(new TextOp(new TextRecord(text, charset, pt)));
    }

    @Override
    public void drawImage(BufferedImage image, Rectangle src, Rectangle dst) {
        // If building the BmpImage throws FormatException2, the exception is swallowed and no
        // record is added.
        try {
            int[] bpp = new int[1];
            new BmpImage(image, false, bpp);
            addOperation(new DibBitBltRecord());
        } catch (FormatException2 e) {
        }

    }

    @Override
    public void gradientFill(Point[] points, Color[] colors, int[] indices) {
    }

    @Override
    public void setClip(ClipRegion shape) {
        // A clip region is registered, referenced by handle in the ClipOp, and ended at once.
        int handle = this.registerObject(shape);
        addOperation(new ClipOp(handle));
        this.endState(handle);
    }

    @Override
    public void clearClip() {
        // Handle 0 is recorded in place of a registered region.
        addOperation(new ClipOp(0));
    }

    @Override
    public void endPath() {
        // The stored path is converted to a rectangle approximation by toRegion before it becomes
        // the clip.
        this.setClip(toRegion(this.clip));
    }

    @Override
    public void setStateIndex(int slot) {
        // Tracks which slot is the current paint, fill style or font by the type of the object in
        // it; PaintSpec and CacheKey both set paintHandle, so the later one wins, and any other
        // type updates no handle but is still selected.
        Slot obj = this.getSlot(slot);
        if (obj.object instanceof PaintSpec) {
            this.paintHandle = slot;
        } else if (obj.object instanceof CacheKey) {
            this.paintHandle = slot;
        } else if (obj.object instanceof FillStyle) {
            this.fillStyleHandle = slot;
        } else if (obj.object instanceof FontHandle) {
            this.fontHandle = slot;
        }

        this.addOperation(new SaveStateOp(slot));
    }

    @Override
    public void setMiterLimit(int endcap) {
    }

    @Override
    public void setCompositeAlpha(int width) {
        // The int argument is cast to short, so values outside the short range wrap around.
        this.addOperation(new SetTextAlignRecord((short)width));
    }

    @Override
    public void setTransform(AffineTransform transform) {
        Rectangle src;
        Rectangle dst;
        // Only the scale and translate terms of the transform are read.
        if (transform != null && !transform.isIdentity()) {
            src = this.state.bounds;
            // The window is the bounds mapped back through the inverse scale and offset; for
            // bounds (0,0,100,50), scale 2 and translate (10,20) the window is (-5,-10,50,25).
            dst = new Rectangle((int)Math.round(-transform.getTranslateX() / transform.getScaleX()), (int)Math.round(-transform.getTranslateY() / transform.getScaleY()), (int)Math.round((double)src.width / transform.getScaleX()), (int)Math.round((double)src.height / transform.getScaleY()));
        } else {
            // A null or identity transform maps the bounds onto themselves.
            dst = src = this.state.bounds;
        }

        // The window record is written before the viewport record.
        this.setWindowRect(dst);
        this.setViewportRect(src);
    }

    @Override
    public void createBrush(PaintSpec paint, int slot) {
        addOperation(new CreateBrushIndirectRecord(paint));
    }

    @Override
    public void createPatternBrush(CacheKey font, int slot) {
        addOperation(new CreatePatternBrushRecord(font));
    }

    @Override
    public void createPen(FillStyle paint, int slot) {
        addOperation(new CreatePenIndirectRecord(paint));
    }

    @Override
    public void createFont(FontHandle font, int slot) {
        addOperation(new CreateFontIndirectRecord(font));
    }

    @Override
    public int getOperationCount() {
        return this.operations.size();
    }

    @Override
    public void transformAll(int[] coords) {
        // The size is read once, and every record receives the same coords array in list order.
        int size = this.operations.size();

        for(int i = 0; i < size; ++i) {
            RecordBase rb = (RecordBase)this.operations.get(i);
            rb.apply(coords);
        }

    }

    private void addOperation(RecordBase rec) {
        this.operations.add(rec);
    }

    @Override
    public void setWindingRule(int join) {
        this.addOperation(new SetBkModeRecord((short)join));
    }

    @Override
    public void setTextColor(Color colorValue) {
        this.addOperation(new FillColorRecord(colorValue));
    }

    @Override
    public void finish() {
        // The closing record is appended before the base class finishes, so it follows every
        // earlier record.
        this.addOperation(new NoOpRecord());
        // The count is one more than the registered objects, truncated to short.
        this.header.setObjectCount((short)(this.objects.size() + 1));
        super.finish();
    }

    public WmfImage build() {
        // The list is copied into an array at call time, so records added later are not part of
        // the returned image.
        return new WmfImage(this.state, this.header, (RecordBase[])((RecordBase[])this.operations.toArray(new RecordBase[this.operations.size()])));
    }

    private Point[] flattenCurve(int x1, int y1, int count, Point[] pts) {
        // Walks pts from index count in groups of three (two control points and an end point);
        // each cubic starts at the previous end, so pts.length minus count must be a multiple of
        // three or indexing fails.
        int index = count;
        ArrayList list = new ArrayList();

        while (index < pts.length) {
            Point ctrl0 = pts[index++];
            Point ctrl1 = pts[index++];
            Point end = pts[index++];
            this.subdivideCurve(list, x1, y1, ctrl0.x, ctrl0.y, ctrl1.x, ctrl1.y, end.x, end.y);
            x1 = end.x;
            y1 = end.y;
        }

        // The start point (x1,y1) is not included; only the points added by subdivideCurve are.
        return (Point[])list.toArray(new Point[list.size()]);
    }

    private void subdivideCurve(ArrayList pointsdst, int x1, int y1, int sx, int cy, int flag, int pathTypes, int x2, int y2) {
        // The bounding box of the four curve points decides whether to split or to emit the end
        // point.
        int x1s = Math.min(Math.min(x1, sx), Math.min(flag, x2));
        int y1s = Math.min(Math.min(y1, cy), Math.min(pathTypes, y2));
        int x2s = Math.max(Math.max(x1, sx), Math.max(flag, x2));
        int y2s = Math.max(Math.max(y1, cy), Math.max(pathTypes, y2));
        // A box narrower than 4 in both directions is split at its midpoint with integer halving
        // (de Casteljau), recursing on both halves.
        if (x2s - x1s < 4 && y2s - y1s < 4) {
            int bqx2 = (flag + sx) / 2;
            int bqy2 = (pathTypes + cy) / 2;
            int mx1 = (x1 + sx) / 2;
            int my1 = (y1 + cy) / 2;
            int cx1 = (x2 + flag) / 2;
            int cy1 = (y2 + pathTypes) / 2;
            int mx2 = (mx1 + bqx2) / 2;
            int my2 = (my1 + bqy2) / 2;
            int cx2 = (cx1 + bqx2) / 2;
            int cy2 = (cy1 + bqy2) / 2;
            int dx = (mx2 + cx2) / 2;
            int dy = (my2 + cy2) / 2;
            this.subdivideCurve(pointsdst, x1, y1, mx1, my1, mx2, my2, dx, dy);
            this.subdivideCurve(pointsdst, dx, dy, cx2, cy2, cx1, cy1, x2, y2);
        } else if (x1s < x2s || y1s < y2s) {
            pointsdst.add(new Point(x2, y2));
        }

    }

    // Collects the closed subpaths of the flattened shape as point arrays.
    private static Point[][] flattenPath(Shape path) {
        ArrayList result = new ArrayList();
        ArrayList scratch = new ArrayList();
        // Flatness 1.0 turns curves into line segments, so only move (0), line (1) and close (4)
        // segments reach the switch.
        PathIterator iter = path.getPathIterator((AffineTransform)null, 1.0);

        while(!iter.isDone()) {
            float[] vals = new float[6];
            switch (iter.currentSegment(vals)) {
                case 0:
                    // On a move, the previous subpath is kept only if it has more than two points
                    // and ends where it started; the repeated last point is dropped, then control
                    // falls through so the move point starts the new subpath.
                    if (scratch.size() > 2 && scratch.get(0).equals(scratch.get(scratch.size() - 1))) {
                        scratch.remove(scratch.size() - 1);
                        result.add(scratch.toArray(new Point[scratch.size()]));
                    }

                    scratch.clear();
                case 1:
                    scratch.add(new Point(Math.round(vals[0]), Math.round(vals[1])));
                    break;
                // A close keeps the subpath whatever its size, so a close with nothing gathered
                // adds an empty array.
                case 4:
                    result.add(scratch.toArray(new Point[scratch.size()]));
                    scratch.clear();
            }

            iter.next();
        }

        // The trailing subpath follows the same rule; a triangle (0,0),(10,0),(0,10),(0,0) gives
        // [(0,0),(10,0),(0,10)], and open subpaths are dropped.
        if (scratch.size() > 2 && scratch.get(0).equals(scratch.get(scratch.size() - 1))) {
            scratch.remove(scratch.size() - 1);
            result.add(scratch.toArray(new Point[scratch.size()]));
        }

        return (Point[][])((Point[][])result.toArray(new Point[result.size()][]));
    }

    // Collects the flattened subpaths as polylines, closing those that end with a close segment.
    private Point[][] flattenPathCoarse(Shape path) {
        ArrayList result = new ArrayList();
        ArrayList scratch = new ArrayList();
        // Tolerance 4.0 gives fewer points than the 1.0 used for fills.
        PathIterator iter = path.getPathIterator((AffineTransform)null, 4.0);

        while(!iter.isDone()) {
            float[] vals = new float[6];
            switch (iter.currentSegment(vals)) {
                case 0:
                    // A subpath of two or more points is emitted on a move; a single point is not
                    // cleared, so the new move point is appended to it.
                    if (scratch.size() > 1) {
                        result.add(scratch.toArray(new Point[scratch.size()]));
                        scratch.clear();
                    }
                case 1:
                    scratch.add(new Point(Math.round(vals[0]), Math.round(vals[1])));
                    break;
                case 4:
                    // Close appends the first point if it is not already last, so the outline is
                    // drawn closed; scratch is not cleared, so later lines without a move continue
                    // the same list.
                    if (scratch.size() > 1 && !scratch.get(0).equals(scratch.get(scratch.size() - 1))) {
                        scratch.add(scratch.get(0));
                    }
                case 2:
                case 3:
            }

            iter.next();
        }

        // A trailing subpath of two or more points is emitted even without a close.
        if (scratch.size() > 1) {
            result.add(scratch.toArray(new Point[scratch.size()]));
        }

        return (Point[][])((Point[][])result.toArray(new Point[result.size()][]));
    }

    // Approximates the shape by rectangles, sampling its bounds on a grid of at most 256 x 256 cells.
    private static ClipRegion toRegion(Shape path) {
        ArrayList list = new ArrayList();
        TreeSet activeRegion = new TreeSet();
        TreeSet scratch = new TreeSet();
        Rectangle bounds = path.getBounds();
        // At most 256 cells per axis; a shape 1000 wide gets 256 columns of about 3.9 units each.
        int rx = Math.min(256, bounds.width);
        int ry = Math.min(256, bounds.height);
        // Zero width or height yields a region holding one empty rectangle.
        if (rx != 0 && ry != 0) {
            int bandtop = bounds.y;
            int ra = 0;
            int rb = 0;

            for(int ysi = 1; ysi <= ry; ++ysi) {
                // Band edges are computed in long to avoid overflow of height times index; with y
                // 0, height 1000 and ry 256, the first band ends at 3.
                int ben = (int)((long)bounds.y + (long)bounds.height * (long)ysi / (long)ry);
                // cl holds the left edge of the current run of inside cells, and Integer.MIN_VALUE
                // means no run is open.
                int cl = -2147483648;
                int cbot = bounds.x;
                float centery = ((float)bandtop + (float)ben) / 2.0F;

                int cur;
                for(int clb = 1; clb <= rx; cbot = cur) {
                    cur = (int)((long)bounds.x + (long)bounds.width * (long)clb / (long)rx);
                    float centerx = ((float)cbot + (float)cur) / 2.0F;
                    // Each cell is tested at its centre; an inside cell opens or extends a run,
                    // and an outside cell closes the run at that cell's left edge.
                    if (path.contains(centerx, centery)) {
                        if (cl == -2147483648) {
                            cl = cbot;
                        }
                    } else if (cl != -2147483648) {
                        list.add(new Rectangle(cl, bandtop, cbot - cl, ben - bandtop));
                        cl = -2147483648;
                    }

                    ++clb;
                }

                if (cl != -2147483648) {
                    // A run still open at the end of a band is closed at the right edge of the
                    // bounds.
                    list.add(new Rectangle(cl, bandtop, bounds.x + bounds.width - cl, ben - bandtop));
                }

                if (ra < rb && rb - ra == list.size() - rb) {
                    int count = rb - ra;
                    boolean mergeFlag = true;

                    for(int idx = 0; idx < count; ++idx) {
                        Rectangle r = (Rectangle)list.get(ra + idx);
                        Rectangle cr = (Rectangle)list.get(rb + idx);
                        if (r.x != cr.x || r.width != cr.width) {
                            mergeFlag = false;
                            break;
                        }
                    }

                    if (mergeFlag) {
                        while (rb < list.size()) {
                            list.remove(list.size() - 1);
                        }

                        for(int idx = ra; idx < rb; ++idx) {
                            Rectangle r = (Rectangle)list.get(idx);
                            r.height = ben - r.y;
                        }
                    }
                }

                // Each band starts where the previous one ended, so bands cover the bounds without
                // gaps.
                bandtop = ben;
            }

            return new ClipRegion((Rectangle[])((Rectangle[])list.toArray(new Rectangle[list.size()])));
        } else {
            return new ClipRegion(new Rectangle(0, 0, 0, 0));
        }
    }

    static final int DEFAULT_DEPTH = 10;
}
