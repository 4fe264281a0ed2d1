/*
 * Short-valued record with type code 0x0106 whose render passes the stored short to the device
 * context's setFillRule, then runs the base render.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf3;

import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;

public final class SetTextAlignRecord extends ShortBaseRecord {
    public SetTextAlignRecord() {
    }

    public SetTextAlignRecord(short value) {
        this.value = value;
    }

    @Override
    public int getRecordType() {
        return 0x0106;
    }

    @Override
    public void render(DeviceContext context, Metafile metafile, int recordNumber) throws FormatException2 {
        // SelectObjectRecord makes this same call with its own type code.
        context.setFillRule(this.value);
        super.render(context, metafile, recordNumber);
    }
}
