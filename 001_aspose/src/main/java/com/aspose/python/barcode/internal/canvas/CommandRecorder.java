/*
 * Records drawing calls as an ordered list of binary command records and writes them, after a page
 * header, to a stream. Draw methods that record something first select pens, brushes, fonts and
 * text state through the set* methods, then append the geometry or text record. The state setters
 * compare each value with the last one and append records only on change. Pens, color options and
 * font settings are defined once in the shared elements list under sequential ids, and later
 * selected again by index. Transform calls go to a MatrixTransform that was handed this recorder
 * as its TransformListener, and close releases the font holder.
 */
package com.aspose.python.barcode.internal.canvas;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.drawing.Alignment;
import com.aspose.python.barcode.internal.drawing.Alignment2;
import com.aspose.python.barcode.internal.drawing.EdgeStyle;
import com.aspose.python.barcode.internal.drawing.Element2;
import com.aspose.python.barcode.internal.drawing.Shape2;
import com.aspose.python.barcode.internal.drawing.SolidBrush;
import com.aspose.python.barcode.internal.drawing.VerticalAlignment;
import com.aspose.python.barcode.internal.encoding2.BarcodeLayouter;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics.TextFont;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.BitmapRecord;
import com.aspose.python.barcode.internal.records.BrushObjectRecord;
import com.aspose.python.barcode.internal.records.ClipRecord;
import com.aspose.python.barcode.internal.records.ColorIndexRecord;
import com.aspose.python.barcode.internal.records.ColorRecord;
import com.aspose.python.barcode.internal.records.FillModeRecord;
import com.aspose.python.barcode.internal.records.FloatValueRecord;
import com.aspose.python.barcode.internal.records.GlyphRunRecord;
import com.aspose.python.barcode.internal.records.GraphicsRecord;
import com.aspose.python.barcode.internal.records.ImageBitsRecord;
import com.aspose.python.barcode.internal.records.LongValueRecord;
import com.aspose.python.barcode.internal.records.OffsetRecord;
import com.aspose.python.barcode.internal.records.PenObjectRecord;
import com.aspose.python.barcode.internal.records.PolyBezierRecord;
import com.aspose.python.barcode.internal.records.PolyPolylineRecord;
import com.aspose.python.barcode.internal.records.PolygonArrayRecord;
import com.aspose.python.barcode.internal.records.PolygonRecord;
import com.aspose.python.barcode.internal.records.PolylineRecord;
import com.aspose.python.barcode.internal.records.StringRecord;
import com.aspose.python.barcode.internal.records.TextAlignRecord;
import com.aspose.python.barcode.internal.records.TextRecord;
import com.aspose.python.barcode.internal.layout4.AlignedColor;
import com.aspose.python.barcode.internal.layout4.ColorOption;
import com.aspose.python.barcode.internal.layout4.ColorToggle;
import com.aspose.python.barcode.internal.layout4.FloatValue;
import com.aspose.python.barcode.internal.layout4.FontSettings;
import com.aspose.python.barcode.internal.layout4.LayoutItem;
import com.aspose.python.barcode.internal.layout4.LongOffset;
import com.aspose.python.barcode.internal.layout4.LongValue;
import com.aspose.python.barcode.internal.layout4.MatrixTransform;
import com.aspose.python.barcode.internal.layout4.Pen;
import com.aspose.python.barcode.internal.layout4.TextLayoutUtils;
import com.aspose.python.barcode.internal.layout4.TransformListener;
import com.aspose.python.barcode.internal.serialization.BinaryStreamWriter;
import com.aspose.python.barcode.internal.serialization.PageHeader;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class CommandRecorder implements TransformListener, CloseableIterator {
    /**
     * Page size in pixels; writeTo puts it in the header and fillBackground uses it as the
     * full-page clip.
     */
    protected IntSize background;
    /**
     * Rounded dpi, passed to every FontSettings and to the page header.
     */
    protected int resolution;
    protected EdgeStyle options;
    /**
     * Built from the dpi and options and used for text layout and font settings; close disposes it
     * and sets it to null.
     */
    protected BarcodeLayouter fontHolder;
    /**
     * Every pen, color option and font settings object defined so far; an object's id is its
     * position plus one, and the list is searched for a match before a new object is defined.
     */
    protected GenericList2<LayoutItem> elements;
    /**
     * The ordered records that writeTo serializes after the header.
     */
    protected GenericList2<BaseRecord> commands;
    /**
     * Last selected value of each kind of state; each is null until first set, so the first call
     * of each setter always records.
     */
    protected ColorOption colorOption;
    protected Pen pen;
    protected FontSettings fontSettings;
    protected ColorToggle colorToggle;
    protected AlignedColor alignedColor;
    protected LongValue longValue;
    protected LongOffset offset;
    protected FloatValue floatValue;
    protected MatrixTransform transform;

    /**
     * The field resets at the top are overwritten below. dpi is rounded half to even for the
     * resolution, so 96.5 gives 96 and 97.5 gives 98. The matrix transform receives this recorder
     * as its listener, and initialize then records the starting values.
     */
    public CommandRecorder(int width, int height, float dpi, EdgeStyle options) {
        this.background = IntSize.Empty.copy();
        this.resolution = 96;
        this.options = new EdgeStyle(true);
        this.fontHolder = null;
        this.elements = new GenericList2<>();
        this.commands = new GenericList2<>();
        this.colorOption = null;
        this.pen = null;
        this.fontSettings = null;
        this.colorToggle = null;
        this.alignedColor = null;
        this.longValue = null;
        this.offset = null;
        this.floatValue = null;
        this.transform = null;
        this.background = new IntSize(width, height);
        this.resolution = (int)MathHelper.roundHalfEven(dpi);
        this.options = new EdgeStyle(options);
        this.fontHolder = new BarcodeLayouter(dpi, options);
        this.transform = new MatrixTransform(this);
        this.initialize();
    }

    /**
     * Disposes the font holder once; later calls find null and do nothing.
     */
    @Override
    public void close() {
        if (null != this.fontHolder) {
            this.fontHolder.dispose();
            this.fontHolder = null;
        }

    }

    /**
     * All three fields are still null here, so each setter records its value: a LongValueRecord of
     * 1, a TextAlignRecord of 2 and a FloatValueRecord of 10.
     */
    protected void initialize() {
        this.setLongValue(new LongValue(1L));
        this.setLongOffset(new LongOffset(2L));
        this.setFloatValue(new FloatValue(10.0F));
    }

    /**
     * The header's object count is one more than the number of defined elements, the same number
     * nextId would hand out next; with three pens, brushes or fonts defined it is 4.
     */
    public void writeTo(ByteStream stream) {
        PageHeader header = new PageHeader(this.background.getWidth(), this.background.getHeight(), this.elements.size() + 1, this.resolution);
        (new BinaryStreamWriter()).write(stream, header, this.commands);
    }

    /**
     * Selects a solid brush of the color, then adds a clip record covering the whole page from (0,
     * 0) to the background size.
     */
    public void fillBackground(Color2 color) {
        this.setElement(new SolidBrush(color.copy()));
        this.commands.add(new ClipRecord(new IntRect(0, 0, this.background.getWidth(), this.background.getHeight())));
    }

    /**
     * IntRect.fromFloatRound rounds the float rectangle to integers, and the result is recorded as
     * a four-corner polygon.
     */
    public void fillRect(Element2 element, RectF rect) {
        this.fillRectInt(element, IntRect.fromFloatRound(rect.copy()).copy());
    }

    public void fillRectInt(Element2 element, IntRect rect) {
        this.setElement(element);
        this.addPolygon(this.rectToPoints(rect.copy()));
    }

    public void strokeRect(Shape2 shape, RectF rect) {
        this.strokeRectInt(shape, IntRect.fromFloatRound(rect.copy()).copy());
    }

    /**
     * Selects the shape's pen and resets the fill option to the default color, then records the
     * outline's corners.
     */
    public void strokeRectInt(Shape2 shape, IntRect rect) {
        this.setShape(shape);
        this.addPolygon(this.rectToPoints(rect.copy()));
    }

    public void clipRect(Element2 element, RectF rect) {
        this.clipRectInt(element, IntRect.fromFloatRound(rect.copy()).copy());
    }

    /**
     * Selects the element's brush and pen, then records a clip of the rectangle itself without
     * turning it into corners.
     */
    public void clipRectInt(Element2 element, IntRect rect) {
        this.setElement(element);
        this.commands.add(new ClipRecord(rect.copy()));
    }

    public void clipRect(Shape2 shape, RectF rect) {
        this.clipRectInt(shape, IntRect.fromFloatRound(rect.copy()).copy());
    }

    public void clipRectInt(Shape2 shape, IntRect rect) {
        this.setShape(shape);
        this.commands.add(new ClipRecord(rect.copy()));
    }

    public void drawPolygon(Element2 element, IntPoint[] points) {
        this.setElement(element);
        this.addPolygon(points);
    }

    public void strokePolygon(Shape2 shape, IntPoint[] points) {
        this.setShape(shape);
        this.addPolygon(points);
    }

    /**
     * Only the pen changes here; unlike setShape, the current fill option is left as it is, and
     * the open path goes through addPolyline.
     */
    public void strokePolyline(Shape2 shape, IntPoint[] points) {
        this.setPen(new Pen(shape));
        this.addPolyline(points);
    }

    public void strokeLine(Shape2 shape, FloatPoint start, FloatPoint end) {
        this.strokeLineInt(shape, IntPoint.fromFloatRound(start.copy()).copy(), IntPoint.fromFloatRound(end.copy()).copy());
    }

    /**
     * A line is recorded as a two-point polyline.
     */
    public void strokeLineInt(Shape2 shape, IntPoint start, IntPoint end) {
        this.strokePolyline(shape, new IntPoint[]{start, end});
    }

    public void fillEllipse(Element2 element, RectF rect) {
        this.fillEllipseInt(element, IntRect.fromFloatRound(rect.copy()).copy());
    }

    /**
     * After the element's brush and pen are selected, the ellipse is recorded as a ColorRecord
     * that holds its bounding rectangle.
     */
    public void fillEllipseInt(Element2 element, IntRect rect) {
        this.setElement(element);
        this.commands.add(new ColorRecord(rect.copy()));
    }

    public void strokeEllipse(Shape2 shape, RectF rect) {
        this.strokeEllipseInt(shape, IntRect.fromFloatRound(rect.copy()).copy());
    }

    public void strokeEllipseInt(Shape2 shape, IntRect rect) {
        this.setShape(shape);
        this.commands.add(new ColorRecord(rect.copy()));
    }

    /**
     * StringHelper.trimEnd trims the end of the text. If the result is null or empty, nothing is
     * recorded, not even font state. Otherwise the font is selected with top-left alignment and a
     * StringRecord anchored at the origin point is added.
     */
    public void drawText(String text, TextFont font, Element2 element, FloatPoint origin) {
        String trimmed = StringHelper.trimEnd(text, new char[0]);
        if (!StringHelper.isNullOrEmpty(trimmed)) {
            this.setFont(font, element);
            this.commands.add(new StringRecord(trimmed, new FontSettings(font, this.options, this.resolution, this.fontHolder), origin.copy()));
        }
    }

    public void drawTextInRect(String text, TextFont font, Element2 element, RectF rect) {
        this.drawTextLayout(text, font, element, rect.copy(), new Alignment(Alignment2.LEFT, VerticalAlignment.TOP));
    }

    /**
     * TextLayoutUtils splits the text into pairs of line string and line rectangle. With two or
     * more lines, the font is selected with top-left alignment and each line becomes a
     * StringRecord in its own rectangle. With one line or none, the requested alignment is
     * selected and the whole trimmed text is recorded in the given rectangle. getCurrentLayer is
     * read after the font is set, so each record carries the alignment flags just selected.
     */
    public void drawTextLayout(String text, TextFont font, Element2 element, RectF rect, Alignment alignment) {
        String trimmed = StringHelper.trimEnd(text, new char[0]);
        if (!StringHelper.isNullOrEmpty(trimmed)) {
            GenericList2 lines = TextLayoutUtils.layoutText(trimmed, font, rect.copy(), alignment, this.fontHolder);
            if (1 < lines.size()) {
                // Each laid-out line is written as its own record.
                this.setFont(font, element);

                for(int index = 0; index < lines.size(); ++index) {
                    Pair line = (Pair)lines.getAt(index);
                    this.commands.add(new StringRecord((String)line.first, new FontSettings(font, this.options, this.resolution, this.fontHolder), ((RectF)line.second).copy(), this.getCurrentLayer()));
                }
            } else {
                this.setFontAligned(font, element, alignment);
                this.commands.add(new StringRecord(trimmed, new FontSettings(font, this.options, this.resolution, this.fontHolder), rect.copy(), this.getCurrentLayer()));
            }

        }
    }

    /**
     * Same steps as drawText, but the text is recorded as a GlyphRunRecord.
     */
    public void drawGlyphs(String text, TextFont font, Element2 element, FloatPoint origin) {
        String trimmed = StringHelper.trimEnd(text, new char[0]);
        if (!StringHelper.isNullOrEmpty(trimmed)) {
            this.setFont(font, element);
            this.commands.add(new GlyphRunRecord(trimmed, new FontSettings(font, this.options, this.resolution, this.fontHolder), origin.copy()));
        }
    }

    public void drawGlyphsInRect(String text, TextFont font, Element2 element, RectF rect) {
        this.drawGlyphsLayout(text, font, element, rect.copy(), new Alignment(Alignment2.LEFT, VerticalAlignment.TOP));
    }

    /**
     * Follows drawTextLayout step for step, recording GlyphRunRecords where that method records
     * StringRecords.
     */
    public void drawGlyphsLayout(String text, TextFont font, Element2 element, RectF rect, Alignment alignment) {
        String trimmed = StringHelper.trimEnd(text, new char[0]);
        if (!StringHelper.isNullOrEmpty(trimmed)) {
            GenericList2 lines = TextLayoutUtils.layoutText(trimmed, font, rect.copy(), alignment, this.fontHolder);
            if (1 < lines.size()) {
                this.setFont(font, element);

                for(int index = 0; index < lines.size(); ++index) {
                    Pair line = (Pair)lines.getAt(index);
                    this.commands.add(new GlyphRunRecord((String)line.first, new FontSettings(font, this.options, this.resolution, this.fontHolder), ((RectF)line.second).copy(), this.getCurrentLayer()));
                }
            } else {
                this.setFontAligned(font, element, alignment);
                this.commands.add(new GlyphRunRecord(trimmed, new FontSettings(font, this.options, this.resolution, this.fontHolder), rect.copy(), this.getCurrentLayer()));
            }

        }
    }

    /**
     * Transform calls are forwarded to the MatrixTransform, which can report changes back through
     * onMatrixChanged and onMatrixApplied.
     */
    public void translateBy(double x, double y) {
        this.transform.translateBy(x, y);
    }

    public void rotateBy(float angle) {
        this.transform.rotateBy(angle);
    }

    public void scaleBy(double x, double y) {
        this.transform.scaleBy(x, y);
    }

    /**
     * Returns the matrix the MatrixTransform currently holds, as given by getRecord.
     */
    public Matrix getTransform() {
        return this.transform.getRecord();
    }

    public IntSize getBackground() {
        return this.background;
    }

    public EdgeStyle getOptionsState() {
        return this.options;
    }

    /**
     * Each changed matrix is recorded as an ImageBitsRecord that carries the matrix.
     */
    @Override
    public void onMatrixChanged(Matrix matrix) {
        this.commands.add(new ImageBitsRecord(matrix));
    }

    /**
     * Each applied matrix is recorded, with its mode, as a PolylineRecord.
     */
    @Override
    public void onMatrixApplied(Matrix matrix, long mode) {
        this.commands.add(new PolylineRecord(matrix, mode));
    }

    // True when all coordinates fit the compact 16-bit record form.
    protected boolean fitsShort(IntPoint[] points) {
        // Tracks the largest absolute x or y over all points; an empty array leaves it at 0 and
        // counts as fitting. Points (100, -200) and (5, 40000) give 40000, which is not below
        // 32766, so the long record form is used.
        int maxCoordinate = 0;

        for(IntPoint point : points) {
            maxCoordinate = MathHelper.max(maxCoordinate, MathHelper.max(MathHelper.abs(point.getX()), MathHelper.abs(point.getY())));
        }

        return maxCoordinate < 32766;
    }

    /**
     * Closed shapes use a PolyBezierRecord when every coordinate fits and a PolygonRecord
     * otherwise.
     */
    protected void addPolygon(IntPoint[] points) {
        if (this.fitsShort(points)) {
            this.commands.add(new PolyBezierRecord(points));
        } else {
            this.commands.add(new PolygonRecord(points));
        }

    }

    /**
     * Open paths use a PolyPolylineRecord or a PolygonArrayRecord, chosen by the same test.
     */
    protected void addPolyline(IntPoint[] points) {
        if (this.fitsShort(points)) {
            this.commands.add(new PolyPolylineRecord(points));
        } else {
            this.commands.add(new PolygonArrayRecord(points));
        }

    }

    /**
     * Corners are inclusive pixels, so the right and bottom edges sit at left + width - 1 and top
     * + height - 1. A rectangle at (10, 20) of size 5 by 3 yields (10,20), (14,20), (14,22),
     * (10,22), in that order.
     */
    protected IntPoint[] rectToPoints(IntRect rect) {
        GenericList2 corners = new GenericList2<>();
        corners.add(new IntPoint(rect.getLeft(), rect.getTop()));
        corners.add(new IntPoint(rect.getLeft() + rect.getWidth() - 1, rect.getTop()));
        corners.add(new IntPoint(rect.getLeft() + rect.getWidth() - 1, rect.getTop() + rect.getHeight() - 1));
        corners.add(new IntPoint(rect.getLeft(), rect.getTop() + rect.getHeight() - 1));
        return (IntPoint[])corners.toArray(new IntPoint[0]);
    }

    /**
     * Fill calls select both a color option and a pen built from the element's handle, so the
     * records that follow use that element.
     */
    protected void setElement(Element2 element) {
        this.setColorOption(new ColorOption(element.getHandle().copy()));
        this.setPen(new Pen(element.getHandle().copy()));
    }

    protected void setShape(Shape2 shape) {
        this.setPen(new Pen(shape));
        this.clearState();
    }

    /**
     * Selects a color option with the default color and its flag set to true.
     */
    protected void clearState() {
        this.setColorOption(new ColorOption(Color2.defaultColor().copy(), true));
    }

    /**
     * Selects a color toggle with the default color and the enabled flag set to true.
     */
    protected void resetFont() {
        this.setColorToggle(new ColorToggle(Color2.defaultColor().copy(), true));
    }

    protected void setFont(TextFont font, Element2 element) {
        this.setFontAligned(font, element, new Alignment(Alignment2.LEFT, VerticalAlignment.TOP));
    }

    /**
     * Records the font settings, then the element color together with the alignment, then resets
     * the color toggle; each setter adds records only for what changed.
     */
    protected void setFontAligned(TextFont font, Element2 element, Alignment alignment) {
        this.setFontSettings(new FontSettings(font, this.options, this.resolution, this.fontHolder));
        this.setAlignedColor(new AlignedColor(element.getHandle().copy(), alignment));
        this.resetFont();
    }

    /**
     * Adds a FloatValueRecord and stores a copy only when the value differs from the stored one; a
     * repeated value adds nothing.
     */
    protected void setFloatValue(FloatValue value) {
        if (null == this.floatValue || !this.floatValue.equals(value)) {
            this.commands.add(new FloatValueRecord(value.value));
            this.floatValue = new FloatValue(value);
        }
    }

    /**
     * Same rule as setFloatValue, recorded as a TextAlignRecord.
     */
    protected void setLongOffset(LongOffset value) {
        if (null == this.offset || !this.offset.equals(value)) {
            this.commands.add(new TextAlignRecord(value.value));
            this.offset = new LongOffset(value);
        }
    }

    /**
     * Same rule as setFloatValue, recorded as a LongValueRecord.
     */
    protected void setLongValue(LongValue value) {
        if (null == this.longValue || !this.longValue.equals(value)) {
            this.commands.add(new LongValueRecord(value.value));
            this.longValue = new LongValue(value);
        }
    }

    /**
     * Alignment flags of the last selected aligned color, or 0 before any text font has been
     * selected.
     */
    protected long getCurrentLayer() {
        return null == this.alignedColor ? 0L : this.alignedColor.alignFlags;
    }

    // Only the parts that differ from the current state are recorded.
    protected void setAlignedColor(AlignedColor value) {
        if (null == this.alignedColor || !this.alignedColor.equals(value)) {
            if (null != this.alignedColor) {
                // The stored color is compared with NumberUtil.convertColor of the new color, so a
                // brush record is added only when the converted color differs.
                if (!this.alignedColor.color.equals(NumberUtil.convertColor(value.color))) {
                    this.commands.add(new BrushObjectRecord(value.color.copy()));
                }

                if (this.alignedColor.alignFlags != value.alignFlags) {
                    this.commands.add(new OffsetRecord(value.alignFlags));
                }

                this.alignedColor = new AlignedColor(value);
            } else {
                // With no previous state, both the brush record and the offset record are added.
                this.commands.add(new BrushObjectRecord(value.color.copy()));
                this.commands.add(new OffsetRecord(value.alignFlags));
                this.alignedColor = new AlignedColor(value);
            }

        }
    }

    /**
     * Follows setAlignedColor: a PenObjectRecord when the converted color differs, a
     * FillModeRecord when the enabled flag differs, and both on the first call.
     */
    protected void setColorToggle(ColorToggle value) {
        if (null == this.colorToggle || !this.colorToggle.equals(value)) {
            if (null != this.colorToggle) {
                if (!this.colorToggle.color.equals(NumberUtil.convertColor(value.color))) {
                    this.commands.add(new PenObjectRecord(value.color.copy()));
                }

                if (this.colorToggle.enabled != value.enabled) {
                    this.commands.add(new FillModeRecord(value.enabled));
                }

                this.colorToggle = new ColorToggle(value);
            } else {
                this.commands.add(new PenObjectRecord(value.color.copy()));
                this.commands.add(new FillModeRecord(value.enabled));
                this.colorToggle = new ColorToggle(value);
            }

        }
    }

    // An equal object created earlier is selected again instead of being recreated.
    protected void setFontSettings(FontSettings settings) {
        if (null == this.fontSettings || !this.fontSettings.matches(settings)) {
            // A linear search of elements looks for an equal object. If one is found, a
            // ColorIndexRecord of its order selects it again and it becomes current without a new
            // definition.
            FontSettings existing = this.findFontSettings(settings);
            if (null != existing) {
                this.commands.add(new ColorIndexRecord(existing.order));
                this.fontSettings = existing;
            } else {
                // A new object takes the next id, is defined by a TextRecord, selected by a
                // ColorIndexRecord and appended to elements, so the following object's id is one
                // larger.
                int id = this.nextId();
                this.fontSettings = new FontSettings(id, settings);
                this.commands.add(new TextRecord(this.fontSettings));
                this.commands.add(new ColorIndexRecord(id));
                this.elements.add(this.fontSettings);
            }

        }
    }

    /**
     * Returns the first non-null element whose matches accepts the settings, cast with
     * NumberUtil.castTo, or null when none does. Pens, color options and font settings share the
     * list, so the search walks all of them.
     */
    protected FontSettings findFontSettings(FontSettings settings) {
        for(int index = 0; index < this.elements.size(); ++index) {
            if (null != this.elements.getAt(index) && this.elements.getAt(index).matches(settings)) {
                return NumberUtil.castTo(this.elements.getAt(index), FontSettings.class);
            }
        }

        return null;
    }

    /**
     * Works like setFontSettings; a new pen is defined by a BitmapRecord with its id, color, width
     * and pen style before it is selected and stored.
     */
    protected void setPen(Pen value) {
        if (null == this.pen || !this.pen.matches(value)) {
            Pen existing = this.findPen(value);
            if (null != existing) {
                this.commands.add(new ColorIndexRecord(existing.order));
                this.pen = existing;
            } else {
                int id = this.nextId();
                this.commands.add(new BitmapRecord(id, value.color.copy(), value.width, value.penStyle));
                this.commands.add(new ColorIndexRecord(id));
                this.pen = new Pen(id, value.color.copy(), value.width, value.penStyle);
                this.elements.add(this.pen);
            }

        }
    }

    /**
     * Same search as findFontSettings, with the result cast to Pen.
     */
    protected Pen findPen(Pen value) {
        for(int index = 0; index < this.elements.size(); ++index) {
            if (null != this.elements.getAt(index) && this.elements.getAt(index).matches(value)) {
                return NumberUtil.castTo(this.elements.getAt(index), Pen.class);
            }
        }

        return null;
    }

    /**
     * Works like setPen; a new color option is defined by a GraphicsRecord with its id, color and
     * enabled flag.
     */
    protected void setColorOption(ColorOption value) {
        if (null == this.colorOption || !this.colorOption.matches(value)) {
            ColorOption existing = this.findColorOption(value);
            if (null != existing) {
                this.commands.add(new ColorIndexRecord(existing.order));
                this.colorOption = existing;
            } else {
                int id = this.nextId();
                this.commands.add(new GraphicsRecord(id, value.color.copy(), value.enabled));
                this.commands.add(new ColorIndexRecord(id));
                this.colorOption = new ColorOption(id, value.color.copy(), value.enabled);
                this.elements.add(this.colorOption);
            }

        }
    }

    /**
     * Same search as findFontSettings, with the result cast to ColorOption.
     */
    protected ColorOption findColorOption(ColorOption value) {
        for(int index = 0; index < this.elements.size(); ++index) {
            if (null != this.elements.getAt(index) && this.elements.getAt(index).matches(value)) {
                return NumberUtil.castTo(this.elements.getAt(index), ColorOption.class);
            }
        }

        return null;
    }

    /**
     * Ids start at 1 and follow the size of elements, which this class only ever appends to; after
     * two defined objects the next id is 3.
     */
    protected int nextId() {
        return this.elements.size() + 1;
    }
}
