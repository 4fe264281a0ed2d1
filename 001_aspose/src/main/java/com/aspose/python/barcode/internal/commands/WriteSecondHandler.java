/*
 * Passes the record's count to the recorder's saveClipState.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.CountRecord;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Passes the record's count to the recorder.
 */
public class WriteSecondHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        CountRecord countRecord = (CountRecord) record;
        // The count goes through as a full int with no mask, unlike the byte-indexed handlers, so
        // any value the record holds, including zero or a negative number, reaches saveClipState.
        recorder.saveClipState(countRecord.getCount());
    }
}
