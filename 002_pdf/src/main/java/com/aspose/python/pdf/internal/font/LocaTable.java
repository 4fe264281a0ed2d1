package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

import java.util.ArrayList;

/**
 * The index to location table ('loca'): where each glyph's outline starts in the glyf table, one
 * offset more than there are glyphs (the last one ends the last glyph). Read and written in the
 * head table's format: 0 for 16-bit offsets (stored halved), 1 for 32-bit ones.
 */
public class LocaTable extends FontTable {
    static final String TAG = "loca";

    private final Offsets offsets = new Offsets();

    LocaTable(SfntFile sfnt, TrueTypeFont font) {
        super(sfnt, font);
    }

    LocaTable(TableData data, long sfOffset, long offset, long length) {
        super(data, sfOffset, offset, length);
    }

    public static String getTag() {
        return TAG;
    }

    private boolean isLongFormat() {
        return getFont() != null && getFont().getSfnt().getHead() != null
                && getFont().getSfnt().getHead().getIndexToLocFormat() == 1;
    }

    /** One offset per glyph and one more; as many as the table holds when the glyph count is unknown. */
    @Override
    void readTable(FontDataReader reader) {
        super.readTable(reader);
        boolean longFormat = isLongFormat();
        long count = longFormat ? getLength() / 4 : getLength() / 2;
        if (getFont() != null && getFont().getSfnt().getMaxp() != null) {
            count = Math.min(count, getFont().getSfnt().getMaxp().getNumGlyphs() + 1L);
        }
        for (long i = 0; i < count; i++) {
            offsets.add(longFormat ? reader.readUInt32() & 0xFFFFFFFFL : 2L * reader.readUInt16());
        }
    }

    @Override
    void writeTable(byte[][] data, long[] offsetsOut, long[] lengths) {
        if (!isWritable()) {
            super.writeTable(data, offsetsOut, lengths);
            return;
        }
        boolean longFormat = isLongFormat();
        MemoryStream stream = new MemoryStream();
        BigEndianWriter writer = new BigEndianWriter(stream, true);
        try {
            for (long offset : offsets) {
                if (longFormat) {
                    writer.writeUInt32(offset);
                } else {
                    writer.writeUInt16((int) (offset / 2));
                }
            }
            writeTableData(writer, stream, data, offsetsOut, lengths);
        } finally {
            writer.dispose();
        }
    }

    /** The glyph offsets; a change to them marks the table to be written from them. */
    public Offsets getOffsets() {
        ensureLoaded();
        markModified(true);
        return offsets;
    }

    /** Glyph offsets into the glyf table, in bytes. */
    public static class Offsets extends ArrayList<Long> {
        public void addOffset(long offset) {
            add(offset);
        }

        public void addItem(long offset) {
            add(offset);
        }
    }
}
