/*
 * Outlines a batch of rectangles with one pen. The pen comes from the recorder's object table at
 * the record's low byte, and all rectangles are decoded from the record's label data in one call,
 * so a single drawRectangles call draws them.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.emfplus.PenConverter;
import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.conversion.ShapeConverter;
import com.aspose.python.barcode.internal.params.LabelParams;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.rendering2.Chunk;

public class DrawRectsOp implements OpcodeHandler {
    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile ctx) throws BarcodeRuntimeException {
        final LabelParams cmd = (LabelParams) record;

        // The low-byte mask limits the pen index to 0–255.
        final Chunk defPen = (Chunk) recorder.getObject(cmd.getLowByteValue() & 0xFF);

        // consume
        final CacheEntry renPen = PenConverter.convertPen(defPen);
        final RectF[] rellipse = ShapeConverter.convertToRectFArray(cmd.getLabel());
        recorder.getSurface().drawRectangles(renPen, rellipse);
    }
}
