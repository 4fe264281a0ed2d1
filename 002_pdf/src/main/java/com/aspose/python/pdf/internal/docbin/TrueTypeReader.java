/*
 * Parses a TrueType font held in a stream and copies selected values from its OS/2, head and name
 * tables into a TableHeader. readFont reads the 12-byte table directory header and then the
 * 16-byte table records that follow it. It then seeks to each recognised table and reads it
 * through a nested class whose fields follow the table's layout in file order. Most multi-byte
 * values are byte-swapped as they are read. Every offset and size is checked against the caller's
 * length, and an overrun makes readFont return null. Windows US-English name strings are turned
 * into byte arrays by packWords, and fixed values fill the remaining header fields.
 */
package com.aspose.python.pdf.internal.docbin;

import com.aspose.python.pdf.internal.font2.TableHeader;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

/**
 * Has no instance state: every member is static, readFont is the entry point, and the nested
 * reader classes are used only from it.
 */
public class TrueTypeReader {

    /**
     * read must run before readRecords, because the record array is sized from numTables. read
     * expects the stream to sit at the start of the font, and readRecords expects it right after
     * the 12-byte header; readFont gets both by calling the two methods back to back.
     */
    private static class TableDirectory {
        private long sfntVersion;

        public SwappedWord numTables = new SwappedWord();

        private SwappedWord searchRange = new SwappedWord();

        private SwappedWord entrySelector = new SwappedWord();

        private SwappedWord rangeShift = new SwappedWord();

        public TableRecord[] tables;

        public void read(Stream stream) {
            BinaryReader binaryReader;
            binaryReader = new BinaryReader(stream);
            // Stored as read, without the byte swap applied to the four words that follow.
            sfntVersion = binaryReader.readUInt32();
            numTables = SwappedWord.ofSwapped(binaryReader.readWord());
            searchRange = SwappedWord.ofSwapped(binaryReader.readWord());
            entrySelector = SwappedWord.ofSwapped(binaryReader.readWord());
            rangeShift = SwappedWord.ofSwapped(binaryReader.readWord());
        }

        public void readRecords(Stream stream) {
            TableRecord tr;
            // The array size and the loop bound both come from numTables. A count of zero gives an
            // empty array, and readFont's table loop then does nothing.
            tables = new TableRecord[SwappedWord.getValue(numTables)];
            for (int i = 0; i < SwappedWord.getValue(numTables); i++) {
                tr = new TableRecord();
                tr.read(stream);
                tables[i] = tr;
            }
        }
    }

    /**
     * One 16-byte directory entry holding four byte-swapped 32-bit values. readFont seeks to
     * offset from the start of the stream and uses length only for bounds checks.
     */
    private static class TableRecord {
        public UInt32 tag = new UInt32();

        private UInt32 checksum = new UInt32();

        public UInt32 offset = new UInt32();

        public UInt32 length = new UInt32();

        public void read(Stream stream) {
            BinaryReader binaryReader;
            binaryReader = new BinaryReader(stream);
            tag = UInt32.swapByteOrder(binaryReader.readUInt32());
            checksum = UInt32.swapByteOrder(binaryReader.readUInt32());
            offset = UInt32.swapByteOrder(binaryReader.readUInt32());
            length = UInt32.swapByteOrder(binaryReader.readUInt32());
        }
    }

    /**
     * The position in this list is the case label in readFont's switch: 0 is OS/2, 1 is head and 2
     * is name. Reordering the names requires renumbering those cases.
     */
    private static final com.aspose.python.pdf.internal.helpers.NameTable tableTags = new com.aspose.python.pdf.internal.helpers.NameTable("OS/2", "head",
            "name");

    /**
     * One 12-byte name record made of six swapped words. Its offset is counted from the name
     * table's string area, which begins stringOffset bytes into the table.
     */
    private static class NameRecord {
        public SwappedWord platformId = new SwappedWord();

        public SwappedWord encodingId = new SwappedWord();

        public SwappedWord languageId = new SwappedWord();

        public SwappedWord nameId = new SwappedWord();

        public SwappedWord length = new SwappedWord();

        public SwappedWord offset = new SwappedWord();

