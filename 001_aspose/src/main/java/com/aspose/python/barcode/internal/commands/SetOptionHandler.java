package com.aspose.python.barcode.internal.commands;

public class SetOptionHandler
        implements com.aspose.python.barcode.internal.dispatch.OpcodeHandler {
    @Override
    public void process(
            com.aspose.python.barcode.internal.params.RecordBase record,
            com.aspose.python.barcode.internal.emf.EmfRecorder recorder,
            com.aspose.python.barcode.internal.metafile.Metafile metafile)
            throws com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException {
        com.aspose.python.barcode.internal.params.BrushRecord brushRecord = (com.aspose.python.barcode.internal.params.BrushRecord) record;
        // The solid flag becomes 1 or 0 for setOption. The option itself is derived from the
        // record's brush value.
        int i = brushRecord.isSolid() ? 1 : 0;
        recorder.getSurface().setOption(com.aspose.python.barcode.internal.emfplus.AttributeConverter
                        .convertImageInfo(brushRecord.getBrush()),
                i);
    }
}
