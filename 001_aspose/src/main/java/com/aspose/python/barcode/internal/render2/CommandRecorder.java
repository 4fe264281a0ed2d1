/*
 * Records drawing calls as an ordered list of Chunk records and packages that list as a
 * MetafileBarcodeImage. The constructor seeds the list with a HeaderRecord, an IndexRecord and a
 * ModeRecord. Later calls append chunks through addChunk in call order; only insertCommand places
 * one elsewhere. setCurrentShape splits a Java2D shape into runs of points fed to the same
 * point-array methods callers use, and arcTo, rotateTo, addPolyline and addCurve move the
 * inherited current origin. selectObject remembers which handle holds the current font for the
 * text methods. finishCommands and then build complete the sequence.
 */
package com.aspose.python.barcode.internal.render2;

import com.aspose.python.barcode.internal.bitmap2.BmpImage;
import com.aspose.python.barcode.internal.bitmap2.CacheKey;
import com.aspose.python.barcode.internal.bitmap2.StringRecord;
import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.records6.PenRecord;
import com.aspose.python.barcode.internal.drawing2.ColorStyle;
import com.aspose.python.barcode.internal.drawing2.FontRecord;
import com.aspose.python.barcode.internal.drawing2.PenState;
import com.aspose.python.barcode.internal.drawing2.RectRegion;
import com.aspose.python.barcode.internal.drawing2.TextFont;
import com.aspose.python.barcode.internal.drawrecords.BitmapBltRecord;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.headers.HeaderRecord;
import com.aspose.python.barcode.internal.headers.PaletteRecord;
import com.aspose.python.barcode.internal.metafile.MetafileBarcodeImage;
import com.aspose.python.barcode.internal.objects.IntIndexRecord;
import com.aspose.python.barcode.internal.objects.IntRecord;
import com.aspose.python.barcode.internal.ia.BitmapRecord;
import com.aspose.python.barcode.internal.ia.DataRecord;
import com.aspose.python.barcode.internal.ia.ImageRecord;
import com.aspose.python.barcode.internal.ia.ReferenceRecord;
import com.aspose.python.barcode.internal.commands2.ClearCommand;
import com.aspose.python.barcode.internal.commands2.RestoreCommand;
import com.aspose.python.barcode.internal.commands2.SaveCommand;
import com.aspose.python.barcode.internal.shapes.ClosePathRecord;
import com.aspose.python.barcode.internal.shapes.FillRectRecord;
import com.aspose.python.barcode.internal.shapes.RegionRecord2;
import com.aspose.python.barcode.internal.shapes.FilledPolygonRecord;
import com.aspose.python.barcode.internal.shapes.ImageBitmapRecord;
import com.aspose.python.barcode.internal.shapes.PointRecord;
import com.aspose.python.barcode.internal.shapes.PolyBezierFillRecord;
import com.aspose.python.barcode.internal.shapes.PolyBezierRecord;
import com.aspose.python.barcode.internal.shapes.PolyBezierSegmentRecord;
import com.aspose.python.barcode.internal.shapes.PolyPolygonRecord;
import com.aspose.python.barcode.internal.shapes.PolyPolylineRecord;
import com.aspose.python.barcode.internal.shapes.PolygonOutlineRecord;
import com.aspose.python.barcode.internal.shapes.PolygonRecord;
import com.aspose.python.barcode.internal.shapes.PolygonSegmentRecord;
import com.aspose.python.barcode.internal.shapes.PolylineRecord;
import com.aspose.python.barcode.internal.shapes.PolylineSegmentRecord;
import com.aspose.python.barcode.internal.shapes.PolylineToRecord;
import com.aspose.python.barcode.internal.shapes.RectRecord;
import com.aspose.python.barcode.internal.shapes.RegionRecord;
import com.aspose.python.barcode.internal.state2.AnchorRecord;
import com.aspose.python.barcode.internal.state2.ColorOption;
import com.aspose.python.barcode.internal.state2.DimensionOption;
import com.aspose.python.barcode.internal.state2.IndexRecord;
import com.aspose.python.barcode.internal.state2.ModeRecord;
import com.aspose.python.barcode.internal.state2.OffsetRecord;
import com.aspose.python.barcode.internal.state2.PositionRecord;
import com.aspose.python.barcode.internal.state2.RotationRecord;
import com.aspose.python.barcode.internal.state2.ScaleRecord;
import com.aspose.python.barcode.internal.state2.SizeRecord;
import com.aspose.python.barcode.internal.state2.SpacingRecord;
import com.aspose.python.barcode.internal.transforms.TransformOption;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public final class CommandRecorder extends CommandRecorder2
{
    /**
     * The header must stay at index 0, because build casts the first chunk to HeaderRecord to fill
     * in its handle count.
     */
    public CommandRecorder(Rectangle bounds, Dimension imageResolution, Dimension mmResolution)
    {
        HeaderRecord header = new HeaderRecord();
        header.frame = bounds;
        header.deviceSize = imageResolution;
        header.millimeterSize = mmResolution;
        addChunk(header);
        addChunk(new IndexRecord(1));
        addChunk(new ModeRecord(0x18));
    }

    @Override
    public void setRange(int left, int top)
    {
        addChunk(new AnchorRecord(new Point(left, top)));
    }

    @Override
    public void setCurrentShape(Shape shape)
    {
        // Points of consecutive segments with the same type collect here until the type changes,
        // so several LINETO segments in a row become one polyline record.
        ArrayList coords;
        int prevSample;

        coords = new ArrayList();
        // -1 matches no PathIterator segment constant, so the first segment never triggers a
        // flush.
        prevSample = -1;

        // A ClearCommand opens each shape's records, and the SaveCommand after the loop closes
        // them.
        addChunk(new ClearCommand());
        // The path is iterated with no transform, so coordinates are used as given and rounded to
        // whole units.
        for (PathIterator segments = shape.getPathIterator(null); !segments.isDone(); segments.next())
        {
            float sample[] = new float[6];
            int sampleId = segments.currentSegment(sample);
            // flush the collected points when the segment type changes
            if (prevSample != sampleId && coords.size() > 0) {
                // The flush must happen before the current segment is handled, so a following
                // MOVETO emits the pending run before arcTo moves the origin. For move, line,
                // line, line, close, the three line points go to addPolyline when the close
                // arrives, followed by the RestoreCommand.
                switch (prevSample)
                {
                    case PathIterator.SEG_LINETO:
                        // A single line point is emitted through rotateTo rather than as a
                        // one-point polyline.
                        if (coords.size() == 1) {
                            Point point = (Point)coords.get(0);
                            rotateTo(point.x, point.y);
                        } else {
                            addPolyline((Point[]) coords.toArray(new Point[coords.size()]));
                        }
                        break;
                    case PathIterator.SEG_QUADTO:
                        // Quadratic runs hold control and end point pairs and are passed to the
                        // inherited convertQuadToCubic.
                        convertQuadToCubic((Point[]) coords.toArray(new Point[coords.size()]));
                        break;
                    case PathIterator.SEG_CUBICTO:
                        // Cubic runs hold three points per segment, two controls and an end point,
                        // and are passed as one array.
                        addCurve((Point[]) coords.toArray(new Point[coords.size()]));
                        break;
                    default:
                        break;
                }
                coords.clear();
            }

            switch (sampleId)
            {
                case PathIterator.SEG_MOVETO:
                    arcTo(Math.round(sample[0]), Math.round(sample[1]));
                    break;
                case PathIterator.SEG_LINETO:
                    coords.add(new Point(Math.round(sample[0]), Math.round(sample[1])));
                    break;
                case PathIterator.SEG_QUADTO:
                    coords.add(new Point(Math.round(sample[0]), Math.round(sample[1])));
                    coords.add(new Point(Math.round(sample[2]), Math.round(sample[3])));
                    break;
                case PathIterator.SEG_CUBICTO:
                    coords.add(new Point(Math.round(sample[0]), Math.round(sample[1])));
                    coords.add(new Point(Math.round(sample[2]), Math.round(sample[3])));
                    coords.add(new Point(Math.round(sample[4]), Math.round(sample[5])));
                    break;
                case PathIterator.SEG_CLOSE:
                    computeOrder();
                    break;
                default:
                    break;
            }
            prevSample = sampleId;
        }
        // This flushes the last run, which no later type change would trigger. A path ending in
        // SEG_CLOSE leaves coords empty here, because the close itself flushed them.
        if (coords.size() > 0)
            switch (prevSample)
            {
                case PathIterator.SEG_LINETO:
                    if (coords.size() == 1) {
                        Point point = (Point)coords.get(0);
                        rotateTo(point.x, point.y);
                    } else {
                        addPolyline((Point[]) coords.toArray(new Point[coords.size()]));
                    }
                    break;
                case PathIterator.SEG_QUADTO:
                    convertQuadToCubic((Point[]) coords.toArray(new Point[coords.size()]));
                    break;
                case PathIterator.SEG_CUBICTO:
                    addCurve((Point[]) coords.toArray(new Point[coords.size()]));
                    break;
                default:
                    break;
            }


        addChunk(new SaveCommand());
        // Kept for beginGroup and endGroup, which record this rectangle.
        bounds = shape.getBounds();
    }

    /**
     * moveTo, lineTo, quadTo and cubicTo each record only their coordinate pair. Unlike arcTo and
     * rotateTo, they leave the current origin unchanged.
     */
    @Override
    public void moveTo(int left, int top)
    {
        addChunk(new OffsetRecord(left, top));
    }

    @Override
    public void lineTo(int left, int top)
    {
        addChunk(new SizeRecord(left, top));
    }

    @Override
    public void quadTo(int left, int top)
    {
        // Fully qualified because the imported PointRecord that rotateTo uses, from the shapes
        // package, is a different class.
        addChunk(new com.aspose.python.barcode.internal.state2.PointRecord(left, top));
    }

    @Override
    public void cubicTo(int left, int top)
    {
        addChunk(new DimensionOption(left, top));
    }

    @Override
    public void arcTo(int left, int top)
    {
        addChunk(new PositionRecord(left, top));
        // Moving the origin here is what addPolyline and addCurve later use to seed their bounds.
        setOrigin(left, top);
    }

    @Override
    public void rotateTo(int left, int top)
    {
        addChunk(new PointRecord(left, top));
        setOrigin(left, top);
    }

    @Override
    public void addPolyline(Point points[])
    {
        // An empty array records nothing and keeps the origin. This check also guards
        // points[points.length - 1] below.
        if (points.length == 0)
            return;
        // Bounds start from the current origin, because the polyline continues from that point
        // even though it is not in the array.
        int left = getOriginX();
        int top = getOriginY();
        int right = left;
        int bottom = top;
        for (int i = 0; i < points.length; i++)
        {
            Point point = points[i];
            // The else is sound because right never drops below left, so a point that lowers left
            // cannot also raise right; the same holds for top and bottom.
            if (left > point.x)
                left = point.x;
            else
            if (right < point.x)
                right = point.x;
            if (top > point.y)
                top = point.y;
            else
            if (bottom < point.y)
                bottom = point.y;
        }

        // the first record kind is used while the bounds fit into 16-bit values
        if (-32768 <= left && right <= 32767 && -32768 <= top && bottom <= 32767)
            addChunk(new PolyBezierFillRecord(points, new Rectangle(left, top, right - left, bottom - top)));
        else
            addChunk(new PolyBezierSegmentRecord(points, new Rectangle(left, top, right - left, bottom - top)));
        // The last point becomes the origin that the next polyline or curve starts from.
        setOrigin(points[points.length - 1]);
    }

    @Override
    public void addPolygon(Point[] points)
    {
        if (points.length == 0)
            return;
        // Unlike addPolyline, the bounds are seeded with the first point, and the origin is
        // neither read nor moved.
        int left = points[0].x;
        int top = points[0].y;
        int right = left;
        int bottom = top;
        for (int i = 0; i < points.length; i++)
        {
            Point point = points[i];
            if (left > point.x)
                left = point.x;
            else
                if (right < point.x)
                right = point.x;
            if (top > point.y)
                top = point.y;
            else
                if (bottom < point.y)
                bottom = point.y;
        }

        // Same 16-bit test as addPolyline: bounds from (0,0) to (40000,5) have right above 32767,
        // so PolygonRecord is chosen.
        if (-32768 <= left && right <= 32767 && -32768 <= top && bottom <= 32767)
            addChunk(new PolylineToRecord(points, new Rectangle(left, top, right - left, bottom - top)));
        else
            addChunk(new PolygonRecord(points, new Rectangle(left, top, right - left, bottom - top)));
    }

    @Override
    public void addPolygons(Point[][] paths) {
        // Only the first path is checked for emptiness, since its first point seeds the bounds. A
        // later empty path simply adds no points.
        if (paths.length == 0 || paths[0].length == 0)
            return;
        int left = paths[0][0].x;
        int top = paths[0][0].y;
        int right = left;
        int bottom = top;

        for (int i = 0; i < paths.length; i++)
        {
            Point[] points = paths[i];
            for (int j = 0; j < points.length; j++) {
                Point point = points[j];
                if (left > point.x)
                    left = point.x;
                else if (right < point.x)
                    right = point.x;
                if (top > point.y)
                    top = point.y;
                else if (bottom < point.y)
                    bottom = point.y;
            }
        }
        if (-32768 <= left && right <= 32767 && -32768 <= top && bottom <= 32767)
            addChunk(new PolyPolygonRecord(paths, new Rectangle(left, top, right - left, bottom - top)));
        else
            addChunk(new PolyBezierRecord(paths, new Rectangle(left, top, right - left, bottom - top)));
    }

    @Override
    public void addPath(Point[] points)
    {
        if (points.length == 0)
            return;
        // Seeded from the first point with the origin untouched, as in addPolygon.
        int left = points[0].x;
        int top = points[0].y;
        int right = left;
        int bottom = top;
        for (int i = 0; i < points.length; i++)
        {
            Point point = points[i];
            if (left > point.x)
                left = point.x;
            else
            if (right < point.x)
                right = point.x;
            if (top > point.y)
                top = point.y;
            else
            if (bottom < point.y)
                bottom = point.y;
        }

        if (-32768 <= left && right <= 32767 && -32768 <= top && bottom <= 32767)
            addChunk(new PolylineSegmentRecord(points, new Rectangle(left, top, right - left, bottom - top)));
        else
            addChunk(new PolygonSegmentRecord(points, new Rectangle(left, top, right - left, bottom - top)));
    }

    @Override
    public void addPaths(Point [][] paths)
    {
        // Same seeding and emptiness rule as addPolygons.
        if (paths.length == 0 || paths[0].length == 0)
            return;
        int left = paths[0][0].x;
        int top = paths[0][0].y;
        int right = left;
        int bottom = top;
        for (int i = 0; i < paths.length; i++)
        {
            Point points[] = paths[i];
            for (int j = 0; j < points.length; j++)
            {
                Point point = points[j];
                if (left > point.x)
                    left = point.x;
                else
                if (right < point.x)
                    right = point.x;
                if (top > point.y)
                    top = point.y;
                else
                if (bottom < point.y)
                    bottom = point.y;
            }

        }

        if (-32768 <= left && right <= 32767 && -32768 <= top && bottom <= 32767)
            addChunk(new PolyPolylineRecord(paths, new Rectangle(left, top, right - left, bottom - top)));
        else
            addChunk(new PolylineRecord(paths, new Rectangle(left, top, right - left, bottom - top)));
    }

    @Override
    public void addCurve(Point[] points)
    {
        if (points.length == 0)
            return;
        // Seeded with the current origin as in addPolyline, since the curve starts there. The last
        // point then becomes the new origin.
        int left = getOriginX();
        int top = getOriginY();
        int right = left;
        int bottom = top;
        for (int i = 0; i < points.length; i++)
        {
            Point point = points[i];
            if (left > point.x)
                left = point.x;
            else
            if (right < point.x)
                right = point.x;
            if (top > point.y)
                top = point.y;
            else
            if (bottom < point.y)
                bottom = point.y;
        }

        if (-32768 <= left && right <= 32767 && -32768 <= top && bottom <= 32767)
            addChunk(new FilledPolygonRecord(points, new Rectangle(left, top, right - left, bottom - top)));
        else
            addChunk(new PolygonOutlineRecord(points, new Rectangle(left, top, right - left, bottom - top)));
        setOrigin(points[points.length - 1]);
    }

    /**
     * Called when a path segment closes a subpath, placing a RestoreCommand between the flushed
     * runs.
     */
    void computeOrder()
    {
        addChunk(new RestoreCommand());
    }

    @Override
    public void beginGroup()
    {
        // Uses the bounds stored by the latest setCurrentShape; the field is null until a shape
        // has been set.
        addChunk(new RectRecord(bounds));
    }

    @Override
    public void drawImage(RectRegion region, int left)
    {
        addChunk(new RegionRecord2(region, left));
    }

    @Override
    public void endGroup()
    {
        // Uses the same stored bounds as beginGroup, so the pair brackets a group with one
        // rectangle unless a new shape is set in between.
        addChunk(new ClosePathRecord(bounds));
    }

    @Override
    public void fillRectangle(Rectangle rect, int left)
    {
        addChunk(new RegionRecord2(new RectRegion(rect), left));
    }

    @Override
    public void drawRectangle(Rectangle rect)
    {
        // Five points: the four corners from the top-left going right, down and left, then the
        // top-left again to close the outline.
        Point points[] = {
            new Point(rect.x, rect.y), new Point(rect.x + rect.width, rect.y), new Point(rect.x + rect.width, rect.y + rect.height), new Point(rect.x, rect.y + rect.height), new Point(rect.x, rect.y)
        };
        // This always uses PolygonSegmentRecord with rect as its bounds, without the 16-bit range
        // test the other point methods apply.
        addChunk(new PolygonSegmentRecord(points, rect));
    }

    @Override
    public void addRectangle(Rectangle rect)
    {
        addChunk(new FillRectRecord(rect));
    }

    @Override
    public void drawStrings(String strings[], Point offsets[], FontRenderContext frc)
    {
        StringRecord sw[] = new StringRecord[strings.length];
        // Measured with the selected font as in drawString; the record bounds enclose all strings.
        FontRecord fw = (FontRecord)getEntry(imageIndex).object;
        // A width and height of -1 make r empty, and Rectangle.union returns the other rectangle
        // when one is empty. After the first string, r equals that string's pixel bounds; with no
        // strings, r stays empty.
        Rectangle r = new Rectangle(0, 0, -1, -1);
        // offsets must be at least as long as strings, since each offset pairs with the string at
        // the same index.
        for (int i = 0; i < strings.length; i++)
        {
            sw[i] = new StringRecord();
            sw[i].setText(strings[i]);
            sw[i].setOrigin(offsets[i]);
            sw[i].setBounds((new TextFont(null, fw)).getFont().createGlyphVector(frc, strings[i]).getPixelBounds(frc, offsets[i].x, offsets[i].y));
            r = r.union(sw[i].getBounds());
        }

        addChunk(new RegionRecord(sw, r));
    }

    @Override
    public void drawString(String string, Point offset, FontRenderContext frc)
    {
        StringRecord sw = new StringRecord();
        sw.setText(string);
        sw.setOrigin(offset);
        // The entry at imageIndex must hold a FontRecord, which selectObject sets when a
        // FontRecord handle is selected. Any other object type makes the cast throw.
        FontRecord fw = (FontRecord)getEntry(imageIndex).object;
        GlyphVector gv = (new TextFont(null, fw)).getFont().createGlyphVector(frc, string);
        // Pixel bounds of the glyphs laid out at the string's origin, giving the area the text
        // covers.
        Rectangle r = gv.getPixelBounds(frc, offset.x, offset.y);
        sw.setBounds(r);
        ImageBitmapRecord rec = new ImageBitmapRecord(sw, sw.getBounds());
        addChunk(rec);
    }

    @Override
    public void drawBufferedImage(BufferedImage image, Rectangle rect, Rectangle rectSrc)
    {
        try
        {
            // If building the BmpImage or the record throws BarcodeRuntimeException, the image is
            // skipped and no chunk is added.
            int code[] = new int[1];
            BmpImage bmp = new BmpImage(image, false, code);
            BitmapBltRecord rec = new BitmapBltRecord(bmp, rect, rectSrc);
            addChunk(rec);
        }
        catch (BarcodeRuntimeException ignored)
        {

        }
    }

    @Override
    public void drawGradient(Point[] points, Color colors[], int meshes[])
    {}

    @Override
    public void setImage(RectRegion region)
    {
        // setImage and clearClip both record a PenRecord; clearClip passes a null region.
        addChunk(new PenRecord(region));
    }

    @Override
    public void clipToShape()
    {
        // This IndexRecord comes from records6, not the state2 IndexRecord the constructor writes.
        addChunk(new com.aspose.python.barcode.internal.records6.IndexRecord(5));
    }

    @Override
    public void clearClip()
    {
        addChunk(new PenRecord(null));
    }

    @Override
    public void selectObject(int index)
    {
        // ColorStyle and CacheKey handles both set clipIndex, PenState sets fillIndex and
        // FontRecord sets imageIndex. Any other object changes no index, but the selection record
        // is still written.
        CommandRecorder2.Entry entry = getEntry(index);
        if (entry.object instanceof ColorStyle)
            clipIndex = index;
        else if (entry.object instanceof CacheKey)
            clipIndex = index;
        else if (entry.object instanceof PenState)
            fillIndex = index;
        else if (entry.object instanceof FontRecord)
            imageIndex = index;
        addChunk(new IntIndexRecord(index));
    }

    @Override
    public void setRenderHint(int hint)
    {
        addChunk(new ScaleRecord(hint));
    }

    @Override
    public void applyTransform(AffineTransform matrix)
    {
        // A null matrix is recorded as the identity transform.
        if (matrix == null)
            matrix = new AffineTransform();
        TransformOption rec = new TransformOption(matrix);
        addChunk(rec);
    }

    /**
     * The four add methods wrap an object and its handle index: ColorStyle in ReferenceRecord,
     * CacheKey in ImageRecord, PenState in BitmapRecord and FontRecord in DataRecord.
     */
    @Override
    public void addArea(ColorStyle state, int index)
    {
        addChunk(new ReferenceRecord(state, index));
    }

    @Override
    public void addText(CacheKey tuple, int index)
    {
        addChunk(new ImageRecord(tuple, index));
    }

    @Override
    public void addStrokeObject(PenState state, int index)
    {
        addChunk(new BitmapRecord(state, index));
    }

    @Override
    public void addBitmap(FontRecord record, int index)
    {
        addChunk(new DataRecord(record, index));
    }

    @Override
    public void setStrokeWidth(int fillMode)
    {
        // EMR_SETPOLYFILLMODE, as RecordingGraphics writes the WMF record for it.
        addChunk(new RotationRecord(fillMode));
    }

    @Override
    public void setLineStyle(int drawMode)
    {
        // EMR_SETROP2, as RecordingGraphics writes the WMF record for it.
        addChunk(new SpacingRecord(drawMode));
    }

    @Override
    public void setColor(Color color)
    {
        addChunk(new ColorOption(color));
    }

    @Override
    public boolean supportsIndex(int index)
    {
        // Indices 0 and 1 are accepted here without asking the superclass.
        if (index == 0 || index == 1)
            return true;
        return super.supportsIndex(index);
    }

    @Override
    public int getCommandCount()
    {
        return commands.size();
    }

    @Override
    public void resolveIndices(int indices[])
    {
        // Passes the same indices array to every chunk, header included, through Chunk.apply, in
        // list order.
        for (int i = 0; i < commands.size(); i++)
            ((Chunk)commands.get(i)).apply(indices);

    }

    @Override
    public void insertCommand(int index, int value)
    {
        // Shifts the chunk at index and all after it one place later. Inserting at 0 would move
        // the header out of the slot that build reads.
        commands.add(index, new IntRecord(value));
    }

    private void addChunk(Chunk command)
    {
        // The single append point for recorded chunks, so list order is recording order.
        commands.add(command);
    }

    @Override
    public void finishCommands()
    {
        // PaletteRecord is added before the superclass finishes, placing it after every chunk
        // recorded so far.
        addChunk(new PaletteRecord());
        super.finishCommands();
    }

    /**
     * Sets the header's handle count to the inherited nodes count plus one, narrowed to short so
     * only the low 16 bits are kept. It then copies the chunks into an array in recording order
     * for the image.
     */
    public MetafileBarcodeImage build()
    {
        ((HeaderRecord)commands.get(0)).handleCount = (short)(nodes.size() + 1);
        Chunk chunks[] = new Chunk[commands.size()];
        return new MetafileBarcodeImage((Chunk[])commands.toArray(chunks));
    }

    /**
     * Raw list of Chunk objects in recording order, read by getCommandCount, resolveIndices,
     * insertCommand and build.
     */
    private ArrayList commands = new ArrayList();
    private Rectangle bounds;
}
