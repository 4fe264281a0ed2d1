/*
 * Draws a connected polyline with a stored pen. The pen is read from the recorder's object table
 * at the record's low byte and converted, and the points are decoded from the record's label, with
 * the showText and reversed flags passed through to the point conversion.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.emfplus.PenConverter;
import com.aspose.python.barcode.internal.conversion.PointConverter;
import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.params.GroupParams;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.rendering2.Chunk;

public class FillPathOp implements OpcodeHandler {
    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile ctx) throws BarcodeRuntimeException {
        final GroupParams cmd = (GroupParams) record;

        // The cast requires a Chunk entry at that index.
        final Chunk defPen = (Chunk) recorder.getObject(cmd.getLowByteValue() & 0xFF);
        final CacheEntry renPen = PenConverter.convertPen(defPen);
        final FloatPoint[] destPoint = PointConverter.convertPointList(cmd.getLabel(), cmd.isShowText(), cmd.isReversed());
        recorder.getSurface().drawLines(renPen, destPoint);
    }
}
