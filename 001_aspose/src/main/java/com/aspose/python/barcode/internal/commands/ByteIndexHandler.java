/*
 * Sets the surface's text rendering hint from the record's code.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.CodeRecord;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Sets the code from the record's masked byte.
 */
public class ByteIndexHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        CodeRecord cr = (CodeRecord) record;
        // Only the low eight bits survive the mask, giving an unsigned 0..255. For example, 0x203
        // yields 3 and a byte of -128 yields 128, so no value outside that range reaches
        // setTextRenderingHint.
        int value = cr.getCode() & 0xFF;
        recorder.getSurface().setTextRenderingHint(value);
    }
}
