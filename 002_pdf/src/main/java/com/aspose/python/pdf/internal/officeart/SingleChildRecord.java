package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

/**
 * Reads and writes a record holding a single child, whose kind is chosen
 * from the type in the next record header.
 */
public abstract class SingleChildRecord extends XmlElementBase {
    private XmlElementBase child;

    public XmlElementBase getChild() {
        return child;
    }

    public void setChild(XmlElementBase child) {
        this.child = child;
    }

    /**
     * The child kind is taken from the next header without consuming it. createRecord must set a
     * child, or the next call fails on null.
     */
    @Override protected void writeContent(BinaryReader reader) {
        createRecord(readRecordType(reader));
        getChild().write(reader);
    }

    /**
     * With no child set, this record writes zero bytes.
     */
    @Override protected void writeContent(BinaryWriter writer) {
        if (getChild() != null)
            getChild().write(writer);
    }

    /**
     * The header is read into a throwaway object, and the stream must support seeking back.
     */
    private static int readRecordType(BinaryReader reader) {
        OfficeArtRecordHeader headerData = new OfficeArtRecordHeader();
        headerData.write(reader);
        // step back over the 8-byte header so the child reads it again
        reader.getBaseStream().setPosition(reader.getBaseStream().getPosition() - 8L);
        return headerData.getType();
    }

    protected abstract void createRecord(int type);
}
