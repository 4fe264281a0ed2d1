/*
 * Point record with type code 0x0214. Its render calls the device context's moveTo with the stored
 * x and y, then runs the base render. Point reading and writing come from PointRecordBase.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf3;

import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.records.PointRecordBase;
import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;

public final class WindowOriginRecord extends PointRecordBase {
    public WindowOriginRecord() {
    }

    public WindowOriginRecord(int x, int y) {
        super(x, y);
    }

    @Override
    public int getRecordType() {
        return 0x0214;
    }

    @Override
    public void render(DeviceContext context, Metafile metafile, int recordNumber) throws FormatException2 {
        // This passes the coordinates as separate ints, unlike ViewportOriginRecord, which passes
        // the Point object.
        context.moveTo(this.point.x, this.point.y);
        super.render(context, metafile, recordNumber);
    }
}
