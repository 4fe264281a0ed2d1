/*
 * Keeps an ordered list of 32-bit sector ids, such as a FAT's entries. The list is filled from a
 * stream of little-endian values, extended or edited by index, and serialized back by toStream;
 * StreamSectorChain builds on it to load and save a file's FAT.
 */
package com.aspose.python.pdf.internal.structuredstorage;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

public class SectorChain {
    private final GenericList<Long> sectors = new GenericList<Long>();

    public SectorChain() {
    }

    /**
     * Reads the whole stream from its start as 4-byte ids; a trailing partial group is ignored, so
     * 10 bytes yield 2 ids.
     */
    public SectorChain(Stream s) {
        s.setPosition(0);
        loadSectors(s, ((int) (s.getLength() & 0xFFFFFFFFL)) / 4);
    }

    public void loadSectors(Stream s, int count) {
        BinaryReader br = new BinaryReader(s, CodePageEncoding.getLittleEndianUnicode());
        for (int i = 0; i < count; i++) {
            sectors.addItem(br.readUInt32());
        }

    }

    /**
     * Writes every id as 4 little-endian bytes in list order, the same format loadSectors reads.
     */
    public MemoryStream toStream() {
        MemoryStream s = new MemoryStream();
        BinaryWriter bw = new BinaryWriter(s, CodePageEncoding.getLittleEndianUnicode());
        for (long i = 0; i < sectors.size(); i++) {
            bw.writeUInt32(getSector(i) & 0xFFFFFFFFL);
        }

        return s;
    }

    public void addSector(long sectorId) {
        sectors.addItem(sectorId);
    }

    /**
     * setSector and getSector both cut the index to its low 32 bits before the int cast.
     */
    public void setSector(long index, long value) {
        sectors.set_Item((int) (index & 0xFFFFFFFFL), value);
    }

    public long getSector(long index) {
        return sectors.get_Item((int) (index & 0xFFFFFFFFL)).longValue();
    }

    public int size() {
        return sectors.size();
    }
}
