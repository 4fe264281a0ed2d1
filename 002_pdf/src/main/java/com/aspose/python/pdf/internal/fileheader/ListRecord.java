/*
 * Reads a ListHeader and then as many ListEntry items as the header's details count. The entries
 * are read through an EntryReader over the same underlying stream. Writing emits the header and
 * then each entry held.
 */
package com.aspose.python.pdf.internal.fileheader;

import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;
import java.util.ArrayList;
import java.util.List;

public class ListRecord extends XmlElementBase {
    private ListHeader header = new ListHeader();

    public ListHeader getHeader() {
        return header;
    }

    public void setHeader(ListHeader value) {
        this.header = value;
    }

    private List<ListEntry> entries = new ArrayList<>();

    public List<ListEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<ListEntry> value) {
        this.entries = value;
    }

    @Override
    protected void writeContent(BinaryReader streamReader) {
        getHeader().write(streamReader);
        int count = getHeader().getInfo().getDetails().getCount();

        // The reader's flag is true when the low 16 bits of the header's details flags are not
        // zero.
        EntryReader reader = new EntryReader(streamReader.getBaseStream(),
                (header.getInfo().getDetails().getFlags() & 0xFFFF) > 0);

        // Only the low 16 bits of the count are used, and entries are appended to the existing
        // list.
        for (int i = 0; i < (count & 0xFFFF); i++) {
            ListEntry entry = new ListEntry();
            entry.write(reader);
            getEntries().add(entry);
        }
    }

    @Override
    protected void writeContent(BinaryWriter streamWriter) {
        getHeader().write(streamWriter);

        // The header is written as held, so its count must equal the number of entries for the
        // record to read back the same.
        for (ListEntry entry : getEntries()) {
            entry.write(streamWriter);
        }
    }
}
