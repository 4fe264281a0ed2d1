/*
 * Records a page's drawing calls as a list of metafile records and packs that list into an
 * EmfImage. Each drawing call inherited from GraphicsContext becomes one record appended to the
 * ContentList `items` through addItem. The constructor fixes the header data and calls reset,
 * which starts the list with a HeaderRecord and three default-state records. Shared state links
 * the calls: clipBounds is set by setBounds and read by fillPath and strokePath, currentFont is
 * chosen in setFont and read by the text methods, and resourcesAdded ties the EMF+ comments from
 * addImage to the closing comment that reapplyState appends. Record and handle counts reach the
 * header only when buildContent runs, so call it after the last record is added.
 */
package com.aspose.python.pdf.internal.imaging.internal.contentwriter;

import com.aspose.python.pdf.internal.delegates.AsyncCallback;
import com.aspose.python.pdf.internal.delegates.AsyncOperation;
import com.aspose.python.pdf.internal.delegates.AsyncResult;
import com.aspose.python.pdf.internal.graphics.GraphicsPath;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.emfobjects.BrushObject;
import com.aspose.python.pdf.internal.emfobjects.FontObject;
import com.aspose.python.pdf.internal.emfobjects.HeaderData;
import com.aspose.python.pdf.internal.emfobjects.LogBrush;
import com.aspose.python.pdf.internal.imaging.internal.stroking.PatternBrush;
import com.aspose.python.pdf.internal.emfobjects.PenObject;
import com.aspose.python.pdf.internal.imaging.internal.regions.RegionData;
import com.aspose.python.pdf.internal.emfobjects.RegionDataHeader;
import com.aspose.python.pdf.internal.emfobjects.TextObject;
import com.aspose.python.pdf.internal.drawing3.BinaryData;
import com.aspose.python.pdf.internal.emfplusobjects.Box51;
import com.aspose.python.pdf.internal.drawing3.ColorInfo;
import com.aspose.python.pdf.internal.drawing3.SwappedPair;
import com.aspose.python.pdf.internal.emfplusrecords.DrawImageRecord;
import com.aspose.python.pdf.internal.emfplusrecords.EndOfFileRecord;
import com.aspose.python.pdf.internal.emfplusrecords.GetDcRecord;
import com.aspose.python.pdf.internal.emfplusrecords.ObjectRecord;
import com.aspose.python.pdf.internal.emfplusrecords.PlusHeaderRecord;
import com.aspose.python.pdf.internal.emfplusrecords.PlusRecord;
import com.aspose.python.pdf.internal.l69f.ArcRecord;
import com.aspose.python.pdf.internal.emfrecords.ArcToRecord;
import com.aspose.python.pdf.internal.emfrecords.CharSpacingRecord;
import com.aspose.python.pdf.internal.emfrecords.ClosedPath16Record;
import com.aspose.python.pdf.internal.emfrecords.ClosedPathRecord;
import com.aspose.python.pdf.internal.emfrecords.CommentRecord;
import com.aspose.python.pdf.internal.emfrecords.CountBlock;
import com.aspose.python.pdf.internal.emfrecords.CreateBrushRecord;
import com.aspose.python.pdf.internal.emfrecords.CreateFontRecord;
import com.aspose.python.pdf.internal.emfrecords.CreatePenRecord;
import com.aspose.python.pdf.internal.emfrecords.DibBrushRecord;
import com.aspose.python.pdf.internal.emfrecords.DrawModeRecord;
import com.aspose.python.pdf.internal.emfrecords.FillPathRecord;
import com.aspose.python.pdf.internal.fileheader.HeaderRecord;
import com.aspose.python.pdf.internal.emfrecords.ImageBlock;
import com.aspose.python.pdf.internal.emfrecords.IndexBlock;
import com.aspose.python.pdf.internal.emfrecords.KeyBlock;
import com.aspose.python.pdf.internal.emfrecords.LineToRecord;
import com.aspose.python.pdf.internal.emfrecords.MarkerRecord;
import com.aspose.python.pdf.internal.emfrecords.ModifyTransformRecord;
import com.aspose.python.pdf.internal.emfrecords.MoveToRecord;
import com.aspose.python.pdf.internal.emfrecords.NameBlock;
import com.aspose.python.pdf.internal.emfrecords.OffsetBlock;
import com.aspose.python.pdf.internal.emfrecords.OpenPath16Record;
import com.aspose.python.pdf.internal.emfrecords.OpenPathRecord;
import com.aspose.python.pdf.internal.emfrecords.OptionRecord;
import com.aspose.python.pdf.internal.emfrecords.PatternBrushRecord;
import com.aspose.python.pdf.internal.emfrecords.PolyPolygonRecord;
import com.aspose.python.pdf.internal.emfrecords.PolyTextRecord;
import com.aspose.python.pdf.internal.emfrecords.Polygon16Record;
import com.aspose.python.pdf.internal.imaging.internal.path3.PolygonRecord;
import com.aspose.python.pdf.internal.emfrecords.Polyline16Record;
import com.aspose.python.pdf.internal.imaging.internal.path3.PolylineRecord;
import com.aspose.python.pdf.internal.emfrecords.RectangleRecord;
import com.aspose.python.pdf.internal.emfrecords.ReferenceBlock;
import com.aspose.python.pdf.internal.emfrecords.RoundedArcRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.SaveStateRecord;
import com.aspose.python.pdf.internal.emfrecords.SelectClipRegionRecord;
import com.aspose.python.pdf.internal.emfrecords.SetWorldTransformRecord;
import com.aspose.python.pdf.internal.emfrecords.SizeBlock;
import com.aspose.python.pdf.internal.emfrecords.StreamBlock;
import com.aspose.python.pdf.internal.emfrecords.StretchBitmapRecord;
import com.aspose.python.pdf.internal.emfrecords.StrokePathRecord;
import com.aspose.python.pdf.internal.emfrecords.TextAlignRecord;
import com.aspose.python.pdf.internal.emfrecords.TextRecord;
import com.aspose.python.pdf.internal.emfrecords.ValueBlock;
import com.aspose.python.pdf.internal.emfrecords.ViewportExtentRecord;
import com.aspose.python.pdf.internal.emfrecords.ViewportOriginRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.WindowExtentRecord;
import com.aspose.python.pdf.internal.emfrecords.WindowOriginRecord;
import com.aspose.python.pdf.internal.emfrecords.WordSpacingRecord;
import com.aspose.python.pdf.internal.png.PngImage;
import com.aspose.python.pdf.internal.imaging.internal.geometry4.RotationUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.async.AsyncRunner;
import com.aspose.python.pdf.internal.imaging.internal.async.AsyncTask;
import com.aspose.python.pdf.internal.imaging.internal.emfplus.FontConverter;
import com.aspose.python.pdf.internal.imaging.internal.emfplus.RectangleConverter;
import com.aspose.python.pdf.internal.imaging.internal.fonts.Font2;
import com.aspose.python.pdf.internal.imaging.internal.frames.TransformParser;
import com.aspose.python.pdf.internal.imaging.internal.holders.ValueHolder;
import com.aspose.python.pdf.internal.imaging.internal.geometry3.MatrixUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BoundsCalculator;
import com.aspose.python.pdf.internal.imaging.internal.path.PathHelper;
import com.aspose.python.pdf.internal.imaging.internal.path.PathRenderer;
import com.aspose.python.pdf.internal.imaging.internal.graphics.GeometryConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.emf.ContentList;
import com.aspose.python.pdf.internal.emf.EmfImage;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.fileio.ImageStream;

