/*
 * Sets the surface's smoothing mode from the record's shifted value, but a set enabled flag or a
 * value of 5 forces mode 4 instead.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.ByteFlagRecord;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Selects the drawing mode; a set flag or mode 5 falls back to mode 4.
 */
public class ModeSelectHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        ByteFlagRecord br = (ByteFlagRecord) record;
        boolean flag = br.isEnabled();
        int value = br.getShiftedValue();
        // The flag is tested first, so when it is set the value is never consulted. With the flag
        // clear, 5 maps to 4 and every other value passes through unchanged, such as 2 staying 2.
        // Nothing checks the range, so values outside 0..5 also pass through.
        if (flag) {
            recorder.getSurface().setSmoothingMode(4);
        } else if (value == 5) {
            recorder.getSurface().setSmoothingMode(4);
        } else {
            recorder.getSurface().setSmoothingMode(value);
        }
    }
}
