/*
 * Applies a scale to the surface by passing the record's X and Y offsets and its isRelative flag
 * to scaleTransform.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.OffsetRecord;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Sets offset with boolean flag.
 */
public class BooleanTripleHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        OffsetRecord cr = (OffsetRecord) record;
        boolean flag = cr.isRelative();
        float x = cr.getOffsetX();
        float y = cr.getOffsetY();
        // The flag goes in as 1 or 0, while X and Y are forwarded unchanged, so a zero factor
        // reaches scaleTransform as given.
        recorder.getSurface().scaleTransform(x, y, flag ? 1 : 0);
    }
}
