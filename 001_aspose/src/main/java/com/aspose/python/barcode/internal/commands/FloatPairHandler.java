/*
 * Sets the surface's page unit from the record's scale index, then its page scale from the
 * record's float scale.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.ScaleRecord;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Sets the scale index and the scale.
 */
public class FloatPairHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        ScaleRecord sr = (ScaleRecord) record;
        int index = sr.getScaleIndex();
        float scale = sr.getScale();
        // The unit is set before the scale. The index is passed as a full int, unlike the
        // byte-masked handlers, and the scale goes through unchanged.
        recorder.getSurface().setPageUnit(index);
        recorder.getSurface().setPageScale(scale);
    }
}
