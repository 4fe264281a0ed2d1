/*
 * Reads and writes the list of FAT sector ids that a structured storage file spreads over its
 * header and chained DIFAT sectors. The first 109 ids sit at byte offset 76 of the header. Later
 * ids go into 512-byte DIFAT sectors of 127 ids plus a 4-byte link to the next one. readChain
 * gathers them into a SectorChain, and writeFat lays them out for contiguous FAT sectors and
 * updates the header's DIFAT fields.
 */
package com.aspose.python.pdf.internal.structuredstorage;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public class FatTables {
    private FatTables() {
    }

    /**
     * Stops once difatSectors are read, the file's sector count is hit, or enough ids exist. For
     * 200 FAT sectors, 436 bytes come from the header and one DIFAT sector adds 508; since 944 ≥
     * 800 the loop stops, leaving 236 ids, of which the first 200 matter.
     */
    public static SectorChain readChain(Stream s, int fatSectors, long firstDifatSector, int difatSectors) {
        MemoryStream fatStream = new MemoryStream();
        byte[] buf = new byte[512];
        s.setPosition(76);
        int bytesToRead = MathHelper.min(fatSectors, 109) * 4;
        s.read(buf, 0, bytesToRead);
        fatStream.write(buf, 0, bytesToRead);
        long fatSecId = firstDifatSector;
        long maxDifatSectors = s.getLength() / 512;
        for (int i = 0; i < difatSectors && i < maxDifatSectors && (long) fatSectors * 4 > fatStream.getLength(); i++) {
            s.setPosition(SectorMath.sectorToPosition(fatSecId, true));
            s.read(buf, 0, 512);
            final int lastFatSectorEntryOffset = 508;
            fatStream.write(buf, 0, lastFatSectorEntryOffset);

            // Little-endian link from the DIFAT sector's last four bytes, naming the next DIFAT
            // sector to read.
            fatSecId =
                    (buf[lastFatSectorEntryOffset] & 0xff) |
                            (((buf[lastFatSectorEntryOffset + 1] & 0xff) << 8)) |
                            (((buf[lastFatSectorEntryOffset + 2] & 0xff) << 16)) |
                            (((buf[lastFatSectorEntryOffset + 3] & 0xff) << 24));
        }

        return new SectorChain(fatStream);
    }

    /**
     * Writes totalFatSectors consecutive ids from firstFatSector: up to 109 in the header, the
     * rest as DIFAT sectors at the stream's current position. For 300 FAT sectors, 109 go in the
     * header and 191 into two DIFAT sectors of 127 and 64 ids.
     */
    public static void writeFat(Stream s, long firstFatSector, int totalFatSectors, FileHeader header) {

         long fatSecId = firstFatSector;
        BinaryWriter w = new BinaryWriter(s, CodePageEncoding.getLittleEndianUnicode());
        long startPosition = s.getPosition();
        s.setPosition(76);
        int sectorsInFile = MathHelper.min(totalFatSectors, 109);
        for (int i = 0; i < sectorsInFile; i++) {
            long value = fatSecId & 0xFFFFFFFFL;
            w.writeUInt32(value);
            fatSecId++;
        }

        SectorMath.padSector(w);
        s.setPosition(startPosition);
        int remaining = totalFatSectors - sectorsInFile;
        if (remaining > 0) {
            header.firstDifatSector = SectorMath.positionToSector(s.getPosition(), true);
            header.difatSectorCount = 0;
            while (remaining > 0) {
                int fatInDifatCount = MathHelper.min(remaining, 127);
                for (int i = 0; i < fatInDifatCount; i++) {
                    w.writeUInt32(fatSecId & 0xFFFFFFFFL);
                    fatSecId++;
                }

                SectorMath.padSector(w);
                remaining -= fatInDifatCount;
                header.difatSectorCount++;
                // Steps back over the sector's final slot to write its link: the following sector,
                // since DIFAT sectors are written back to back, or the end-of-chain value after
                // the last.
                s.setPosition(s.getPosition() - 4);
                if (remaining > 0) {
                    w.writeUInt32((SectorMath.positionToSector(s.getPosition(), true) & 0xFFFFFFFFL) + 1 & 0xFFFFFFFFL);
                } else {
                    w.writeUInt32(0xFFFFFFFEL);
                }

            }
        } else {
            header.firstDifatSector = 0xFFFFFFFEL;
            header.difatSectorCount = 0;
        }

    }
}
