/*
 * Writes a ColorRecord as its prefix followed by its style field, a rectangle written as left,
 * top, right, bottom.
 */
package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.ColorRecord;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class ShapeEncoder extends Encoder {


    @Override
    public void encode(BaseRecord record, BinaryWriter writer){
        ColorRecord data = NumberUtil.cast(record, ColorRecord.class);
        RecordWriter.writeRecord(data,writer);
        RecordWriter.writeRect(data.style,writer);
    }

}