        public void read(Stream stream) {
            BinaryReader binaryReader = new BinaryReader(stream);
            platformId = SwappedWord.ofSwapped(binaryReader.readWord());
            encodingId = SwappedWord.ofSwapped(binaryReader.readWord());
            languageId = SwappedWord.ofSwapped(binaryReader.readWord());
            nameId = SwappedWord.ofSwapped(binaryReader.readWord());
            length = SwappedWord.ofSwapped(binaryReader.readWord());
            offset = SwappedWord.ofSwapped(binaryReader.readWord());
        }
    }

    /**
     * read takes the 6-byte header and then count records directly after it, so the stream must be
     * at the table's first byte.
     */
    private static class NameTable {
        public SwappedWord format = new SwappedWord();

        public SwappedWord count = new SwappedWord();

        public SwappedWord stringOffset = new SwappedWord();

        public NameRecord[] records;

        public void read(Stream stream) {
            BinaryReader binaryReader = new BinaryReader(stream);
            format = SwappedWord.ofSwapped(binaryReader.readWord());
            count = SwappedWord.ofSwapped(binaryReader.readWord());
            stringOffset = SwappedWord.ofSwapped(binaryReader.readWord());
            records = new NameRecord[SwappedWord.getValue(count)];
            for (int i = 0; i < SwappedWord.getValue(count); i++) {
                NameRecord nr = new NameRecord();
                nr.read(stream);
                records[i] = nr;
            }
        }
    }

    /**
     * Fields are read strictly in declaration order, so inserting or reordering one shifts every
     * later field. readFont uses only panose, usWeightClass, fsSelection, ulUnicodeRange and
     * ulCodePageRange.
     */
    private static class OS2Table {
        private SwappedWord version = new SwappedWord();

        private SwappedWord xAvgCharWidth = new SwappedWord();

        public SwappedWord usWeightClass = new SwappedWord();

        private SwappedWord usWidthClass = new SwappedWord();

        private SwappedWord fsType = new SwappedWord();

        private SwappedWord ySubscriptXSize = new SwappedWord();

        private SwappedWord ySubscriptYSize = new SwappedWord();

        private SwappedWord ySubscriptXOffset = new SwappedWord();

        private SwappedWord ySubscriptYOffset = new SwappedWord();

        private SwappedWord ySuperscriptXSize = new SwappedWord();

        private SwappedWord ySuperscriptYSize = new SwappedWord();

        private SwappedWord ySuperscriptXOffset = new SwappedWord();

        private SwappedWord ySuperscriptYOffset = new SwappedWord();

        private SwappedWord yStrikeoutSize = new SwappedWord();

        private SwappedWord yStrikeoutPosition = new SwappedWord();

        private SwappedWord sFamilyClass = new SwappedWord();

        public byte[] panose = new byte[10];

        public final UInt32[] ulUnicodeRange = (UInt32[]) SystemArray.unbox(SystemArray.createInstance(TypeHelper.typeOf(UInt32.class),
                4));

        private char[] achVendId = new char[4];

        public SwappedWord fsSelection = new SwappedWord();

        private SwappedWord usFirstCharIndex = new SwappedWord();

        private SwappedWord usLastCharIndex = new SwappedWord();

        private SwappedWord sTypoAscender = new SwappedWord();

        private SwappedWord sTypoDescender = new SwappedWord();

        private SwappedWord sTypoLineGap = new SwappedWord();

        private SwappedWord usWinAscent = new SwappedWord();

        private SwappedWord usWinDescent = new SwappedWord();

        public final UInt32[] ulCodePageRange = (UInt32[]) SystemArray.unbox(SystemArray.createInstance(TypeHelper.typeOf(UInt32.class),
                2));

        private SwappedWord sxHeight = new SwappedWord();

        private SwappedWord sCapHeight = new SwappedWord();

        private SwappedWord usDefaultChar = new SwappedWord();

        private SwappedWord usBreakChar = new SwappedWord();

        private SwappedWord usMaxContext = new SwappedWord();

