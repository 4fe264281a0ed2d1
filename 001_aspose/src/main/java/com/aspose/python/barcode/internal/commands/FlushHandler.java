/*
 * Resets the recorder's transform without reading the record, so any record type reaches
 * resetTransform.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Flushes the recorder buffer.
 */
public class FlushHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        // This is called on the recorder itself, whereas the rotate, scale and translate handlers
        // go through getSurface().
        recorder.resetTransform();
    }
}
