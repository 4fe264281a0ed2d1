/*
 * Sets the surface's text contrast from the record's value.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.ValueRecord;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Sets the style from the record's value.
 */
public class HeaderHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        ValueRecord vr = (ValueRecord) record;
        // Unlike most fields these handlers pass to the surface, the value is not masked, so the
        // full int, including a negative value, reaches setTextContrast as read.
        int value = vr.getValue();
        recorder.getSurface().setTextContrast(value);
    }
}
