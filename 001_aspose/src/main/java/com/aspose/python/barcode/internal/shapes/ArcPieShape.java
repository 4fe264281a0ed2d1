/*
 * Draws an arc closed by a chord (type code 46) from ArcShape's bounds and end points.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

import java.awt.geom.Arc2D;

public final class ArcPieShape extends ArcShape {
    @Override
    public int getType() {
        return 46;
    }

    @Override
    public void readFrom(final EmfRecorder emf, final Metafile metafile, final int flags) throws BarcodeRuntimeException {
        // Mode 1 is Arc2D.CHORD; fillShapeIfNotPath always gets the shape, and addShape gets it
        // only when hasStroke is true.
        final Arc2D.Float arc = this.createArc(emf.getState().getPenWidth(), 1);
        emf.fillShapeIfNotPath(arc);
        if (emf.hasStroke()) {
            emf.addShape(arc);
        }
    }
}
