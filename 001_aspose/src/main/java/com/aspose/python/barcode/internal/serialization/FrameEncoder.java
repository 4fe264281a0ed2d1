/*
 * Writes a PolylineRecord as the prefix, then the elements of its points matrix through
 * writeTransform, then its count.
 */
package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.PolylineRecord;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class FrameEncoder extends Encoder {


    @Override
    public void encode(BaseRecord record, BinaryWriter writer){
        PolylineRecord data = NumberUtil.cast(record, PolylineRecord.class);
        RecordWriter.writeRecord(data,writer);
        RecordWriter.writeTransform(data.points,writer);
        // Here the count comes after the transform, unlike the encoders that write a count before
        // their array.
        writer.writeInt(data.count);
    }

}
