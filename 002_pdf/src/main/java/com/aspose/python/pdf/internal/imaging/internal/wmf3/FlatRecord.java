/*
 * Size record with type code 0x0035; reading, writing and rendering all come from SizeRecordBase.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf3;

import com.aspose.python.pdf.internal.imaging.internal.records.SizeRecordBase;

public final class FlatRecord extends SizeRecordBase {

    @Override
    public int getRecordType() {
        return 0x0035;
    }
}
