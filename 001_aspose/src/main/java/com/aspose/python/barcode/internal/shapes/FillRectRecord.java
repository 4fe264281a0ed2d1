/*
 * Replays a rectangle record by filling its bounds through fillShapeIfNotPath. When the recorder
 * reports a stroke, it also adds the same rectangle as a shape. The extra constructor presets
 * bounds for records built in code.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.records5.RectChunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

import java.awt.Rectangle;

public final class FillRectRecord extends RectChunk {

    public FillRectRecord() {
    }

    public FillRectRecord(Rectangle bounds) {
        this.bounds = bounds;
    }

    @Override
    public int getType() {
        return 43;
    }

    @Override
    protected void readFrom(EmfRecorder recorder, Metafile meta, int startIndex) throws BarcodeRuntimeException {
        recorder.fillShapeIfNotPath(bounds);
        if (recorder.hasStroke()) {
            recorder.addShape(bounds);
        }
    }

}
