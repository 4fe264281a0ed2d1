/*
 * Draws an arc. The record's low byte selects an object from the recorder's table, and
 * PenConverter makes a pen from it. The record's layout rectangle and two floats then go to the
 * surface's drawArc.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.emfplus.PenConverter;
import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.ModuleSizeParams;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.rendering2.Chunk;

/**
 * Draws complex layout with pen lookup.
 */
public class ComplexLookupHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        ModuleSizeParams param = (ModuleSizeParams) record;
        // The index is unsigned, 0..255, from the low eight bits. The object in that slot must
        // have been stored before this record and must be a Chunk, or the cast throws
        // ClassCastException.
        int index = param.getLowByteValue() & 0xFF;
        Chunk element = (Chunk) recorder.getObject(index);
        CacheEntry pen = PenConverter.convertPen(element);
        RectF layout = param.getLayout();
        float offsetX = param.getOffsetX();
        float offsetY = param.getOffsetY();
        // The two floats are forwarded without conversion, X first and then Y, as drawArc's third
        // and fourth arguments.
        recorder.getSurface().drawArc(pen, layout, offsetX, offsetY);
    }
}
