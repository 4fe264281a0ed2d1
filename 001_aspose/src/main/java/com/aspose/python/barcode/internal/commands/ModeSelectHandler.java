package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.metafile.MetafileContext;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.ByteFlagRecord;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.recording.Recorder;

/**
 * Selects the drawing mode; a set flag or mode 5 falls back to mode 4.
 */
public class ModeSelectHandler implements OpcodeHandler {

    /**
     * Mode 4 wins whenever the flag is set, whatever the value; for example, a set flag with value
     * 2 gives mode 4.
     */
    @Override
    public void process(RecordBase record, Recorder recorder, MetafileContext metafile) throws MetafileException {
        ByteFlagRecord br = (ByteFlagRecord) record;
        boolean flag = br.isFlagSet();
        int value = br.getValue();
        if (flag) {
            recorder.getGraphics().setMode(4);
        } else if (value == 5) {
            recorder.getGraphics().setMode(4);
        } else {
            recorder.getGraphics().setMode(value);
        }
    }
}
