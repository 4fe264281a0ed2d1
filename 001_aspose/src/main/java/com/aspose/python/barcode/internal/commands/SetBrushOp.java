/*
 * Outlines a stored path with a stored pen. The pen's index comes from the record's full value and
 * the path's index from its low byte, and both objects are converted before drawPath.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.emfplus.ImageDataConverter;
import com.aspose.python.barcode.internal.emfplus.PenConverter;
import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.params.CheckParams;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.rendering2.Block;
import com.aspose.python.barcode.internal.rendering2.Chunk;

public class SetBrushOp implements OpcodeHandler {
    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile ctx) throws BarcodeRuntimeException {
        final CheckParams cmd = (CheckParams) record;

        // The value is boxed as a long and narrowed with intValue, which keeps its low 32 bits, so
        // 0x100000005 would become index 5.
        final Chunk defPen = (Chunk) recorder.getObject(new Long(cmd.getValue()).intValue());
        // The path entry must be a Block or the cast throws.
        final Block pathData = (Block) recorder.getObject(cmd.getLowByteValue() & 0xFF);

        final CacheEntry renPen = PenConverter.convertPen(defPen);
        final GraphicsPath path = ImageDataConverter.convertImageData(pathData);
        recorder.getSurface().drawPath(renPen, path);

    }
}