        public void read(Stream stream) {
            BinaryReader binaryReader;
            binaryReader = new BinaryReader(stream);
            version = SwappedWord.ofSwapped(binaryReader.readWord());
            xAvgCharWidth = SwappedWord.ofSwapped(binaryReader.readWord());
            usWeightClass = SwappedWord.ofSwapped(binaryReader.readWord());
            usWidthClass = SwappedWord.ofSwapped(binaryReader.readWord());
            fsType = SwappedWord.ofSwapped(binaryReader.readWord());
            ySubscriptXSize = SwappedWord.ofSwapped(binaryReader.readWord());
            ySubscriptYSize = SwappedWord.ofSwapped(binaryReader.readWord());
            ySubscriptXOffset = SwappedWord.ofSwapped(binaryReader.readWord());
            ySubscriptYOffset = SwappedWord.ofSwapped(binaryReader.readWord());
            ySuperscriptXSize = SwappedWord.ofSwapped(binaryReader.readWord());
            ySuperscriptYSize = SwappedWord.ofSwapped(binaryReader.readWord());
            ySuperscriptXOffset = SwappedWord
                    .ofSwapped(binaryReader.readWord());
            ySuperscriptYOffset = SwappedWord
                    .ofSwapped(binaryReader.readWord());
            yStrikeoutSize = SwappedWord.ofSwapped(binaryReader.readWord());
            yStrikeoutPosition = SwappedWord
                    .ofSwapped(binaryReader.readWord());
            sFamilyClass = SwappedWord.ofSwapped(binaryReader.readWord());
            // This replaces the initial array with the one returned by the reader; readFont copies
            // exactly ten entries from it.
            panose = binaryReader.readBytes(10);
            for (int i = 0; i < 4; i++) {
                ulUnicodeRange[i] = UInt32.swapByteOrder(binaryReader
                        .readUInt32());
            }
            // The number of bytes consumed here depends on the reader's character encoding.
            // readFont's 96-byte bound assumes these four characters take one byte each.
            achVendId = binaryReader.readChars(4);
            fsSelection = SwappedWord.ofSwapped(binaryReader.readWord());
            usFirstCharIndex = SwappedWord.ofSwapped(binaryReader.readWord());
            usLastCharIndex = SwappedWord.ofSwapped(binaryReader.readWord());
            sTypoAscender = SwappedWord.ofSwapped(binaryReader.readWord());
            sTypoDescender = SwappedWord.ofSwapped(binaryReader.readWord());
            sTypoLineGap = SwappedWord.ofSwapped(binaryReader.readWord());
            usWinAscent = SwappedWord.ofSwapped(binaryReader.readWord());
            usWinDescent = SwappedWord.ofSwapped(binaryReader.readWord());
            for (int j = 0; j < 2; j++) {
                ulCodePageRange[j] = UInt32.swapByteOrder(binaryReader
                        .readUInt32());
            }
            sxHeight = SwappedWord.ofSwapped(binaryReader.readWord());
            sCapHeight = SwappedWord.ofSwapped(binaryReader.readWord());
            usDefaultChar = SwappedWord.ofSwapped(binaryReader.readWord());
            usBreakChar = SwappedWord.ofSwapped(binaryReader.readWord());
            usMaxContext = SwappedWord.ofSwapped(binaryReader.readWord());
        }
    }

    /**
     * The fields total 54 bytes, which matches the bound readFont checks before reading; readFont
     * uses only checksumAdjustment.
     */
    private static class HeadTable {
        private long version;

        private long fontRevision;

        public UInt32 checksumAdjustment = new UInt32();

        private UInt32 magicNumber = new UInt32();

        private SwappedWord flags = new SwappedWord();

        private SwappedWord unitsPerEm = new SwappedWord();

        private final long[] created = new long[2];

        private final long[] modified = new long[2];

        private SwappedWord xMin = new SwappedWord();

        private SwappedWord yMin = new SwappedWord();

        private SwappedWord xMax = new SwappedWord();

        private SwappedWord yMax = new SwappedWord();

        private SwappedWord macStyle = new SwappedWord();

        private SwappedWord lowestRecPPEM = new SwappedWord();

        private SwappedWord fontDirectionHint = new SwappedWord();

        private SwappedWord indexToLocFormat = new SwappedWord();

        private SwappedWord glyphDataFormat = new SwappedWord();

