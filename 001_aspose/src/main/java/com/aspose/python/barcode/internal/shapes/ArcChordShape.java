/*
 * Builds an open arc (Arc2D mode 0) from the bounds and end points parsed by ArcShape and passes
 * it to the recorder's strokeShapeAndMove, under type code 55.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

public final class ArcChordShape extends ArcShape {
    @Override
    public int getType() {
        return 55;
    }

    @Override
    public void readFrom(final EmfRecorder emf, final Metafile metafile, final int flags) throws BarcodeRuntimeException {
        emf.strokeShapeAndMove(this.createArc(emf.getState().getPenWidth(), 0));
    }
}
