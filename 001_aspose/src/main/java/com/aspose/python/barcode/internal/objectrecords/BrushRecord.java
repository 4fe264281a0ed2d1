/*
 * Holds a brush description as a ColorStyle, reads and writes it in compact form, and when played
 * creates a brush and adds it to the graphics object table. fromSource converts a BaseBrush into
 * this form and also keeps the background colour of a BarcodePaint, which getColor returns; every
 * other construction path leaves that colour null.
 */
package com.aspose.python.barcode.internal.objectrecords;

import com.aspose.python.barcode.internal.drawing2.ColorStyle;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.graphics.BaseBrush;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.SolidBrush;
import com.aspose.python.barcode.internal.graphics2.BarcodePaint;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.records2.Record;

import java.awt.Color;
import java.io.IOException;

public final class BrushRecord extends Record {
    ColorStyle brush;
    /**
     * Set only by fromSource when the source is a BarcodePaint.
     */
    private Color color = null;

    public BrushRecord() {
    }

    public BrushRecord(ColorStyle brush) {
        this.brush = brush;
    }

    public BrushRecord(int style, Color color, int hatch) {
        // ColorStyle takes hatch first and style last, the reverse of this constructor's parameter
        // order.
        brush = new ColorStyle(hatch, color, style);
    }

    public static BrushRecord fromSource(BaseBrush brush) {
        // These defaults give a style-0 black brush for any source that is neither a BarcodePaint
        // nor a SolidBrush.
        int style = 0;
        Color color = Color.BLACK;
        int hatch = 0;
        if (brush instanceof BarcodePaint) {
            style = 2; // hatched fill
            BarcodePaint barcodePaint = (BarcodePaint) brush;
            // Types above 6 leave the hatch at 0 instead of passing the value through.
            if (barcodePaint.getType() <= 6)
                hatch = barcodePaint.getType();
            color = Color2.toAwtColor(barcodePaint.getForeColor());
        } else if (brush instanceof SolidBrush) {
            color = Color2.toAwtColor(((SolidBrush) brush).getColor());
        }
        final BrushRecord record = new BrushRecord(style, color, hatch);
        if (brush instanceof BarcodePaint)
            record.color = Color2.toAwtColor(((BarcodePaint) brush).getBackColor());
        return record;
    }

    public PenRecord toPenRecord() {
        // Only the brush colour carries over to the pen; style and hatch are dropped.
        return new PenRecord(brush.getColor());
    }

    @Override
    public void writeBytes(byte[] data, int startIndex, int totalRecordSize) throws BarcodeRuntimeException, IOException {
        brush = new ColorStyle();
        brush.readCompact(data, startIndex);
    }

    @Override
    public int getType() {
        return 0x02fc;
    }

    @Override
    public int getFlags() {
        return brush.compactSize();
    }

    @Override
    public int writeTo(byte[] data, int startIndex) {
        return brush.writeCompact(data, startIndex);
    }

    @Override
    public void play(GraphicsBase g, Metafile metafile, int objectIndex) throws BarcodeRuntimeException {
        // Each play adds one slot, built from the current ColorStyle.
        g.addSlot(brush.createBrush());
        super.play(g, metafile, objectIndex);
    }

    public Color getColor() {
        return color;
    }
}
