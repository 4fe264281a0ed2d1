/*
 * Reads and writes a container whose children are all BStoreFileBlock records. On read, readHeader
 * checks the next header against version 15 and type 0xF001 before RecordListContainer parses
 * children up to the header length. On write, createHeaderData builds the same header and sets its
 * instance field to the number of blocks, including blocks nested inside OfficeArtFbse children.
 */
package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.FormatException2;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class BStoreContainer extends RecordListContainer {

    /**
     * Shared by readHeader to check input and by createHeaderData to seed the written header, so
     * reading and writing expect the same version and type.
     */
    public static OfficeArtRecordMatcher createHeader() {
        OfficeArtRecordMatcher matcher = new OfficeArtRecordMatcher();
        matcher.setVersion((short) 15);
        matcher.setType((int) 0xF001);
        return matcher;
    }

    /**
     * Throws FormatException2 unless the record at the current position matches this header.
     */
    @Override protected void readHeader(BinaryReader reader) {
        if (OfficeArtRecordMatcher.matchesAt(createHeader(), reader))
            return;
        throw new FormatException2("'OfficeArtBStoreContainer' structure is not valid");
    }

    /**
     * Adds one for this block, then recurses into a block embedded in an OfficeArtFbse child. A
     * block holding an Fbse that embeds one more block adds two. The count travels in a
     * one-element array so the recursion can update it.
     */
    private void countBlocks(short[] count, BStoreFileBlock recordType) {
        count[0]++;
        if (!(recordType.getChild() instanceof OfficeArtFbse))
            return;
        OfficeArtFbse record = TypeHelper.cast(recordType.getChild(), OfficeArtFbse.class);
        if (record.getEmbeddedBlock() == null)
            return;
        countBlocks(count, record.getEmbeddedBlock());
    }

    @Override protected OfficeArtRecordHeader createHeaderData() {
        OfficeArtRecordHeader header = createHeader().toHeader();
        BinaryWriter memWriter = new BinaryWriter(new MemoryStream());
        short count = 0;
        for (XmlElementBase child : getChildren()) {
            short[] cnt = new short[] { count };
            countBlocks(cnt, (BStoreFileBlock) child);
            count = cnt[0];
            ((BStoreFileBlock) child).write(memWriter);
        }
        // Each child is written into a scratch stream only to measure its size;
        // RecordListContainer.writeContent later rewrites the length from the bytes it actually
        // wrote.
        header.setLength(memWriter.getBaseStream().getLength());
        header.setInstance(count);
        memWriter.close();
        return header;
    }

    @Override protected XmlElementBase createChild() {
        return new BStoreFileBlock();
    }
}
