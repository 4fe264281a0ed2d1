/*
 * Casts the record to ImageBitsRecord, and RecordWriter.writeRecord emits the common fields first.
 * writeTransform then appends its bits field, so the payload always follows the header in the
 * stream.
 */
package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.ImageBitsRecord;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class DictionaryWriter extends Encoder {
    @Override
    public void encode(BaseRecord record, BinaryWriter stream) {
        ImageBitsRecord r = NumberUtil.cast(record, ImageBitsRecord.class);
        RecordWriter.writeRecord(r, stream);
        RecordWriter.writeTransform(r.bits, stream);
    }
}