/**
 * Current position, handle lookup (getKey, getCount) and the base reset and reapplyState come from
 * GraphicsContext; this class adds only the record list and the state it needs to fill records.
 */
public class PageContentBuilder extends GraphicsContext {
    /**
     * Final, so it is never reassigned: reset empties it and setBounds overwrites it in place with
     * CloneTo.
     */
    private final Rectangle2 clipBounds = new Rectangle2();
    /**
     * Set in the constructor to the pair 1 and 900097, then used as the version on the EMF+ header
     * record and on every embedded image's ColorInfo.
     */
    private final SwappedPair header;
    /**
     * Built once in the constructor. Every reset wraps this same object in a new HeaderRecord, and
     * buildContent writes the record and handle counts into it.
     */
    private final HeaderData resources;
    /**
     * Replaced by a fresh list on every reset, and reset puts the HeaderRecord at index 0.
     * buildContent casts that entry back to HeaderRecord, and addResourceDictionary inserts right
     * after it.
     */
    private ContentList items;
    /**
     * Handle of the font that the text methods measure with. Reset restores a fixed starting
     * value, and setFont changes it only for handles whose key is a FontObject.
     */
    private int currentFont;
    /**
     * Object id given to the next embedded PNG. It is cast to byte when written, so the 129th
     * image wraps to -128, and reset does not clear it.
     */
    private int imageCounter = 0;
    /**
     * Becomes true once the EMF+ header comment is inserted. From then on every reapplyState
     * appends a closing EMF+ comment, and reset does not clear the flag.
     */
    private boolean resourcesAdded = false;
    /**
     * Only stored by setCallback and handed back by computeOrder; nothing else in this class reads
     * it.
     */
    private DeferredAction callback;

    /**
     * Derives the frame from the bounds and the two sizes with TransformParser.computeFrame and
     * stores it in HeaderData with a fixed signature. reset runs last because it wraps
     * this.resources in the first record.
     */
    public PageContentBuilder(Rectangle2 bounds, Size2 size1, Size2 size2) {
        this.header = new SwappedPair();
        this.header.setFirst(1);
        this.header.setSecond(900097);
        HeaderData resources1 = new HeaderData();
        resources1.setFrame(TransformParser.computeFrame(bounds, size1, size2));
        resources1.setBounds(bounds);
        resources1.setDeviceSize(size1);
        resources1.setMillimeterSize(size2);
        resources1.setSignature(1179469088);
        this.resources = resources1;
        reset();
    }

