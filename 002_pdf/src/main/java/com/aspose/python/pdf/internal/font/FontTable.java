package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

/**
 * One table of an sfnt font (TrueTypeFont). A table is either built anew for the font, or read from
 * the font's data on first use (ensureLoaded): read runs readBase (positions the reader at the
 * table), readTable and readData, which the tables override for their fields. A table writes
 * itself through writeTable (also named writeProgram and serialize by the tables); what a table
 * does not write itself is written as the bytes it was read from.
 */
public abstract class FontTable {
    private final SfntFile sfnt;
    private TrueTypeFont font;
    private final TableData data;
    private final long sfOffset;
    private final long offset;
    private final long length;
    private final boolean newTable;
    private final Object loadLock = new Object();
    private volatile boolean loaded;
    private boolean modified;
    private byte[] copiedData;

    /** A table built anew for the font. */
    FontTable(SfntFile sfnt, TrueTypeFont font) {
        this.sfnt = sfnt;
        this.font = font;
        this.data = null;
        this.sfOffset = 0;
        this.offset = 0;
        this.length = 0;
        this.newTable = true;
        this.loaded = true;
    }

    /**
     * A table read from font data: sfOffset is where the font's sfnt header starts in the data (a
     * face of a collection), offset and length the table's place in the data.
     */
    FontTable(TableData data, long sfOffset, long offset, long length) {
        this.sfnt = null;
        this.data = data;
        this.sfOffset = sfOffset;
        this.offset = offset;
        this.length = length;
        this.newTable = false;
    }

    TrueTypeFont getFont() {
        return font;
    }

    void setFont(TrueTypeFont font) {
        this.font = font;
    }

    SfntFile getSfnt() {
        return sfnt;
    }

    TableData getTableData() {
        return data;
    }

    long getSfOffset() {
        return sfOffset;
    }

    long getOffset() {
        return offset;
    }

    long getLength() {
        return length;
    }

    /** Built anew rather than read from font data. */
    boolean isNewTable() {
        return newTable;
    }

    boolean isSynthetic() {
        return newTable;
    }

    /** Whether the table writes its fields rather than the bytes it was read from. */
    boolean isWritable() {
        return newTable || modified;
    }

    void markModified(boolean value) {
        modified = value;
    }

    /** Whether the table's fields agree with the other tables; the tables that can disagree override it. */
    boolean isConsistent() {
        return true;
    }

    /** Takes over the bytes of the same table of another font, written as they are. */
    void copyFrom(FontTable source) {
        byte[][] bytes = new byte[][]{null};
        source.writeTable(bytes, new long[1], new long[1]);
        copiedData = bytes[0];
        modified = false;
    }

    /** Reads the table from its font data once, on first use; a new table has nothing to read. */
    void ensureLoaded() {
        if (!loaded) {
            synchronized (loadLock) {
                if (!loaded) {
                    read(data.createReader());
                    loaded = true;
                }
            }
        }
    }

    void read(FontDataReader reader) {
        readBase(reader);
        readTable(reader);
        readData(reader);
    }

    void readBase(FontDataReader reader) {
        reader.seek(offset);
    }

    void readTable(FontDataReader reader) {
    }

    void readData(FontDataReader reader) {
    }

    /**
     * The table's bytes: data[0] receives them, offsets[0] where they start in it (0) and
     * lengths[0] how many there are. Here: the bytes the table was read from (or copied), none
     * for a new table that writes nothing of its own.
     */
    void writeTable(byte[][] data, long[] offsets, long[] lengths) {
        byte[] bytes;
        if (copiedData != null) {
            bytes = copiedData;
        } else if (this.data != null) {
            bytes = this.data.copyRange(offset, length);
        } else {
            bytes = new byte[0];
        }
        data[0] = bytes;
        offsets[0] = 0;
        lengths[0] = bytes.length;
    }

    void writeProgram(byte[][] data, long[] offsets, long[] lengths) {
        writeTable(data, offsets, lengths);
    }

    void serialize(byte[][] data, long[] offsets, long[] lengths) {
        writeTable(data, offsets, lengths);
    }

    /** Hands out what the table wrote to the stream through the writer, as writeTable does. */
    void writeTableData(BigEndianWriter writer, MemoryStream stream, byte[][] data, long[] offsets, long[] lengths) {
        writer.flush();
        byte[] bytes = stream.toArray();
        data[0] = bytes;
        offsets[0] = 0;
        lengths[0] = bytes.length;
    }

    void writeProgramTo(BigEndianWriter writer, MemoryStream stream, byte[][] data, long[] offsets, long[] lengths) {
        writeTableData(writer, stream, data, offsets, lengths);
    }

    void serializeEntries(BigEndianWriter writer, MemoryStream stream, byte[][] data, long[] offsets, long[] lengths) {
        writeTableData(writer, stream, data, offsets, lengths);
    }
}
