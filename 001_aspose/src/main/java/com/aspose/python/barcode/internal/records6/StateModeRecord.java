/*
 * Reads a rectangle under record type 29 and, on replay, passes it to applyClipShape with 4.
 * Unlike BoundsRecord, it passes the bounds as read, without flipping negative width or height
 * first.
 */
package com.aspose.python.barcode.internal.records6;

import com.aspose.python.barcode.internal.records5.RectChunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.metafile.Metafile;

public final class StateModeRecord extends RectChunk {
    @Override
    public int getType() {
        return 29;
    }

    @Override
    protected void readFrom(EmfRecorder recorder, Metafile metafile, int level) throws BarcodeRuntimeException {
        recorder.applyClipShape(bounds, 4);
    }
}