    /**
     * Returns the object given to setCallback, or null before any call.
     */
    public DeferredAction computeOrder() {
        return callback;
    }

    public void setCallback(DeferredAction callback) {
        this.callback = callback;
    }

    @Override
    public void reset() {
        // The base state is reset first, then the record list is rebuilt from scratch, so records
        // from an earlier page are dropped.
        super.reset();
        this.items = new ContentList();

        HeaderRecord header1 = new HeaderRecord();
        header1.setHeader(this.resources);
        addItem(header1);

        // After the header, reset always appends the same three records in this order (KeyBlock 1,
        // TextAlignRecord 24, DrawModeRecord 13), so getItemCount returns 4 right after a reset.
        KeyBlock keyBlock = new KeyBlock();
        keyBlock.setValue(1);
        addItem(keyBlock);

        TextAlignRecord item4 = new TextAlignRecord();
        item4.setValue(24);
        addItem(item4);

        DrawModeRecord item3 = new DrawModeRecord();
        item3.setValue(13);
        addItem(item3);

        // Until setBounds is called again, fillPath and strokePath write empty bounds.
        Rectangle2.getEmpty().CloneTo(this.clipBounds);
        this.currentFont = -2147483635;
    }

    @Override
    public void moveToInt(int x, int y) {
        // Appends a WindowOriginRecord holding the point and leaves the current position
        // unchanged, unlike addPoint.
        WindowOriginRecord move = new WindowOriginRecord();
        move.setOrigin(new Point2(x, y));
        addItem(move);
    }

    @Override
    public void lineToInt(int x, int y) {
        // The two coordinates become the width and height of a WindowExtentRecord. The current
        // position is not updated.
        WindowExtentRecord lineTo = new WindowExtentRecord();
        lineTo.setExtent(new Size2(x, y));
        addItem(lineTo);
    }

    @Override
    public void curveToInt(int x, int y) {
        // Appends a ViewportOriginRecord with the point, without touching the current position.
        ViewportOriginRecord curveTo = new ViewportOriginRecord();
        curveTo.setOrigin(new Point2(x, y));
        addItem(curveTo);
    }

    @Override
    public void quadToInt(int x, int y) {
        // The coordinates are stored as the width and height of a ViewportExtentRecord.
        ViewportExtentRecord quadTo = new ViewportExtentRecord();
        quadTo.setExtent(new Size2(x, y));
        addItem(quadTo);
    }

    public void setGraphicsState(int id) {
        // Appends a ValueBlock carrying the id as given.
        ValueBlock state = new ValueBlock();
        state.setValue(id);
        addItem(state);
    }

    @Override
    public void addPoint(int x, int y) {
        // The current position is updated after the record, so a later addClosedPath or
        // addOpenPath starts its bounds at this point.
        MoveToRecord point = new MoveToRecord();
        point.setPoint(new Point2(x, y));
        addItem(point);
        updatePosition(x, y);
    }

    @Override
    public void addPointOffset(int x, int y) {
        // The record stores x and y exactly as passed, and the same pair then goes to
        // updatePosition.
        LineToRecord pointOffset = new LineToRecord();
        pointOffset.setPoint(new Point2(x, y));
        addItem(pointOffset);
        updatePosition(x, y);
    }

    @Override
    public void addArc(Rectangle2 bounds, float start, float sweep) {
        Point2 point1 = new Point2(), point2 = new Point2();
        // One-element arrays act as out parameters for computeArcPoints, and the results are
        // copied back into point1 and point2 with CloneTo.
        Point2[] point12 = {point1}, point22 = {point2};
        RotationUtils.computeArcPoints(bounds, start, sweep, point12, point22);
        point12[0].CloneTo(point1);
        point22[0].CloneTo(point2);

        // Unlike addArcWithMove, the current position is left where it was.
        ArcRecord arc = new ArcRecord();
        arc.setBounds(bounds);
        arc.setStart(point1);
        arc.setEnd(point2);
        addItem(arc);
    }

    @Override
    public void addArcWithMove(Rectangle2 bounds, float start, float sweep) {
        Point2 point1 = new Point2(), point2 = new Point2();
        Point2[] point12 = {point1}, point22 = {point2};
        RotationUtils.computeArcPoints(bounds, start, sweep, point12, point22);
        point12[0].CloneTo(point1);
        point22[0].CloneTo(point2);

        // An ArcToRecord is used here, and afterwards the current position moves to the arc's
        // computed end point.
        ArcToRecord arcWithMove = new ArcToRecord();
        arcWithMove.setBounds(bounds);
        arcWithMove.setStart(point1);
        arcWithMove.setEnd(point2);
        addItem(arcWithMove);
        setPosition(point2);
    }

