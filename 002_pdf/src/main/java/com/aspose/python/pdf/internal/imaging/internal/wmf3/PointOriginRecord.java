/*
 * Point record with type code 0x020b. Its render sets the device context's viewport origin to the
 * stored point, then runs the base render. Point reading and writing come from PointRecordBase.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf3;

import java.awt.Point;

import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.records.PointRecordBase;
import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;

public final class PointOriginRecord extends PointRecordBase {

    public PointOriginRecord() {
    }

    public PointOriginRecord(int x, int y) {
        // This constructor assigns a new Point directly rather than calling the PointRecordBase
        // (x, y) constructor.
        this.point = new Point(x, y);
    }

    @Override
    public int getRecordType() {
        return 0x020b;
    }

    @Override
    public void render(DeviceContext context, Metafile metafile, int recordNumber) throws FormatException2 {
        // The Point object itself is handed over, not separate x and y values.
        context.setViewportOrigin(point);
        super.render(context, metafile, recordNumber);
    }
}
