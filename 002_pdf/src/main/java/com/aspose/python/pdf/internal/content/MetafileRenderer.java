package com.aspose.python.pdf.internal.content;

import com.aspose.python.pdf.internal.imaging.internal.dicom2.RegionProcessor;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 The base class for Wmf-rendering and Emf-rendering.
*/
public abstract class MetafileRenderer {

    private Metafile metafile;
    protected Canvas canvas;
    private GraphicsState state;
    private GenericStack<GraphicsState> stateStack;
    private GenericStack<RectangleF> clipStack;
    private RecordList records;
    private RectangleF bounds = RectangleF.EMPTY.deepClone();
    private PointF position = PointF.EMPTY.deepClone();
    protected boolean isEmf;

    /**
     The factory method for renderers.
     @param type The metafile type.

     @return The renderer for the given metafile type.
    */
    static MetafileRenderer create(int type) {
        switch (type) {
            case 1:
            case 2:
                return new WmfRenderer();

            case 3:
            case 4:
            case 5:
                return new EmfRenderer();

            default:
                throw new CharacterException("Unknown metafile type.");
        }
    }

    /**
     Initializes renderer with metafile and canvas

     @param metafile The metafile.
     @param canvas The canvas.
    */
    public void initialize(Metafile metafile, Canvas canvas) {
        initialize(metafile, canvas, new RenderCallback());
    }

    /**
     Initializes renderer with metafile, canvas and RenderCallback.

     @param metafile The metafile.
     @param canvas The canvas.
     @param callback The callback.
    */
    public void initialize(Metafile metafile, Canvas canvas, RenderCallback callback) {
        this.metafile = metafile;
        this.canvas = canvas;
        switch (this.metafile.getType()) {
            case 1:
            case 2:
                records = new RecordList(false);
                fillPlaceholders();
                break;
            case 3:
            case 4:
            case 5:
                records = new RecordList(true);
                addDefaultObjects();
                break;
            default:
                throw new CharacterException("Unknown metafile type.");
        }
        state = new GraphicsState(this);
        stateStack = new GenericStack<>();
        clipStack = new GenericStack<>();
        bounds = new RectangleF(PointF.EMPTY.deepClone(), Metafile.DEFAULT_SIZE.deepClone());
        if (this.metafile.getType() != 1 && this.canvas != null) {
            this.canvas.prepare();
        }
        processRecords();
        callback.run(isEmfMode());
    }

    /**
     Fills the record list with empty entries, one for each record counted by the metafile.
    */
    private void fillPlaceholders() {
        for (long i = 0; (i & 0xffffffffL) < metafile.getRecordCount(); i++) {
            records.add(null);
        }
    }

    /**
     Specifies the method to process metafile records. Used in the template method pattern.
    */
    protected abstract void processRecords();

    /**
     Saves the current canvas and graphics state.
    */
    public void saveState() {
        clipStack.push(bounds.deepClone());
        stateStack.push(state);
        state = state.copy();
        canvas.save();
    }

    /**
     Restores the current canvas and graphics state.
    */
    public void restoreState() {
        canvas.restore();
        state = stateStack.pop();
        clipStack.pop().cloneTo(bounds);
    }

    /**
     Sets bounds position.

     @param value The value.
    */
    public void setBoundsPosition(PointF value) {
        bounds = new RectangleF(value.getX(), value.getY(), bounds.getWidth(), bounds.getHeight());
    }

    /**
     Sets bounds size.

     @param value The value.
    */
    public void setBoundsSize(SizeF value) {
        bounds = new RectangleF(bounds.getX(), bounds.getY(), value.getWidth(), value.getHeight());
    }

    /**
     Adds a brush with specified color.
     @param color The brush color.
    */
    private void addBrush(DrColor color) {
        TextState2 brush = new TextState2();
        if (DrColor.op_Equality(color, DrColor.EMPTY)) {
            brush.setStyle(1);
        } else {
            brush.setColor(color);
        }
        records.add(brush);
    }

    /**
     Adds a pen with specified color.
     @param color The pen color.
    */
    private void addPen(DrColor color) {
        TextRenderState pen = new TextRenderState();
        if (DrColor.op_Equality(color, DrColor.EMPTY)) {
            pen.setStyle(5);
        } else {
            pen.setColor(color);
        }
        records.add(pen);
    }

    /**
     Adds a font with specified name.
     @param face The font name.
    */
    private void addFont(String face) {
        LineState font = new LineState();
        font.setFaceName(face);
        records.add(font);
    }

    /**
     Adds a region processor (aka region-placeholder).
    */
    private void addPlaceholder() {
        RegionProcessor placeholder = new RegionProcessor();
        records.add(placeholder);
    }

