/*
 * Stores the record's pen in the recorder's object table, under the record's low byte.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.PenRecord;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Stores the record's object under the index taken from the low byte.
 */
public class WriteIndexedPairHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        PenRecord penRecord = (PenRecord) record;
        // The index is the low eight bits, 0..255, the same range the lookup handlers pass to
        // getObject. A low byte of 0x105 stores at slot 5, where a later record whose low byte is
        // 5 would look it up.
        int index = penRecord.getLowByteValue() & 0xFF;
        recorder.putObject(index, penRecord.getPen());
    }
}
