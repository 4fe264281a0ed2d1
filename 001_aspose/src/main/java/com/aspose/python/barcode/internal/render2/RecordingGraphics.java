/*
 * Records drawing calls as an ordered list of Record objects and packages them, with a
 * PlaceableHeader and a WmfHeader, into a WmfMetafile. Each recording method appends one or a few
 * records. PenState, ColorStyle, CacheKey, FontRecord and RectRegion objects go through the
 * inherited registry, which emits their definition record on first use, and selection records
 * refer to them by index. Shapes become points through PathIterator: filled polygons, outline
 * polylines, or a grid-sampled rectangle cover for clipping. finishCommands must run before
 * toMetafile, because it closes the list, sets the object count, inserts the end-of-use records
 * and remaps every record's indexes to slots.
 */
package com.aspose.python.barcode.internal.render2;

import com.aspose.python.barcode.internal.bitmap2.BmpImage;
import com.aspose.python.barcode.internal.bitmap2.CacheKey;
import com.aspose.python.barcode.internal.bitmap2.PositionedString;
import com.aspose.python.barcode.internal.drawing2.ColorStyle;
import com.aspose.python.barcode.internal.drawing2.FontRecord;
import com.aspose.python.barcode.internal.drawing2.PenState;
import com.aspose.python.barcode.internal.drawing2.RectRegion;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.payloadrecords.BitBltPayloadRecord;
import com.aspose.python.barcode.internal.shapes2.BitmapRecord;
import com.aspose.python.barcode.internal.shapes2.OriginShape;
import com.aspose.python.barcode.internal.shapes2.PolyPolygonShape;
import com.aspose.python.barcode.internal.shapes2.PolygonShape;
import com.aspose.python.barcode.internal.shapes2.PolylineShape;
import com.aspose.python.barcode.internal.shapes2.RectangleShape;
import com.aspose.python.barcode.internal.shapes2.TextShape;
import com.aspose.python.barcode.internal.objectrecords.BrushRecord;
import com.aspose.python.barcode.internal.objectrecords.IndexLookupRecord;
import com.aspose.python.barcode.internal.objectrecords.IndexSetRecord;
import com.aspose.python.barcode.internal.objectrecords.ObjectIndexRecord;
import com.aspose.python.barcode.internal.objectrecords.ObjectRecord;
import com.aspose.python.barcode.internal.objectrecords.PatternBrushRecord;
import com.aspose.python.barcode.internal.objectrecords.PenRecord;
import com.aspose.python.barcode.internal.objectrecords.ShortPairRecordB;
import com.aspose.python.barcode.internal.metafile.WmfMetafile;
import com.aspose.python.barcode.internal.records2.Record;
import com.aspose.python.barcode.internal.records3.BkModeRecord;
import com.aspose.python.barcode.internal.records3.MapModeRecord;
import com.aspose.python.barcode.internal.records3.PolyFillModeRecord;
import com.aspose.python.barcode.internal.records3.RopRecord;
import com.aspose.python.barcode.internal.records3.SetViewportOriginRecord;
import com.aspose.python.barcode.internal.records3.SetWindowOriginRecord;
import com.aspose.python.barcode.internal.records3.TextAlignRecord;
import com.aspose.python.barcode.internal.records3.TextColorRecord;
import com.aspose.python.barcode.internal.records3.ViewportExtentRecord;
import com.aspose.python.barcode.internal.records3.ViewportOriginRecord;
import com.aspose.python.barcode.internal.records3.WindowExtentRecord;
import com.aspose.python.barcode.internal.records2.EmptyRecord;
import com.aspose.python.barcode.internal.wmf.PlaceableHeader;
import com.aspose.python.barcode.internal.wmf.WmfHeader;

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

public class RecordingGraphics extends CommandRecorder2 {
    static final int DEFAULT_DEPTH = 10;
    /**
     * Records in output order. Registry start and end values are positions in this list, and
     * insertCommand later pushes records into it.
     */
    private ArrayList commands = new ArrayList();
    private PlaceableHeader pageInfo = new PlaceableHeader();
    private WmfHeader resourceTable;
    /**
     * Encodes every text record; the constructor falls back to ISO-8859-1 when given null.
     */
    Charset charset;
    private int pendingCount = 0;
    /**
     * Read by beginGroup, endGroup and clipToShape, so setCurrentShape must come before any of
     * them.
     */
    private Shape currentShape;

