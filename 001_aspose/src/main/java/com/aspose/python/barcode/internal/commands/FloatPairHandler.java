package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.metafile.MetafileContext;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.ScaleRecord;
import com.aspose.python.barcode.internal.recording.Recorder;

/**
 * Sets the scale index and the scale.
 */
public class FloatPairHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, Recorder recorder, MetafileContext metafile) throws MetafileException {
        ScaleRecord sr = (ScaleRecord) record;
        int index = sr.getScaleIndex();
        float scale = sr.getScale();
        // Both values are read from the record before graphics changes; the scale index is applied
        // first, then the scale.
        recorder.getGraphics().setScaleIndex(index);
        recorder.getGraphics().setScale(scale);
    }
}
