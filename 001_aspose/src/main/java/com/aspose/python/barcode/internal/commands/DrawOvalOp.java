/*
 * Fills an ellipse bounded by the record's rectangle on the recorder's surface, using either a
 * solid color carried in the record or a brush stored in the recorder's object table.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.emfplus.BrushConverter;
import com.aspose.python.barcode.internal.graphics.BaseBrush;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics.SolidBrush;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.conversion.ShapeConverter;
import com.aspose.python.barcode.internal.params.IndexedFlags;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.rendering2.Payload;

public class DrawOvalOp implements OpcodeHandler {
    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile ctx) throws BarcodeRuntimeException {
        final IndexedFlags cmd = (IndexedFlags) record;

        BaseBrush drawableB ;
        // Bit 15 decides how getIndex is read: when set, it is an ARGB color for a new solid
        // brush; when clear, it is a key into the recorder's objects, whose entry must be a
        // Payload or the cast throws.
        if (cmd.isBit15Set()) {
            final SolidBrush renBrushS = new SolidBrush(Color2.fromArgb(cmd.getIndex()));
            drawableB = renBrushS;
        } else {
            final Payload defBrush = (Payload) recorder.getObject(cmd.getIndex());
            drawableB = BrushConverter.convertBrush(defBrush);
        }

        // consume
        final RectF rellipse = ShapeConverter.convertToRectF(cmd.getBuffer());
        recorder.getSurface().fillEllipse(drawableB, rellipse);
    }
}
