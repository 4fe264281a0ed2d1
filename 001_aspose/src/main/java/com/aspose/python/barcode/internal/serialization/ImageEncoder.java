package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.BitmapRecord;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class ImageEncoder extends Encoder {


    @Override
    public void encode(BaseRecord record, BinaryWriter writer){
        // The four edges are decimals with precision 10, followed by the integer bounds rectangle.
        BitmapRecord data = NumberUtil.cast(record, BitmapRecord.class);
        RecordWriter.writeRecord(data,writer);
        writer.writeDecimal(NumberUtil.toDecimal(data.left,10));
        writer.writeDecimal(NumberUtil.toDecimal(data.top, 10));
        writer.writeDecimal(NumberUtil.toDecimal(data.right, 10));
        writer.writeDecimal(NumberUtil.toDecimal(data.bottom, 10));
        RecordWriter.writeRect(data.bounds,writer);
        // The bitmap bytes are written only when non-empty, and without a length prefix.
        if(0<data.bits.length){writer.writeBytes(data.bits);
        }
    }

}
