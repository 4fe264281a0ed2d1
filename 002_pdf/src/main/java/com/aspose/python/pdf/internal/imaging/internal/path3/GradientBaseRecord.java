/*
 * Reads, sizes, writes and emits a record made of a 16-byte bounds rectangle, an int of flags, two
 * little-endian floats, a count and a run of UnicodeRecord entries. Subclasses choose isSolid,
 * which is passed to every entry's read, size and write, so the same entry bytes are handled one
 * of two ways depending on the record type. emit passes the entries, flags and both floats to
 * writeGradient; bounds are not passed.
 */
package com.aspose.python.pdf.internal.imaging.internal.path3;

import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ByteCodec;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.UnicodeRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfRecord;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import java.awt.Rectangle;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Record with bounds, a mode, two scale values and a list of entries.
 */
public abstract class GradientBaseRecord extends EmfRecord {

    Rectangle bounds;
    int flags;
    float startX;
    float startY;
    UnicodeRecord[] stops;

    @Override
    public void read(byte[] buffer, int pos, int length) throws FormatException2, IOException {
        bounds = ByteCodec.readRectangle(buffer, pos);
        pos += 16;
        flags = ByteCodec.readInt(buffer, pos);
        pos += 4;
        ByteBuffer bb = ByteBuffer.wrap(buffer, pos, 8).order(ByteOrder.LITTLE_ENDIAN);
        startX = bb.getFloat();
        startY = bb.getFloat();
        pos += 8;

        int count = ByteCodec.readInt(buffer, pos);
        pos += 4;

        // The count is bounded by the bytes left in the whole buffer, not by length. Each entry's
        // read returns how many bytes it consumed, which moves pos on to the next entry.
        if (count < 0 || count > buffer.length - pos) {
            throw new IOException("Invalid entry count: " + count);
        }
        stops = new UnicodeRecord[count];
        for (int i = 0; i < count; i++) {
            stops[i] = new UnicodeRecord();
            pos += stops[i].read(buffer, pos, -8, isSolid());
        }
    }

    protected abstract boolean isSolid();

    @Override
    public int size() {
        int size = 0;
        if (stops != null) {
            for (int i = 0; i < stops.length; i++) {
                // The running total is passed to each entry, so an entry's size may depend on
                // where it lands. The 32 in the return value is the fixed header.
                size += stops[i].size(isSolid(), size);
            }
        }
        return 16 + 4 + 8 + 4 + size;
    }

    @Override
    public int write(byte[] buffer, int pos) {
        // offsets of entries are relative to 8 bytes before the record data
        int previousPos = pos - 8;
        ByteCodec.writeIntRectangle(buffer, pos, bounds);
        pos += 16;
        ByteCodec.writeInt(buffer, pos, flags);
        pos += 4;
        ByteBuffer bb = ByteBuffer.wrap(buffer, pos, 8).order(ByteOrder.LITTLE_ENDIAN);
        bb.putFloat(startX);
        bb.putFloat(startY);
        pos += 8;
        ByteCodec.writeInt(buffer, pos, stops.length);
        pos += 4;
        for (int i = 0; i < stops.length; i++) {
            // The third argument is the entry's offset from previousPos, so the first entry sits
            // at 32 + 8 = 40. stops must be non-null here because its length is read directly.
            pos = stops[i].write(buffer, pos, pos - previousPos, isSolid());
        }
        return pos;
    }

    @Override
    protected void emit(RecordWriter writer, Metafile metafile, int hdc) throws FormatException2 {
        writer.writeGradient(metafile, stops, flags, startX, startY);
    }

}