    /**
     * Every list starts with the same three setup records, so the first drawing command or
     * registered object sits at position 3.
     */
    public RecordingGraphics(Rectangle pageBounds, Charset cs, short dpi) {
        this.resourceTable = new WmfHeader();
        this.pageInfo.bounds = pageBounds;
        this.pageInfo.unitsPerInch = dpi;
        this.charset = cs != null ? cs : Charset.forName("ISO-8859-1");
        addCommand(new MapModeRecord((short) 8));
        addCommand(new BkModeRecord((short) 1));
        addCommand(new TextAlignRecord((short) 24));
    }

    @Override
    public void setRange(int minValue, int maxValue) {
    }

    @Override
    public void setCurrentShape(Shape shape) {
        this.currentShape = shape;
    }

    /**
     * moveTo, lineTo, quadTo, cubicTo, arcTo and rotateTo each append one record carrying the pair
     * unchanged. None of them moves the stored origin.
     */
    @Override
    public void moveTo(int x, int y) {
        SetWindowOriginRecord rec = new SetWindowOriginRecord(x, y);
        addCommand(rec);
    }

    @Override
    public void lineTo(int x, int y) {
        WindowExtentRecord rec = new WindowExtentRecord(x, y);
        addCommand(rec);
    }

    @Override
    public void quadTo(int x, int y) {
        ViewportOriginRecord rec = new ViewportOriginRecord(x, y);
        addCommand(rec);
    }

    @Override
    public void cubicTo(int x, int y) {
        ViewportExtentRecord rec = new ViewportExtentRecord(x, y);
        addCommand(rec);
    }

    @Override
    public void arcTo(int x, int y) {
        SetViewportOriginRecord rec = new SetViewportOriginRecord(x, y);
        addCommand(rec);
    }

    @Override
    public void rotateTo(int x, int y) {
        OriginShape rec = new OriginShape(x, y);
        addCommand(rec);
    }

    /**
     * The stored origin is prepended as the first vertex: [(5,5),(9,5)] with origin (1,1) is
     * recorded as (1,1),(5,5),(9,5). addCurve does the same, whereas addPath and addPaths use
     * their points as given.
     */
    @Override
    public void addPolyline(Point[] points) {
        Point[] curve = new Point[points.length + 1];
        System.arraycopy(points, 0, curve, 1, points.length);
        curve[0] = new Point(getOriginX(), getOriginY());
        PolylineShape rec = new PolylineShape(curve);
        addCommand(rec);
    }

    @Override
    public void addPolygon(Point[] points) {
        PolygonShape rec = new PolygonShape(points);
        addCommand(rec);
    }

    @Override
    public void addPolygons(Point[][] points) {
        PolyPolygonShape rec = new PolyPolygonShape(points);
        addCommand(rec);
    }

    @Override
    public void addPath(Point[] points) {
        PolylineShape rec = new PolylineShape(points);
        addCommand(rec);
    }

    @Override
    public void addPaths(Point[][] points) {
        for (int i = 0; i < points.length; i++) {
            PolylineShape rec = new PolylineShape(points[i]);
            addCommand(rec);
        }
    }

    @Override
    public void addCurve(Point[] points) {
        Point[] curve = new Point[points.length + 1];
        System.arraycopy(points, 0, curve, 1, points.length);
        curve[0] = new Point(getOriginX(), getOriginY());
        PolylineShape rec = new PolylineShape(curve);
        addCommand(rec);
    }

    /**
     * Fills the current shape's closed polygons with the default pen, which is registered on first
     * use and then selected. Afterwards the pen last chosen through selectObject is selected again
     * if there is one. markEnd comes last, so the default pen keeps its slot until after the
     * restore record.
     */
    @Override
    public void beginGroup() {
        int penIndex = registerObject(PenState.DEFAULT);
        addCommand(new IndexSetRecord(penIndex));
        addPolygons(toPolygons(this.currentShape));
        if (this.fillIndex > 0) {
            addCommand(new IndexSetRecord(this.fillIndex));
        }
        markEnd(penIndex);
    }

