/*
 * Reads and writes an array of child records behind a header of three 16-bit fields: a count, a
 * second field, and a value compared with 0xFFF0. Subclasses supply createChild for each entry and
 * getChildCount for the third header field. Children that are read are appended to the list
 * created in the constructor, so reading twice accumulates entries.
 */
package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

import java.util.ArrayList;
import java.util.List;

public abstract class RecordArrayContainer extends XmlElementBase {

    private List<XmlElementBase> children;

    public List<XmlElementBase> getChildren() {
        return children;
    }

    public void setChildren(List<XmlElementBase> children) {
        this.children = children;
    }

    public RecordArrayContainer() {
        children = new ArrayList<>();
    }

    @Override protected void writeContent(BinaryReader reader) {
        int count = reader.readUInt16();
        // The second header field is read only to move the stream past it.
        reader.readUInt16();
        int value = reader.readUInt16() & 0xFFFF;
        // With 0xFFF0, each entry holds two 16-bit values. For count 3, twelve bytes are read and
        // 24 bytes are written to memory, so each child reads eight bytes, as Point2 does with two
        // 32-bit values.
        if (value == 0xFFF0) {
            // 16-bit entries are widened to 32 bits before the children read them
            MemoryStream stream = new MemoryStream();
            try {
                BinaryWriter memWriter = new BinaryWriter(stream);
                try {
                    for (int i = 0; i < (count & 0xFFFF); i++) {
                        memWriter.writeUInt32((long) (reader.readUInt16() & 0xFFFF));
                        memWriter.writeUInt32((long) (reader.readUInt16() & 0xFFFF));
                    }
                    // Rewinds the memory stream so the children read from its start rather than
                    // its end.
                    stream.seek(0L, 0);
                    BinaryReader memReader = new BinaryReader(stream);
                    try {
                        for (int i = 0; i < (count & 0xFFFF); i++) {
                            XmlElementBase child = createChild();
                            child.write(memReader);
                            children.add(child);
                        }
                    } finally {
                        memReader.dispose();
                    }
                } finally {
                    memWriter.dispose();
                }
            } finally {
                stream.dispose();
            }
        } else {
            for (int i = 0; i < (count & 0xFFFF); i++) {
                XmlElementBase child = createChild();
                child.write(reader);
                children.add(child);
            }
        }
    }

    @Override protected void writeContent(BinaryWriter writer) {
        // The first two fields both hold the list size. The third comes from getChildCount, and
        // the reader compares that value with 0xFFF0.
        writer.writeUInt16(children.size());
        writer.writeUInt16(children.size());
        writer.writeUInt16(getChildCount());

        for (XmlElementBase child : children)
            child.write(writer);
    }

    protected abstract XmlElementBase createChild();

    protected abstract int getChildCount();
}
