/*
 * Restores a clip state on the recorder, using the record's index.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.IndexRecord;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Passes a single value to the recorder.
 */
public class WriteSingleHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        IndexRecord indexRecord = (IndexRecord) record;
        int value = indexRecord.getIndex();
        // The index is passed as a full int without masking, and nothing here checks its range, so
        // every value reaches restoreClipState as read.
        recorder.restoreClipState(value);
    }
}
