/*
 * Color record with type code 0x0201 whose render passes the stored color to the device context's
 * setBrushColor, then runs the base render. The four-byte color payload is handled by
 * ColorBaseRecord.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf3;

import java.awt.Color;

import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;

public final class PenColorRecord extends ColorBaseRecord {
    public PenColorRecord() {
    }

    public PenColorRecord(Color color) {
        super(color);
    }

    @Override
    public int getRecordType() {
        return 0x0201;
    }

    @Override
    public void render(DeviceContext context, Metafile metafile, int recordNumber) throws FormatException2 {
        // The color goes to setBrushColor here, while FillColorRecord is the class that calls
        // setPenColor.
        context.setBrushColor(this.color);
        super.render(context, metafile, recordNumber);
    }
}
