/*
 * Holds the fields of the font header and moves them between font data and memory: readTable fills
 * them in table order, and writeTable either delegates to FontTable's writer or, when the table is
 * writable, serializes them again in that same order. Each getter calls ensureLoaded before
 * returning a field, and each setter calls ensureLoaded and then markModified(true). The
 * coordinate setters build a new immutable Bounds and pass it to setBoundingBox.
 */
package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

/** The font header ('head'): units per em, the glyphs' bounding box, dates, style and the loca format. */
public class HeadTable extends FontTable {
    static final String TAG = "head";

    private short majorVersion = 1;
    private short minorVersion;
    private int fontRevision;
    private int checkSumAdjustment;
    private int flags;
    /**
     * These initial values stand until readTable replaces them, so a table that is never read
     * keeps version 1, 1000 units per em, direction hint 2 and an all-zero box.
     */
    private int unitsPerEm = 1000;
    private long created;
    private long modified;
    private Bounds boundingBox = new Bounds((short) 0, (short) 0, (short) 0, (short) 0);
    private int macStyle;
    private int lowestRecPPEM;
    private short fontDirectionHint = 2;
    private short indexToLocFormat;
    private short glyphDataFormat;

    HeadTable(SfntFile sfnt, TrueTypeFont font) {
        super(sfnt, font);
    }

