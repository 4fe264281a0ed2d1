/*
 * Draws by passing the info value inherited from RectInfoChunk to the recorder's
 * fillShapeIfNotPath, under type code 74; the class adds nothing beyond that and its type code.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.records5.RectInfoChunk;

public final class IntRecord extends RectInfoChunk {
    @Override
    public int getType() {
        return 74;
    }

    @Override
    protected void readFrom(final EmfRecorder emf, final Metafile metafile, final int flags) throws BarcodeRuntimeException {
        emf.fillShapeIfNotPath(this.info);
    }
}
