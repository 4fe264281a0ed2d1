/*
 * Reads a point under record type 26 and, on replay, shifts the recorder's clip by the point's x
 * and y through translateClip.
 */
package com.aspose.python.barcode.internal.records6;

import com.aspose.python.barcode.internal.records5.PointChunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.metafile.Metafile;

public final class WindowOriginRecord extends PointChunk {
    @Override
    public int getType() {
        return 26;
    }

    @Override
    protected void readFrom(EmfRecorder recorder, Metafile metafile, int level) throws BarcodeRuntimeException {
        recorder.translateClip(point.x, point.y);
    }
}