    /**
     * The first registration of a region emits its ObjectRecord through recordObject. The
     * BitmapRecord refers to the region by index, and markEnd keeps it alive up to this record.
     */
    @Override
    public void drawImage(RectRegion image, int savedIndex) {
        int regionIndex = registerObject(image);
        BitmapRecord rec = new BitmapRecord(regionIndex, savedIndex);
        addCommand(rec);
        markEnd(regionIndex);
    }

    @Override
    public void endGroup() {
        addPaths(toPolylines(this.currentShape));
    }

    @Override
    void recordObject(Object newObj, int index) {
        if (newObj instanceof RectRegion) {
            addCommand(new ObjectRecord((RectRegion) newObj));
        } else {
            super.recordObject(newObj, index);
        }
    }

    /**
     * index must be registered. It is selected, then the default pen is used around the rectangle
     * as in beginGroup, then the style or key last chosen through selectObject is restored. Both
     * lifetimes close only after these restore records, the pen's first, so each slot stays held
     * while the drawing needs it.
     */
    @Override
    public void fillRectangle(Rectangle rect, int index) {
        addCommand(new IndexSetRecord(index));
        int penIndex = registerObject(PenState.DEFAULT);
        addCommand(new IndexSetRecord(penIndex));
        addCommand(new RectangleShape(rect));
        if (this.fillIndex > 0) {
            addCommand(new IndexSetRecord(this.fillIndex));
        }
        markEnd(penIndex);
        if (this.clipIndex > 0) {
            addCommand(new IndexSetRecord(this.clipIndex));
        }
        markEnd(index);
    }

    @Override
    public void drawRectangle(Rectangle rect) {
        // Follows the same pattern with the default ColorStyle: select it, draw, restore the last
        // ColorStyle/CacheKey selection, then end its use.
        int brushIndex = registerObject(ColorStyle.DEFAULT);
        addCommand(new IndexSetRecord(brushIndex));
        addCommand(new RectangleShape(rect));
        if (this.clipIndex > 0) {
            addCommand(new IndexSetRecord(this.clipIndex));
        }
        markEnd(brushIndex);
    }

    @Override
    public void addRectangle(Rectangle rect) {
        RectangleShape newCommand = new RectangleShape(rect);
        addCommand(newCommand);
    }

    /**
     * texts and coords run in parallel, so coords needs at least as many entries as texts. Each
     * string becomes its own record, encoded with charset.
     */
    @Override
    public void drawStrings(String[] texts, Point[] coords, FontRenderContext frc) {
        for (int i = 0; i < texts.length; i++) {
            TextShape rec = new TextShape(new PositionedString(texts[i], this.charset, coords[i]));
            addCommand(rec);
        }
    }

    @Override
    public void drawString(String text, Point coord, FontRenderContext frc) {
        TextShape rec = new TextShape(new PositionedString(text, this.charset, coord));
        addCommand(rec);
    }

    /**
     * If building the BmpImage throws BarcodeRuntimeException, no record is appended and the call
     * returns normally.
     */
    @Override
    public void drawBufferedImage(BufferedImage image, Rectangle imageRect, Rectangle pageRect) {
        try {
            int[] info = new int[1];
            new BmpImage(image, false, info);
            addCommand(new BitBltPayloadRecord());
        } catch (BarcodeRuntimeException e) {
        }
    }

    @Override
    public void drawGradient(Point[] coords, Color[] colors, int[] ranges) {
    }

    /**
     * Equal regions share one registry entry, so setting the same region again emits no second
     * definition and only extends its end to this lookup record.
     */
    @Override
    public void setImage(RectRegion image) {
        int regionIndex = registerObject(image);
        addCommand(new IndexLookupRecord(regionIndex));
        markEnd(regionIndex);
    }

    @Override
    public void clearClip() {
        addCommand(new IndexLookupRecord(0));
    }

    @Override
    public void clipToShape() {
        setImage(toRectangleCover(this.currentShape));
    }

    /**
     * Tracks what is current so later drawing can restore it: ColorStyle and CacheKey set
     * clipIndex, PenState sets fillIndex and FontRecord sets imageIndex. Any other type, such as a
     * RectRegion, gets only the selection record. The index must be registered, or getEntry
     * throws.
     */
    @Override
    public void selectObject(int index) {
        Entry entry = getEntry(index);
        if (entry.object instanceof ColorStyle) {
            this.clipIndex = index;
        } else if (entry.object instanceof CacheKey) {
            this.clipIndex = index;
        } else if (entry.object instanceof PenState) {
            this.fillIndex = index;
        } else if (entry.object instanceof FontRecord) {
            this.imageIndex = index;
        }
        addCommand(new IndexSetRecord(index));
    }