    /**
     Adds the predefined objects for initial filling.
    */
    private void addDefaultObjects() {
        // 0
        addBrush(DrColor.WHITE);
        // 1
        addBrush(new DrColor(192, 192, 192));
        // 2
        addBrush(DrColor.GRAY);
        // 3
        addBrush(new DrColor(64, 64, 64));
        // 4
        addBrush(DrColor.BLACK);
        // 5
        addBrush(DrColor.EMPTY);
        // 6
        addPen(DrColor.WHITE);
        // 7
        addPen(DrColor.BLACK);
        // 8
        addPen(DrColor.EMPTY);
        // 9
        addPen(DrColor.EMPTY);
        // 10
        addFont("Microsoft Sans Serif");
        // 11
        addFont("Courier New");
        // 12
        addFont("Microsoft Sans Serif");
        // 13
        addFont("Tahoma");
        // 14
        addFont("Microsoft Sans Serif");
        // 15
        records.add(new ShadingState());
        // 16
        addFont("Microsoft Sans Serif");
        // 17
        addFont("Microsoft Sans Serif");

        addPlaceholder();
        addPlaceholder();
    }

    Metafile getMetafile() {
        return metafile;
    }

    GraphicsState getState() {
        return state;
    }

    RectangleF getBounds() {
        return bounds;
    }

    protected void setClip(RectangleF clipBounds) {
        canvas.setClipRect(transformRect(clipBounds.deepClone()).deepClone());
    }

    protected void setRegion(RectangleF bounds) {
        canvas.setRegion(transformRect(bounds.deepClone()).deepClone());
    }

    protected void setSizeScaled(SizeF size) {
        getState().getMatrix().translate(size.getWidth()*getState().getTransform().getScaleX(), size.getHeight()*getState().getTransform().getScaleY());
    }

    protected void setColor(DrColor color) {
        getState().setColor(color);
    }

    protected void setFont(int objectIndex) {
        getState().setFontIndex(objectIndex);
        getState().apply();
    }

    protected void setStateOrigin(PointF origin) {
        getState().setOrigin(origin.deepClone());
        getState().apply();
    }

    protected void setTextSize(SizeF size) {
        getState().setPointValue(size.deepClone());
        getState().apply();
    }

    protected void setTextOffset(PointF offset) {
        setBoundsPosition(offset.deepClone());
        getState().apply();
    }

    protected void setTextExtent(SizeF extent) {
        setBoundsSize(extent.deepClone());
        getState().apply();
    }

    protected void addRecord(Record record) {
        records.add(record);
    }

    protected void setTextColor(int value) {
        getState().setTextColorValue(value);
    }

    protected void setBrushIndex(int value) {
        records.setBrushIndex(value);
    }

    protected void setTextAlign(int value) {
        getState().setTextAlignValue(value);
    }

    protected void setFillColor(DrColor color) {
        getState().setPenColor(color);
    }

    protected void setMapMode(int mode) {
        getState().setMapModeValue(mode);
    }

    protected void movePosition(PointF offset) {
        copyPosition(offset.deepClone());
        canvas.setFigureOpen(false);
    }

    protected void setWindowOrigin(PointF origin) {
        canvas.setOrigin(origin.deepClone());
        copyPosition(origin.deepClone());
    }

    protected void setClipBounds(RectangleF clipBounds) {
        canvas.setBounds(clipBounds.deepClone());
    }

    PointF getPosition() {
        return position;
    }

    /**
     Sets the current position from the given point.

     @param value The point.
    */
    public void copyPosition(PointF value) {
        value.cloneTo(position);
    }

    RecordList getRecords() {
        return records;
    }

    /**
     Maps the GDI fill modes 1 and 2 to the values 0 and 1.

     @param fillMode The fill mode.

     @return The mapped fill mode.
    */
    static int toFillMode(int fillMode) {
        switch (fillMode) {
            case 1:
                return 0;
            case 2:
                return 1;
            default:
                throw new CharacterException(StringHelper.format("Unknown GDI fill mode[{0}].", new Object[]{fillMode}));
        }
    }

    private RectangleF transformRect(RectangleF rect) {
        PointF points[] = {
                new PointF(rect.getX(), rect.getY()),
                new PointF(rect.getX() + rect.getWidth(), rect.getY() + rect.getHeight())
        };
        getState().getTransform().transformPoints(points);
        return RectangleF.create(points[0].getX(), points[0].getY(), points[1].getX(), points[1].getY());
    }

    protected void applySize(SizeF size) {
        SizeF _size = size.deepClone();
        setBoundsSize(_size.deepClone());
        getState().setPointScale(_size.deepClone());
        getState().apply();
    }

    /**
     Returns the value of the protected isEmf field.

     @return the isEmf value
    */
    boolean isEmfMode() {
        return isEmf;
    }
}
