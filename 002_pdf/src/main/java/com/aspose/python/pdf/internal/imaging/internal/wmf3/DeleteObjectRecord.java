/*
 * Record with type code 0x0103 that holds one short. Render passes that short to the device
 * context's setMapMode and then runs the base render. Reading and writing of the two-byte value
 * come from ShortBaseRecord.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf3;

import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;

public final class DeleteObjectRecord extends ShortBaseRecord {
    public DeleteObjectRecord() {
    }

    public DeleteObjectRecord(short value) {
        this.value = value;
    }

    @Override
    public int getRecordType() {
        return 0x0103;
    }

    @Override
    public void render(DeviceContext context, Metafile metafile, int recordNumber) throws FormatException2 {
        // The context change happens first, and the base render then runs with the same arguments.
        context.setMapMode(this.value);
        super.render(context, metafile, recordNumber);
    }
}
