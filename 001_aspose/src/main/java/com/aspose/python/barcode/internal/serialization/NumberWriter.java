/*
 * Casts the record to TextAlignRecord and writes the shared fields through
 * RecordWriter.writeRecord. The align value follows as a single int, in that fixed order.
 */
package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.TextAlignRecord;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class NumberWriter extends Encoder {
    @Override
    public void encode(BaseRecord record, BinaryWriter stream) {
        TextAlignRecord r = NumberUtil.cast(record, TextAlignRecord.class);
        RecordWriter.writeRecord(r, stream);
        stream.writeInt(r.align);
    }
}
