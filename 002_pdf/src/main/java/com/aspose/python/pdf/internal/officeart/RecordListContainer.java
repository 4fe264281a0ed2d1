/*
 * Reads and writes a record made of an 8-byte header followed by any number of children. Reading
 * lets the subclass check the header, reads the header, then reads children until the header
 * length is used up. Writing builds the header with createHeaderData, writes the children and then
 * corrects the length.
 */
package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * Contain logic for different container with unknown amount of fields.
 */
public abstract class RecordListContainer extends XmlElementBase {

    private List<XmlElementBase> children;
    private OfficeArtRecordHeader header = new OfficeArtRecordHeader();

    public List<XmlElementBase> getChildren() {
        return children;
    }

    public OfficeArtRecordHeader getHeader() {
        return header;
    }

    public void setHeader(OfficeArtRecordHeader header) {
        this.header = header;
    }

    public RecordListContainer() {
        children = new ArrayList<>();
    }

    @Override protected void writeContent(BinaryReader reader) {
        // readHeader runs before the header is read, so it must leave the stream at the start of
        // the header.
        readHeader(reader);
        getHeader().write(reader);
        long endPos = reader.getBaseStream().getPosition() + getHeader().getLength();
        // A length of zero reads no children, and a child that reads past endPos also ends the
        // loop.
        while (reader.getBaseStream().getPosition() < endPos) {
            XmlElementBase child = createChild();
            child.write(reader);
            children.add(child);
        }
    }

    @Override protected void writeContent(BinaryWriter writer) {
        setHeader(createHeaderData());

        long startPos = writer.getBaseStream().getPosition();
        getHeader().write(writer);
        for (XmlElementBase child : children)
            child.write(writer);

        // rewrite the header with the real length of the children
        long endPos = writer.getBaseStream().getPosition();
        writer.getBaseStream().setPosition(startPos);
        // The 8 header bytes are excluded, so the length counts only the children; this step needs
        // a seekable stream.
        getHeader().setLength(endPos - startPos - 8L);
        getHeader().write(writer);
        writer.getBaseStream().setPosition(endPos);
    }

    protected abstract void readHeader(BinaryReader reader);

    protected abstract OfficeArtRecordHeader createHeaderData();

    protected abstract XmlElementBase createChild();
}
