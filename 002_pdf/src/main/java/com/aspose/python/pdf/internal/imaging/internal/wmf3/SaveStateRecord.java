/*
 * Size record with type code 0x001e whose render saves the device context's state and then runs
 * the base render. ShortValueRecord is the record here that calls restoreState.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf3;

import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.records.SizeRecordBase;
import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;

public final class SaveStateRecord extends SizeRecordBase {
    @Override
    public int getRecordType() {
        return 0x001e;
    }

    @Override
    public void render(DeviceContext context, Metafile metafile, int recordNumber) throws FormatException2 {
        context.saveState();
        super.render(context, metafile, recordNumber);
    }
}
