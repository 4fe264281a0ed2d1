package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The naming table ('name'): the font's names (family, style, full and PostScript name, version
 * ...) as records by platform, encoding and language. A name is set in a Windows Unicode (3, 1,
 * US English) and a Macintosh Roman (1, 0, English) record; each change is told to onChanged.
 */
public class NameTableData extends FontTable {
    static final String TAG = "name";

    /** Told of each record that setName changes (ChangeArgs). */
    public final List<EventHandler> onChanged = new CopyOnWriteArrayList<EventHandler>();

    private final List<NameRecord> records = new ArrayList<NameRecord>();

    NameTableData(SfntFile sfnt, TrueTypeFont font) {
        super(sfnt, font);
    }

    NameTableData(TableData data, long sfOffset, long offset, long length) {
        super(data, sfOffset, offset, length);
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    void readTable(FontDataReader reader) {
        super.readTable(reader);
        reader.readUInt16();
        int count = reader.readUInt16();
        long stringStart = getOffset() + reader.readUInt16();
        long[] positions = new long[count];
        int[] lengths = new int[count];
        for (int i = 0; i < count; i++) {
            NameRecord record = new NameRecord(reader.readUInt16(), reader.readUInt16(), reader.readUInt16(),
                    reader.readUInt16(), null);
            lengths[i] = reader.readUInt16();
            positions[i] = stringStart + reader.readUInt16();
            records.add(record);
        }
        for (int i = 0; i < count; i++) {
            reader.seek(positions[i]);
            NameRecord record = records.get(i);
            record.value = new String(reader.readBytes(lengths[i]), charsetOf(record.platformId, record.encodingId));
        }
    }

    /** UTF-16 for the Unicode and Windows platforms, Mac Roman for Macintosh Roman, Latin-1 otherwise. */
    private static Charset charsetOf(int platformId, int encodingId) {
        if (platformId == 0 || platformId == 3) {
            return StandardCharsets.UTF_16BE;
        }
        if (platformId == 1 && encodingId == 0 && Charset.isSupported("x-MacRoman")) {
            return Charset.forName("x-MacRoman");
        }
        return StandardCharsets.ISO_8859_1;
    }

    /** A table built anew or changed is written from its records (format 0, sorted as the format asks). */
    @Override
    void writeTable(byte[][] data, long[] offsets, long[] lengths) {
        if (!isWritable()) {
            super.writeTable(data, offsets, lengths);
            return;
        }
        ensureLoaded();
        List<NameRecord> sorted = new ArrayList<NameRecord>(records);
        Collections.sort(sorted, new Comparator<NameRecord>() {
            @Override
            public int compare(NameRecord a, NameRecord b) {
                int[] x = {a.platformId, a.encodingId, a.languageId, a.nameId};
                int[] y = {b.platformId, b.encodingId, b.languageId, b.nameId};
                for (int i = 0; i < 4; i++) {
                    if (x[i] != y[i]) {
                        return x[i] < y[i] ? -1 : 1;
                    }
                }
                return 0;
            }
        });
        MemoryStream stream = new MemoryStream();
        BigEndianWriter writer = new BigEndianWriter(stream, true);
        try {
            writer.writeUInt16(0);
            writer.writeUInt16(sorted.size());
            writer.writeUInt16(6 + 12 * sorted.size());
            List<byte[]> strings = new ArrayList<byte[]>();
            int stringOffset = 0;
            for (NameRecord record : sorted) {
                byte[] bytes = record.value.getBytes(charsetOf(record.platformId, record.encodingId));
                writer.writeUInt16(record.platformId);
                writer.writeUInt16(record.encodingId);
                writer.writeUInt16(record.languageId);
                writer.writeUInt16(record.nameId);
                writer.writeUInt16(bytes.length);
                writer.writeUInt16(stringOffset);
                strings.add(bytes);
                stringOffset += bytes.length;
            }
            for (byte[] bytes : strings) {
                writer.write(bytes);
            }
            writeTableData(writer, stream, data, offsets, lengths);
        } finally {
            writer.dispose();
        }
    }

    /**
     * The name: its Windows US English record, else another Windows one, else the Macintosh Roman
     * English one, else any; null when the font has none.
     */
    public String getName(NameId id) {
        NameRecord best = getRecord(id);
        return best == null ? null : best.value;
    }

    /** The record getName reads; null when the font has none of that id. */
    public NameRecord getRecord(NameId id) {
        ensureLoaded();
        NameRecord best = null;
        int bestRank = Integer.MAX_VALUE;
        for (NameRecord record : records) {
            if (record.nameId != id.getValue()) {
                continue;
            }
            int rank = record.platformId == 3 && record.languageId == 0x409 ? 0
                    : record.platformId == 3 ? 1
                    : record.platformId == 1 && record.encodingId == 0 && record.languageId == 0 ? 2 : 3;
            if (rank < bestRank) {
                best = record;
                bestRank = rank;
            }
        }
        return best;
    }

    /** Sets the name in the Windows Unicode US English and the Macintosh Roman English records. */
    public void setName(NameId id, String value) {
        ensureLoaded();
        setRecord(1, 0, 0, id.getValue(), value);
        setRecord(3, 1, 0x409, id.getValue(), value);
        markModified(true);
    }

    private void setRecord(int platformId, int encodingId, int languageId, int nameId, String value) {
        NameRecord changed = null;
        for (NameRecord record : records) {
            if (record.platformId == platformId && record.encodingId == encodingId
                    && record.languageId == languageId && record.nameId == nameId) {
                record.value = value;
                changed = record;
            }
        }
        if (changed == null) {
            changed = new NameRecord(platformId, encodingId, languageId, nameId, value);
            records.add(changed);
        }
        ChangeArgs args = new ChangeArgs(changed);
        for (EventHandler handler : onChanged) {
            handler.invoke(this, args);
        }
    }

    /** The name in every language the font gives it; the default is getName's choice. */
    public FontNameTable getNameRecordSet(NameId id) {
        ensureLoaded();
        FontNameTable names = new FontNameTable(getName(id));
        for (NameRecord record : records) {
            if (record.nameId == id.getValue()) {
                names.add(record.languageId, record.value);
            }
        }
        return names;
    }

    /** Drops every name record. */
    public void resetNames() {
        ensureLoaded();
        records.clear();
        markModified(true);
    }

    /** Whether the table is written from its records (true) or as the bytes it was read from. */
    public void save(boolean value) {
        markModified(value);
    }

    /** One name string: its platform, encoding, language and name id. */
    public static class NameRecord {
        final int platformId;
        final int encodingId;
        final int languageId;
        final int nameId;
        String value;

        NameRecord(int platformId, int encodingId, int languageId, int nameId, String value) {
            this.platformId = platformId;
            this.encodingId = encodingId;
            this.languageId = languageId;
            this.nameId = nameId;
            this.value = value;
        }

        public int getNameId() {
            return nameId;
        }

        public String getValue() {
            return value;
        }
    }

    /** The record a setName changed. */
    public static class ChangeArgs extends EventArgs {
        public final NameRecord record;

        ChangeArgs(NameRecord record) {
            this.record = record;
        }
    }
}
