/*
 * Writes a FillModeRecord as its type-and-size prefix followed by the mode value.
 */
package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.FillModeRecord;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class MarkerEncoder extends Encoder {


    @Override
    public void encode(BaseRecord record, BinaryWriter writer){
        FillModeRecord data = NumberUtil.cast(record, FillModeRecord.class);
        RecordWriter.writeRecord(data,writer);
        // The mode goes through writeInt with no range check, exactly as stored.
        writer.writeInt(data.mode);
    }

}