    @Override
    public void setRenderHint(int pos) {
    }

    /**
     * The value is narrowed to short, so values outside -32768..32767 wrap: 65537 is recorded as
     * 1. setLineStyle narrows the same way.
     */
    @Override
    public void setStrokeWidth(int value) {
        PolyFillModeRecord newCommand = new PolyFillModeRecord((short) value);
        addCommand(newCommand);
    }

    /**
     * Only the scale and translation of trans are read. A non-identity transform takes the page
     * bounds as the window and maps that page back through the shift and scale for the viewport.
     * For example, page (0,0,1000,500) with scale 2 and translation (100,50) gives viewport
     * (-50,-25,500,250). Null or identity uses the page bounds for both. The viewport goes out
     * through moveToRect, the window through quadToRect.
     */
    @Override
    public void applyTransform(AffineTransform trans) {
        Rectangle windowRect;
        Rectangle viewportRect;
        if (trans != null && !trans.isIdentity()) {
            windowRect = this.pageInfo.bounds;
            viewportRect = new Rectangle((int) Math.round((-trans.getTranslateX()) / trans.getScaleX()), (int) Math.round((-trans.getTranslateY()) / trans.getScaleY()), (int) Math.round(windowRect.width / trans.getScaleX()), (int) Math.round(windowRect.height / trans.getScaleY()));
        } else {
            viewportRect = this.pageInfo.bounds;
            windowRect = viewportRect;
        }
        moveToRect(viewportRect);
        quadToRect(windowRect);
    }

    /**
     * Each of the four definition methods appends one record built from the object alone, and the
     * registry index plays no part in it.
     */
    @Override
    public void addArea(ColorStyle colorStyle, int index) {
        BrushRecord rec = new BrushRecord(colorStyle);
        addCommand(rec);
    }

    @Override
    public void addText(CacheKey key, int index) {
        ShortPairRecordB rec = new ShortPairRecordB(key);
        addCommand(rec);
    }

    @Override
    public void addStrokeObject(PenState pen, int index) {
        PenRecord rec = new PenRecord(pen);
        addCommand(rec);
    }

    @Override
    public void addBitmap(FontRecord bitmap, int index) {
        PatternBrushRecord rec = new PatternBrushRecord(bitmap);
        addCommand(rec);
    }

    @Override
    public int getCommandCount() {
        return this.commands.size();
    }

    @Override
    public void resolveIndices(int[] mapping) {
        for (int i = 0; i < this.commands.size(); i++) {
            ((Record) this.commands.get(i)).remap(mapping);
        }
    }

    /**
     * Inserting shifts every later record back by one, which is why computeOrder adds its running
     * count to each end position.
     */
    @Override
    public void insertCommand(int offset, int index) {
        this.commands.add(offset, new ObjectIndexRecord(index));
    }

    private void addCommand(Record newCommand) {
        this.commands.add(newCommand);
    }

    @Override
    public void setLineStyle(int drawMode) {
        RopRecord newCommand = new RopRecord((short) drawMode);
        addCommand(newCommand);
    }

    @Override
    public void setColor(Color color) {
        TextColorRecord newCommand = new TextColorRecord(color);
        addCommand(newCommand);
    }

    /**
     * The EmptyRecord is appended before the slots are computed. Each end record goes in at no
     * later than the old size plus earlier insertions, which is never past the EmptyRecord, so all
     * of them land ahead of it. The object count is the registry size plus one, narrowed to short.
     */
    @Override
    public void finishCommands() {
        addCommand(new EmptyRecord());
        this.resourceTable.setObjectCount((short) (this.nodes.size() + 1));
        super.finishCommands();
    }

    public WmfMetafile toMetafile() {
        return new WmfMetafile(this.pageInfo, this.resourceTable, (Record[]) this.commands.toArray(new Record[this.commands.size()]));
    }

