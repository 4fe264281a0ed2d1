/*
 * Holds the OS/2 table's fields. readTable fills them from the font data and writeTable writes
 * them back in the same order. The version number alone decides which trailing groups are present:
 * code page ranges from version 1, x-height through maxContext from version 2, and the optical
 * point sizes from version 5. Every getter and setter calls ensureLoaded before touching a field,
 * and every setter and copyFrom end with markModified(true). A table that is not writable goes to
 * FontTable's writeTable instead of being rebuilt from the fields.
 */
package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

/**
 * The OS/2 and Windows metrics ('OS/2'): weight and width class, embedding rights (fsType), panose,
 * Unicode ranges, vendor, the typographic ascender and descender and (version 2 on) x-height and
 * cap height. Versions 0 to 5 are read and written with the fields each has.
 */
public class Os2Table extends FontTable {
    static final String TAG = "OS/2";

    /**
     * These initial values hold for a table built from a font rather than read. With version 4,
     * writeTable emits the version 1 and 2 groups but not the optical point sizes, so
     * upperOpticalPointSize 0xFFFF is not written unless the version is raised to 5.
     */
    private int version = 4;
    private short avgCharWidth;
    private int weightClass = 400;
    private int widthClass = 5;
    private int fsType;
    /**
     * Ten signed values that come straight after fsType; getStrikeoutSize and getStrikeoutPosition
     * read the last two, indices 8 and 9. The field is final, so copyFrom copies into it element
     * by element instead of replacing it.
     */
    private final short[] scriptMetrics = new short[10];
    private short familyClass;
    private byte[] panose = new byte[10];
    private long[] unicodeRanges = new long[4];
    private byte[] vendorId = new byte[]{' ', ' ', ' ', ' '};
    private int fsSelection = 0x40;
    private int firstCharIndex;
    private int lastCharIndex;
    private short typoAscender;
    private short typoDescender;
    private short typoLineGap;
    private int winAscent;
    private int winDescent;
    private long[] codePageRanges = new long[2];
    private short xHeight;
    private short capHeight;
    private int defaultChar;
    private int breakChar = 32;
    private int maxContext;
    private int lowerOpticalPointSize;
    private int upperOpticalPointSize = 0xFFFF;

    Os2Table(SfntFile sfnt, TrueTypeFont font) {
        super(sfnt, font);
    }

