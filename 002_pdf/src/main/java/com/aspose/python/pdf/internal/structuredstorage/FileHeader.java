/*
 * Holds the fields of the header that starts a structured storage file, parsed from and written to
 * its first 76 bytes. The 109 DIFAT ids that follow from DIFAT_OFFSET are handled by FatTables.
 * Other classes update counts such as fatSectorCount and the DIFAT fields here before the header
 * is written.
 */
package com.aspose.python.pdf.internal.structuredstorage;

import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

public class FileHeader {
    public int minorVersion;
    public int majorVersion;
    public int sectorShift;
    public int miniSectorShift;
    public int dirSectorCount;
    public int fatSectorCount;
    public long firstDirSector;
    public long miniStreamCutoff;
    public long firstMiniFatSector;
    public int miniFatSectorCount;
    public long firstDifatSector;
    public int difatSectorCount;
    public static final int HEADER_DIFAT_COUNT = 109;
    public static final int DIFAT_OFFSET = 76;
    private static final int MAX_MAJOR_VERSION = 3;
    private static final long SIGNATURE = -2226271756974174256L;
    private static final int CLSID_LENGTH = 16;

    /**
     * Defaults for a new file: major version 3, 512-byte sectors (2^9), 64-byte mini sectors (2^6)
     * and a 4096-byte mini stream cutoff.
     */
    public FileHeader() {
        minorVersion = 33;
        majorVersion = 3;
        sectorShift = 9;
        miniSectorShift = 6;
        miniStreamCutoff = 4096L;
    }

    /**
     * Rejects input whose first 8 bytes differ from the signature, and major versions above 3. The
     * class id, reserved and transaction fields are read and discarded, so the reader ends exactly
     * at offset 76.
     */
    public FileHeader(BinaryReader r) {
        if (r.readInt64() != SIGNATURE) {
            throw new CharacterException("This is not a structured storage file.");
        }

        r.readBytes(CLSID_LENGTH);
        minorVersion = r.readUInt16();
        majorVersion = r.readUInt16();
        if ((majorVersion & 0xffff) > MAX_MAJOR_VERSION) {
            throw new UnsupportedOperationException("This structured storage version is not supported.");
        }

        // The 16-bit field that write fills with 0xFFFE, skipped on reading.
        r.readUInt16();
        sectorShift = r.readUInt16();
        miniSectorShift = r.readUInt16();
        r.readUInt16();
        r.readUInt32();
        dirSectorCount = r.readInt32();
        fatSectorCount = r.readInt32();
        firstDirSector = r.readUInt32();
        r.readUInt32();
        miniStreamCutoff = r.readUInt32();
        firstMiniFatSector = r.readUInt32();
        miniFatSectorCount = r.readInt32();
        firstDifatSector = r.readUInt32();
        difatSectorCount = r.readInt32();
    }

    /**
     * Mirrors the reader's layout, writing zeros for the class id and reserved fields.
     */
    public void write(BinaryWriter w) {
        w.writeInt64(SIGNATURE);
        w.write(new byte[CLSID_LENGTH]);
        w.writeUInt16(minorVersion & 0xFFFF);
        w.writeUInt16(majorVersion & 0xFFFF);
        w.writeUInt16(0xFFFE);
        w.writeUInt16(sectorShift & 0xFFFF);
        w.writeUInt16(miniSectorShift & 0xFFFF);
        w.writeInt16((short) 0);
        w.writeInt32(0);
        w.writeInt32(dirSectorCount);
        w.writeInt32(fatSectorCount);
        w.writeUInt32(firstDirSector & 0xFFFFFFFFL);
        w.writeInt32(0);
        w.writeUInt32(miniStreamCutoff & 0xFFFFFFFFL);
        w.writeUInt32(firstMiniFatSector & 0xFFFFFFFFL);
        w.writeInt32(miniFatSectorCount);
        w.writeUInt32(firstDifatSector & 0xFFFFFFFFL);
        w.writeInt32(difatSectorCount);
    }

    /**
     * With the default cutoff of 4096, a 4096-byte stream counts as large and a 4095-byte one does
     * not.
     */
    public boolean isLargeStream(long size) {
        return size >= (miniStreamCutoff & 0xFFFFFFFFL);
    }

    /**
     * Uses a fixed 512 bytes per mini FAT sector, independent of sectorShift; 2 sectors give 1024.
     */
    public int getMiniFatSize() {
        return miniFatSectorCount * 512;
    }
}
