/*
 * A rectangle-based record whose replay only calls the recorder's drawPath. The second constructor
 * presets the inherited bounds for records built in code rather than parsed.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

import java.awt.Rectangle;

public final class ClosePathRecord extends RectangleRecordBase {

    public ClosePathRecord() {
    }

    public ClosePathRecord(Rectangle bounds) {
        this.bounds = bounds;
    }

    @Override
    public int getType() {
        return 64;
    }

    @Override
    protected void readFrom(EmfRecorder recorder, Metafile meta, int startIndex) throws BarcodeRuntimeException {
        recorder.drawPath();
    }
}
