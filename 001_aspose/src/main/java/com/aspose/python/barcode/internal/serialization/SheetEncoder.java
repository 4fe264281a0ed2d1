package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.PolyBezierRecord;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class SheetEncoder extends Encoder {


    @Override
    public void encode(BaseRecord record, BinaryWriter writer){
        // Bounds, then the 32-bit count, then the points. The count is not checked against
        // the array length.
        PolyBezierRecord data = NumberUtil.cast(record, PolyBezierRecord.class);
        RecordWriter.writeRecord(data,writer);
        RecordWriter.writeRect(data.bounds,writer);
        writer.writeInt(data.count);
        RecordWriter.writeSizes(data.curves,writer);
    }

}