    /**
     * Reads curvePoints from offset in triples (first control, second control, end), starting from
     * (x0,y0), and each segment's end becomes the next start. The count after offset must be a
     * multiple of three.
     */
    private Point[] flattenCurve(int x0, int y0, int offset, Point[] curvePoints) {
        int index = offset;
        ArrayList points = new ArrayList();
        while (index < curvePoints.length) {
            Point control1 = curvePoints[index];
            int index2 = index + 1;
            Point control2 = curvePoints[index2];
            int index3 = index2 + 1;
            Point end = curvePoints[index3];
            index = index3 + 1;
            subdivideCurve(points, x0, y0, control1.x, control1.y, control2.x, control2.y, end.x, end.y);
            x0 = end.x;
            y0 = end.y;
        }
        return (Point[]) points.toArray(new Point[points.size()]);
    }

    private void subdivideCurve(ArrayList out, int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3) {
        int left = Math.min(Math.min(x0, x1), Math.min(x2, x3));
        int top = Math.min(Math.min(y0, y1), Math.min(y2, y3));
        int right = Math.max(Math.max(x0, x1), Math.max(x2, x3));
        int bottom = Math.max(Math.max(y0, y1), Math.max(y2, y3));
        if (right - left < 4 && bottom - top < 4) {
            // Splits the cubic at its middle by repeated halving: x01, x12 and x23 halve the
            // edges, x012 and x123 halve those, and x0123 lies on the curve. The two calls
            // therefore cover the first and second halves. Integer division truncates, so x0=0 and
            // x1=1 give x01=0.
            int x12 = (x1 + x2) / 2;
            int y12 = (y1 + y2) / 2;
            int x01 = (x0 + x1) / 2;
            int y01 = (y0 + y1) / 2;
            int x23 = (x3 + x2) / 2;
            int y23 = (y3 + y2) / 2;
            int x012 = (x01 + x12) / 2;
            int y012 = (y01 + y12) / 2;
            int x123 = (x23 + x12) / 2;
            int y123 = (y23 + y12) / 2;
            int x0123 = (x012 + x123) / 2;
            int y0123 = (y012 + y123) / 2;
            subdivideCurve(out, x0, y0, x01, y01, x012, y012, x0123, y0123);
            subdivideCurve(out, x0123, y0123, x123, y123, x23, y23, x3, y3);
        } else if (left < right || top < bottom) {
            out.add(new Point(x3, y3));
        }
    }

    /**
     * Flattens with tolerance 1.0, so only move-to (0), line-to (1) and close (4) segments appear.
     * An explicitly closed subpath is emitted as it stands. One that returns to its first point
     * with more than two points loses the repeated last point. Any other open subpath is dropped,
     * including the last one when the loop ends.
     */
    private static Point[][] toPolygons(Shape shape) {
        ArrayList result = new ArrayList();
        ArrayList polygon = new ArrayList();
        PathIterator path = shape.getPathIterator(null, 1.0d);
        while (!path.isDone()) {
            float[] coords = new float[6];
            switch (path.currentSegment(coords)) {
                // No break: after a subpath is flushed or dropped, control falls into case 1, so
                // the move-to point starts the next polygon.
                case 0:
                    if (polygon.size() > 2 && polygon.get(0).equals(polygon.get(polygon.size() - 1))) {
                        polygon.remove(polygon.size() - 1);
                        result.add(polygon.toArray(new Point[polygon.size()]));
                    }
                    polygon.clear();
                case 1:
                    polygon.add(new Point(Math.round(coords[0]), Math.round(coords[1])));
                    break;
                case 4:
                    result.add(polygon.toArray(new Point[polygon.size()]));
                    polygon.clear();
                    break;
                default:
                    break;
            }
            path.next();
        }
        if (polygon.size() > 2 && polygon.get(0).equals(polygon.get(polygon.size() - 1))) {
            polygon.remove(polygon.size() - 1);
            result.add(polygon.toArray(new Point[polygon.size()]));
        }
        return (Point[][]) result.toArray(new Point[result.size()][]);
    }

