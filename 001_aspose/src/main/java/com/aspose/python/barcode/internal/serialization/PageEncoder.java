package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.GeometryRecord;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class PageEncoder extends Encoder {

    @Override
    public void encode(BaseRecord record, BinaryWriter writer){
        // The values were set in buildPageHeader. The field order below is the header record's
        // layout.
        GeometryRecord data = NumberUtil.cast(record, GeometryRecord.class);
        RecordWriter.writeRecord((BaseRecord)data,writer);
        // Bounds and frame, signature and version, total bytes and record count, handle count
        // and the reserved short, description count and offset, palette entries.
        RecordWriter.writeRect(data.bounds.viewBox,writer);
        RecordWriter.writeRect(data.bounds.clipBox,writer);
        writer.writeInt(data.bounds.signature);
        writer.writeInt(data.bounds.version);
        writer.writeInt(data.bounds.flags);
        writer.writeInt(data.bounds.reserved);
        writer.writeShort(data.bounds.minSize);
        writer.writeShort(data.bounds.maxSize);
        writer.writeInt(data.bounds.pageCount);
        writer.writeInt(data.bounds.offset);
        writer.writeInt(data.bounds.lastOffset);

        // The device size in pixels and then in millimeters, each as an x/y pair.
        RecordWriter.writeScale(data.bounds.primaryTable,writer);
        RecordWriter.writeScale(data.bounds.secondaryTable,writer);
        // Pixel format size and offset and the OpenGL flag, then the size in micrometers.
        writer.writeInt(data.pen.first);
        writer.writeInt(data.pen.second);
        writer.writeInt(data.pen.third);
        writer.writeInt(data.brush.x);
        writer.writeInt(data.brush.y);
    }

}
