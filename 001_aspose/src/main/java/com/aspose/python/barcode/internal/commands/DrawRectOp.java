/*
 * Outlines a pie section on the recorder's surface with a pen stored in the recorder's object
 * table. The pen is looked up by the record's low byte and converted. The bounding rectangle comes
 * from the record's layout, and getOffsetX and getAngle are passed as the last two arguments of
 * drawPie.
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
import com.aspose.python.barcode.internal.params.RotationParams;
import com.aspose.python.barcode.internal.rendering2.Chunk;

public class DrawRectOp implements OpcodeHandler {
    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile ctx) throws BarcodeRuntimeException {
        final RotationParams cmd = (RotationParams) record;

        // The entry must be a Chunk; any other type makes the cast throw.
        final Chunk defPen = (Chunk) recorder.getObject(cmd.getLowByteValue() & 0xFF);

        // consume
        final CacheEntry renPen = PenConverter.convertPen(defPen);
        final RectF rellipse = ShapeConverter.convertToRectF(cmd.getLayout());
        recorder.getSurface().drawPie(renPen, rellipse,cmd.getOffsetX(),cmd.getAngle());

    }
}
