/*
 * Point record with type code 0x020f. Its render shifts the device context's viewport origin by
 * the stored x and y, then runs the base render. Reading and writing of the point come from
 * PointRecordBase.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf3;

import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.records.PointRecordBase;
import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;

public final class ExtentOffsetRecord extends PointRecordBase {
    public ExtentOffsetRecord() {
    }

    public ExtentOffsetRecord(int x, int y) {
        super(x, y);
    }

    @Override
    public int getRecordType() {
        return 0x020f;
    }

    @Override
    public void render(DeviceContext context, Metafile metafile, int recordNumber) throws FormatException2 {
        // This is a relative shift by x and y; PointOriginRecord sets the viewport origin outright
        // instead.
        context.offsetViewportOrigin(this.point.x, this.point.y);
        super.render(context, metafile, recordNumber);
    }
}
