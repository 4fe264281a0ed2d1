/*
 * A rectangle-based record whose replay asks the recorder to fill the current path and then draw
 * it, so the outline is issued after the fill.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

public final class EndPathRecord extends RectangleRecordBase {
    @Override
    public int getType() {
        return 63;
    }

    @Override
    protected void readFrom(EmfRecorder recorder, Metafile meta, int startIndex) throws BarcodeRuntimeException {
        recorder.fillPath();
        recorder.drawPath();
    }
}
