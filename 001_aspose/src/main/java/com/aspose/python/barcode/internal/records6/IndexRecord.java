/*
 * Carries a single int under record type 67 and, on replay, passes it to the recorder's
 * applyPendingClipPath. The int constructor builds such a record directly with a given value.
 */
package com.aspose.python.barcode.internal.records6;

import com.aspose.python.barcode.internal.records5.ValueChunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.metafile.Metafile;

public final class IndexRecord extends ValueChunk {
    public IndexRecord() {
    }

    public IndexRecord(int value) {
        this.value = value;
    }

    @Override
    public int getType() {
        return 67;
    }

    @Override
    protected void readFrom(EmfRecorder recorder, Metafile metafile, int level) throws BarcodeRuntimeException {
        recorder.applyPendingClipPath(value);
    }
}
