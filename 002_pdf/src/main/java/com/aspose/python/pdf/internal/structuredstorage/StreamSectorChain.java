/*
 * Loads and saves a structured storage file's FAT as one SectorChain over a shared stream and
 * header. load reads the FAT sector ids through FatTables and then every entry of those sectors.
 * save writes the entries at the stream's current position and adds entries for the FAT and DIFAT
 * sectors themselves. It then records the FAT sector count in the header and hands off to
 * FatTables.writeFat.
 */
package com.aspose.python.pdf.internal.structuredstorage;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

public class StreamSectorChain extends SectorChain
{
    private final Stream stream;
    private final FileHeader header;

    public StreamSectorChain(Stream s, FileHeader header)
    {
        stream = s;
        this.header = header;
    }

    /**
     * Each 512-byte FAT sector yields 128 ids; the one buffer is reused, so the reader rewinds to
     * 0 per sector, and entries are appended to whatever the chain already holds.
     */
    public void load()
    {
        SectorChain fat = FatTables.readChain(stream, header.fatSectorCount, header.firstDifatSector, header.difatSectorCount);
        byte[]buf = new byte[512];
        BinaryReader r = new BinaryReader(new MemoryStream(buf), CodePageEncoding.getLittleEndianUnicode());
        for (long i = 0; (i & 0xFFFFFFFFL) < header.fatSectorCount; i++)
        {
            stream.setPosition(SectorMath.sectorToPosition(fat.getSector(i), true));
            stream.read(buf, 0, 512);
            r.getBaseStream().setPosition(0);
            for (int j = 0; j < 128; j++)
            {
                addSector(r.readUInt32());
            }
        }
    }

    public void save()
    {
        MemoryStream dataRaw = super.toStream();
        BinaryWriter w = new BinaryWriter(stream, CodePageEncoding.getLittleEndianUnicode());
        long dataStart = SectorMath.positionToSector(stream.getPosition(), true);
        int dataSectors = super.size();
        // The FAT must also cover its own sectors: 1000 entries need ceil(1000/128) = 8 more, and
        // ceil(1008/128) = 8 FAT sectors, each given one marker entry after the data entries.
        int fatSectors = AttributeMatcher.ceilDiv(dataSectors + AttributeMatcher.ceilDiv(dataSectors, 128), 128);
        stream.write(dataRaw.toArray(), 0, (int)dataRaw.getLength());
        for (int i = 0; i < fatSectors; i++)
        {
            w.writeUInt32(0xFFFFFFFDL);
        }
        int pointersToFat = AttributeMatcher.ceilDiv(dataSectors + fatSectors, 128);
        // Past 109 header slots, DIFAT sectors of 127 ids are needed, each taking a FAT entry, so
        // the count is redone: 20000 entries give 158 FAT sectors, one DIFAT sector, still 158.
        if (pointersToFat > 109)
        {
            int fatOfFat = AttributeMatcher.ceilDiv(pointersToFat - 109, 127);
            for (int i = 0; i < fatOfFat; i++)
            {
                w.writeUInt32(0xFFFFFFFCL);
            }

            pointersToFat = AttributeMatcher.ceilDiv(dataSectors + fatSectors + fatOfFat, 128);
        }

        // The FAT entries were just written from dataStart onward, which matches writeFat's
        // assumption of consecutive FAT sectors; the DIFAT is written after the padding.
        header.fatSectorCount = pointersToFat;
        SectorMath.padSector(w);
        FatTables.writeFat(stream, dataStart, pointersToFat, header);
    }
}