    @Override
    public void addRectangle(Rectangle2 bounds) {
        RectangleRecord rectangle = new RectangleRecord();
        rectangle.setBounds(bounds);
        addItem(rectangle);
    }

    @Override
    public void addRoundedArc(Rectangle2 bounds, float start, float sweep) {
        Point2 point1 = new Point2(), point2 = new Point2();
        Point2[] point12 = {point1}, point22 = {point2};
        RotationUtils.computeArcPoints(bounds, start, sweep, point12, point22);
        point12[0].CloneTo(point1);
        point22[0].CloneTo(point2);

        // Same start and end computation as addArc, but stored in a RoundedArcRecord. The current
        // position does not move.
        RoundedArcRecord roundedArc = new RoundedArcRecord();
        roundedArc.setBounds(bounds);
        roundedArc.setStart(point1);
        roundedArc.setEnd(point2);
        addItem(roundedArc);
    }

    @Override
    public void addPolygon(Point2[] points, Rectangle2 bounds) {
        // A null or empty array appends nothing. When bounds is empty, the bounds computed from
        // the points are copied into the caller's own rectangle, so the argument is changed.
        if (points == null || points.length == 0) return;
        if (bounds.isEmpty()) {
            BoundsCalculator.fromPoints(points).CloneTo(bounds);
        }

        // The 16-bit record form is used only when the bounds fit into the short range
        if (-32768 <= bounds.getLeft() && bounds.getRight() <= 32767 && -32768 <= bounds.getTop() && bounds.getBottom() <= 32767) {
            Polygon16Record polygon1 = new Polygon16Record();
            polygon1.setPoints(points);
            polygon1.setBounds(bounds.Clone());
            addItem(polygon1);
        } else {
            // Example: points (0,0) and (40000,10) give a right edge of 40000, which exceeds
            // 32767, so this wider record is used.
            PolygonRecord polygon2 = new PolygonRecord();
            polygon2.setPoints(points);
            polygon2.setBounds(bounds.Clone());
            addItem(polygon2);
        }
    }

    @Override
    public void addPolygonSet(Point2[][] pointsArray, Rectangle2 bounds) {
        // Nothing is appended for a null or empty array. Bounds are used as given, even when
        // empty, and there is no 16-bit variant.
        if (pointsArray == null || pointsArray.length == 0) return;
        PolyPolygonRecord polygonSet = new PolyPolygonRecord();
        polygonSet.setPolygons(pointsArray);
        polygonSet.setBounds(bounds.Clone());
        addItem(polygonSet);
    }

    @Override
    public void addPolyline(Point2[] points, Rectangle2 bounds) {
        if (points == null || points.length == 0) return;
        if (bounds.isEmpty()) {
            // Unlike addPolygon, an empty bounds argument is replaced by a new local rectangle, so
            // the caller's rectangle stays as it was. The record then gets that rectangle without
            // Clone.
            bounds = BoundsCalculator.fromPoints(points);
        }

        if (-32768 <= bounds.getLeft() && bounds.getRight() <= 32767 && -32768 <= bounds.getTop() && bounds.getBottom() <= 32767) {
            Polyline16Record polyline1 = new Polyline16Record();
            polyline1.setPoints(points);
            polyline1.setBounds(bounds);
            addItem(polyline1);
        } else {
            PolylineRecord polyline2 = new PolylineRecord();
            polyline2.setPoints(points);
            polyline2.setBounds(bounds);
            addItem(polyline2);
        }
    }

    @Override
    public void addClosedPath(Point2[] points) {
        int left = 0, top = 0, right = 0, bottom = 0;
        // One-element arrays serve as out parameters for computeBounds.
        int[] arrLeft = {left}, arrTop = {top}, arrRight = {right}, arrBottom = {bottom};
        computeBounds(points, arrLeft, arrTop, arrRight, arrBottom);
        left = arrLeft[0];
        top = arrTop[0];
        right = arrRight[0];
        bottom = arrBottom[0];

        // The bounds include the current position as well as the points. Example: from (0,0) with
        // points (10,5) and (-3,40000), the bounds are left -3, top 0, right 10, bottom 40000, so
        // the bottom is out of range and a ClosedPathRecord with rectangle (-3,0,13,40000) is
        // used.
        if (-32768 <= left && right <= 32767 && -32768 <= top && bottom <= 32767) {
            ClosedPath16Record closedPath1 = new ClosedPath16Record();
            closedPath1.setPoints(points);
            closedPath1.setBounds(new Rectangle2(left, top, right - left, bottom - top));
            addItem(closedPath1);
        } else {
            ClosedPathRecord closedPath2 = new ClosedPathRecord();
            closedPath2.setPoints(points);
            closedPath2.setBounds(new Rectangle2(left, top, right - left, bottom - top));
            addItem(closedPath2);
        }
    }

