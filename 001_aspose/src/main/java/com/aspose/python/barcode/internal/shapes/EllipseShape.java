/*
 * Draws an ellipse inscribed in the inherited bounds rectangle, under type code 42.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.records5.RectChunk;

import java.awt.geom.Ellipse2D;

public final class EllipseShape extends RectChunk {
    @Override
    public int getType() {
        return 42;
    }

    @Override
    protected void readFrom(final EmfRecorder emf, final Metafile metafile, final int flags) throws BarcodeRuntimeException {
        final Ellipse2D.Float elipse = new Ellipse2D.Float(this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height);
        // The ellipse always goes to fillShapeIfNotPath, and goes to addShape only when the
        // recorder reports hasStroke.
        emf.fillShapeIfNotPath(elipse);
        if (emf.hasStroke()) {
            emf.addShape(elipse);
        }
    }
}
