package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.constants.Flags;
import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.GlyphRunRecord;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Writes a GlyphRunRecord. The field order here is the wire order and must match the reader
 * exactly.
 */
class StreamWriter extends Encoder {
    @Override
    public void encode(BaseRecord record, BinaryWriter stream) {
        GlyphRunRecord r = NumberUtil.cast(record, GlyphRunRecord.class);
        RecordWriter.writeBase(r, stream);
        stream.writeUInt32(r.glyphCount);
        stream.writeUInt32(r.flags);
        // The handle is written as a base-10 string, not as binary, so its width varies with its
        // value.
        stream.writeString(NumberUtil.toRadixString(Long.valueOf(r.handle), 10));
        stream.writeInt(r.options);
        stream.writeShort(r.mode);
        stream.writeShort(r.originX);
        stream.writeShort(r.originY);
        // the bounds are only written when the flag is not set
        if (0L == (r.options & Flags.NO_BOUNDS))
            RecordWriter.writeRect(r.bounds, stream);
        stream.writeString(r.text);
        // Emits dataLength zero-filled bytes; a negative length throws NegativeArraySizeException.
        stream.writeBytes(new byte[r.dataLength]);
    }
}
