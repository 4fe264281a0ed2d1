/*
 * Writes a ClipRecord as the type-and-size prefix, followed by its region rectangle.
 */
package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.ClipRecord;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class ExtendedEncoder extends Encoder {


    @Override
    public void encode(BaseRecord record, BinaryWriter writer){
        // The rectangle follows the prefix directly, with no tag or count, as left, top, right,
        // bottom.
        RecordWriter.writeRecord(NumberUtil.cast(record, ClipRecord.class),writer);
        RecordWriter.writeRect(NumberUtil.cast(record, ClipRecord.class).region,writer);
    }

}