    @Override
    public void addOpenPath(Point2[] points) {
        int left = 0, top = 0, right = 0, bottom = 0;
        int[] arrLeft = {left}, arrTop = {top}, arrRight = {right}, arrBottom = {bottom};
        computeBounds(points, arrLeft, arrTop, arrRight, arrBottom);
        left = arrLeft[0];
        top = arrTop[0];
        right = arrRight[0];
        bottom = arrBottom[0];

        // Same range test as addClosedPath. With an empty array, the bounds collapse to the
        // current position and a zero-sized rectangle.
        if (-32768 <= left && right <= 32767 && -32768 <= top && bottom <= 32767) {
            OpenPath16Record openPath1 = new OpenPath16Record();
            openPath1.setPoints(points);
            openPath1.setBounds(new Rectangle2(left, top, right - left, bottom - top));
            addItem(openPath1);
        } else {
            OpenPathRecord openPath2 = new OpenPathRecord();
            openPath2.setPoints(points);
            openPath2.setBounds(new Rectangle2(left, top, right - left, bottom - top));
            addItem(openPath2);
        }
        // Moves the current position to the last point. An empty array therefore throws
        // ArrayIndexOutOfBoundsException here, after the record has already been appended.
        setPosition(points[points.length - 1]);
    }

    @Override
    public void fillPath() {
        // Bounds come from clipBounds as last set by setBounds, or are empty after reset.
        FillPathRecord fill = new FillPathRecord();
        fill.setBounds(this.clipBounds);
        addItem(fill);
    }

    @Override
    public void strokePath() {
        StrokePathRecord stroke = new StrokePathRecord();
        stroke.setBounds(this.clipBounds);
        addItem(stroke);
    }

    @Override
    public void clipRect(Rectangle2 bounds) {
        // The rectangle is stored in an OffsetBlock, and nothing else in this class tracks it.
        OffsetBlock clip = new OffsetBlock();
        clip.setBounds(bounds);
        addItem(clip);
    }

    @Override
    public void showTextWithPositions(String[] lines, Point2[] positions) {
        // Looks up the current font handle and casts the result to FontObject. The font height is
        // not changed here, unlike in showText.
        Font2 font = FontConverter.toFont((FontObject) getKey(this.currentFont));
        TextObject[] textItems = new TextObject[lines.length];

        // positions must have at least as many entries as lines, or the loop throws. Each bounds
        // rectangle starts at the line's position and takes the measured size converted with
        // TypeChecks.castToInt.
        for (int i = 0; i < lines.length; i++) {
            SizeF size = font.measureString(lines[i]);
            Rectangle2 bounds = new Rectangle2(positions[i].getX(), positions[i].getY(), TypeChecks.castToInt(size.getWidth()), TypeChecks.castToInt(size.getHeight()));

            TextObject textItem = new TextObject();
            textItem.setText(lines[i]);
            textItem.setReference(positions[i]);
            textItem.setBounds(bounds);
            textItems[i] = textItem;
        }

        // All lines go into a single PolyTextRecord.
        PolyTextRecord text = new PolyTextRecord();
        text.setTexts(textItems);
        addItem(text);
    }

    @Override
    public void showText(String text, Point2 position, float size) {
        TextObject textItem = new TextObject();
        textItem.setText(text);
        textItem.setReference(position);

        FontObject keyValue = (FontObject) getKey(this.currentFont);
        // The point size is scaled by ten and rounded before it is set on the FontObject returned
        // by getKey. Example: size 12.34 gives 123.4, which rounds to a height of 123.
        keyValue.setHeight(TypeChecks.castToInt(MathUtils.round(size * 10.0f)));

        Font2 font = FontConverter.toFont(keyValue);
        SizeF size2 = font.measureString(text);
        // The bounds are measured with the font built after the height change, so they match the
        // requested size.
        Rectangle2 bounds = new Rectangle2(position.getX(), position.getY(), TypeChecks.castToInt(size2.getWidth()), TypeChecks.castToInt(size2.getHeight()));

        TextRecord showText = new TextRecord();
        showText.setBounds(bounds);
        showText.setText(textItem);
        // Graphics mode 1 and a scale of 1.0 on both axes are written as fixed values.
        showText.setGraphicsMode(1);
        showText.setScaleX(1.0f);
        showText.setScaleY(1.0f);
        addItem(showText);
    }

    @Override
    public void drawImage(RasterImage image, Rectangle2 sourceRect, Rectangle2 destRect) {
        StretchBitmapRecord drawImage = new StretchBitmapRecord();
        // The record bounds are set to the source rectangle, not the destination.
        drawImage.setBounds(sourceRect);
        drawImage.setBitmap(image);
        drawImage.setSourceRect(sourceRect);
        drawImage.setDestRect(destRect);
        // Background colour, colour usage and raster operation are fixed values that every call
        // writes.
        drawImage.setBackgroundColor(-1);
        drawImage.setColorUsage(0);
        drawImage.setRasterOperation(13369376);
        addItem(drawImage);
    }

