package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.GeometryRecord;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class PageEncoder extends Encoder {

    @Override
    public void encode(BaseRecord record, BinaryWriter writer){
        // The decimals written here were already converted in buildPageHeader. The field order
        // below is the page record's layout.
        GeometryRecord data = NumberUtil.cast(record, GeometryRecord.class);
        RecordWriter.writeRecord((BaseRecord)data,writer);
        RecordWriter.writeRect(data.bounds.pixelBounds,writer);
        RecordWriter.writeRect(data.bounds.logicalBounds,writer);
        writer.writeShort(data.bounds.flags);
        writer.writeShort(data.bounds.mode);
        writer.writeDecimal(data.bounds.contentLength);
        writer.writeDecimal(data.bounds.objectCount);
        writer.writeDecimal(data.bounds.pageIndex);

        // The four reserved shorts are written as they are held in the record.
        writer.writeShort(data.bounds.reserved1);
        writer.writeShort(data.bounds.reserved2);
        writer.writeShort(data.bounds.reserved3);
        writer.writeShort(data.bounds.reserved4);

        // The canvas size and then the scaled size, each as an x/y decimal pair.
        RecordWriter.writeScale(data.bounds.canvasSize,writer);
        RecordWriter.writeScale(data.bounds.scaledSize,writer);
        writer.writeShort(data.pen.style);
        writer.writeShort(data.pen.width);
        writer.writeInt(data.pen.color);
        writer.writeDecimal(data.brush.width);
        writer.writeDecimal(data.brush.height);
    }

}
