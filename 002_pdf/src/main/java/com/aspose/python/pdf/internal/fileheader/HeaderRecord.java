/*
 * Reads an Info block, a 16-bit version, a count-driven ItemsRecord and a PairRecord, in that
 * order. The Info count tells the ItemsRecord how many items to read. Writing emits the same
 * sequence.
 */
package com.aspose.python.pdf.internal.fileheader;

import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

public class HeaderRecord extends XmlElementBase {
    private Info info = new Info();

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info value) {
        this.info = value;
    }

    private short version;

    public short getVersion() {
        return version;
    }

    public void setVersion(short value) {
        this.version = value;
    }

    private ItemsRecord records = new ItemsRecord();

    public ItemsRecord getRecords() {
        return records;
    }

    public void setRecords(ItemsRecord value) {
        this.records = value;
    }

    /**
     * The pair record has no accessor and takes part only in reading and writing this header.
     */
    private PairRecord pairs = new PairRecord();

    @Override
    protected void writeContent(BinaryReader streamReader) {
        info.write(streamReader);
        setVersion(streamReader.readInt16());
        // This must be set before the records are read, since ItemsRecord reads exactly this many
        // items.
        records.setCount(info.getCount());

        records.write(streamReader);
        pairs.write(streamReader);
    }

    @Override
    protected void writeContent(BinaryWriter streamWriter) {
        info.write(streamWriter);
        streamWriter.writeInt16(version);

        // The item count is not written by the records themselves; on read it comes from the Info
        // count, so that count must match the number of items for a round trip.
        records.write(streamWriter);
        pairs.write(streamWriter);
    }
}
