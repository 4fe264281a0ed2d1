/*
 * Casts the record to BrushObjectRecord, writes the common record fields through
 * RecordWriter.writeRecord, and then appends its brush with writeBox, so the payload always
 * follows the header.
 */
package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.BrushObjectRecord;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class ArrayWriter extends Encoder {
    @Override
    public void encode(BaseRecord record, BinaryWriter stream) {
        BrushObjectRecord r = NumberUtil.cast(record, BrushObjectRecord.class);
        RecordWriter.writeRecord(r, stream);
        RecordWriter.writeBox(r.brush, stream);
    }
}
