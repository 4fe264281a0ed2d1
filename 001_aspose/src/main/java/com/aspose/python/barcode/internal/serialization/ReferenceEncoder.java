/*
 * Writes a GraphicsRecord as the indexed prefix of type, size and index, then its data block
 * through writeChunk: an int, a four-byte color box, then another int.
 */
package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.GraphicsRecord;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class ReferenceEncoder extends Encoder {


    @Override
    public void encode(BaseRecord record, BinaryWriter writer){
        RecordWriter.writeIndexedRecord(NumberUtil.cast(record, GraphicsRecord.class),writer);
        RecordWriter.writeChunk(NumberUtil.cast(record, GraphicsRecord.class).data,writer);
    }

}