    @Override
    public void setColor(Region region) {
        // The region is converted with GeometryConverter.toRegionData and written with mode 5.
        SelectClipRegionRecord color = new SelectClipRegionRecord();
        color.setRegion(GeometryConverter.toRegionData(region));
        color.setMode(5);
        addItem(color);
    }

    @Override
    public void setLineWidth() {
        // Takes no argument and always appends a SizeBlock with the value 5.
        SizeBlock width = new SizeBlock();
        width.setValue(5);
        addItem(width);
    }

    @Override
    public void addFontResource() {
        // Builds an empty region: a header with count 0 and no rectangles, using the same mode 5
        // as setColor.
        SelectClipRegionRecord state = new SelectClipRegionRecord();
        state.setRegion(new RegionData());
        state.getRegion().setHeader(new RegionDataHeader());
        state.getRegion().getHeader().setCount(0);
        state.getRegion().setRects(new Rectangle2[0]);
        state.setMode(5);
        addItem(state);
    }

    @Override
    public void setFont(int index) {
        // For the four listed handles currentFont stays as it is. For any other handle it changes
        // only when getKey returns a FontObject; for example, a handle that maps to a pen leaves
        // it unchanged.
        switch (index) {
            case -2147483643:
            case -2147483640:
            case -2147483630:
            case -2147483629:
                break;
            default:
                if (TypeChecks.isInstance(getKey(index), FontObject.class)) {
                    this.currentFont = index;
                }
                break;
        }
        // The IndexBlock is appended in every case, whether or not currentFont changed.
        IndexBlock font = new IndexBlock();
        font.setIndex(index);
        addItem(font);
    }

    @Override
    public void setWordSpacing(int spacing) {
        WordSpacingRecord wordSpacing = new WordSpacingRecord();
        wordSpacing.setValue(spacing);
        addItem(wordSpacing);
    }

    @Override
    public void setMatrix(Matrix2 matrix) {
        // A null matrix is written as a freshly constructed Matrix2 instead of being skipped.
        if (matrix == null) {
            SetWorldTransformRecord transform = new SetWorldTransformRecord();
            transform.setTransform(new Matrix2());
            addItem(transform);
        } else {
            SetWorldTransformRecord transform = new SetWorldTransformRecord();
            transform.setTransform(MatrixUtils.convert(matrix));
            addItem(transform);
        }
    }

    @Override
    public void addClipPath(Matrix2 matrix, int mode) {
        // A null or identity matrix appends nothing. Otherwise mode 1 is written as 3 and any
        // other mode as 2; for example, mode 0 becomes 2.
        if (matrix == null || MatrixUtils.isIdentity(matrix)) return;

        ModifyTransformRecord clip = new ModifyTransformRecord();
        clip.setTransform(MatrixUtils.convert(matrix));
        clip.setMode(mode == 1 ? 3 : 2);
        addItem(clip);
    }

    public void addResourceOperator(PenObject resource, int operand) {
        // The operand becomes the record's handle.
        CreatePenRecord item = new CreatePenRecord();
        item.setPen(resource);
        item.setHandle(operand);
        addItem(item);
    }

    public void addTextOperator(int index, RasterImage image, int operand) {
        // Index, bitmap and handle come from the caller. setData fills the first two from a
        // ValueHolder.
        PatternBrushRecord item = new PatternBrushRecord();
        item.setIndex(index);
        item.setBitmap(image);
        item.setHandle(operand);
        addItem(item);
    }

    public void addColorOperator(BrushObject value, int operand) {
        // PatternBrush values become a DibBrushRecord. Every other BrushObject is cast to LogBrush
        // for a CreateBrushRecord.
        if (TypeChecks.isInstance(value, PatternBrush.class)) {
            DibBrushRecord item = new DibBrushRecord();
            item.setBrush(TypeChecks.cast(value, PatternBrush.class));
            item.setHandle(operand);
            addItem(item);
        } else {
            CreateBrushRecord item = new CreateBrushRecord();
            item.setBrush(TypeChecks.cast(value, LogBrush.class));
            item.setHandle(operand);
            addItem(item);
        }
    }

    public void addFontOperator(FontObject value, int operand) {
        // The font object and handle are written unchanged.
        CreateFontRecord item = new CreateFontRecord();
        item.setFont(value);
        item.setHandle(operand);
        addItem(item);
    }

    @Override
    public void setData(Object value, int operand) {
        // Types are tested in this order and the first match wins. A value of none of the four
        // types appends nothing.
        if (TypeChecks.isInstance(value, PenObject.class)) {
            addResourceOperator((PenObject) value, operand);
        } else if (TypeChecks.isInstance(value, ValueHolder.class)) {
            ValueHolder holder = TypeChecks.cast(value, ValueHolder.class);
            addTextOperator(holder.getIndex(), holder.getTarget(), operand);
        } else if (TypeChecks.isInstance(value, BrushObject.class)) {
            addColorOperator((BrushObject) value, operand);
        } else if (TypeChecks.isInstance(value, FontObject.class)) {
            addFontOperator((FontObject) value, operand);
        }
    }

