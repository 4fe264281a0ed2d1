/*
 * Holds the maxp table's version, glyph count and thirteen 16-bit limits, filling them lazily from
 * the font data and writing them back when changed. Reading takes the version and glyph count, and
 * the limits only when the version is 0x00010000; writing follows the same layout, so a table of
 * any other version is written with its version and glyph count alone. Each getter and setter
 * calls ensureLoaded first, and each setter marks the table modified, so writeTable then builds
 * the bytes from these fields instead of copying the ones it read.
 */
package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

/**
 * The maximum profile ('maxp'): the glyph count, and for TrueType outlines (version 1.0) the limits
 * a rasterizer allocates for. Version 0.5 (CFF outlines) has the glyph count alone.
 */
public class MaxpTable extends FontTable {
    static final String TAG = "maxp";

    private int version = 0x00010000;
    private int numGlyphs;
    /**
     * The thirteen 16-bit fields that follow the glyph count in a version 1.0 table, in table
     * order; getLimit and setLimit index them, and only indices 0 to 4 have accessors.
     */
    private final int[] limits = new int[13];

    MaxpTable(SfntFile sfnt, TrueTypeFont font) {
        super(sfnt, font);
    }

    MaxpTable(TableData data, long sfOffset, long offset, long length) {
        super(data, sfOffset, offset, length);
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    void readTable(FontDataReader reader) {
        super.readTable(reader);
        version = reader.readInt32();
        numGlyphs = reader.readUInt16();
        // For any other version the limits keep whatever values they already held, and nothing
        // after the glyph count is read.
        if (version == 0x00010000) {
            for (int i = 0; i < limits.length; i++) {
                limits[i] = reader.readUInt16();
            }
        }
    }

    @Override
    void writeTable(byte[][] data, long[] offsets, long[] lengths) {
        // An unmodified table is written by the base class from its source bytes.
        if (!isWritable()) {
            super.writeTable(data, offsets, lengths);
            return;
        }
        MemoryStream stream = new MemoryStream();
        BigEndianWriter writer = new BigEndianWriter(stream, true);
        try {
            writer.write(version);
            writer.writeUInt16(numGlyphs);
            if (version == 0x00010000) {
                for (int limit : limits) {
                    writer.writeUInt16(limit);
                }
            }
            writeTableData(writer, stream, data, offsets, lengths);
        } finally {
            writer.dispose();
        }
    }

    /**
     * Loads the table before reading, so a limit asked for first still comes from the font data.
     */
    private int getLimit(int index) {
        ensureLoaded();
        return limits[index];
    }

    private void setLimit(int index, int value) {
        ensureLoaded();
        limits[index] = value;
        markModified(true);
    }

    /** 0x00010000 (1.0, TrueType outlines) or 0x00005000 (0.5, CFF outlines). */
    public int getVersion() {
        ensureLoaded();
        return version;
    }

    public void setVersion(int value) {
        ensureLoaded();
        version = value;
        markModified(true);
    }

    public int getNumGlyphs() {
        ensureLoaded();
        return numGlyphs;
    }

    public void setNumGlyphs(int value) {
        ensureLoaded();
        numGlyphs = value;
        markModified(true);
    }

    public int getMaxPoints() {
        return getLimit(0);
    }

    public void setMaxPoints(int value) {
        setLimit(0, value);
    }

    public int getMaxContours() {
        return getLimit(1);
    }

    public void setMaxContours(int value) {
        setLimit(1, value);
    }

    public int getMaxCompositePoints() {
        return getLimit(2);
    }

    public void setMaxCompositePoints(int value) {
        setLimit(2, value);
    }

    public int getMaxCompositeContours() {
        return getLimit(3);
    }

    public void setMaxCompositeContours(int value) {
        setLimit(3, value);
    }

    public int getMaxZones() {
        return getLimit(4);
    }

    public void setMaxZones(int value) {
        setLimit(4, value);
    }
}
