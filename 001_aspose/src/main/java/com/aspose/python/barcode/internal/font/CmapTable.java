/*
 * Parses a font's cmap table from a BinaryReader into subtable records grouped by platform and
 * encoding. It picks one of them to build glyph metrics or to write back out, and can add or
 * rebuild a Windows BMP segment subtable from a glyph sequence. The constructor fills the
 * insertion-ordered map of record lists. getPreferredSubtable ranks what is there, and getGlyph,
 * ensureUnicodeSubtable and write all start from its choice. Subtable pairs each parsed glyph
 * table with its ids and, on write, with the bytes it encodes to, and writing emits a one-record
 * cmap holding only the preferred subtable.
 */
package com.aspose.python.barcode.internal.font;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.cmap.HighByteTable;
import com.aspose.python.barcode.internal.cmap.LongTrimmedTable;
import com.aspose.python.barcode.internal.cmap.SegmentTable;
import com.aspose.python.barcode.internal.cmap.TrimmedTable;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util2.BinaryReader;
import com.aspose.python.barcode.internal.util2.BinaryWriter;
import com.aspose.python.barcode.internal.util2.GlyphSequence;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class CmapTable extends FontTable {
    /**
     * Bytes before the encoding records: the version word and the record-count word that write
     * emits first.
     */
    private static final int HEADER_SIZE = 4;

    public static final int PLATFORM_UNICODE = 0;
    public static final int PLATFORM_MACINTOSH = 1;
    public static final int PLATFORM_WINDOWS = 3;

    public static final int ENCODING_DEFAULT = 0;
    public static final int ENCODING_UNICODE_11 = 1;

    public static final int FORMAT_10 = 10;
    
    public static final int ENCODING_SYMBOL = 0;
    public static final int ENCODING_UNICODE_BMP = 1;
    public static final int ENCODING_UNICODE_FULL = 2;    
    public static final int ENCODING_VARIATION = 3;    

    public static final int FORMAT_25 = 25;

    public static final int LANGUAGE_EN_US = 1033;
    public static final int LANGUAGE_DEFAULT = 0;

    public static final String TAG = "cmap";
    public static final String TABLE_NAME = "cmap";
    
    private String KEY_FORMAT = "{0}_{1}";
    
    /**
     * Maps each platform/encoding key to its Subtable records in the order first seen.
     * getPreferredSubtable, getFirstSubtable and findRecordFor all walk this order, so the choice
     * of subtable depends on it.
     */
    private LinkedHashMap<String, GenericList2> subtables = new LinkedHashMap<String, GenericList2>();

    /**
     * Expects the reader to be positioned at the start of the cmap table. Throws
     * InvalidOperationException when the version is not 0 or when no record has a format and
     * platform this code keeps.
     */
    public CmapTable(BinaryReader reader) {
        // Record offsets are relative to this position, so it is captured before any word is read.
        long tableStart = reader.getStream().getPosition();
        int version = reader.readUShort() & 0xFFFF;
        if (version != 0) throw new InvalidOperationException("Unexpected cmap table version.");

        int count = reader.readUShort() & 0xFFFF;
        for (int b = 0; b < count; b++) {
            int platformID = reader.readUShort();
            int encodingID = reader.readUShort();
            int offset = reader.readInt();
            // Position just after this encoding record. It is restored at the end of the loop so
            // the next record is read from the directory rather than from inside the subtable.
            long org = reader.getStream().getPosition();
            reader.getStream().setPosition((int) (tableStart + offset));
            int format = reader.readUShort();
            // For formats above 6, another 16-bit word follows the format word; it is consumed
            // here so table.read starts just past it.
            if ((format & 0xFFFF) > 6) reader.readUShort();

            // Only formats 2, 4, 6 and 10 are parsed; any other format leaves table null and the
            // record is skipped.
            com.aspose.python.barcode.internal.cmap.CmapTable table = null;
            switch (format) {
                case 2:
                    table = new HighByteTable(platformID, encodingID, this);
                    break;
                case 4:
                    // Format 4 is kept only for platform 0, or for platform 3 with encoding 0 or
                    // 1; other format 4 records are skipped.
                    if ((platformID & 0xFFFF) == 0 || ((platformID & 0xFFFF) == 3 && ((((encodingID & 0xFFFF) == 1 || (encodingID & 0xFFFF) == 0))))) {
                        table = new SegmentTable(platformID, encodingID, this);
                    }
                    break;
                case 6:
                    table = new TrimmedTable(platformID, encodingID, this);
                    break;
                case 10:
                    table = new LongTrimmedTable(platformID, encodingID, this);
                    break;
            }
            if (table != null) {
                table.read(reader);
                // The third argument here is the format number, stored in the record's languageId
                // field. The SegmentTable the Subtable constructor makes is replaced by the parsed
                // table on the next line.
                Subtable record = new Subtable(platformID, encodingID, format & 0xFFFF, this);
                record.glyphTable = table;
                String key = subtableKey(platformID, encodingID);
                // Several records may share a platform/encoding pair, so each key holds a list and
                // later records are appended to it.
                if (!subtables.containsKey(key)) {
                    subtables.put(key, new GenericList2());
                }
                subtables.get(key).addItem(record);
            }
            reader.getStream().setPosition((int) org);
        }
        // This check fails the whole parse when nothing usable was found, so a constructed
        // instance has at least one record in every list it holds.
        if (subtables.size() == 0) {
            throw new InvalidOperationException("Cannot find a required cmap table.");
        }
    }

    /**
     * Returns the glyph tables stored under the pair in the order they were read, or an empty
     * array, never null, when the pair has no key.
     */
    public final com.aspose.python.barcode.internal.cmap.CmapTable[] getSubtables(int platformID, int encodingID) {
        String key = subtableKey(platformID, encodingID);
        if (!subtables.containsKey(key)) {
            return new com.aspose.python.barcode.internal.cmap.CmapTable[0];
        }

        Subtable[] records = (Subtable[]) subtables.get(key).toArray(new Subtable[0]);
        GenericList2 result = new GenericList2();
        for (Subtable record : records) {
            result.addItem(record.glyphTable);
        }
        return (com.aspose.python.barcode.internal.cmap.CmapTable[]) result.toArray(new com.aspose.python.barcode.internal.cmap.CmapTable[0]);
    }

    /**
     * Builds metrics from the preferred subtable, falling back to the first stored subtable. The
     * empty FontMetrics2, flagged by hasWindowsUnicode, is returned only when neither lookup
     * yields a table.
     */
    public final FontMetrics2 getGlyph(HorizontalMetrics metrics) {
        com.aspose.python.barcode.internal.cmap.CmapTable subtable = this.getPreferredSubtable();
        if (subtable != null) {
            return subtable.buildCharMap(metrics);
        }

        subtable = this.getFirstSubtable();
        if (subtable != null) {
            return subtable.buildCharMap(metrics);
        }

        return new FontMetrics2(this.hasWindowsUnicode());
    }

    /**
     * When a preferred subtable exists, it is re-initialised in place from the glyphs; the cast
     * requires it to be a SegmentTable, or ClassCastException is thrown. Otherwise a new Windows
     * BMP format 4 subtable is built from the glyphs and stored under the platform 3, encoding 1
     * key.
     */
    public final void ensureUnicodeSubtable(GlyphSequence reader) {
        com.aspose.python.barcode.internal.cmap.CmapTable table = getPreferredSubtable();
        if (table != null) {
            ((SegmentTable) table).initFromGlyphs(reader);
        } else {
            SegmentTable segTable = new SegmentTable(PLATFORM_WINDOWS, ENCODING_UNICODE_BMP, this);
            segTable.initFromGlyphs(reader);

            Subtable record = new Subtable(PLATFORM_WINDOWS, ENCODING_UNICODE_BMP, 4, this);
            record.glyphTable = segTable;
            String key = subtableKey(PLATFORM_WINDOWS, ENCODING_UNICODE_BMP);
            if (!subtables.containsKey(key)) {
                subtables.put(key, new GenericList2());
            }
            subtables.get(key).addItem(record);
        }
    }

    /**
     * Walks keys and records in insertion order. Platforms 0 and 2, and Windows encodings 10 and
     * 4, are appended. Windows encodings 0 and 1 jump to the front and stop the walk. Every other
     * platform or encoding, including platform 1, is ignored. Returns the first candidate, or
     * null. Example: keys "0_3" then "3_1" first give candidates [0_3]; then 3_1 is inserted ahead
     * of it and returned.
     */
    public final com.aspose.python.barcode.internal.cmap.CmapTable getPreferredSubtable() {
        GenericList2 candidates = new GenericList2();
        boolean done = false;

        // Windows symbol and BMP subtables go first and end the search
        Iterator keys = subtables.keySet().iterator();
        try {
            while (keys.hasNext()) {
                String k = (String) keys.next();

                Iterator records = subtables.get(k).getEnumerator();
                try {
                    while (records.hasNext()) {
                        com.aspose.python.barcode.internal.cmap.CmapTable table = ((Subtable) records.next()).glyphTable;

                        switch (table.getPlatformId()) {
                            case 0: 
                                candidates.addItem(table);
                                break;
                            case 2: 
                                candidates.addItem(table);
                                break;
                            case PLATFORM_WINDOWS:
                                if ((table.getEncodingId() & 0xFFFF) == ENCODING_SYMBOL) {
                                	candidates.insert(0, table);
                                    done = true;
                                } else if ((table.getEncodingId() & 0xFFFF) == ENCODING_UNICODE_BMP) {
                                    candidates.insert(0, table);
                                    done = true;
                                } else if ((table.getEncodingId() & 0xFFFF) == 10) {                                                        
                                    candidates.addItem(table);
                                } else if ((table.getEncodingId() & 0xFFFF) == 4) {
                                    candidates.addItem(table);
                                }
                                break;

                        }

                        // The flag is checked in both loops so the outer key walk stops too, after
                        // the inner iterator has been disposed.
                        if (done) break;
                    }
                } finally {
                    // Dispose runs only for iterators that implement CloseableIterator. It sits in
                    // finally so it still runs when the loop exits early or throws.
                    if (NumberUtil.isInstance(records, CloseableIterator.class)) {
                        ((CloseableIterator) records).dispose();
                    }
                }
                if (done) break;
            }
        } finally {
            if (NumberUtil.isInstance(keys, CloseableIterator.class)) {
                ((CloseableIterator) keys).dispose();
            }
        }
        if (candidates.size() > 0) {
            return (com.aspose.python.barcode.internal.cmap.CmapTable) candidates.getAt(0);
        }

        return null;
    }

    /**
     * Returns the glyph table of the first record in the first non-empty list, in insertion order,
     * or null if there is none.
     */
    public final com.aspose.python.barcode.internal.cmap.CmapTable getFirstSubtable() {        
    	Iterator iterator = subtables.entrySet().iterator();
    	try {
    		while (iterator.hasNext()) {
    			Map.Entry definition = (Map.Entry) iterator.next();
    			GenericList2 records = (GenericList2) definition.getValue();

    			if (records.size() > 0) {
    				return ((Subtable) records.getAt(0)).glyphTable;
    			}
    		}

    		return null;
    	} finally {
    		if (NumberUtil.isInstance(iterator, CloseableIterator.class)) {
    			((CloseableIterator) iterator).dispose();
    		}
    	}
    }

    @Override
    public void write(BinaryWriter writer) {
        // When no subtable qualifies as preferred, nothing at all is written, not even the header.
        com.aspose.python.barcode.internal.cmap.CmapTable table = getPreferredSubtable();
        if (table == null) return;

        // only the preferred subtable is written
        Subtable[] records = new Subtable[] {findRecordFor(table)};
        int offset = 0;

        // The header is version 0 followed by the record count, which is 1 here.
        writer.writeShort(0);
        writer.writeShort(records.length & 0xFFFF);

        int i;
        for (i = 0; i < records.length; i++) {
            // encode must run here, before the offset is advanced, since it fills the length and
            // data that both loops use.
            records[i].encode();
            writer.writeShort(records[i].platformId & 0xFFFF);
            writer.writeShort(records[i].encodingId & 0xFFFF);
            // Offset from the start of the cmap table to this subtable: the 4-byte header, 8 bytes
            // per encoding record, then the lengths of earlier subtables. With one record it is 4
            // + 8 + 0 = 12.
            writer.writeInt(HEADER_SIZE + records.length * 8 + offset);
            offset += (records[i].length);
        }

        // Subtable bodies follow the whole record directory in the same order, matching the
        // offsets computed above.
        for (i = 0; i < records.length; i++) {
            writer.writeBytes(records[i].data, 0, records[i].data.length);
        }
    }

    /**
     * Matches by reference identity, not equality, and returns null when the table is not stored
     * here. write passes the table returned by getPreferredSubtable, which is taken from this map.
     */
    private Subtable findRecordFor(com.aspose.python.barcode.internal.cmap.CmapTable table) {
        Iterator keys = subtables.keySet().iterator();
        try {
            while (keys.hasNext()) {
                String k = (String) keys.next();

                Iterator records = subtables.get(k).getEnumerator();
                try {
                    while (records.hasNext()) {
                        Subtable record = (Subtable) records.next();
                        if (TypeHelper.isSameReference(record.glyphTable, table)) return record;
                    }
                } finally {
                    if (NumberUtil.isInstance(records, CloseableIterator.class)) {
                        ((CloseableIterator) records).dispose();
                    }
                }
            }
            return null;
        } finally {
            if (NumberUtil.isInstance(keys, CloseableIterator.class)) {
                ((CloseableIterator) keys).dispose();
            }
        }
    }

    /**
     * Checks for at least one subtable under platform 3 with encoding 0. getGlyph passes the
     * result to FontMetrics2 when no subtable can be used.
     */
    public final boolean hasWindowsUnicode() {
        return this.getSubtables(CmapTable.PLATFORM_WINDOWS, ENCODING_SYMBOL).length > 0;
    }

    /**
     * Pairs a glyph table with its platform and encoding ids and, after encode, with the bytes and
     * byte count that write emits for it.
     */
    private static class Subtable {
        public int platformId;
        public int encodingId;
        public int languageId;
        public byte[] data;
        public long length;

        public com.aspose.python.barcode.internal.cmap.CmapTable glyphTable;

        public Subtable(int platformId, int encodingId, int languageId, FontTable owner) {
            this.platformId = platformId;
            this.encodingId = encodingId;
            this.languageId = languageId;
            this.glyphTable = new SegmentTable(platformId, encodingId, owner);
        }

        /**
         * Serialises glyphTable into a fresh buffer and keeps the bytes in data, with length set
         * to their count widened to an unsigned long. The buffer is closed in finally even if the
         * write throws.
         */
        public final void encode(){
            ByteBuffer2 bb = new ByteBuffer2();
            try {
                BinaryWriter writer = new BinaryWriter(bb);
                glyphTable.write(writer);
                bb.flush();

                bb.setPosition(0);

                data = bb.toByteArray();
                length = data.length & 0xffffffffL;
            } finally{ if (bb != null) bb.close(); }
        }

    }

    /**
     * Builds the map key as platform, underscore, encoding; for example, platform 0 and encoding 3
     * give "0_3".
     */
    private String subtableKey(int platformID, int encodingID) {
        return StringHelper.format(KEY_FORMAT, new Object[] { platformID, encodingID });
    }
}