    @Override
    public void setCharSpacing(int spacing) {
        CharSpacingRecord charSpacing = new CharSpacingRecord();
        charSpacing.setValue(spacing);
        addItem(charSpacing);
    }

    @Override
    public void setLeading(int leading) {
        // The leading value is stored in a NameBlock.
        NameBlock state = new NameBlock();
        state.setValue(leading);
        addItem(state);
    }

    @Override
    public void setHorizontalScale(int scale) {
        // Uses the same KeyBlock type that reset appends with the value 1.
        KeyBlock item = new KeyBlock();
        item.setValue(scale);
        addItem(item);
    }

    @Override
    public void setOption(int value) {
        OptionRecord option = new OptionRecord();
        option.setValue(value);
        addItem(option);
    }

    @Override
    public void setBounds(GraphicsPath path) {
        // PathRenderer.collectBounds fills rect[0] using this context. The float rectangle is then
        // converted to integers and copied into clipBounds, and no record is appended.
        RectangleF[] rect = {new RectangleF()};
        PathRenderer.collectBounds(path, this, rect);
        RectangleConverter.toRectangle(rect[0]).CloneTo(this.clipBounds);
    }

    @Override
    public void endPath() {
        // Appends an empty StreamBlock to close the path.
        addItem(new StreamBlock());
    }

    @Override
    public void clearClip() {
        // The value -1 is written into a CountBlock.
        CountBlock item = new CountBlock();
        item.setValue(-1);
        addItem(item);
    }

    public void beginGroup() {
        // Appends a SaveStateRecord.
        addItem(new SaveStateRecord());
    }

    /**
     * Subclasses supply apply. scheduleAction hands apply(delay) to AsyncRunner.beginInvoke and
     * returns the AsyncResult, and execute must be given that same result so that
     * AsyncRunner.endInvoke can complete the call.
     */
    public abstract static class DeferredAction extends AsyncOperation {
        public abstract void apply(float value);

        public final AsyncResult scheduleAction(final float delay, AsyncCallback callback, Object state) {
            return AsyncRunner.beginInvoke(new AsyncTask<Object>(this, callback, state) {
                @Override
                public void invoke() {
                    DeferredAction.this.apply(delay);
                }
            });
        }

        public final void execute(AsyncResult result) {
            AsyncRunner.endInvoke(this, result);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the header and the default records that reset adds.
        return items.size();
    }

    public void addItem(ImageBlock item) {
        // Every emitting method appends at the end through this method. Only emitIndex and
        // addResourceDictionary insert at a position.
        items.addItem(item);
    }

    @Override
    public void reapplyState() {
        // Order matters here: the closing EMF+ comment (only once an image was added) comes first,
        // then the ReferenceBlock, and then the base class reapplies its state.
        addPendingResources();
        addItem(new ReferenceBlock());
        super.reapplyState();
    }

    @Override
    public boolean addImage(byte[] data, Rectangle2 destination) {
        // Returns true only when the data loads as a PNG. Because addResourceDictionary inserts at
        // index 1, the header comment lands ahead of the image comment that was appended just
        // before it.
        if (addImageData(data, destination)) {
            addResourceDictionary();
            return true;
        }
        return false;
    }

    public EmfImage buildContent() {
        HeaderRecord header = (HeaderRecord) items.get(0);
        // Both counts are cast to short, so a list of more than 32767 records wraps to a negative
        // count. The handle count is one more than getCount.
        header.getHeader().setRecordCount((short) items.size());
        header.getHeader().setHandleCount((short) (getCount() + 1));
        EmfImage image = new EmfImage();
        image.setHeader((HeaderRecord) items.get(0));
        image.setRecords(items);
        return image;
    }

    @Override
    protected void applyOrder(int[] order) {
        // Record positions are remapped by PathHelper.remapIndices using the given order.
        PathHelper.remapIndices(items, order);
    }

    @Override
    protected void emitIndex(int value, int offset) {
        MarkerRecord item = new MarkerRecord();
        item.setValue(offset);
        // Inserts at position value, which shifts every later record back by one.
        items.insertItem(value, item);
    }

    // Bounds start at the current position and grow to cover every point
    private void computeBounds(Point2[] points, int[] left, int[] top, int[] right, int[] bottom) {
        // The else branches are enough: a point left of the current left edge cannot also be right
        // of the right edge, because left never exceeds right.
        left[0] = getCurrentX();
        top[0] = getCurrentY();
        right[0] = left[0];
        bottom[0] = top[0];

        for (Point2 point : points) {
            if (left[0] > point.getX()) left[0] = point.getX();
            else if (right[0] < point.getX()) right[0] = point.getX();

            if (top[0] > point.getY()) top[0] = point.getY();
            else if (bottom[0] < point.getY()) bottom[0] = point.getY();
        }
    }

