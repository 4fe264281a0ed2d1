/*
 * reads the optional fields of a record, taking each one only when its bit is set in the flags
 * given to the constructor
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.OptionalFields;

class EmfPlusOptionalFieldsReader {
    private final int flags;

    public EmfPlusOptionalFieldsReader(int flags) {
        this.flags = flags;
    }
        
    public final OptionalFields readOptionalFields(BinaryReader reader) {
        // fields whose bit is clear keep whatever the new OptionalFields object holds
        OptionalFields data = new OptionalFields();
        // bits are tested from 1 up to 4096 in the order the fields sit in the stream, so
        // reordering these checks would misread everything after; for example, flags 12 reads a
        // brush id and then a pen id, 8 bytes in all
        if ((this.flags & 1) > 0)
            data.setMatrix(MatrixReader.read(reader));
        if ((this.flags & 2) > 0)
            data.setTransformId(reader.readInt32());
        if ((this.flags & 4) > 0)
            data.setBrushId(reader.readInt32());
        if ((this.flags & 8) > 0)
            data.setPenId(reader.readInt32());
        if ((this.flags & 16) > 0)
            data.setScale(reader.readFloat());
        if ((this.flags & 32) > 0)
            data.setFormatId(reader.readInt32());
        if ((this.flags & 64) > 0)
            data.setStatusId(reader.readInt32());
        if ((this.flags & 128) > 0)
            data.setOpacity(reader.readFloat());
        if ((this.flags & 256) > 0)
            data.setCounted(CountedReader.read(reader));
        if ((this.flags & 512) > 0)
            data.setLength(reader.readInt32());
        if ((this.flags & 1024) > 0)
            data.setTexture(TextureReader.read(reader));
        if ((this.flags & 2048) > 0)
            data.setEntry(EntryReader.read(reader));
        if ((this.flags & 4096) > 0)
            data.setSizedBlock(SizedBlockReader.read(reader));
        return data;
    }
}
