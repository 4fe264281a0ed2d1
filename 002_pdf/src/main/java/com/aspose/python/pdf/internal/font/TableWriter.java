/*
 * Writes one table's stored bytes into a stream. forFont must bind the font before write is
 * called. write walks the sfnt's tables in insertion order to the chosen position and copies the
 * byte range that the table reports.
 */
package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.ms.System.IO.StreamWriter;

import java.util.Iterator;

/** Writes one table of a font (by its position among the font's tables) as the bytes it holds. */
class TableWriter {
    private final int tableIndex;
    private TrueTypeFont font;

    TableWriter(int tableIndex) {
        this.tableIndex = tableIndex;
    }

    TableWriter forFont(TrueTypeFont value) {
        font = value;
        return this;
    }

    void write(StreamWriter writer) {
        Iterator<FontTable> tables = font.getSfnt().getTables().iterator();
        for (int i = 0; i < tableIndex && tables.hasNext(); i++) {
            tables.next();
        }
        // An index at or past the table count ends the walk with nothing left; for example, index
        // 5 in a font of 5 tables.
        if (!tables.hasNext()) {
            throw new IndexOutOfBoundsException("No table " + tableIndex);
        }
        byte[][] data = new byte[1][];
        long[] offset = new long[1];
        long[] length = new long[1];
        tables.next().writeTable(data, offset, length);
        // The writer is flushed first so its buffered output reaches the base stream before the
        // raw bytes are written after it.
        writer.flush();
        writer.getBaseStream().write(data[0], (int) offset[0], (int) length[0]);
    }
}
