/*
 * Drives the rendering of a WMF or EMF metafile onto a Canvas: create picks the subclass from the
 * header type, and initialize builds the record list, sets up drawing state, runs the subclass's
 * processRecords and reports completion to the callback. During processing, subclasses call the
 * protected helpers, which update the current FontMetrics2 state, bounds and position or forward
 * drawing to the canvas. saveState and restoreState keep bounds and state on one stack and must be
 * called in matching pairs.
 */
package com.aspose.python.pdf.internal.imaging.internal.metafile2;

import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PenRecord;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.collections.StateStack;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;

abstract class MetafileRenderer {
    private ImageSource header;
    protected Canvas canvas;
    private FontMetrics2 state;
    private StateStack stateStack;
    private RecordList records;
    /**
     * Starts as a copy so that restoreState, which copies saved values into this object, never
     * changes the shared EMPTY constant.
     */
    private RectangleF bounds = RectangleF.EMPTY.copy();

    /**
     * A copy for the same reason: transformPosition writes into this object in place.
     */
    private FloatPoint position = FloatPoint.ZERO.copy();

    /**
     * Reported to the RenderOptions callback once processRecords returns, and readable through
     * isComplete.
     */
    protected boolean complete;

    /**
     * Types 1 and 2 give a WmfRenderer and types 3 to 5 an EmfRenderer; any other value throws
     * rather than returning null.
     */
    static MetafileRenderer create(int headerType) {
        switch (headerType) {
            case 1:
            case 2:
                return new WmfRenderer();
            case 3:
            case 4:
            case 5:
                return new EmfRenderer();
        }
        throw new InvalidOperationException("Unknown metafile type.");
    }

    void initialize(ImageSource value, Canvas caller) {
        initialize(value, caller, new RenderOptions());
    }

    /**
     * The steps run in a fixed order: records and state must exist before processRecords, and the
     * callback only sees complete after every record has been processed.
     */
    void initialize(ImageSource value, Canvas caller, RenderOptions finishStatusCallback) {
        header = value;
        canvas = caller;
        // WMF types start the list with one null slot per declared object, while EMF types start
        // it with the stock objects.
        switch (header.getType()) {
            case 1:
            case 2: {
                records = new RecordList(false);
                addEmptyRecords();
                break;
            }
            case 3:
            case 4:
            case 5: {
                records = new RecordList(true);
                addDefaultObjects();
                break;
            }
            default: {
                throw new InvalidOperationException("Unknown metafile type.");
            }

        }
        state = new FontMetrics2(this);
        stateStack = new StateStack();
        bounds = new RectangleF(FloatPoint.ZERO.copy(), ImageSource.DEFAULT.getSize());
        // Type 1 never calls begin, and a null canvas is skipped here.
        if (header.getType() != 1) {
            if (canvas != null) {
                canvas.begin();
            }
        }
        processRecords();
        finishStatusCallback.onFinished(complete);
    }

    // Reserves one empty object-table slot per object declared in the header.
    private void addEmptyRecords() {
        // A header object count of 3 adds three null entries; a count of 0 adds none.
        for (long r = 0; TypeChecks.convert(Long.valueOf(r), 10) < header.getObjectCount(); r++) {
            records.add(null);
        }
    }

    protected abstract void processRecords();

    void saveState() {
        // Bounds are pushed before state, so restoreState must pop state first and bounds second.
        stateStack.push(bounds);
        stateStack.push(state);
        // The current state becomes a copy, so later changes leave the pushed instance untouched
        // until it is restored.
        state = state.copy();
        canvas.save();
    }

    void restoreState() {
        canvas.restore();
        state = (FontMetrics2) stateStack.pop();
        (TypeChecks.<RectangleF>castTo(stateStack.pop(), RectangleF.class)).copyTo(bounds);
    }

    void setPosition(FloatPoint value) {
        // A new rectangle replaces bounds, so an object already pushed by saveState is not
        // changed; the size is kept.
        bounds = new RectangleF(value.getX(), value.getY(), bounds.getWidth(), bounds.getHeight());
    }

    void setExtent(SizeF value) {
        bounds = new RectangleF(bounds.getX(), bounds.getY(), value.getWidth(), value.getHeight());
    }

    private void addFillBrush(Color2 color) {
        BrushRecord record = new BrushRecord();
        // An empty colour sets style 1 and leaves the colour unset.
        if (Color2.areEqual(color, Color2.EMPTY)) {
            record.setStyle(1);
        } else {
            record.setColor(color);
        }

        records.add(record);
    }

    private void addPen(Color2 color) {
        PenRecord record = new PenRecord();
        // An empty colour sets style 5 instead of setting a colour.
        if (Color2.areEqual(color, Color2.EMPTY)) {
            record.setStyle(5);
        } else {
            record.setColor(color);
        }

        records.add(record);
    }

    private void addFont(String defaultSystemFontName) {
        FontRecord record = new FontRecord();
        record.setFaceName(defaultSystemFontName);
        records.add(record);
    }

    private void addEndRecord() {
        EndRecord record = new EndRecord();
        records.add(record);
    }

