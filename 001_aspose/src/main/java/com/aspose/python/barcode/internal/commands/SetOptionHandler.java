/*
 * Multiplies the current transform of the recorder's surface by a matrix that
 * AttributeConverter.convertImageInfo builds from the record's getBrush value, and isSolid picks
 * the order of multiplication.
 */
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
        // Bit 13 (post-multiply) becomes the matrix order: 1 appends the record's matrix, 0
        // prepends it.
        int i = brushRecord.isSolid() ? 1 : 0;
        // The order value goes in as the second multiplyTransform argument, and the matrix is
        // rebuilt from the record on every call.
        recorder.getSurface().multiplyTransform(com.aspose.python.barcode.internal.emfplus.AttributeConverter
                        .convertImageInfo(brushRecord.getBrush()),
                i);
    }
}