        public void read(Stream stream) {
            BinaryReader binaryReader;
            binaryReader = new BinaryReader(stream);
            // version, fontRevision, created and modified are kept as read, without a byte swap.
            version = binaryReader.readUInt32();
            fontRevision = binaryReader.readUInt32();
            checksumAdjustment = UInt32.swapByteOrder(binaryReader
                    .readUInt32());
            magicNumber = UInt32.swapByteOrder(binaryReader.readUInt32());
            flags = SwappedWord.ofSwapped(binaryReader.readWord());
            unitsPerEm = SwappedWord.ofSwapped(binaryReader.readWord());
            for (int i = 0; i < 2; i++) {
                created[i] = binaryReader.readUInt32();
            }
            for (int j = 0; j < 2; j++) {
                modified[j] = binaryReader.readUInt32();
            }
            xMin = SwappedWord.ofSwapped(binaryReader.readWord());
            yMin = SwappedWord.ofSwapped(binaryReader.readWord());
            xMax = SwappedWord.ofSwapped(binaryReader.readWord());
            yMax = SwappedWord.ofSwapped(binaryReader.readWord());
            macStyle = SwappedWord.ofSwapped(binaryReader.readWord());
            lowestRecPPEM = SwappedWord.ofSwapped(binaryReader.readWord());
            fontDirectionHint = SwappedWord.ofSwapped(binaryReader.readWord());
            indexToLocFormat = SwappedWord.ofSwapped(binaryReader.readWord());
            glyphDataFormat = SwappedWord.ofSwapped(binaryReader.readWord());
        }
    }

    // Writes the first length / 2 words; length is a byte count.
    static byte[] packWords(SwappedWord[] words, int length) {
        byte[] result;
        MemoryStream m;
        BinaryWriter binaryWriter;
        m = new MemoryStream();
        try {
            binaryWriter = new BinaryWriter(m);
            try {
                // The byte count is masked to 16 bits and halved, dropping any odd byte; for
                // example, length 7 writes words 0 to 2.
                for (int i = 0; i < (int) (((long) (length & (long)0x0000FFFF)) / 2); i++) {
                    binaryWriter.write(SwappedWord.getValue(words[i]));
                }
                // The bytes are taken from the stream before either object is disposed in the
                // finally blocks below.
                result = m.toArray();
            } finally {
                // The nested finally blocks dispose the writer before the memory stream it writes
                // to.
                if (binaryWriter != null) {
                    binaryWriter.dispose();
                }
            }

        } finally {
            if (m != null) {
                m.dispose();
            }
        }
        return result;
    }

