/*
 * Keeps a rectangle through RectangleRecordBase under type code 62, but when drawn it calls only
 * the recorder's fillPath, so none of its fields take part in drawing.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

import java.awt.Rectangle;

public final class RectRecord extends RectangleRecordBase {
    public RectRecord() {
    }

    public RectRecord(final Rectangle bounds) {
        this.bounds = bounds;
    }

    @Override
    public int getType() {
        return 62;
    }

    @Override
    protected void readFrom(final EmfRecorder emf, final Metafile metafile, final int flags) throws BarcodeRuntimeException {
        emf.fillPath();
    }
}
