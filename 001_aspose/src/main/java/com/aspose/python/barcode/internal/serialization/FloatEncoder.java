package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.FloatValueRecord;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class FloatEncoder extends Encoder {


    @Override
    public void encode(BaseRecord record, BinaryWriter writer){
        // The value uses precision 13, unlike the 9 and 10 used for the other decimals in these
        // writers.
        FloatValueRecord data = NumberUtil.cast(record, FloatValueRecord.class);
        RecordWriter.writeRecord(data,writer);
        writer.writeDecimal(NumberUtil.toDecimal(data.value,13));
    }

}
