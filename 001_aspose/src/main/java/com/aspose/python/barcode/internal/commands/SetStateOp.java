/*
 * Passes the record's getSize5 value to the recorder's restoreClipRegion and draws nothing itself;
 * the record must be a ShapeParams or the cast throws.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.ShapeParams;

public class SetStateOp implements OpcodeHandler {
    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile ctx) throws BarcodeRuntimeException {
        final ShapeParams cmd = (ShapeParams) record;

        recorder.restoreClipRegion(cmd.getSize5());
    }
}
