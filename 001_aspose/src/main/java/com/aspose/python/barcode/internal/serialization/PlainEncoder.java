/*
 * Writes a ColorIndexRecord as just the indexed prefix of type, size and index, with no further
 * fields.
 */
package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.ColorIndexRecord;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class PlainEncoder extends Encoder {


    @Override
    public void encode(BaseRecord record, BinaryWriter writer){
        RecordWriter.writeIndexedRecord(NumberUtil.cast(record, ColorIndexRecord.class),writer);
    }

}
