/*
 * Defines the one operation each opcode handler runs for a record, given an EmfRecorder and a
 * Metafile, which may fail with BarcodeRuntimeException.
 */
package com.aspose.python.barcode.internal.dispatch;

import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.params.RecordBase;

public interface OpcodeHandler {
    void process(RecordBase context, EmfRecorder canvas, Metafile logger) throws BarcodeRuntimeException;
}
