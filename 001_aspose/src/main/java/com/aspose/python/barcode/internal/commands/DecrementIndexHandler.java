/*
 * Sets the surface's compositing quality to one less than the record's kind byte.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.KindRecord;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Decrements kind and sets index.
 */
public class DecrementIndexHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        KindRecord kr = (KindRecord) record;
        int index = kr.getKind() & 0xFF;
        // The byte is masked to 0..255 first and then decremented, so the result lies in -1..254:
        // a kind of 1 gives 0, and a kind of 0 gives -1.
        recorder.getSurface().setCompositingQuality(index - 1);
    }
}
