/*
 * Casts the record to OffsetRecord and writes the shared fields through RecordWriter.writeRecord.
 * Its offset follows as one int, always after that header.
 */
package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.OffsetRecord;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class NameWriter extends Encoder {
    @Override
    public void encode(BaseRecord record, BinaryWriter stream) {
        OffsetRecord r = NumberUtil.cast(record, OffsetRecord.class);
        RecordWriter.writeRecord(r, stream);
        stream.writeInt(r.offset);
    }
}
