/*
 * Sets the surface clip to the record's rectangle, passing the record's value as the second
 * argument.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.BufferRecord;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Draws a rectangle with converted coordinates.
 */
public class ConvertedValueHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        BufferRecord bt = (BufferRecord) record;
        RectF coords = bt.getBuffer();
        // The value is masked to its low eight bits, so setClip gets 0..255. The region and path
        // clip handlers mask their value the same way.
        int value = bt.getValue() & 0xFF;
        recorder.getSurface().setClip(coords, value);
    }
}
