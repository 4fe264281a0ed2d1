/*
 * Restores the recorder's surface to the state returned by getInitialState. Nothing is read from
 * the record or the metafile, so every record gives the same result.
 */
package com.aspose.python.barcode.internal.commands;

public class ResetStateHandler
        implements com.aspose.python.barcode.internal.dispatch.OpcodeHandler {
    @Override
    public void process(
            com.aspose.python.barcode.internal.params.RecordBase record,
            com.aspose.python.barcode.internal.emf.EmfRecorder recorder,
            com.aspose.python.barcode.internal.metafile.Metafile metafile)
            throws com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException {
        recorder.getSurface().restoreState(recorder.getSurface().getInitialState());
    }
}
