/*
 * Holds the horizontal header's fields, which readTable fills in table order and writeTable
 * serializes in that same order when the table is writable. Otherwise it delegates to FontTable's
 * writer. Each accessor calls ensureLoaded first, and each setter then calls markModified(true).
 */
package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

/** The horizontal header ('hhea'): ascender, descender, line gap and the number of full metrics in hmtx. */
public class HheaTable extends FontTable {
    static final String TAG = "hhea";

    /**
     * Until readTable runs, a table keeps version 0x00010000 and a caret rise of 1 with run 0, and
     * every other field is 0.
     */
    private int version = 0x00010000;
    private short ascender;
    private short descender;
    private short lineGap;
    private int advanceWidthMax;
    private short minLeftSideBearing;
    private short minRightSideBearing;
    private short xMaxExtent;
    private short caretSlopeRise = 1;
    private short caretSlopeRun;
    private short caretOffset;
    private short metricDataFormat;
    private int numberOfHMetrics;

    HheaTable(SfntFile sfnt, TrueTypeFont font) {
        super(sfnt, font);
    }

    HheaTable(TableData data, long sfOffset, long offset, long length) {
        super(data, sfOffset, offset, length);
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    void readTable(FontDataReader reader) {
        // The base class reads first; the fields then follow in the table's byte order.
        super.readTable(reader);
        version = reader.readInt32();
        // Ascender, descender, line gap and the bearings are read as FWords (signed font units).
        ascender = reader.readFWord();
        descender = reader.readFWord();
        lineGap = reader.readFWord();
        advanceWidthMax = reader.readUInt16();
        minLeftSideBearing = reader.readFWord();
        minRightSideBearing = reader.readFWord();
        xMaxExtent = reader.readFWord();
        caretSlopeRise = reader.readInt16();
        caretSlopeRun = reader.readInt16();
        caretOffset = reader.readInt16();
        // Four reserved 16-bit fields are read and discarded, so metricDataFormat and
        // numberOfHMetrics land at their right offsets.
        for (int i = 0; i < 4; i++) {
            reader.readInt16();
        }
        metricDataFormat = reader.readInt16();
        numberOfHMetrics = reader.readUInt16();
    }

    @Override
    void writeTable(byte[][] data, long[] offsets, long[] lengths) {
        // A table that is not writable falls back to FontTable's writer.
        if (!isWritable()) {
            super.writeTable(data, offsets, lengths);
            return;
        }
        MemoryStream stream = new MemoryStream();
        BigEndianWriter writer = new BigEndianWriter(stream, true);
        try {
            // The writes mirror readTable field for field, so a change to one needs the same
            // change to the other.
            writer.write(version);
            writer.writeFWord(ascender);
            writer.writeFWord(descender);
            writer.writeFWord(lineGap);
            writer.writeUInt16(advanceWidthMax);
            writer.writeFWord(minLeftSideBearing);
            writer.writeFWord(minRightSideBearing);
            writer.writeFWord(xMaxExtent);
            writer.write(caretSlopeRise);
            writer.write(caretSlopeRun);
            writer.write(caretOffset);
            // Zeros are written for the four reserved fields, whatever values were read there.
            for (int i = 0; i < 4; i++) {
                writer.write((short) 0);
            }
            writer.write(metricDataFormat);
            writer.writeUInt16(numberOfHMetrics);
            // The serialized bytes are handed to writeTableData, which fills the caller's slots.
            writeTableData(writer, stream, data, offsets, lengths);
        } finally {
            // Disposed in finally, so the writer is released even when a write throws.
            writer.dispose();
        }
    }

    public short getAscender() {
        // The ensureLoaded call comes before the field is read, so a getter never returns an
        // initial default in place of a value still to be read.
        ensureLoaded();
        return ascender;
    }

    public void setAscender(short value) {
        ensureLoaded();
        ascender = value;
        // Marking the table modified is what lets writeTable serialize the fields instead of
        // delegating.
        markModified(true);
    }

    public short getDescender() {
        ensureLoaded();
        return descender;
    }

    public void setDescender(short value) {
        ensureLoaded();
        descender = value;
        markModified(true);
    }

    public short getLineGap() {
        ensureLoaded();
        return lineGap;
    }

    /** The caret's slope: rise over run (1 over 0 for upright text). */
    public short getCaretSlopeRise() {
        ensureLoaded();
        return caretSlopeRise;
    }

    public short getCaretSlopeRun() {
        ensureLoaded();
        return caretSlopeRun;
    }

    /**
     * readTable reads this as an unsigned 16-bit value (0 to 65535), and writeTable writes it with
     * writeUInt16.
     */
    public int getNumberOfHMetrics() {
        ensureLoaded();
        return numberOfHMetrics;
    }

    public void setNumberOfHMetrics(int value) {
        ensureLoaded();
        numberOfHMetrics = value;
        markModified(true);
    }
}