    Os2Table(TableData data, long sfOffset, long offset, long length) {
        super(data, sfOffset, offset, length);
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    void readTable(FontDataReader reader) {
        // The field reads below start with the version, so they rely on the reader standing at the
        // table's first byte once super.readTable returns.
        super.readTable(reader);
        version = reader.readUInt16();
        avgCharWidth = reader.readInt16();
        weightClass = reader.readUInt16();
        widthClass = reader.readUInt16();
        fsType = reader.readUInt16();
        for (int i = 0; i < scriptMetrics.length; i++) {
            scriptMetrics[i] = reader.readInt16();
        }
        familyClass = reader.readInt16();
        panose = reader.readBytes(10);
        for (int i = 0; i < 4; i++) {
            // The mask keeps a word with its top bit set as a positive long: 0x80000000 stays
            // 2147483648.
            unicodeRanges[i] = reader.readUInt32() & 0xFFFFFFFFL;
        }
        vendorId = reader.readBytes(4);
        fsSelection = reader.readUInt16();
        firstCharIndex = reader.readUInt16();
        lastCharIndex = reader.readUInt16();
        typoAscender = reader.readInt16();
        typoDescender = reader.readInt16();
        typoLineGap = reader.readInt16();
        winAscent = reader.readUInt16();
        winDescent = reader.readUInt16();
        // Each later group is read only when the version has it; fields a lower version lacks keep
        // their prior values. For example, a version 1 table read into a fresh object leaves
        // xHeight and capHeight at 0 and breakChar at 32.
        if (version >= 1) {
            codePageRanges[0] = reader.readUInt32() & 0xFFFFFFFFL;
            codePageRanges[1] = reader.readUInt32() & 0xFFFFFFFFL;
        }
        if (version >= 2) {
            xHeight = reader.readInt16();
            capHeight = reader.readInt16();
            defaultChar = reader.readUInt16();
            breakChar = reader.readUInt16();
            maxContext = reader.readUInt16();
        }
        if (version >= 5) {
            lowerOpticalPointSize = reader.readUInt16();
            upperOpticalPointSize = reader.readUInt16();
        }
    }

    @Override
    void writeTable(byte[][] data, long[] offsets, long[] lengths) {
        // A table that is not writable is handed to the base class writeTable instead of being
        // rebuilt from these fields.
        if (!isWritable()) {
            super.writeTable(data, offsets, lengths);
            return;
        }
        MemoryStream stream = new MemoryStream();
        BigEndianWriter writer = new BigEndianWriter(stream, true);
        try {
            // The order and version gates mirror readTable exactly, so a table that is read and
            // written again keeps its layout; a version 0 table ends after winDescent.
            writer.writeUInt16(version);
            writer.write(avgCharWidth);
            writer.writeUInt16(weightClass);
            writer.writeUInt16(widthClass);
            writer.writeUInt16(fsType);
            for (short value : scriptMetrics) {
                writer.write(value);
            }
            writer.write(familyClass);
            writer.write(panose);
            for (long range : unicodeRanges) {
                writer.writeUInt32(range);
            }
            writer.write(vendorId);
            writer.writeUInt16(fsSelection);
            writer.writeUInt16(firstCharIndex);
            writer.writeUInt16(lastCharIndex);
            writer.write(typoAscender);
            writer.write(typoDescender);
            writer.write(typoLineGap);
            writer.writeUInt16(winAscent);
            writer.writeUInt16(winDescent);
            if (version >= 1) {
                writer.writeUInt32(codePageRanges[0]);
                writer.writeUInt32(codePageRanges[1]);
            }
            if (version >= 2) {
                writer.write(xHeight);
                writer.write(capHeight);
                writer.writeUInt16(defaultChar);
                writer.writeUInt16(breakChar);
                writer.writeUInt16(maxContext);
            }
            if (version >= 5) {
                writer.writeUInt16(lowerOpticalPointSize);
                writer.writeUInt16(upperOpticalPointSize);
            }
            // Passes the gathered stream and the caller's three arrays to writeTableData. The
            // finally block disposes the writer even when a write throws.
            writeTableData(writer, stream, data, offsets, lengths);
        } finally {
            writer.dispose();
        }
    }

    /** Takes over the other font's OS/2 fields (its table is read first). */
    @Override
    void copyFrom(FontTable source) {
        // A null source leaves this table untouched and unmarked; a table of any other type throws
        // instead of being ignored.
        if (source == null) {
            return;
        }
        if (!(source instanceof Os2Table)) {
            throw new FontException("Incorrect table  passed to copy in '" + TAG + "' table");
        }
        Os2Table other = (Os2Table) source;
        // Both tables are loaded before anything is copied, so this table's ensureLoaded has
        // already run when its fields are replaced.
        other.ensureLoaded();
        ensureLoaded();
        version = other.version;
        avgCharWidth = other.avgCharWidth;
        weightClass = other.weightClass;
        widthClass = other.widthClass;
        fsType = other.fsType;
        // scriptMetrics is copied into the existing array and the other arrays are cloned, so
        // later changes to one table's arrays do not reach the other. The version is copied as
        // well, so writeTable emits exactly the groups the source's version has.
        System.arraycopy(other.scriptMetrics, 0, scriptMetrics, 0, scriptMetrics.length);
        familyClass = other.familyClass;
        panose = other.panose.clone();
        unicodeRanges = other.unicodeRanges.clone();
        vendorId = other.vendorId.clone();
        fsSelection = other.fsSelection;
        firstCharIndex = other.firstCharIndex;
        lastCharIndex = other.lastCharIndex;
        typoAscender = other.typoAscender;
        typoDescender = other.typoDescender;
        typoLineGap = other.typoLineGap;
        winAscent = other.winAscent;
        winDescent = other.winDescent;
        codePageRanges = other.codePageRanges.clone();
        xHeight = other.xHeight;
        capHeight = other.capHeight;
        defaultChar = other.defaultChar;
        breakChar = other.breakChar;
        maxContext = other.maxContext;
        lowerOpticalPointSize = other.lowerOpticalPointSize;
        upperOpticalPointSize = other.upperOpticalPointSize;
        markModified(true);
    }

    /**
     * The version decides which field groups readTable took and writeTable emits.
     */
    public int getVersion() {
        ensureLoaded();
        return version;
    }

    /**
     * Each setter follows the same order: ensureLoaded, then the assignment, then
     * markModified(true). The value is stored as given.
     */
    public void setAvgCharWidth(short value) {
        ensureLoaded();
        avgCharWidth = value;
        markModified(true);
    }

    public int getWeightClass() {
        ensureLoaded();
        return weightClass;
    }

    public void setWeightClass(int value) {
        ensureLoaded();
        weightClass = value;
        markModified(true);
    }

    public void setWidthClass(int value) {
        ensureLoaded();
        widthClass = value;
        markModified(true);
    }

    /** The embedding rights (0 installable, 2 restricted, 4 preview and print, 8 editable, ...). */
    public int getFsType() {
        ensureLoaded();
        return fsType;
    }

    public void setFsType(int value) {
        ensureLoaded();
        fsType = value;
        markModified(true);
    }

    /**
     * The array is kept as given, and writeTable writes all of its bytes in the panose slot, so a
     * caller must pass ten bytes or every later field shifts.
     */
    public void setPanose(byte[] value) {
        ensureLoaded();
        panose = value;
        markModified(true);
    }

    /** The four 32-bit words of Unicode range bits. */
    public long[] getUnicodeRanges() {
        // Returns the array the table holds, not a copy; readTable fills its four words.
        ensureLoaded();
        return unicodeRanges;
    }

    public void setUnicodeRanges(long[] value) {
        ensureLoaded();
        unicodeRanges = value;
        markModified(true);
    }

    /** fsSelection: italic, underscore, negative, outlined, strikeout, bold, regular ... bits. */
    public int getSelectionFlags() {
        ensureLoaded();
        return fsSelection;
    }

    /** The four bytes of the vendor tag. */
    public byte[] getVendorId() {
        ensureLoaded();
        return vendorId;
    }

    public int getFirstCharIndex() {
        ensureLoaded();
        return firstCharIndex;
    }

    public int getLastCharIndex() {
        ensureLoaded();
        return lastCharIndex;
    }

    public void setLastCharIndex(int value) {
        ensureLoaded();
        lastCharIndex = value;
        markModified(true);
    }

    /** The typographic descender (negative below the baseline), in font units. */
    public short getDescender() {
        ensureLoaded();
        return typoDescender;
    }

    public short getAscender() {
        ensureLoaded();
        return typoAscender;
    }

    /** The strike-out stroke's thickness (yStrikeoutSize), in font units. */
    public short getStrikeoutSize() {
        ensureLoaded();
        // Index 8 is the ninth signed value after fsType.
        return scriptMetrics[8];
    }

    /** The strike-out stroke's top above the baseline (yStrikeoutPosition), in font units. */
    public short getStrikeoutPosition() {
        ensureLoaded();
        return scriptMetrics[9];
    }

    /**
     * xHeight and capHeight are written only from version 2 on; on a version 0 or 1 table the
     * value is kept but not emitted.
     */
    public void setXHeight(short value) {
        ensureLoaded();
        xHeight = value;
        markModified(true);
    }

    /** The cap height in font units (0 before version 2, which has none). */
    public short getCapHeight() {
        ensureLoaded();
        return capHeight;
    }

    public void setCapHeight(short value) {
        ensureLoaded();
        capHeight = value;
        markModified(true);
    }
}
