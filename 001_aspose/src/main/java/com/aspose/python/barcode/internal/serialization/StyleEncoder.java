/*
 * Writes a PenObjectRecord as its prefix followed by the four pen bytes in red, green, blue, alpha
 * order through writeBox.
 */
package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.PenObjectRecord;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class StyleEncoder extends Encoder {


    @Override
    public void encode(BaseRecord record, BinaryWriter writer){
        PenObjectRecord data = NumberUtil.cast(record, PenObjectRecord.class);
        RecordWriter.writeRecord(data,writer);
        RecordWriter.writeBox(data.pen,writer);
    }

}
