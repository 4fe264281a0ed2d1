/*
 * Sets the surface's pixel offset mode from the record's shift field.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.ShiftRecord;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Sets a short value from masked input.
 */
public class ShortValueHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        ShiftRecord sr = (ShiftRecord) record;
        // Only the low eight bits are kept, as an unsigned 0..255: a shift of 0x102 passes 2, and
        // a byte of -3 passes 253.
        int value = sr.getShift() & 0xFF;
        recorder.getSurface().setPixelOffsetMode(value);
    }
}
