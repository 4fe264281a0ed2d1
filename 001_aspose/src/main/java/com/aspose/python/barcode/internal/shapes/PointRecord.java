/*
 * Holds one point under type code 54 and, when drawn, hands it to the recorder's lineToPoint; the
 * two-int constructor builds that point directly.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.records5.PointChunk;

import java.awt.Point;

public final class PointRecord extends PointChunk {
    public PointRecord() {
    }

    public PointRecord(final int x, final int y) {
        this.point = new Point(x, y);
    }

    @Override
    public int getType() {
        return 54;
    }

    @Override
    protected void readFrom(final EmfRecorder emf, final Metafile metafile, final int flags) throws BarcodeRuntimeException {
        emf.lineToPoint(this.point.x, this.point.y);
    }
}
