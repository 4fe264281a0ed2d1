package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.metafile.MetafileContext;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.WidthRecord;
import com.aspose.python.barcode.internal.recording.Recorder;

/**
 * Sets the width together with a boolean flag.
 */
public class BooleanStateHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, Recorder recorder, MetafileContext metafile) throws MetafileException {
        WidthRecord widthRecord = (WidthRecord) record;
        boolean flag = widthRecord.isFlagSet();
        int width = widthRecord.getWidth();
        // The flag is passed as an int: true becomes 1 and false becomes 0. Both values are read
        // before graphics state changes.
        recorder.getGraphics().setWidth(width, flag ? 1 : 0);
    }
}
