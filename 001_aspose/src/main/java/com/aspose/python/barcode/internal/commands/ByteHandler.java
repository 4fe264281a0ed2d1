/*
 * Sets the surface's compositing value from the record's getType3 field.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.TypeRecord;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Sets alpha value from record.
 */
public class ByteHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        TypeRecord tr = (TypeRecord) record;
        // The mask keeps the low eight bits as an unsigned number, so setCompositing only sees
        // 0..255: a byte of -2 becomes 254, and 0x101 becomes 1.
        int value = tr.getType3() & 0xFF;
        recorder.getSurface().setCompositing(value);
    }
}
