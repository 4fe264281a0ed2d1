/*
 * Applies a rotation to the surface by passing the record's width value and its isScaled flag,
 * encoded as an int, to rotateTransform.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.WidthRecord;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Sets the width together with a boolean flag.
 */
public class BooleanStateHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        WidthRecord widthRecord = (WidthRecord) record;
        boolean flag = widthRecord.isScaled();
        float width = widthRecord.getWidth();
        // The boolean becomes 1 for true and 0 for false, so rotateTransform only ever receives
        // one of those two values in that slot.
        recorder.getSurface().rotateTransform(width, flag ? 1 : 0);
    }
}
