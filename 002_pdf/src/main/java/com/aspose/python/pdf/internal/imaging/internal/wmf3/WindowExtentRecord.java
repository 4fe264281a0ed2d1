/*
 * Dimension record with type code 0x020c. Its render passes the stored size to the device
 * context's setViewportExtent and then runs the base render. getDimension exposes the size to
 * other code.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf3;

import java.awt.Dimension;

import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;

public final class WindowExtentRecord extends DimensionBaseRecord {

    public WindowExtentRecord() {
    }

    public WindowExtentRecord(int x, int y) {
        // x becomes the width and y the height; DimensionBaseRecord reads and writes them height
        // first.
        this.size = new Dimension(x, y);
    }

    @Override
    public int getRecordType() {
        return 0x020c;
    }

    @Override
    public void render(DeviceContext context, Metafile metafile, int recordNumber) throws FormatException2 {
        context.setViewportExtent(this.size);
        super.render(context, metafile, recordNumber);
    }

    public Dimension getDimension() {
        // Returns the record's own Dimension, so a caller's changes alter this record. The value
        // is null after the no-argument constructor until readFrom runs.
        return size;
    }
}
