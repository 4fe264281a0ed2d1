package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.GlyphRunRecord;
import com.aspose.python.barcode.internal.textout.TextOutOptions;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Writes a GlyphRunRecord (EMR_SMALLTEXTOUT). The field order here is the wire order.
 */
class StreamWriter extends Encoder {
    @Override
    public void encode(BaseRecord record, BinaryWriter stream) {
        GlyphRunRecord r = NumberUtil.cast(record, GlyphRunRecord.class);
        // Reference point, character count, options, graphics mode and the two scales; the
        // rectangle only without ETO_NO_RECT; then the UTF-16 text padded to 4 bytes.
        RecordWriter.writeRecord(r, stream);
        stream.writeInt(r.glyphCount);
        stream.writeInt(r.flags);
        stream.writeInt(r.textLength);
        stream.writeInt(r.resolvedFlags);
        stream.writeInt(r.version);
        stream.writeFloat(r.scaleX);
        stream.writeFloat(r.scaleY);
        if (0L == (r.resolvedFlags & TextOutOptions.NO_CLIP_RECT))
            RecordWriter.writeRect(r.bounds, stream);
        stream.writeBytes(r.text);
        stream.writeBytes(new byte[r.padding]);
    }
}
