/*
 * Outlines an ellipse bounded by the record's layout rectangle, using a pen looked up in the
 * recorder's object table by the record's low byte and converted before drawEllipse.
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
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.SpaceParams;
import com.aspose.python.barcode.internal.rendering2.Chunk;

public class SetFontOp implements OpcodeHandler {
    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile ctx) throws BarcodeRuntimeException {
        final SpaceParams cmd = (SpaceParams) record;

        // The mask keeps the index in 0–255; the entry found there must be a Chunk.
        final Chunk defPen = (Chunk) recorder.getObject(cmd.getLowByteValue() & 0xFF);
        final CacheEntry renPen = PenConverter.convertPen(defPen);
        final RectF targetRect = ShapeConverter.convertToRectF(cmd.getLayout());

        // Only the outline is drawn; nothing fills the ellipse here.
        recorder.getSurface().drawEllipse(renPen, targetRect);
    }
}
