package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.metafile.MetafileContext;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.ValueRecord;
import com.aspose.python.barcode.internal.recording.Recorder;

/**
 * Sets the style from the record's value.
 */
public class HeaderHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, Recorder recorder, MetafileContext metafile) throws MetafileException {
        ValueRecord vr = (ValueRecord) record;
        // Unmasked and unchecked; the record's value reaches setStyle as read.
        int value = vr.getValue();
        recorder.getGraphics().setStyle(value);
    }
}