    /**
     * The directory is read from the stream's current position, but tables are reached by seeking
     * from position 0, so the font must begin at the start of the stream. length is treated as an
     * unsigned 32-bit byte count. A TableHeader is returned even if none of the three tables is
     * found; in that case their fields are left unset here and the name data arrays are empty.
     */
    public static TableHeader readFont(Stream stream, long length) {
        TableHeader result;
        long len = length;
        result = new TableHeader();
        // The raw length is also added to totalLength at the end.
        result.dataLength = len;
        result.version = 0x00020001;
        result.flags = 0;
        // 12 bytes is the directory header: a 4-byte sfntVersion plus four 2-byte words.
        if ((len & 0xFFFFFFFFL) < 12) {
            result = null;
            return result;
        }
        TableDirectory tableDirectory = new TableDirectory();
        tableDirectory.read(stream);
        // Each record is 16 bytes; for example, numTables 10 needs at least 12 + 160 = 172 bytes
        // before the records are read.
        if ((len & 0xFFFFFFFFL) < (12 + (SwappedWord.getValue(tableDirectory.numTables) * 16))) {
            result = null;
            return result;
        }
        tableDirectory.readRecords(stream);
        boolean flag1 = false;
        boolean flag2 = false;
        boolean flag3 = false;
        SwappedWord[] postScriptName = null;
        SwappedWord[] copyright = null;
        SwappedWord[] fontName = null;
        SwappedWord[] fullName = null;
        int copyrightLength = 0;
        int postScriptNameLength = 0;
        int fontNameLength = 0;
        int fullNameLength = 0;
        // The scan also stops early once OS/2, head and name have all been handled (see the check
        // at the loop's end).
        for (int i = 0; i < SwappedWord.getValue(tableDirectory.numTables); i++) {
            long offset = UInt32.getValue(tableDirectory.tables[i].offset);
            long tableLength = UInt32.getValue(tableDirectory.tables[i].length);
            // offset, length and their sum must each be at most len. For example, with len 1000,
            // offset 900 and length 200, the sum of 1100 fails. The sum is computed in long, so
            // two 32-bit values cannot overflow.
            if ((len & 0xFFFFFFFFL) < (offset & 0xFFFFFFFFL) || (len & 0xFFFFFFFFL) < (tableLength & 0xFFFFFFFFL)
                    || (len & 0xFFFFFFFFL) < ((offset & 0xFFFFFFFFL) + (tableLength & 0xFFFFFFFFL))) {
                result = null;
                return result;
            }
            // The tag's bytes are decoded as four ASCII characters and looked up in tableTags. Any
            // unlisted tag matches no case and only has to pass the bounds check above.
            String name = CodePageEncoding.getAscii().getString(UInt32.toBytes(tableDirectory.tables[i].tag));
            int index = tableTags.indexOf(name);
            switch (index) {
                case 0: {
                    // 96 is the number of bytes OS2Table.read consumes, so the whole structure
                    // must fit inside len.
                    if ((len & 0xFFFFFFFFL) < ((offset & 0xFFFFFFFFL) + 96)) {
                        result = null;
                        return result;
                    }
                    flag1 = true;
                    OS2Table os2 = new OS2Table();
                    // Seek origin 0 is the start of the stream, so table offsets are absolute
                    // positions within it.
                    stream.seek(offset & 0xFFFFFFFFL, 0);
                    os2.read(stream);
                    result.glyphData = new byte[10];
                    for (int j = 0; j < 10; j++) {
                        result.glyphData[j] = os2.panose[j];
                    }
                    // Only bit 0 of fsSelection is kept, giving 0 or 1.
                    result.indexFlag = (byte)(SwappedWord.getValue(os2.fsSelection) & 1);
                    result.entryCount = SwappedWord.getValue(os2.usWeightClass);
                    result.reserved = 0;
                    result.metrics = new long[4];
                    for (int j = 0; j < 4; j++) {
                        result.metrics[j] = UInt32.getValue(os2.ulUnicodeRange[j]);
                    }
                    result.coordinates = new long[2];
                    for (int j = 0; j < 2; j++) {
                        result.coordinates[j] = UInt32.getValue(os2.ulCodePageRange[j]);
                    }
                    break;
                }
                case 1: {
                    // 54 is the byte size of the fields HeadTable.read consumes.
                    if ((len & 0xFFFFFFFFL) < ((offset & 0xFFFFFFFFL) + 54)) {
                        result = null;
                        return result;
                    }
                    flag2 = true;
                    HeadTable head = new HeadTable();
                    stream.seek(offset & 0xFFFFFFFFL, 0);
                    head.read(stream);
                    result.count = UInt32.getValue(head.checksumAdjustment);
                    break;
                }
                case 2: {
                    // 6 bytes covers the name table header: format, count and stringOffset.
                    if ((len & 0xFFFFFFFFL) < ((offset & 0xFFFFFFFFL) + 6)) {
                        result = null;
                        return result;
                    }
                    flag3 = true;
                    NameTable nameTable = new NameTable();
                    stream.seek(offset & 0xFFFFFFFFL, 0);
                    // This loads all count records before the per-record bounds check below runs.
                    nameTable.read(stream);
                    for (int j = 0; j < SwappedWord.getValue(nameTable.count); j++) {
                        // Record j ends at offset + 6 + (j + 1) * 12; for example, the first
                        // record needs len of at least offset + 18.
                        if ((len & 0xFFFFFFFFL) < ((offset & 0xFFFFFFFFL) + 6 + ((j + 1) * 12))) {
                            result = null;
                            return result;
                        }
                        // Windows platform, Unicode BMP encoding, US English
                        if (SwappedWord
                                .getValue(nameTable.records[j].platformId) == 3
                                && SwappedWord
                                .getValue(nameTable.records[j].encodingId) == 1
                                && SwappedWord
                                .getValue(nameTable.records[j].languageId) == 0x0409) {
                            // The string starts at the table offset plus stringOffset plus the
                            // record offset and runs for length bytes, all of which must lie
                            // within len.
                            if ((len & 0xFFFFFFFFL) < ((offset & 0xFFFFFFFFL)
                                    + SwappedWord
                                    .getValue(nameTable.stringOffset)
                                    + SwappedWord
                                    .getValue(nameTable.records[j].offset) + SwappedWord
                                    .getValue(nameTable.records[j].length))) {
                                result = null;
                                return result;
                            }
                            // The record's length field, masked to 16 bits, sets the number of
                            // slots in data.
                            int stringLength = SwappedWord.getValue(nameTable.records[j].length);
                            stream.seek(
                                    (offset & 0xFFFFFFFFL)
                                            + SwappedWord
                                            .getValue(nameTable.stringOffset)
                                            + SwappedWord
                                            .getValue(nameTable.records[j].offset),
                                    0);
                            SwappedWord[] data;
                            BinaryReader binaryReader = new BinaryReader(stream);
                            data = (SwappedWord[]) SystemArray.unbox(SystemArray.createInstance(TypeHelper.typeOf(SwappedWord.class),
                                    stringLength & 0x0000FFFF));
                            // A word is read only while at least two bytes remain before the end
                            // of the base stream, so slots past that point are not filled.
                            for (int k = 0; k < (stringLength & (long)0x0000FFFF); k++) {
                                if (binaryReader.getBaseStream().getLength()
                                        - binaryReader.getBaseStream()
                                        .getPosition() >= 2) {
                                    data[k] = SwappedWord.ofSwapped(binaryReader.readWord());
                                }
                            }
                            // Only name IDs 1, 2, 4 and 5 are kept, and other IDs are ignored. If
                            // several matching records share an ID, the last one read replaces the
                            // earlier ones.
                            switch (SwappedWord
                                    .getValue(nameTable.records[j].nameId)) {
                                case 1: {
                                    copyrightLength = stringLength;
                                    copyright = data;
                                    break;
                                }
                                case 2: {
                                    postScriptNameLength = stringLength;
                                    postScriptName = data;
                                    break;
                                }
                                case 4: {
                                    fontNameLength = stringLength;
                                    fontName = data;
                                    break;
                                }
                                case 5: {
                                    fullNameLength = stringLength;
                                    fullName = data;
                                    break;
                                }
                            }
                        }
                    }
                    break;
                }
            }
            // Stops scanning once all three recognised tables have been read; the remaining table
            // records are then neither bounds-checked nor read.
            if (flag1 && flag2 && flag3) {
                break;
            }
        }
        // These constant values are written whether or not any recognised table was found.
        result.format = 1;
        result.extra = 20556;
        result.extraArray = new long[4];
        result.extraArray[0] = 0;
        result.extraArray[1] = 0;
        result.extraArray[2] = 0;
        result.extraArray[3] = 0;
        result.offset1 = 0;
        // If a name was never found, its length is still 0 and its array null. packWords then runs
        // no iterations and returns an empty byte array without touching the array.
        result.length1 = copyrightLength;
        result.data1 = packWords(copyright, copyrightLength);
        result.length2 = postScriptNameLength;
        result.data2 = packWords(postScriptName, postScriptNameLength);
        // Slot 3 receives the name with ID 5 and slot 4 the name with ID 4, the reverse of their
        // ID order.
        result.length3 = fullNameLength;
        result.data3 = packWords(fullName, fullNameLength);
        result.length4 = fontNameLength;
        result.data4 = packWords(fontName, fontNameLength);
        // The total is 100 plus the four 16-bit-masked name lengths plus the unsigned font length.
        // For example, lengths 40, 20, 10 and 30 with len 50000 give 50200.
        result.totalLength = 100 + (copyrightLength & (long)0x0000FFFF)
                + (postScriptNameLength & (long)0x0000FFFF)
                + (fontNameLength & (long)0x0000FFFF)
                + (fullNameLength & (long)0x0000FFFF) + (len & (long)0xFFFFFFFFL);
        return result;
    }
}
