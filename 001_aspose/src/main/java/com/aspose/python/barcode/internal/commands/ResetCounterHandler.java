/*
 * Resets the surface's clip, using nothing from the record beyond its type.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.ColorRecord;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Resets the counter.
 */
public class ResetCounterHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        // Because of the cast, only a ColorRecord gets through to resetClip; any other record type
        // throws ClassCastException first.
        ColorRecord colorRecord = (ColorRecord) record;
        recorder.getSurface().resetClip();
    }
}
