/*
 * Sets the surface's interpolation mode from the record's mode field.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.ModeRecord;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Sets the count from the record's mode byte.
 */
public class IndexHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        ModeRecord mr = (ModeRecord) record;
        // Masking with 0xFF limits the value to an unsigned 0..255 before it reaches
        // setInterpolationMode: a byte of -1 becomes 255, and 0x107 becomes 7.
        int count = mr.getMode() & 0xFF;
        recorder.getSurface().setInterpolationMode(count);
    }
}
