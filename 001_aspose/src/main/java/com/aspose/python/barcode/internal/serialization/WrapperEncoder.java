/*
 * Writes an ImageRecord as the indexed prefix, then its imageData block through writeFrame. That
 * block is a version value, a width-and-height pair and a four-byte color box.
 */
package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.ImageRecord;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class WrapperEncoder extends Encoder {


    @Override
    public void encode(BaseRecord record, BinaryWriter writer){
        RecordWriter.writeIndexedRecord(NumberUtil.cast(record, ImageRecord.class),writer);
        RecordWriter.writeFrame(NumberUtil.cast(record, ImageRecord.class).imageData,writer);
    }

}
