/*
 * Calls saveClipRegion on the recorder with the record's length.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.LengthRecord;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Saves the clip region with the record's length.
 */
public class WriteValueHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        LengthRecord lengthRecord = (LengthRecord) record;
        // The length is forwarded as read, with no mask or bounds check here, so a zero or
        // negative length reaches saveClipRegion unchanged.
        recorder.saveClipRegion(lengthRecord.getLength());
    }
}