    /**
     * Flattens more coarsely, with tolerance 4.0, and keeps open subpaths. Each run of two or more
     * points is emitted at the next move-to or after the loop. Close only appends the first point,
     * unless the polyline already ends there.
     */
    private Point[][] toPolylines(Shape shape) {
        ArrayList result = new ArrayList();
        ArrayList polyline = new ArrayList();
        PathIterator path = shape.getPathIterator(null, 4.0d);
        while (!path.isDone()) {
            float[] coords = new float[6];
            switch (path.currentSegment(coords)) {
                case 0:
                    if (polyline.size() > 1) {
                        result.add(polyline.toArray(new Point[polyline.size()]));
                        polyline.clear();
                    }
                case 1:
                    polyline.add(new Point(Math.round(coords[0]), Math.round(coords[1])));
                    break;
                case 4:
                    if (polyline.size() > 1 && !polyline.get(0).equals(polyline.get(polyline.size() - 1))) {
                        polyline.add(polyline.get(0));
                    }
                    break;
                default:
                    break;
            }
            path.next();
        }
        if (polyline.size() > 1) {
            result.add(polyline.toArray(new Point[polyline.size()]));
        }
        return (Point[][]) result.toArray(new Point[result.size()][]);
    }

    /**
     * Samples the shape on a grid of at most 256 by 256 cells over its bounds, so narrower bounds
     * get one cell per unit. Each row's runs of cells whose centres lie inside become rectangles.
     * Bounds of zero width or height give a single empty rectangle.
     */
    private static RectRegion toRectangleCover(Shape shape) {
        ArrayList result = new ArrayList();
        TreeSet prevLeftEdges = new TreeSet();
        TreeSet nextLeftEdges = new TreeSet();
        Rectangle bounds = shape.getBounds();
        int xGridSize = Math.min(256, bounds.width);
        int yGridSize = Math.min(256, bounds.height);
        if (xGridSize == 0 || yGridSize == 0) {
            return new RectRegion(new Rectangle(0, 0, 0, 0));
        }
        int riserX = 0;
        int gridLastRiserX = 0;
        int y0 = bounds.y;
        for (int yi = 1; yi <= yGridSize; yi++) {
            // Edges use long arithmetic so height * yi cannot overflow, and truncation makes cell
            // sizes differ by at most one unit: y 10 with height 1000 puts the first edge at 10 +
            // 1000/256 = 13.
            int y1 = (int) (bounds.y + ((long) bounds.height * yi) / yGridSize);
            int x0 = bounds.x;
            int lastX = Integer.MIN_VALUE;
            float fy = ((float) y0 + y1) / 2.0f;
            for (int i = 1; i <= xGridSize; i++) {
                int x1 = (int) (bounds.x + ((long) bounds.width * i) / xGridSize);
                if (shape.contains(((float) x0 + x1) / 2.0f, fy)) {
                    // lastX is the open run's left edge, Integer.MIN_VALUE when none. An outside
                    // cell closes the run at its own left edge, and a run still open at the row
                    // end reaches the right edge of the bounds.
                    if (lastX == Integer.MIN_VALUE) {
                        lastX = x0;
                    }
                } else if (lastX != Integer.MIN_VALUE) {
                    Rectangle r = new Rectangle(lastX, y0, x0 - lastX, y1 - y0);
                    result.add(r);
                    lastX = Integer.MIN_VALUE;
                }
                x0 = x1;
            }
            if (lastX != Integer.MIN_VALUE) {
                result.add(new Rectangle(lastX, y0, (bounds.x + bounds.width) - lastX, y1 - y0));
            }
            boolean sameShape = gridLastRiserX < riserX && riserX - gridLastRiserX == result.size() - riserX;
            if (sameShape) {
                int gridSize = riserX - gridLastRiserX;
                int j = 0;
                while (true) {
                    if (j >= gridSize) {
                        break;
                    }
                    Rectangle rPrev = (Rectangle) result.get(gridLastRiserX + j);
                    Rectangle rNext = (Rectangle) result.get(riserX + j);
                    if (rPrev.x != rNext.x || rPrev.width != rNext.width) {
                        sameShape = false;
                        break;
                    }
                    j++;
                }
            }
            if (sameShape) {
                while (riserX < result.size()) {
                    result.remove(result.size() - 1);
                }
                for (int k = gridLastRiserX; k < riserX; k++) {
                    Rectangle rPrev2 = (Rectangle) result.get(k);
                    rPrev2.height = y1 - rPrev2.y;
                }
            }
            y0 = y1;
        }
        return new RectRegion((Rectangle[]) result.toArray(new Rectangle[result.size()]));
    }
}