    private void addResourceDictionary() {
        // With only the header in the list, the comment is appended, which also puts it at
        // position 1. After a reset, items[1] is the KeyBlock, so the comment is inserted before
        // it.
        int index = 0;
        // The comment with the EMF+ header goes right after the EMF header, once only
        if (items.size() > 1) {
            if (TypeChecks.isInstance(items.get(1), CommentRecord.class)) return;
            index = 1;
        }

        // Fixed header values: 96 dpi on both axes, dual mode, reference device, and the version
        // pair from the header field.
        PlusHeaderRecord data = new PlusHeaderRecord(new PlusRecord());
        data.setDpiX(96);
        data.setDpiY(96);
        data.setDualMode(true);
        data.setPlusFlags(1);
        data.setFlags((short) 1);
        data.setReferenceDevice(true);
        data.setVersion(this.header);

        // Type 70 and this identifier are shared by all three comment records the class builds.
        CommentRecord item = new CommentRecord(new ImageBlock());
        item.setType(70);
        item.setIdentifier(726027589);
        // The header record comes first in the comment, followed by a GetDcRecord.
        PlusRecord[] resources = new PlusRecord[2];
        item.setRecords(resources);
        resources[0] = data;
        resources[1] = new GetDcRecord(new PlusRecord());

        if (index != 0) {
            items.insertItem(1, item);
        } else {
            items.addItem(item);
        }
        // Set only when a comment was actually added. The early return leaves the flag as it was.
        this.resourcesAdded = true;
    }

    private void addPendingResources() {
        if (!this.resourcesAdded) return;

        // Appends a comment holding only an EndOfFileRecord. Each reapplyState call after the
        // first image appends another one.
        CommentRecord item = new CommentRecord(new ImageBlock());
        item.setType(70);
        item.setIdentifier(726027589);
        item.setRecords(new PlusRecord[1]);
        item.getRecords()[0] = new EndOfFileRecord(new PlusRecord());
        this.items.addItem(item);
    }

    private boolean addImageData(byte[] data, Rectangle2 rect) {
        Rectangle2 bounds;
        // The image is loaded only to check its type and read its bounds. The nested finally
        // blocks close the image and the stream even when the method returns false.
        ImageStream stream = new ImageStream(data);
        try {
            Image2 image = Image2.loadFromStart(stream);
            try {
                // Only PngImage data is embedded as an EMF+ image
                if (!(image instanceof PngImage)) return false;
                bounds = image.getBounds();
            } finally {
                image.close();
            }
        } finally {
            stream.dispose();
        }

        // The original PNG bytes are embedded, not decoded pixels. The stride is four bytes per
        // pixel of width, so a 100x50 image gets a stride of 400.
        BinaryData binary = new BinaryData();
        binary.setData(data);
        Box51 box = new Box51();
        box.setType(1);
        box.setData(binary);
        box.setHeight(bounds.getHeight());
        box.setWidth(bounds.getWidth());
        box.setStride(bounds.getWidth() * 4);
        box.setPixelFormat(0);

        ColorInfo info = new ColorInfo();
        info.setType(1);
        info.setBitmap(box);
        info.setVersion(this.header);

        // The object record and the draw record share the current imageCounter as their id, which
        // links the drawing to its image.
        ObjectRecord image = new ObjectRecord(new PlusRecord());
        image.setImage(info);
        image.setObjectId((byte) this.imageCounter);
        image.setObjectType((byte) 5);

        DrawImageRecord rectItem = new DrawImageRecord(new PlusRecord());
        rectItem.setFlag(true);
        rectItem.setAttributesId(-1);
        // The destination comes from the caller's rectangle and the source from the image's own
        // bounds, both converted to float rectangles.
        rectItem.setDestRect(com.aspose.python.pdf.internal.graphics.RectangleF.to_RectangleF(rect));
        rectItem.setSourceRect(com.aspose.python.pdf.internal.graphics.RectangleF.to_RectangleF(bounds));
        rectItem.setUnit(2);
        rectItem.setObjectId((byte) this.imageCounter);

        // One comment carries three records: the image object, the draw call, and a GetDcRecord.
        CommentRecord item = new CommentRecord(new ImageBlock());
        item.setType(70);
        item.setIdentifier(726027589);
        item.setRecords(new PlusRecord[3]);
        item.getRecords()[0] = image;
        item.getRecords()[1] = rectItem;
        item.getRecords()[2] = new GetDcRecord(new PlusRecord());

        this.items.addItem(item);
        // The counter is incremented only after the comment is appended, so the next image gets
        // the next id.
        this.imageCounter++;
        return true;
    }
}
