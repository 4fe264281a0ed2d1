package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.BitmapRecord;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class ImageEncoder extends Encoder {


    @Override
    public void encode(BaseRecord record, BinaryWriter writer){
        // The pen index, the offsets and sizes of the bitmap header and bits, the extended pen,
        // then the bits.
        BitmapRecord data = NumberUtil.cast(record, BitmapRecord.class);
        RecordWriter.writeIndexedRecord(data,writer);
        writer.writeInt(data.left);
        writer.writeInt(data.top);
        writer.writeInt(data.right);
        writer.writeInt(data.bottom);
        RecordWriter.writeLayout(data.bounds,writer);
        // The bitmap bytes are written only when non-empty, and without a length prefix.
        if(0<data.bits.length){writer.writeBytes(data.bits);
        }
    }

}
