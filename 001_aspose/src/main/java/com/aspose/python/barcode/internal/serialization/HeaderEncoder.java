/*
 * Writes the MetricsRecord that BinaryStreamWriter appends last. The prefix is followed by width,
 * height and size2, in that order.
 */
package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.MetricsRecord;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class HeaderEncoder extends Encoder {


    @Override
    public void encode(BaseRecord record, BinaryWriter writer){
        MetricsRecord data = NumberUtil.cast(record, MetricsRecord.class);

        RecordWriter.writeRecord(data,writer);
        writer.writeInt(data.width);
        writer.writeInt(data.height);
        // These three values close the record; nothing else is written after them.
        writer.writeInt(data.size2);
    }

}
