/*
 * Short-valued record with type code 0x0102 whose render passes the stored short to the device
 * context's setFillRule, then runs the base render.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf3;

import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;

public final class SelectObjectRecord extends ShortBaseRecord {

    public SelectObjectRecord() {
    }

    public SelectObjectRecord(short value) {
        this.value = value;
    }

    @Override
    public int getRecordType() {
        return 0x0102;
    }

    @Override
    public void render(DeviceContext context, Metafile metafile, int recordNumber) throws FormatException2 {
        // This is the same call SetTextAlignRecord makes; the two classes differ only in type
        // code.
        context.setFillRule(this.value);
        super.render(context, metafile, recordNumber);
    }
}
