/*
 * Writes a LongValueRecord as its type-and-size prefix followed by a single value through
 * writeInt.
 */
package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.LongValueRecord;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class LabelEncoder extends Encoder {


    @Override
    public void encode(BaseRecord record, BinaryWriter writer){
        LongValueRecord data = NumberUtil.cast(record, LongValueRecord.class);
        RecordWriter.writeRecord(data,writer);
        // Only this one value follows the prefix; no other field of the record is written.
        writer.writeInt(data.value);
    }

}
