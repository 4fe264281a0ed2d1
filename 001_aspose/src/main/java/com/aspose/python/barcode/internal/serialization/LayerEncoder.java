/*
 * Writes a StringRecord in this order: prefix, origin rectangle, scale as an int, the x and y
 * offsets as floats, and finally the text block through writeMatrix.
 */
package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.StringRecord;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class LayerEncoder extends Encoder {


    @Override
    public void encode(BaseRecord record, BinaryWriter writer){
        StringRecord data = NumberUtil.cast(record, StringRecord.class);
        RecordWriter.writeRecord(data,writer);
        RecordWriter.writeRect(data.origin,writer);
        writer.writeInt(data.scale);
        writer.writeFloat(data.offsetX);
        writer.writeFloat(data.offsetY);
        // writeMatrix appends the text bytes and zero padding, so the length of this record varies
        // with its text.
        RecordWriter.writeMatrix(data.text,writer);
    }

}
