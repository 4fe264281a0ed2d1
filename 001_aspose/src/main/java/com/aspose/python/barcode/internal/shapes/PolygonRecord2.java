/*
 * A point-list record of type 0x02 whose playback passes its points to recorder.drawPolyBezier;
 * its byte layout comes from PointRecordBase.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.metafile.Metafile;

public final class PolygonRecord2 extends PointRecordBase {

    @Override
    public int getType() { return 0x02; }

    @Override
    protected void readFrom(EmfRecorder recorder, Metafile metafile, int usageSrgb) throws BarcodeRuntimeException {
        recorder.drawPolyBezier(points);
    }
}