    // Fills the object table with the stock brushes, pens and fonts.
    private void addDefaultObjects() {
        // The call order sets the entry order: six brushes, four pens, five fonts, one
        // StockFontRecord, two more fonts and two end records, twenty entries in all.
        addFillBrush(Color2.WHITE);
        addFillBrush(new Color2(192, 192, 192));
        addFillBrush(Color2.GRAY);
        addFillBrush(new Color2(64, 64, 64));
        addFillBrush(Color2.BLACK);
        addFillBrush(Color2.EMPTY);
        addPen(Color2.WHITE);
        addPen(Color2.BLACK);
        addPen(Color2.EMPTY);
        addPen(Color2.EMPTY);
        addFont("Microsoft Sans Serif");

        addFont("Courier New");

        addFont("Microsoft Sans Serif");

        addFont("Tahoma");

        addFont("Microsoft Sans Serif");

        records.add(new StockFontRecord());
        addFont("Microsoft Sans Serif");

        addFont("Microsoft Sans Serif");

        addEndRecord();
        addEndRecord();
    }

    ImageSource getHeader() {
        return header;
    }

    FontMetrics2 getState() {
        return state;
    }

    RectangleF getBounds() {
        return bounds;
    }

    protected void clipRect(RectangleF value) {
        canvas.clipRect(toDeviceRect(value));
    }

    protected void fillRect(RectangleF value) {
        canvas.fillRect(toDeviceRect(value));
    }

    protected void applyScale(SizeF newScale) {
        // The new scale is multiplied by the transform's scale, so (2, 3) with transform scales
        // (0.5, 1) gives (1, 3).
        state.getScale().set(newScale.getWidth() * state.getTransform().getScaleX(), newScale.getHeight() * state.getTransform().getScaleY());
    }

    protected void setColor(Color2 value) {
        state.setColor(value);
    }

    protected void setMode(int newBkMode) {
        state.setMode(newBkMode);
        // Each setter that changes a transform input calls updateTransform afterwards, so later
        // coordinate mapping uses the new value.
        state.updateTransform();
    }

    protected void moveTo(FloatPoint value) {
        state.setOrigin(value);
        state.updateTransform();
    }

    protected void lineTo(SizeF value) {
        // Despite the method name, this sets the window extent.
        state.setWindowExtent(value);
        state.updateTransform();
    }

    protected void lineTo(FloatPoint value) {
        // Moves the origin of bounds and keeps its size.
        setPosition(value);
        state.updateTransform();
    }

    protected void strokePath(SizeF value) {
        setExtent(value);
        state.updateTransform();
    }

    protected void addRecord(Record value) {
        records.add(value);
    }

    protected void setTextAlign(int value) {
        state.setTextAlign(value);
    }

    protected void addClipRecord(int recordNumber) {
        records.addClip(recordNumber);
    }

    protected void setBkMode(int value) {
        state.setBkMode(value);
    }

    protected void setRecordFlag(int value) {
        state.setRecordFlag(value);
    }

    protected void setBrushColor(Color2 value) {
        state.setBrushColor(value);
    }

    protected void fillRectangle(RectangleF value) {
        canvas.fillRectangle(value);
    }

    protected void moveAndStroke(FloatPoint value) {
        // Stores a copy of the point as the current position before stroking.
        transformPosition(value);
        canvas.stroke(false);
    }

    protected void drawAt(FloatPoint value) {
        // Draws first, then updates the current position.
        canvas.drawAt(value);
        transformPosition(value);
    }

    FloatPoint getPosition() {
        return position;
    }

    void transformPosition(FloatPoint value) {
        value.copyTo(position);
    }

    RecordList getRecords() {
        return records;
    }

    // Maps a GDI polygon fill mode (1 or 2) to the zero-based fill mode.
    static int toFillMode(int mode) {
        switch (mode) {
            case 1:
                return 0;
            case 2:
                return 1;
        }
        // Any value other than 1 or 2 throws, and the message includes the value.
        throw new InvalidOperationException(StringHelper.format("Unknown GDI fill mode[{0}].", mode));

    }

    private RectangleF toDeviceRect(RectangleF rect) {
        // Only the top-left and bottom-right corners are mapped. With a transform that doubles
        // both axes, rect (10, 20, 30, 40) gives corners (20, 40) and (80, 120), so the result is
        // x 20, y 40, width 60, height 80.
        FloatPoint[] tempPoints = {new FloatPoint(rect.getX(), rect.getY()), new FloatPoint(rect.getX() + rect.getWidth(), rect.getY() + rect.getHeight())};
        state.getTransform().transformPoints(tempPoints);
        return RectangleF.fromLTRB(tempPoints[0].getX(), tempPoints[0].getY(), tempPoints[1].getX(), tempPoints[1].getY());
    }

    protected void setViewport(SizeF newExtent) {
        SizeF defaultExtent = newExtent;
        // The same size becomes both the extent of bounds and the state's viewport extent.
        setExtent(defaultExtent);

        state.setViewportExtent(defaultExtent);
        state.updateTransform();
    }

    boolean isComplete() {
        return complete;
    }

}
