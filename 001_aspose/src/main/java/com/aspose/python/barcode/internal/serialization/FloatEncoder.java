/*
 * Writes a FloatValueRecord as its type-and-size prefix followed by its value through writeFloat.
 */
package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.FloatValueRecord;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class FloatEncoder extends Encoder {


    @Override
    public void encode(BaseRecord record, BinaryWriter writer){
        // The miter limit is written as a 32-bit float.
        FloatValueRecord data = NumberUtil.cast(record, FloatValueRecord.class);
        RecordWriter.writeRecord(data,writer);
        // The size field is written as stored, not computed here, so it must match what these two
        // writes emit.
        writer.writeFloat(data.value);
    }

}
