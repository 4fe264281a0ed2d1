/*
 * Point record with type code 0x0220. Its render translates the device context's clip by the
 * stored x and y, then runs the base render. Point reading and writing come from PointRecordBase.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf3;

import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.records.PointRecordBase;
import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;

public final class ViewportOffsetRecord extends PointRecordBase {

    @Override
    public int getRecordType() {
        return 0x0220;
    }

    @Override
    public void render(DeviceContext context, Metafile metafile, int recordNumber) throws FormatException2 {
        // The record has only the implicit constructor, so the point comes from PointRecordBase or
        // readFrom.
        context.translateClip(this.point.x, this.point.y);
        super.render(context, metafile, recordNumber);
    }
}
