/*
 * Serializes an eight-byte record whose first two bytes hold a signed 16-bit value.
 */
package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

/**
 * A 16-bit value followed by six bytes of padding.
 */
public class PaddedShortRecord extends XmlElementBase {
    private short value;

    public short getValue() {
        return value;
    }

    public void setValue(short value) {
        this.value = value;
    }

    @Override protected void writeContent(BinaryReader reader) {
        setValue(reader.readInt16());
        // The six padding bytes are read and discarded, so their content is not kept.
        reader.readBytes(6);
    }

    @Override protected void writeContent(BinaryWriter writer) {
        writer.writeInt16(getValue());
        // Padding is always written as zeros, whatever was read.
        writer.writeBytes(new byte[] { 0, 0, 0, 0, 0, 0 });
    }
}