    HeadTable(TableData data, long sfOffset, long offset, long length) {
        super(data, sfOffset, offset, length);
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    void readTable(FontDataReader reader) {
        // The base class reads first; the fields then follow in the table's byte order.
        super.readTable(reader);
        majorVersion = reader.readInt16();
        minorVersion = reader.readInt16();
        fontRevision = reader.readInt32();
        checkSumAdjustment = reader.readInt32();
        // The 32-bit field after checkSumAdjustment is read and discarded; writeTable puts a fixed
        // constant in its place.
        reader.readUInt32();
        flags = reader.readUInt16();
        unitsPerEm = reader.readUInt16();
        // The signed high half is shifted up and the low half is masked so it cannot sign-extend:
        // high 0 and low 0xFFFFFFFF give 4294967295, not -1.
        created = ((long) reader.readInt32() << 32) | (reader.readUInt32() & 0xFFFFFFFFL);
        modified = ((long) reader.readInt32() << 32) | (reader.readUInt32() & 0xFFFFFFFFL);
        // Read order is xMin, yMin, xMax, yMax, which is the Bounds constructor's parameter order.
        boundingBox = new Bounds(reader.readInt16(), reader.readInt16(), reader.readInt16(), reader.readInt16());
        macStyle = reader.readUInt16();
        lowestRecPPEM = reader.readUInt16();
        fontDirectionHint = reader.readInt16();
        indexToLocFormat = reader.readInt16();
        glyphDataFormat = reader.readInt16();
    }

    /** A table built anew or changed is written from its fields; checkSumAdjustment is the font writer's. */
    @Override
    void writeTable(byte[][] data, long[] offsets, long[] lengths) {
        // A table that is not writable falls back to FontTable's writer, and none of these fields
        // is serialized.
        if (!isWritable()) {
            super.writeTable(data, offsets, lengths);
            return;
        }
        MemoryStream stream = new MemoryStream();
        BigEndianWriter writer = new BigEndianWriter(stream, true);
        try {
            // The writes mirror readTable field for field, so changing one method needs the same
            // change in the other.
            writer.write(majorVersion);
            writer.write(minorVersion);
            writer.write(fontRevision);
            writer.write(checkSumAdjustment);
            writer.writeUInt32(0x5F0F3CF5L);
            writer.writeUInt16(flags);
            writer.writeUInt16(unitsPerEm);
            // Each date is written as one 8-byte long, which matches the two 32-bit halves
            // readTable joins.
            writer.write(created);
            writer.write(modified);
            writer.write(boundingBox.getXMin());
            writer.write(boundingBox.getYMin());
            writer.write(boundingBox.getXMax());
            writer.write(boundingBox.getYMax());
            writer.writeUInt16(macStyle);
            writer.writeUInt16(lowestRecPPEM);
            writer.write(fontDirectionHint);
            writer.write(indexToLocFormat);
            writer.write(glyphDataFormat);
            // The serialized bytes in stream are handed to writeTableData, which fills the
            // caller's data, offsets and lengths slots.
            writeTableData(writer, stream, data, offsets, lengths);
        } finally {
            // Disposed in finally, so the writer is released even when a write throws.
            writer.dispose();
        }
    }

    public short getMajorVersion() {
        // The ensureLoaded call comes before the field is read, so a getter never returns an
        // initial default in place of a value still to be read.
        ensureLoaded();
        return majorVersion;
    }

    public void setMajorVersion(short value) {
        ensureLoaded();
        majorVersion = value;
        // Marking the table modified is what lets writeTable serialize this value, not the bytes
        // the table was read from.
        markModified(true);
    }

    public int getUnitsPerEm() {
        ensureLoaded();
        return unitsPerEm;
    }

    public void setUnitsPerEm(long value) {
        ensureLoaded();
        // The long is narrowed to int without a range check, so a value above Integer.MAX_VALUE
        // wraps.
        unitsPerEm = (int) value;
        markModified(true);
    }

    /** Seconds since 1904-01-01 (the sfnt LONGDATETIME). */
    public long getCreated() {
        ensureLoaded();
        return created;
    }

    public void setCreated(long value) {
        ensureLoaded();
        created = value;
        markModified(true);
    }

    public long getModified() {
        ensureLoaded();
        return modified;
    }

    public void setModified(long value) {
        ensureLoaded();
        modified = value;
        markModified(true);
    }

    /** The bounding box of all glyphs, in font units. */
    public Bounds getBoundingBox() {
        ensureLoaded();
        return boundingBox;
    }

    public void setBoundingBox(Bounds value) {
        ensureLoaded();
        boundingBox = value;
        markModified(true);
    }

    public short getYMax() {
        // Goes through getBoundingBox, so the table is loaded first.
        return getBoundingBox().getYMax();
    }

    public void setXMin(short value) {
        // Bounds is immutable, so one coordinate is replaced by copying the other three: with a
        // box (0, -200, 900, 800), setXMin(-50) stores (-50, -200, 900, 800) and marks the table
        // modified.
        Bounds b = getBoundingBox();
        setBoundingBox(new Bounds(value, b.getYMin(), b.getXMax(), b.getYMax()));
    }

    public void setYMin(short value) {
        Bounds b = getBoundingBox();
        setBoundingBox(new Bounds(b.getXMin(), value, b.getXMax(), b.getYMax()));
    }

    public void setXMax(short value) {
        Bounds b = getBoundingBox();
        setBoundingBox(new Bounds(b.getXMin(), b.getYMin(), value, b.getYMax()));
    }

    public void setYMax(short value) {
        Bounds b = getBoundingBox();
        setBoundingBox(new Bounds(b.getXMin(), b.getYMin(), b.getXMax(), value));
    }

    public int getMacStyle() {
        ensureLoaded();
        return macStyle;
    }

    public void setMacStyle(int value) {
        ensureLoaded();
        macStyle = value;
        markModified(true);
    }

    public int getLowestRecPPEM() {
        ensureLoaded();
        return lowestRecPPEM;
    }

    public void setLowestRecPPEM(int value) {
        ensureLoaded();
        lowestRecPPEM = value;
        markModified(true);
    }

    public short getFontDirectionHint() {
        ensureLoaded();
        return fontDirectionHint;
    }

    public void setFontDirectionHint(short value) {
        ensureLoaded();
        fontDirectionHint = value;
        markModified(true);
    }

    /** 0: the loca table holds 16-bit offsets (halved), 1: 32-bit offsets. */
    public short getIndexToLocFormat() {
        ensureLoaded();
        return indexToLocFormat;
    }

    public void setIndexToLocFormat(short value) {
        ensureLoaded();
        indexToLocFormat = value;
        markModified(true);
    }

    /** A glyph bounding box in font units. */
    /** The font data the table, and the font's other tables, were read from; null for a font built anew. */
    TableData getGlyphStore() {
        // Returns the TableData held by the base table, not a copy.
        return getTableData();
    }

    /**
     * All four fields are final, so a box never changes after it is built and any change needs a
     * new Bounds.
     */
    public static final class Bounds {
        private final short xMin;
        private final short yMin;
        private final short xMax;
        private final short yMax;

        public Bounds(short xMin, short yMin, short xMax, short yMax) {
            this.xMin = xMin;
            this.yMin = yMin;
            this.xMax = xMax;
            this.yMax = yMax;
        }

        public short getXMin() {
            return xMin;
        }

        public short getYMin() {
            return yMin;
        }

        public short getXMax() {
            return xMax;
        }

        public short getYMax() {
            return yMax;
        }
    }
}
