/*
 * Dimension record with type code 0x020e. Its render passes the stored size to the device
 * context's setWindowExtent and then runs the base render. The four-byte layout comes from
 * DimensionBaseRecord.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf3;

import java.awt.Dimension;

import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;

public final class ViewportExtRecord extends DimensionBaseRecord {
    public ViewportExtRecord() {
    }

    public ViewportExtRecord(int x, int y) {
        // x becomes the width and y the height; readFrom takes the height from the first short.
        this.size = new Dimension(x, y);
    }

    @Override
    public int getRecordType() {
        return 0x020e;
    }

    @Override
    public void render(DeviceContext context, Metafile metafile, int recordNumber) throws FormatException2 {
        context.setWindowExtent(this.size);
        super.render(context, metafile, recordNumber);
    }
}
