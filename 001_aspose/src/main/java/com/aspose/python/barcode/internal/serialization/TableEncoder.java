package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.PolygonArrayRecord;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class TableEncoder extends Encoder {


    @Override
    public void encode(BaseRecord record, BinaryWriter writer){
        // Bounds, then the 32-bit count, then the points. The count is not checked against
        // the array length.
        PolygonArrayRecord data = NumberUtil.cast(record, PolygonArrayRecord.class);
        RecordWriter.writeRecord(data,writer);
        RecordWriter.writeRect(data.bounds,writer);
        writer.writeInt(data.count);
        RecordWriter.writePoints(data.polygons,writer);
    }

}
