/*
 * Point record with type code 0x020d. Its render sets the device context's window origin to the
 * stored point, then runs the base render. OffsetRecord shifts this same origin relatively.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf3;

import java.awt.Point;

import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.records.PointRecordBase;
import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;

public final class ViewportOriginRecord extends PointRecordBase {
    public ViewportOriginRecord() {
    }

    public ViewportOriginRecord(int x, int y) {
        // This constructor assigns a new Point directly rather than calling the PointRecordBase
        // (x, y) constructor.
        this.point = new Point(x, y);
    }

    @Override
    public int getRecordType() {
        return 0x020d;
    }

    @Override
    public void render(DeviceContext context, Metafile metafile, int recordNumber) throws FormatException2 {
        // The Point object itself is passed, so the context receives this record's own instance.
        context.setWindowOrigin(point);
        super.render(context, metafile, recordNumber);
    }
}
