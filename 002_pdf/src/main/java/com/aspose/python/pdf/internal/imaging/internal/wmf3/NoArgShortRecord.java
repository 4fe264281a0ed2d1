/*
 * Short-valued record with type code 0x0107 and no render of its own.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf3;

public final class NoArgShortRecord extends ShortBaseRecord {
    @Override
    public int getRecordType() {
        return 0x0107;
    }
}
