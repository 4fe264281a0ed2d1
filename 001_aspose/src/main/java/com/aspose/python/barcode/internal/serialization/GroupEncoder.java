/*
 * Writes a TextRecord as the indexed prefix of type, size and index, then its font through
 * writeExtended.
 */
package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.records4.FullInfo;
import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.TextRecord;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class GroupEncoder extends Encoder {


    @Override
    public void encode(BaseRecord record, BinaryWriter writer){
        TextRecord data = NumberUtil.cast(record, TextRecord.class);
        RecordWriter.writeIndexedRecord(data,writer);
        // The font is cast to FullInfo so that writeExtended can emit both the base font fields
        // and the extra table header.
        RecordWriter.writeExtended(NumberUtil.cast(data.font, FullInfo.class),writer);
    }

}
