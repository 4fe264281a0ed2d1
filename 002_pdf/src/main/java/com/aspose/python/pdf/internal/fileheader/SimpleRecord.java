/*
 * Reads a 16-bit offset, a signed 32-bit size, a 16-bit length and a 32-bit stamp, and writes them
 * back in the same order. Only the size is exposed; the other three are kept so that writing
 * repeats what was read.
 */
package com.aspose.python.pdf.internal.fileheader;

import com.aspose.python.pdf.internal.docbin.BitConverter;
import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

public class SimpleRecord extends XmlElementBase {
    private int size;

    public int getSize() {
        return size;
    }

    public void setSize(int value) {
        this.size = value;
    }

    /**
     * These start at zero, so a record built in code without reading writes zeros for them.
     */
    private int offset = 0;
    private int length = 0;
    private long stamp = 0;

    @Override
    protected void writeContent(BinaryReader streamReader) {
        offset = BitConverter.readUInt16(streamReader);
        setSize(streamReader.readInt32());
        length = BitConverter.readUInt16(streamReader);
        stamp = BitConverter.readUInt32(streamReader);
    }

    @Override
    protected void writeContent(BinaryWriter streamWriter) {
        BitConverter.write(streamWriter, offset);
        streamWriter.writeInt32(getSize());
        BitConverter.write(streamWriter, length);
        BitConverter.write(streamWriter, stamp);
    }
}
