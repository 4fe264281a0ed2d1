/*
 * Reads and writes a PDF document's cross-reference data, either as a classic xref table with a
 * trailer or as a cross-reference stream, and acts as the document body that resolves objects
 * through an XrefRegistry. Loading starts at loadFrom, which finds the section at or near the
 * current position and parses it with readXrefTable or parseXrefStreamEntries. It then drops
 * entries the registry index already holds, loads the object streams those dropped entries pointed
 * into, and appends the rest to both the index and this table's entry list. Writing goes through
 * createCodec: TableWriter emits a table, trailer and startxref, plus a stream before and a short
 * section after for hybrid files, while StreamWriter emits only a stream. Readers and writers
 * share the entry list, the trailer dictionary and the offset fields, and every write appends
 * entries to that list.
 */
package com.aspose.python.pdf.internal.dashing;

import com.aspose.python.pdf.exceptions.CrossTableNotFoundException;
import com.aspose.python.pdf.exceptions.InvalidPasswordException;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.bitio.TokenSearch;
import com.aspose.python.pdf.internal.imageexceptions.CodecException;
import com.aspose.python.pdf.internal.codec.IDocumentBody;
import com.aspose.python.pdf.internal.codec.IObjectCodec;
import com.aspose.python.pdf.internal.codec.ObjectCodecs;
import com.aspose.python.pdf.internal.codec.ObjectList;
import com.aspose.python.pdf.internal.apsconvert.EngineDocument;
import com.aspose.python.pdf.internal.engine.FontNameChecker;
import com.aspose.python.pdf.internal.engine.TrailerSource;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.filters.DeflaterFactory;
import com.aspose.python.pdf.internal.filters.FilterFactory;
import com.aspose.python.pdf.internal.itemindex.IndexedItemSet;
import com.aspose.python.pdf.internal.info.DocumentInfo;
import com.aspose.python.pdf.internal.io.PdfInput;
import com.aspose.python.pdf.internal.io.PdfOutput;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.formatting.NumberFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericEnumerable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.streams.ImageStream;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xref.XrefEntry;
import com.aspose.python.pdf.internal.xref.XrefRegistry;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 交叉引用表
 * <p>
 * This class represents cross reference table of PDF document.
 */
public final class XrefTable extends PdfObject implements IDocumentBody, IXrefSection {
    private static final Logger LOGGER = LoggerFactory.getLogger(XrefTable.class.getName());

    /**
     * Generation given to the object-0 free entry that formatXrefTable and buildXrefStream append
     * before writing; 65535 is the value PDF uses for the head of the free list.
     */
    private static int freeGeneration = 65535;

    /**
     * Every entry this table has parsed or will write. Readers append the parsed entries that
     * survive duplicate removal, and writers append the stream's own entry and an object-0 free
     * entry, so the list grows with each write.
     */
    private GenericList<XrefEntry> entries;
    /**
     * Catalog the table was built for; writers create the stream's indirect object against it and
     * register that object in its registry, and getInfo and getFilePath read from it.
     */
    private PdfCatalog document;
    private DocumentInfo info;
    private PdfObjectRef objectRef;
    /**
     * Trailer of a classic table, or the cross-reference stream's own dictionary once readXrefStm
     * has replaced it; setStreamBased adds or removes its Type key.
     */
    private PdfDictionary trailer;
    /**
     * True when the table is written as a cross-reference stream; selects StreamWriter over
     * TableWriter in createCodec and PDF-1.5 over PDF-1.0 in getVersionString.
     */
    private boolean streamBased;
    /**
     * Set for hybrid files whose classic trailer names an XRefStm stream; makes TableWriter write
     * that stream before the table and a second section after it.
     */
    private boolean hasXrefStream;
    private XrefRegistry registry;
    private PdfInput inputStream;
    /**
     * Set by readXrefTable to where a subsection's entries begin, by TableWriter to the end of the
     * first subsection header's numbers, and by the stream writers to the stream object's offset.
     */
    private long startOffset;
    /**
     * Amount subtracted from output positions to get the offsets stored for written entries;
     * loadFrom resets it to 0 before reading.
     */
    private long baseOffset;
    /**
     * Value written after startxref when it is 0 or more; the default -1 makes both writers write
     * lastObjectOffset instead.
     */
    private long startXref = -1;
    /**
     * Where the last cross-reference section starts, either the xref keyword or the stream object;
     * writers use it as the startxref fallback and return value.
     */
    private long lastObjectOffset;
    /**
     * Object number StreamWriter gives the stream; -1 means take the registry's next number.
     */
    private int forcedObjectNumber = -1;

    /**
     * Builds an empty table for a new document with the given registry and a fresh trailer
     * dictionary; streamBased and the hybrid flag stay false.
     */
    public XrefTable(XrefRegistry registry, PdfCatalog document) {
        super(document);
        setRegistry(registry);
        trailer = (PdfDictionary) PdfObjectFactory.createPrimitive(7, document);
        this.document = document;
        entries = new GenericList<>();
    }

    public XrefTable(PdfCatalog document) {
        this(document.getRegistry(), document);
    }

    /**
     * Treats a trailer as a cross-reference stream dictionary when it has an XRef key.
     */
    private boolean isXrefDictionary(PdfDictionary dictionary) {
        return dictionary.containsKey("XRef");
    }

    private boolean hasXrefStreamFlag() {
        return hasXrefStream;
    }

    private void setXrefStreamFlag(boolean flag) {
        hasXrefStream = flag;
    }

    /**
     * Wraps entries and a trailer read elsewhere, copying the entries into a new list. Stream mode
     * follows isXrefDictionary, and the hybrid flag is raised when the document's own trailer,
     * reached through TrailerSource, names an XRefStm stream.
     */
    public XrefTable(GenericEnumerable<XrefEntry> entries, PdfDictionary trailer, EngineDocument document) {
        super(document);
        this.entries = new GenericList<XrefEntry>(entries);
        this.trailer = trailer;
        this.document = document;
        setRegistry(document.getRegistry());
        // The trailer field must be assigned before this call, because setStreamBased edits that
        // dictionary's Type key.
        setStreamBased(isXrefDictionary(trailer));

        if (((TrailerSource) document).getTrailer().containsKey("XRefStm"))
            setXrefStreamFlag(true);
    }

    /**
     * Same as the previous constructor, but stream mode is given directly and XRefStm is not
     * checked.
     */
    public XrefTable(GenericEnumerable<XrefEntry> entries, PdfDictionary trailer, EngineDocument document, boolean streamBased) {
        super(document);
        this.entries = new GenericList<XrefEntry>(entries);
        this.trailer = trailer;
        this.document = document;
        setRegistry(document.getRegistry());
        setStreamBased(streamBased);
    }

    /**
     * Merges a cross-reference stream into the table and makes the stream's dictionary the table's
     * trailer, carrying the old trailer's ID over when the stream dictionary has none. The image's
     * base stream is read from position 0 in one call, parsed, stripped of entries the index
     * already has, added to the index and the entry list, and the object streams of dropped
     * entries are loaded. A non-stream object changes nothing; the image is disposed even when
     * parsing throws.
     */
    static void readXrefStm(XrefTable table, ContentItem object) {
        PdfStream stream = object.asStream();

        if (stream == null)
            return;

        try {
            ContentItem oldId = table.trailer.find("ID");
            table.trailer = stream.getImage().getDictionary();

            if (!table.trailer.containsKey("ID") && oldId != null) {
                table.trailer.add("ID", oldId);
            }

            byte[] data = new byte[(int) stream.getImage().getBaseStream().getLength()];
            stream.getImage().getBaseStream().seek(0L, 0);
            stream.getImage().getBaseStream().read(data, 0, (int) stream.getImage().getBaseStream().getLength());

            GenericList<XrefEntry> parsed = parseXrefStreamEntries(data, stream.getImage().getDictionary());

            GenericList<Integer> objectIds = new GenericList<Integer>();

            // Must run before addAll, otherwise every parsed entry would already be in the index
            // and nothing would be detected as a duplicate.
            collectDuplicateObjects(parsed, table.getRegistry().getIndex(), objectIds);

            table.getRegistry().getIndex().addAll(parsed);
            loadObjectsFromSet(table, objectIds);
            table.entries.addRange(parsed);
        } finally {
            if (stream.getImage() != null)
                stream.getImage().dispose();
        }
    }

    /**
     * Same merge as readXrefStm but leaves the trailer untouched; applyLoaded uses it for the
     * stream named by a hybrid file's XRefStm key, whose entries only supplement the classic
     * table.
     */
    static void readXrefStmObject(XrefTable table, ContentItem object) {
        PdfStream stream = object.asStream();

        if (stream == null)
            return;

        ImageStream image = stream.getImage();

        try {
            byte[] data = new byte[(int) image.getBaseStream().getLength()];
            image.getBaseStream().seek(0L, 0);
            image.getBaseStream().read(data, 0, (int) image.getBaseStream().getLength());

            GenericList<XrefEntry> parsed = parseXrefStreamEntries(data, image.getDictionary());

            GenericList<Integer> objectIds = new GenericList<Integer>();

            collectDuplicateObjects(parsed, table.getRegistry().getIndex(), objectIds);

            table.getRegistry().getIndex().addAll(parsed);
            loadObjectsFromSet(table, objectIds);
            table.entries.addRange(parsed);
        } finally {
            if (image != null)
                image.dispose();
        }
    }

    // Drops entries already known to the index, remembers their object streams
    // and renumbers the remaining entries inside each of those streams.
    private static void collectDuplicateObjects(GenericList<XrefEntry> parsed, IndexedItemSet indexSet, GenericList<Integer> objectIds) {
        // Matches are gathered first and removed in a second loop, since removing from parsed
        // while the for-each walks it would disturb that loop.
        GenericList<XrefEntry> matches = new GenericList<>();

        for (XrefEntry entry : parsed) {
            if (indexSet.contains(entry))
                matches.addItem(entry);
        }

        for (XrefEntry entry : matches) {
            int streamNumber = entry.getStreamObject();

            // A stream number of 0 is skipped, and each other stream number is recorded once.
            if (streamNumber != 0 && !objectIds.containsItem(streamNumber)) {
                objectIds.addItem(streamNumber);
            }

            parsed.removeItem(entry);
        }

        // Renumbers, in list order, the remaining entries of each recorded stream from 0. Example:
        // entries 7, 8 and 9 in stream 5 with indexes 0, 1 and 2, where 7 is already indexed,
        // leave 8 with index 0 and 9 with index 1.
        for (Object idObj : objectIds) {
            int objectId = TypeHelper.convert(idObj, int.class).intValue();
            int index = 0;

            for (int i = 0; i < parsed.size(); i++) {
                XrefEntry entry = parsed.get_Item(i);

                if (entry.getStreamObject() == objectId) {
                    entry.setIndex(index);
                    index++;
                }
            }
        }
    }

    /**
     * For each recorded stream number the registry does not already hold, fetches generation 0 of
     * that object and registers it wrapped by createReference. Failures are logged at INFO and
     * skipped, so one unreadable stream does not stop the others.
     */
    private static void loadObjectsFromSet(XrefTable table, GenericList<Integer> objectIds) {
        for (int objectId : objectIds) {
            if (table.getRegistry().findObject(objectId) == null) {
                try {
                    PdfObjectRef ref = table.getRegistry().getObject(objectId, 0);

                    if (ref != null) {
                        ObjectStream stream = PdfObjectFactory.createReference(ref);
                        table.getRegistry().addObject(stream);
                    }
                } catch (Exception e) {
                    LOGGER.log(Level.INFO, "Exception occur", e);
                }
            }
        }
    }

    /**
     * Decodes the rows of a cross-reference stream into entries. W gives the byte width of each
     * field, and Index gives pairs of first object number and count, defaulting to [0 Size], or [0
     * 0] when Size is also missing. Returns an empty list when W is missing, a width is negative
     * or exceeds the data, or the widths sum to more than the data or to zero. In the result type
     * 1 marks a free object and type 0 one in use, the reverse of the stream's own row types.
     */
    public static GenericList<XrefEntry> parseXrefStreamEntries(byte[] data, PdfDictionary dictionary) {
        ContentArray indexArray;
        GenericList<XrefEntry> result = new GenericList<XrefEntry>();

        if (dictionary.containsKey("Index"))
            indexArray = (ContentArray) dictionary.get("Index");
        else {
            int size = dictionary.containsKey("Size") ? dictionary.get("Size").asNumber().intValue() : 0;
            indexArray = (ContentArray) PdfObjectFactory.createPrimitive(6, dictionary);
            indexArray.add(PdfObjectFactory.createInteger(0));
            indexArray.add(PdfObjectFactory.createInteger(size));
        }

        if (!dictionary.containsKey("W"))
            return result;

        ContentArray widths = (ContentArray) dictionary.get("W");

        int rowWidth = 0;

        for (int i = 0; i < widths.size(); i++) {
            int fieldWidth = ((PdfNumber) widths.get(i)).intValue();

            if (fieldWidth < 0 || fieldWidth > data.length)
                return result;

            rowWidth += fieldWidth;

            if (rowWidth > data.length)
                return result;
        }

        // A zero-width type field means every row defaults to type 1
        int defaultType = 0;

        if (widths.size() > 0 && ((PdfNumber) widths.get(0)).intValue() == 0)
            defaultType = 1;

        if (rowWidth <= 0) {
            return result;
        }

        // One row per full rowWidth bytes, and trailing bytes that do not fill a row are ignored.
        // Example: 10 bytes with W [1 2 1] give 2 rows and leave 2 bytes unread.
        long[][] rows = new long[data.length / rowWidth][];
        long rowIndex = 0;
        int pos = 0;

        while (pos < data.length) {
            long[] row = new long[3];
            // The type slot is preset, so a zero-width type column leaves the default in place
            // while a present type column adds its bytes onto 0.
            row[0] = defaultType;

            if (rowIndex >= rows.length)
                break;

            for (int col = 0; col < widths.size(); col++) {
                int fieldWidth = ((PdfNumber) widths.get(col)).intValue();

                for (int b = 1; b <= fieldWidth; b++) {
                    // Fields are big-endian: with width 2 the bytes 0x01 0x2C give (1 << 8) + 44 =
                    // 300. Bytes of columns beyond the third are consumed but not stored.
                    long value = data[pos++] & 0xFF;

                    if (col < row.length)
                        row[col] += (value << ((fieldWidth - b) * 8));
                }
            }

            rows[(int) rowIndex++] = row;
        }

        int rowOffset = 0;

        // Each Index pair takes the next count rows, clamped so it never passes the last row, with
        // a negative count treated as 0. Example: Index [0 3 10 2] over 5 rows maps rows 0 to 2 to
        // objects 0, 1 and 2, and rows 3 and 4 to objects 10 and 11.
        for (int k = 0; k + 1 < indexArray.size(); k += 2) {
            int first = ((PdfNumber) indexArray.get(k)).intValue();
            int count = ((PdfNumber) indexArray.get(k + 1)).intValue();
            int end = (int) Math.min((long) rowOffset + Math.max(count, 0), (long) rows.length);

            for (int r = rowOffset; r < end; r++) {
                XrefEntry entry = new XrefEntry();

                switch ((int) rows[r][0]) {
                    // Free row: the second field is the next free object number and the third the
                    // generation.
                    case 0:
                        entry.setType(1);
                        entry.setNextFreeObject((int) rows[r][1]);
                        entry.setGeneration((int) rows[r][2]);
                        break;
                    case 1:
                        // An in-use row with offset 0 is stored as free rather than pointing at
                        // the start of the file.
                        if (rows[r][1] == 0) {
                            entry.setType(1);
                        } else {
                            entry.setType(0);
                            entry.setOffset(rows[r][1]);
                            entry.setGeneration((int) rows[r][2]);
                        }

                        break;
                    // Compressed object: the second field is the number of its object stream and
                    // the third its index within that stream.
                    case 2:
                        entry.setType(0);
                        entry.setCompressed(true);
                        entry.setStreamObject((int) rows[r][1]);
                        entry.setIndex((int) rows[r][2]);
                        break;
                    // Unknown row types leave the entry with its default field values.
                    default:
                        break;
                }

                entry.setObjectNumber(first++);

                // Object 0, the head of the free list, is not returned.
                if (entry.getObjectNumber() != 0) {
                    result.addItem(entry);
                }
            }

            rowOffset = end;
        }

        return result;
    }

    /**
     * Checks count characters from pos[0] for ASCII digits, advancing pos[0] past every character
     * examined, including the one that fails.
     */
    private static boolean isDigitRun(char[] chars, int[] pos, int count) {
        for (int i = 0; i < count; i++) {
            char c = chars[pos[0]++];

            if (c < '0' || c > '9') {
                return false;
            }
        }

        return true;
    }

    // Checks for the "nnnnnnnnnn ggggg " prefix of a cross-reference table line
    private static boolean isXrefEntryLine(char[] chars) {
        int[] pos = {0};

        if (!isDigitRun(chars, pos, 10))
            return false;

        if (chars[pos[0]++] != ' ')
            return false;

        if (!isDigitRun(chars, pos, 5))
            return false;

        return chars[pos[0]++] == ' ';
    }

    /**
     * Parses a classic table from just before its xref keyword through the trailer keyword. Each
     * subsection header gives the first object number and a count, and each entry is read as 18
     * characters before the line break is skipped. An entry XrefEntry cannot parse ends the
     * subsection with the input rewound to it; after the first such failure the next pass reads
     * that spot as a new header, and a later failure stops the whole table.
     */
    static void readXrefTable(PdfInput input, XrefTable table) {
        char[] line = new char[18];
        boolean stop = false;
        long lastOffset = 0;

        input.skipWhitespace();
        // The keyword's four bytes are consumed without checking their content.
        input.read(new byte["xref".length()], 0, "xref".length());
        input.skipWhitespace();

        GenericList<XrefEntry> parsed = new GenericList<XrefEntry>();

        // Subsections repeat until the trailer keyword, the end of the input, or a second
        // unreadable entry.
        while (!stop && !input.matches("trailer") && input.getPosition() != input.getLength()) {
            long sectionStart = input.getPosition();

            PdfNumber firstRef = PdfObjectFactory.createInteger(0);
            PdfNumber countRef = PdfObjectFactory.createInteger(0);

            ContentItem[] firstHolder = {firstRef};
            ObjectCodecs.getDefault().read(input, firstHolder);
            ContentItem firstItem = firstHolder[0];

            ContentItem[] countHolder = {countRef};
            ObjectCodecs.getDefault().read(input, countHolder);
            ContentItem countItem = countHolder[0];

            input.skipWhitespace();

            int count = ((PdfNumber) countItem).intValue();
            int first = ((PdfNumber) firstItem).intValue();

            // Set for every subsection, so after the loop it holds where the last subsection's
            // entries begin.
            table.setStartOffset(input.getPosition());

            for (int i = 0; i < count; i++) {
                long entryPos = input.getPosition();
                input.read(line, 0, line.length);
                input.skipWhitespace();

                XrefEntry entry = new XrefEntry();
                int objectNumber = first + i;

                try {
                    entry.readFrom(line, objectNumber);
                } catch (RuntimeException e) {
                    LOGGER.log(Level.INFO, "Exception occur", e);
                    input.seek(entryPos, 0);
                    if (lastOffset != 0) {
                        stop = true;
                    }
                    lastOffset = entryPos;

                    break;
                }

                // Declared entries numbered 0 are not kept.
                if (entry.getObjectNumber() != 0) {
                    parsed.addItem(entry);
                }
            }

            input.skipWhitespace();

            // Entries beyond the declared count are read as long as lines still look like entries
            char[] next = StringHelper.toChars(input.readBytes(line.length));

            if (isXrefEntryLine(next)) {
                // Entries past the declared count continue the numbering from first + count.
                int objectNumber = first + count;

                while (true) {
                    long entryPos = input.getPosition();
                    input.skipWhitespace();

                    XrefEntry entry = new XrefEntry();

                    try {
                        entry.readFrom(next, objectNumber);
                    } catch (RuntimeException e) {
                        LOGGER.log(Level.INFO, "Exception occur", e);
                        input.seek(entryPos, 0);
                        break;
                    }

                    parsed.addItem(entry);
                    input.seek(line.length, 1);
                    input.skipWhitespace();

                    next = StringHelper.toChars(input.readBytes(line.length));

                    if (!isXrefEntryLine(next))
                        break;

                    if (entry.getObjectNumber() != 0) {
                        objectNumber++;
                    }
                }
            }

            // When a pass consumed nothing, the line is skipped so the loop cannot keep rereading
            // the same bytes.
            if (input.getPosition() == sectionStart) {
                input.skipLine();
            }
        }

        GenericList<Integer> objectIds = new GenericList<Integer>();

        // Duplicates are removed before addAll, as in readXrefStm, so only new entries reach the
        // index and the entry list.
        collectDuplicateObjects(parsed, table.getRegistry().getIndex(), objectIds);

        table.getRegistry().getIndex().addAll(parsed);
        loadObjectsFromSet(table, objectIds);
        table.entries.addRange(parsed);

        // Consumes the trailer keyword so the caller can read the trailer dictionary next.
        input.read(new byte["trailer".length()], 0, "trailer".length());
    }

    /**
     * Formats the body of a classic table, subsection headers and entry lines, without the xref
     * keyword. An object-0 free entry is appended to the caller's list first, so there is always a
     * first entry and the first subsection is never empty. positions[0] receives the length of the
     * first header up to its line break, letting the caller locate that spot in the output.
     * Entries numbered above 0 use formatOffset(offset), and object 0 uses formatFree.
     */
    static String formatXrefTable(GenericList<XrefEntry> entries, long offset, int[] positions) {
        StringBuilder builder = new StringBuilder();
        XrefEntry freeHead = new XrefEntry();

        freeHead.setType(1);
        freeHead.setObjectNumber(0);
        freeHead.setOffset(0);
        freeHead.setGeneration(freeGeneration);
        entries.addItem(freeHead);

        // Keeps one entry per object number: the highest generation, or the one with an offset
        HashDictionary<Integer, XrefEntry> byNumber = new HashDictionary<>();

        for (int i = 0; i < entries.size(); i++) {
            int number = entries.get_Item(i).getObjectNumber();

            // Example: two entries for object 7, both generation 0, one with offset 0 and one with
            // offset 1234, keep the one at 1234; a later generation-1 entry for 7 would replace
            // it.
            if (byNumber.containsKey(number)) {
                if (byNumber.get_Item(number).getGeneration() < entries.get_Item(i).getGeneration()) {
                    byNumber.set_Item(number, entries.get_Item(i));
                } else if (byNumber.get_Item(number).getGeneration() == entries.get_Item(i).getGeneration() &&
                        byNumber.get_Item(number).getOffset() == 0 && entries.get_Item(i).getOffset() != 0) {
                    byNumber.set_Item(number, entries.get_Item(i));
                }
            } else {
                byNumber.set_Item(number, entries.get_Item(i));
            }
        }

        GenericList<XrefEntry> sorted = new GenericList<XrefEntry>();

        for (KeyValuePair<Integer, XrefEntry> item : byNumber) {
            sorted.addItem(item.getValue());
        }

        // Sorted with XrefEntry.OffsetComparer; the split below starts a new subsection wherever
        // neighbouring object numbers are not consecutive.
        sorted.sort(new XrefEntry.OffsetComparer());

        GenericList<GenericList<XrefEntry>> sections = new GenericList<GenericList<XrefEntry>>();
        int sectionIndex = 0;
        sections.addItem(new GenericList<XrefEntry>());
        int runIndex = 0;

        // Example: object numbers 0, 1, 2, 5 and 6 form the subsections "0 3" and "5 2".
        for (int i = 0; i < sorted.size(); i++) {
            GenericList<XrefEntry> section = sections.get_Item(sectionIndex);
            XrefEntry entry = sorted.get_Item(i);
            section.addItem(entry);

            // Free entries are chained within a subsection: each gets, as its offset, the number
            // of the previous free entry in that subsection, or 0 for the first. Example: free
            // entries 0, 3 and 4 get 0, 0 and 3.
            if (entry.getType() == 1) {
                entry.setOffset((long) runIndex);
                runIndex = entry.getObjectNumber();
            }

            if (i + 1 < sorted.size() && entry.getObjectNumber() + 1 != sorted.get_Item(i + 1).getObjectNumber()) {
                runIndex = 0;
                sectionIndex++;
                sections.addItem(new GenericList<XrefEntry>());
            }
        }

        boolean first = true;
        positions[0] = 0;

        for (GenericList<XrefEntry> section : sections) {
            builder.append(Int32.toString(section.get_Item(0).getObjectNumber()));
            builder.append(" ");
            builder.append(section.size());

            // Only the first header sets positions[0].
            if (first) {
                positions[0] = builder.length();
                first = false;
            }

            builder.append("\r\n");

            for (XrefEntry entry : section) {
                if (entry.getObjectNumber() > 0) {
                    builder.append(entry.formatOffset(offset));
                } else {
                    builder.append(entry.formatFree());
                }
            }
        }

        sorted.removeItem(freeHead);
        return builder.toString();
    }

    /**
     * Builds the cross-reference stream image for a list of entries, appending an object-0 free
     * entry to the caller's list. When offset is positive it is added to the stored offset of
     * every entry numbered above 0, so the caller's entries change. The result carries the
     * caller's dictionary keys other than W, Index, Size, DecodeParms and Filter, plus newly built
     * W, Index and Size.
     */
    static ImageStream buildXrefStream(GenericList<XrefEntry> entries, PdfDictionary dictionary, long offset) {
        long maxOffset = 0;
        long maxGeneration = 0;
        XrefEntry freeHead = new XrefEntry();

        freeHead.setType(1);
        freeHead.setObjectNumber(0);
        freeHead.setOffset(0);
        freeHead.setGeneration(freeGeneration);
        entries.addItem(freeHead);

        for (XrefEntry entry : entries) {
            if (entry.getGeneration() > maxGeneration) {
                maxGeneration = entry.getGeneration();
            }

            if (offset > 0 && entry.getObjectNumber() > 0) {
                entry.setOffset(entry.getOffset() + offset);
            }

            if (entry.getOffset() > maxOffset) {
                maxOffset = entry.getOffset();
            }
        }

        entries.sort(new XrefEntry.OffsetComparer());

        // Size is one more than the object number of the last entry after sorting.
        int lastNumber = entries.get_Item(entries.size() - 1).getObjectNumber() + 1;
        PdfDictionary dictionaryCopy = dictionary;
        ContentArray indexArray = (ContentArray) PdfObjectFactory.createPrimitive(6, dictionaryCopy);
        ContentArray widthArray = (ContentArray) PdfObjectFactory.createPrimitive(6, dictionaryCopy);
        int genBytes;

        // Each width is the smallest byte count n, at least 1, for which the value shifted right
        // by 8n is 0. The object-0 entry's generation 65535 makes genBytes at least 2, since 65535
        // >> 8 is 255 and 65535 >> 16 is 0. Example for offsets: 70000 needs 3 bytes, as 70000 >>
        // 16 is 1 and 70000 >> 24 is 0.
        for (genBytes = 1; (maxGeneration >> (8 * genBytes)) > 0; genBytes++) {
        }

        int offsetBytes;

        for (offsetBytes = 1; (maxOffset >> (8 * offsetBytes)) > 0; offsetBytes++) {
        }

        widthArray.add(PdfObjectFactory.createInteger(1));
        widthArray.add(PdfObjectFactory.createInteger(offsetBytes));
        widthArray.add(PdfObjectFactory.createInteger(genBytes));

        // Index lists runs of consecutive object numbers as first and count pairs. Example:
        // numbers 0, 1, 2, 5 and 6 give [0 3 5 2].
        int run = 1;
        int firstNumber = entries.get_Item(0).getObjectNumber();

        for (int i = 1; i < entries.size(); i++) {
            XrefEntry previous = entries.get_Item(i - 1);
            XrefEntry current = entries.get_Item(i);

            if (previous.getObjectNumber() != current.getObjectNumber() - 1) {
                indexArray.add(PdfObjectFactory.createInteger(firstNumber));
                indexArray.add(PdfObjectFactory.createInteger(run));
                run = 1;
                firstNumber = current.getObjectNumber();
            } else {
                run++;
            }
        }

        indexArray.add(PdfObjectFactory.createInteger(firstNumber));
        indexArray.add(PdfObjectFactory.createInteger(run));

        // Each row is one type byte plus the offset and generation widths, written by
        // XrefEntry.toBytes with the same widths that W declares.
        byte[] data = new byte[(genBytes + offsetBytes + 1) * entries.size()];
        int position = 0;

        for (XrefEntry entry : entries) {
            for (byte b : entry.toBytes(genBytes, offsetBytes)) {
                data[position++] = b;
            }
        }

        PdfDictionary streamDictionary = (PdfDictionary) PdfObjectFactory.createPrimitive(7, dictionaryCopy);

        for (String key : dictionary.getKeys()) {
            if (!"W".equals(key) && !"Index".equals(key) && !"Size".equals(key) &&
                    !"DecodeParms".equals(key) && !"Filter".equals(key)) {
                streamDictionary.add(key, dictionary.get(key));
            }
        }

        streamDictionary.add("W", widthArray);
        streamDictionary.add("Index", indexArray);
        streamDictionary.add("Size", PdfObjectFactory.createInteger(lastNumber));

        // The data are encoded by DeflaterFactory.create(2), and the stream is paired with the
        // filter from FilterFactory.create(2).
        return PdfObjectFactory.createStream(
                FilterFactory.create(2),
                streamDictionary,
                DeflaterFactory.create(2).encode(data, streamDictionary));
    }

    private static boolean containsOffset(GenericList<Long> offsets, long value) {
        return offsets.containsItem(value);
    }

    /**
     * Steps back one byte at a time from from down to just above stop, looking for a usable
     * section. A startxref whose number is in the file, differs from previous, is not in seen and
     * points at an xref keyword wins at that offset; a bare xref keyword not at a seen position
     * and not the end of startxref wins at its own position. On /XRef it walks back to the
     * preceding object header and then stops scanning. The input is left at the found position, or
     * where it began.
     */
    private static boolean searchBackwardForXref(PdfInput input, long previous, long from, long stop, GenericList<Long> seen) {
        IObjectCodec codec = ObjectCodecs.getDefault();
        long savedPosition = input.getPosition();
        boolean found = false;

        for (long pos = from; pos > stop; pos--) {
            input.seek(pos, 0);

            byte current = input.readByte();

            if ((current & 0xFF) == 's' && input.matches("startxref")) {
                input.seek(input.getPosition() + "startxref".length() + 1, 0);

                PdfNumber numberRef = PdfObjectFactory.createInteger(0);
                ContentItem[] holder = {numberRef};
                codec.read(input, holder);

                long value = holder[0].asNumber().longValue();

                // The offset must lie inside the file and must not be the previous section or one
                // already seen, which keeps the search from returning a section already used.
                if (value <= input.getLength() && value != previous && !containsOffset(seen, value) && value < input.getLength() &&
                        value >= 0) {
                    input.seek(value, 0);

                    if (input.matches("xref")) {
                        savedPosition = value;
                        found = true;
                        break;
                    }
                }
            }

            if ((current & 0xFF) == 'x' && input.matches("xref")) {
                if (containsOffset(seen, input.getPosition()))
                    continue;

                // Rejects an xref keyword that is the end of a startxref.
                input.seek(input.getPosition() - 5, 0);

                if (!input.matches("startxref")) {
                    savedPosition = pos;
                    found = true;
                    break;
                }
            }

            if ((current & 0xFF) == '/' && input.matches(StringHelper.concat(new String[]{"/", "XRef"}))) {
                IndirectObject indirect = new IndirectObject();
                int[] objectNumber = {0};
                int[] generation = {0};
                boolean done = false;

                // Walks back to the "n g obj" header of the cross-reference stream
                while (!found && !done) {
                    input.seek(-1, 1);
                    input.skipBlanks();
                    input.skipLineBreaks();

                    if (FontNameChecker.isRegularChar(input.peekByte())) {
                        long markPos = input.getPosition();
                        input.skipWhitespace();

                        int[] numberHolder = {objectNumber[0]};
                        int[] genHolder = {generation[0]};
                        boolean parsed = indirect.parseReference(input, true, numberHolder, genHolder);
                        objectNumber[0] = numberHolder[0];
                        generation[0] = genHolder[0];

                        if (parsed) {
                            if (containsOffset(seen, input.getPosition())) {
                                done = true;
                                continue;
                            }

                            savedPosition = input.getPosition();
                            found = true;
                        } else {
                            input.seek(markPos, 0);
                        }
                    }
                }

                break;
            }
        }

        input.seek(savedPosition, 0);
        return found;
    }

    /**
     * Applies the same three tests as searchBackwardForXref, but jumps between the last
     * occurrences of start, xref and /XRef found by TokenSearch.findLast instead of stepping byte
     * by byte.
     */
    private static boolean searchXrefBlocks(PdfInput input, long previous, long from, long stop, GenericList<Long> seen) {
        IObjectCodec codec = ObjectCodecs.getDefault();
        long savedPosition = input.getPosition();
        boolean found = false;
        long end = input.getLength();

        while (end > stop) {
            // Each pass searches only before the previous hit, so the scan moves toward the start
            // of the file; -1 means nothing is left.
            end = TokenSearch.findLast(input, new String[]{"start", "xref", StringHelper.concat(new String[]{"/", "XRef"})}, end);

            if (end == -1)
                break;

            input.seek(end, 0);

            byte current = input.readByte();

            if ((current & 0xFF) == 's' && input.matches("startxref")) {
                input.seek(input.getPosition() + "startxref".length() + 1, 0);

                PdfNumber numberRef = PdfObjectFactory.createInteger(0);
                ContentItem[] holder = {numberRef};
                codec.read(input, holder);

                long value = holder[0].asNumber().longValue();

                if (value <= input.getLength() && value != previous && !containsOffset(seen, value) && value < input.getLength() &&
                        value >= 0) {
                    input.seek(value, 0);

                    if (input.matches("xref")) {
                        savedPosition = value;
                        found = true;
                        break;
                    }
                }
            }

            if ((current & 0xFF) == 'x' && input.matches("xref")) {
                if (containsOffset(seen, input.getPosition()))
                    continue;

                input.seek(input.getPosition() - 5, 0);

                if (!input.matches("startxref")) {
                    savedPosition = end;
                    found = true;
                    break;
                }
            }

            if ((current & 0xFF) == '/' && input.matches(StringHelper.concat(new String[]{"/", "XRef"}))) {
                IndirectObject indirect = new IndirectObject();
                int[] objectNumber = {0};
                int[] generation = {0};
                boolean done = false;

                while (!found && !done) {
                    input.seek(-1, 1);
                    input.skipBlanks();
                    input.skipLineBreaks();

                    if (FontNameChecker.isRegularChar(input.peekByte())) {
                        long markPos = input.getPosition();
                        input.skipWhitespace();

                        int[] numberHolder = {objectNumber[0]};
                        int[] genHolder = {generation[0]};
                        boolean parsed = indirect.parseReference(input, true, numberHolder, genHolder);
                        objectNumber[0] = numberHolder[0];
                        generation[0] = genHolder[0];

                        if (parsed) {
                            if (containsOffset(seen, input.getPosition())) {
                                done = true;
                                continue;
                            }

                            savedPosition = input.getPosition();
                            found = true;
                        } else {
                            input.seek(markPos, 0);
                        }
                    }
                }

                break;
            }
        }

        input.seek(savedPosition, 0);
        return found;
    }

    /**
     * Reads a classic table and then its trailer dictionary, found by skipping ahead to the next
     * <<. The previous trailer's ID is copied into the new dictionary when that one lacks it, and
     * the table is marked as not stream-based, which removes Type from its trailer.
     */
    private static void readXrefSection(PdfInput input, XrefTable table) {
        IObjectCodec codec = ObjectCodecs.getDefault();

        readXrefTable(input, table);

        ContentItem trailerItem = table.getTrailer();
        ContentItem idItem = table.getTrailer().find("ID");

        // At the end of the input there is no trailer to read, and the current one is kept.
        if (input.getPosition() != input.getLength()) {
            while (input.getPosition() < input.getLength() && !input.matches("<<")) {
                input.seek(1, 1);
            }

            ContentItem[] holder = {trailerItem};
            codec.read(input, holder);
            trailerItem = holder[0];
        }

        PdfDictionary dict = trailerItem.asDictionary();

        if (!dict.containsKey("ID") && idItem != null) {
            dict.add("ID", idItem);
        } else if (!trailerItem.asDictionary().containsKey("ID") && idItem != null) {
            ContentArray idArray = dict.get("ID").asArray();
            String idValue = StringHelper.EMPTY;

            if (idArray.size() > 0) {
                idValue = idArray.get(0).asName().getValue();
            }

            if (FontNameChecker.isValidId(idValue))
                dict.set("ID", idItem);
        }

        table.setStreamBased(false);
    }

    // Looks around the current position for an "xref" keyword that is not part of "startxref"
    private static long findStartXrefOffset(PdfInput input, long fallback) {
        int forward = 250;
        int back = 300;
        // The window runs from 300 bytes before to 250 bytes after the position, kept between 1
        // and the last place an xref keyword fits. Example: position 1000 in a 1100-byte file
        // scans 700 to 1096. A startxref met first ends the scan with the fallback.
        long start = input.getPosition() - back > 1 ? input.getPosition() - back : 1;
        long end = input.getPosition() + forward > input.getLength() - "xref".length() ? input.getLength() - "xref".length()
                : input.getPosition() + forward;

        for (long pos = start; pos < end; pos++) {
            input.seek(pos, 0);

            byte current = input.readByte();

            if (ValueConverter.toByte(Character.valueOf('s')) == current && input.matches("startxref")) {
                break;
            }

            if (ValueConverter.toByte(Character.valueOf('x')) == current && input.matches("xref")) {
                input.seek(-("startxref".length() - "xref".length()), 1);

                if (!input.matches("startxref"))
                    return pos;
            }
        }

        return fallback;
    }

    /**
     * Loads the section at the current position into object, which must be an XrefTable. A classic
     * table is read first when an xref keyword is at or near the position; if that leaves the
     * index empty or its trailer names XRefStm, loading continues with a stream. Otherwise the
     * object at the position is read as a cross-reference stream, with recoverWrongFormat as the
     * fallback when it is not a valid object. The input's lock is disabled throughout and
     * re-enabled on every exit.
     */
    static void loadFrom(PdfInput input, ContentItem object) {
        try {
            long startPos = input.getPosition();

            input.getLock().setEnabled(false);
            input.skipWhitespace();

            XrefTable table = (XrefTable) object;
            table.setBaseOffset(0);
            table.setLastObjectOffset(input.getPosition());
            table.setStartOffset(input.getPosition());

            IObjectCodec codec = ObjectCodecs.getDefault();
            long probePos = input.getPosition();
            // Offsets of sections already handled, taken from the first item of the input's lock
            // list, which getFreeOffsets then releases.
            GenericList<Long> seen = getFreeOffsets(input.getLock());

            boolean streamed = true;
            boolean followedXrefStm = false;
            long prevOffset = -1;

            if (!input.matches("xref")) {
                probePos = findStartXrefOffset(input, probePos);
                input.seek(probePos, 0);
            }

            // A table at an offset already in seen is not read again.
            if (input.matches("xref") && !seen.containsItem(input.getPosition())) {
                readXrefSection(input, table);

                // An index still empty after the table keeps streamed true, so a stream is looked
                // for next.
                if (table.getRegistry().getIndex().size() > 0) {
                    streamed = false;
                }

                boolean[] streamedFlag = {streamed};
                boolean[] followedFlag = {false};
                prevOffset = followXrefStm(input, table, prevOffset, streamedFlag, followedFlag);
                streamed = streamedFlag[0];
                followedXrefStm = followedFlag[0];
            }

            if (!streamed)
                return;

            // The position is a section already handled, so the last unused one in the file is
            // searched for.
            if (seen.containsItem(input.getPosition())) {
                searchXrefBlocks(input, startPos, input.getLength() - "startxref".length(), 1, seen);
            }

            // Holder for the object read next, expected to be the cross-reference stream's
            // indirect object.
            ContentItem objectHolder = PdfObjectFactory.createPrimitive(8, (PdfCatalog) TypeHelper.cast(table, PdfCatalog.class));
            boolean applied = true;

            try {
                probePos = input.getPosition();
                input.skipBlanks();
                input.skipLineBreaks();
                ContentItem[] holder = {objectHolder};
                codec.read(input, holder);
                objectHolder = holder[0];
            } catch (RuntimeException e) {
                ContentItem[] holder = {objectHolder};
                long[] posHolder = {probePos};
                boolean[] appliedHolder = {true};

                // Only the codec's "Wrong object format." failure is handled; any other exception,
                // or a failed attempt, is rethrown.
                boolean recovered = "Wrong object format.".equals(e.getMessage())
                        && recoverWrongFormat(input, followedXrefStm, startPos, seen, table, codec, holder, posHolder, appliedHolder);

                objectHolder = holder[0];
                probePos = posHolder[0];
                applied = appliedHolder[0];

                if (!recovered) {
                    throw e;
                }
            }

            // When the fallback read a classic table, the table is already filled, so the stream
            // step is skipped.
            if (!applied)
                return;

            applyLoaded(input, followedXrefStm, table, objectHolder, prevOffset);
        } catch (ClassCastException e) {
            // A ClassCastException, such as object not being an XrefTable, is reported as a
            // CodecException.
            throw new CodecException(e.getMessage());
        } catch (InvalidPasswordException e) {
        } finally {
            input.getLock().setEnabled(true);
        }
    }

    /**
     * Tries other places after the codec failed to read an object at posHolder[0]. Unless XRefStm
     * was being followed, searchXrefBlocks looks back from the end for an unused section. An xref
     * keyword there is read as a classic table, and an "n g obj" header is read as an object into
     * holder. Otherwise the registry is rebuilt and, if its index then holds more than 2 entries,
     * a classic section is read from 4 bytes before startPos. appliedHolder[0] becomes false
     * whenever a classic table was read, and false is returned only when the rebuilt index is too
     * small.
     */
    private static boolean recoverWrongFormat(PdfInput input, boolean followedXrefStm, long startPos, GenericList<Long> seen,
                                              XrefTable table, IObjectCodec codec, ContentItem[] holder, long[] posHolder,
                                              boolean[] appliedHolder) {
        input.seek(posHolder[0], 0);

        if (!followedXrefStm) {
            searchXrefBlocks(input, startPos, input.getLength() - "startxref".length(), 1, seen);
        }

        if (input.matches("xref")) {
            table.setLastObjectOffset(input.getPosition());
            readXrefSection(input, table);
            appliedHolder[0] = false;
        } else {
            IndirectObject indirect = new IndirectObject();
            int[] numberHolder = {0};
            int[] genHolder = {0};
            boolean parsed = indirect.parseReference(input, true, numberHolder, genHolder);

            if (!parsed) {
                try {
                    table.getRegistry().rebuild();

                    if (table.getRegistry().getIndex().size() > 2) {
                        table.setLastObjectOffset(startPos);
                        input.seek(startPos - "xref".length(), 0);
                        readXrefSection(input, table);
                        appliedHolder[0] = false;
                    } else {
                        return false;
                    }
                } catch (RuntimeException e) {
                    // Any RuntimeException from the rebuild or the read that follows it is
                    // reported as a missing cross-reference section.
                    throw new CrossTableNotFoundException("Cross reference table or cross refference stream not found");
                }

                return true;
            }

            table.setLastObjectOffset(input.getPosition());
            posHolder[0] = input.getPosition();
            codec.read(input, holder);
        }

        return true;
    }

    /**
     * Merges the stream read by loadFrom. For a hybrid file the stream only adds entries, the
     * input returns to where the classic table ended (startXref here is that position), and the
     * hybrid flag is set so writes keep both forms. Otherwise the stream becomes the table's
     * object reference and trailer source, the table turns stream-based, and the stream's own
     * object is registered when the registry has no entry for it or only a free one.
     */
    private static void applyLoaded(PdfInput input, boolean followedXrefStm, XrefTable table, ContentItem object, long startXref) {
        if (followedXrefStm) {
            readXrefStmObject(table, object);

            if (startXref != -1)
                input.seek(startXref, 0);

            table.setXrefStreamFlag(true);
        } else {
            // The cast fails when the read object is not a PdfObjectRef, and loadFrom reports that
            // as a CodecException.
            table.setObjectRef((PdfObjectRef) object);
            readXrefStm(table, object);
            table.setStreamBased(true);

            // Registration is limited to indirect objects from this table's own registry.
            if (object == null || object.asIndirect() == null || object.asIndirect().getRegistry() != table.getRegistry())
                return;

            XrefEntry entry = table.getRegistry().findEntry(object.asIndirect());

            if (entry == null || entry.getType() == 1) {
                table.getRegistry().addObject(object.asIndirect());
            }
        }
    }

    // Hybrid file: moves to the stream named by XRefStm and returns the position the table ended at
    private static long followXrefStm(PdfInput input, XrefTable table, long previous, boolean[] streamed, boolean[] followed) {
        if (table.getTrailerDictionary().find("XRefStm") == null)
            return previous;

        long current = input.getPosition();
        // The offset is read as an int; setting streamed and followed makes loadFrom read the
        // stream and applyLoaded merge it without replacing the trailer.
        long offset = table.getTrailerDictionary().find("XRefStm").asNumber().intValue();
        streamed[0] = true;
        followed[0] = true;

        input.seek(offset, 0);
        return current;
    }

    /**
     * Returns the offsets held by the first item of the list and then releases the list, or a new
     * empty list when the list is empty.
     */
    private static GenericList<Long> getFreeOffsets(ObjectList list) {
        if (list.size() <= 0)
            return new GenericList<Long>();

        GenericList<Long> offsets = list.get(0).getOffsets();
        list.release();

        return offsets;
    }

    @Override
    public int getTypeCode() {
        return 11;
    }

    /**
     * A section ends at the %%EOF marker, tested at the input position here and inside a byte
     * block by isEndMarker.
     */
    @Override
    public boolean matchesEndMarker(PdfInput input) {
        return input.matches("%%EOF");
    }

    @Override
    public boolean isEndMarker(byte[] data) {
        return FontNameChecker.containsSequence(data, "%%EOF");
    }

    @Override
    public boolean canWrite(PdfOutput output) {
        return true;
    }

    @Override
    public PdfDictionary getTrailer() {
        return trailer;
    }

    @Override
    public void setTrailer(PdfDictionary trailer) {
        this.trailer = trailer;
    }

    /**
     * Stream-based tables report PDF-1.5, the first version with cross-reference streams, and
     * classic tables report PDF-1.0.
     */
    @Override
    public String getVersionString() {
        if (isStreamBased()) {
            return PdfObjectFactory.createPrimitive(4, new Object[]{"PDF-1.5"}).asNullObject().getValue();
        }

        return PdfObjectFactory.createPrimitive(4, new Object[]{"PDF-1.0"}).asNullObject().getValue();
    }

    @Override
    public int getObjectType() {
        return 11;
    }

    @Override
    protected ContentItem copy() {
        return new XrefTable(this);
    }

    public PdfObjectRef getObjectRef() {
        return objectRef;
    }

    private void setObjectRef(PdfObjectRef objectRef) {
        this.objectRef = objectRef;
    }

    @Override
    public long getBaseOffset() {
        return baseOffset;
    }

    @Override
    public void setBaseOffset(long baseOffset) {
        this.baseOffset = baseOffset;
    }

    @Override
    public long getStartXref() {
        return startXref;
    }

    @Override
    public void setStartXref(long startXref) {
        this.startXref = startXref;
    }

    @Override
    public long getLastObjectOffset() {
        return lastObjectOffset;
    }

    @Override
    public long getStartOffset() {
        return startOffset;
    }

    void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    void setLastObjectOffset(long lastObjectOffset) {
        this.lastObjectOffset = lastObjectOffset;
    }

    @Override
    public XrefRegistry getRegistry() {
        return registry;
    }

    void setRegistry(XrefRegistry registry) {
        this.registry = registry;
    }

    @Override
    public PdfInput getInput() {
        return inputStream;
    }

    @Override
    public boolean isStreamBased() {
        return streamBased;
    }

    /**
     * Keeps the trailer's Type key in step with the mode: stream mode adds /Type /XRef when Type
     * is missing, and classic mode removes Type. The trailer field must already be set.
     */
    private void setStreamBased(boolean streamBased) {
        this.streamBased = streamBased;

        if (this.streamBased && !trailer.containsKey("Type"))
            trailer.add("Type", PdfObjectFactory.createName("XRef"));
        else if (!this.streamBased)
            trailer.remove("Type");
    }

    /**
     * Created once from the trailer and cached; whichever getInfo overload runs first decides the
     * name passed to createDocumentInfo.
     */
    @Override
    public DocumentInfo getInfo() {
        if (info == null) {
            info = PdfObjectFactory.createDocumentInfo(document, getTrailerDictionary(), null);
        }

        return info;
    }

    /**
     * Resolves the trailer's Encrypt value, which may be an indirect reference; returns null when
     * the key is missing or does not resolve.
     */
    @Override
    public PdfDictionary getEncryptionDictionary() {
        PdfDictionary encrypt = null;

        if (getTrailerDictionary().containsKey("Encrypt")) {
            ContentItem encryptItem = ObjectResolver.resolve(getTrailerDictionary().get("Encrypt"));

            if (encryptItem != null) {
                encrypt = encryptItem.asDictionary();
            }
        }

        return encrypt;
    }

    @Override
    public PdfObjectRef getObject(int objectNumber, int generation) {
        return getRegistry().getObject(objectNumber, generation);
    }

    @Override
    public PdfDictionary getTrailerDictionary() {
        return trailer;
    }

    /**
     * The table serves as its own catalog.
     */
    @Override
    public PdfCatalog getDocument() {
        return this;
    }

    @Override
    public String getFilePath() {
        return document.getFilePath();
    }

    /**
     * TableWriter serves classic tables and StreamWriter stream-based ones; both read through
     * loadFrom.
     */
    @Override
    public IObjectCodec createCodec() {
        if (!isStreamBased()) {
            return new TableWriter();
        }

        return new StreamWriter();
    }

    /**
     * Shares the cache with getInfo(); name takes effect only when the info has not been created
     * yet.
     */
    public DocumentInfo getInfo(String name) {
        if (info == null) {
            info = PdfObjectFactory.createDocumentInfo(document, getTrailerDictionary(), name);
        }

        return info;
    }

    public final void setForcedObjectNumber(int forcedObjectNumber) {
        this.forcedObjectNumber = forcedObjectNumber;
    }

    /**
     * Codec for classic tables. Writing changes the table: the trailer gets Size and, for hybrid
     * files, XRefStm and Prev, and the entry list grows.
     */
    public static class TableWriter implements IObjectCodec {
        /**
         * Writes a cross-reference stream object for a hybrid file, returning its position in
         * offsets[0] and its reference in refs[0]. The stream gets the registry's next object
         * number and generation 0, and its in-use entry is added before the image is built so the
         * stream lists itself. After writing, the entry's offset minus baseOffset must equal the
         * offset returned by the writer, or a CharacterException is thrown.
         */
        private void writeXrefStreamSection(PdfOutput output, XrefTable table, boolean flag, long[] offsets, PdfObjectRef[] refs) {
            IObjectCodec codec = PdfObjectFactory.createDefaultWriter();
            StringHelper.repeat('\n', 1);
            output.write("\r\n");

            XrefEntry entry = new XrefEntry();
            entry.setType(0);
            entry.setObjectNumber(table.getRegistry().getNextObjectNumber());
            entry.setGeneration(0);

            refs[0] = PdfObjectFactory.createIndirectObject(table.document, entry.getObjectNumber(), entry.getGeneration());
            table.setObjectRef(refs[0]);
            table.document.getRegistry().addObject(refs[0]);

            // The raw output position is stored here and rebased by baseOffset after the write.
            entry.setOffset(output.getPosition());
            table.entries.addItem(entry);

            PdfStream stream = (PdfStream) PdfObjectFactory.createPrimitive(9, (PdfCatalog) TypeHelper.cast(table, PdfCatalog.class));
            PdfDictionary dictionary = table.getTrailerDictionary();
            stream.setImage(buildXrefStream(table.entries, dictionary, table.getBaseOffset()));
            refs[0].setValue(stream);

            offsets[0] = output.getPosition();
            output.getLock().setEnabled(false);
            stream.set("Type", new PdfName2("XRef"));
            table.setLastObjectOffset(codec.write(output, refs[0]));
            table.setStartOffset(table.getLastObjectOffset());

            entry.setOffset(entry.getOffset() - table.getBaseOffset());

            if (table.getLastObjectOffset() != entry.getOffset()) {
                throw new CharacterException("Offset of the trailer is changed after serialization.");
            }
        }

        @Override
        public final long write(PdfOutput output, ContentItem object) {
            return write(output, object, true);
        }

        /**
         * Writes the table and returns its start offset, or 0 when returnOffset is false. The
         * output lock is disabled for the whole write and re-enabled in finally. For a hybrid
         * table the stream is written first so its offset can be stored as XRefStm in the closing
         * section.
         */
        public long write(PdfOutput output, ContentItem object, boolean returnOffset) {
            long result = 0;

            try {
                output.getLock().setEnabled(false);

                XrefTable table = (XrefTable) object;
                IObjectCodec codec = PdfObjectFactory.createDefaultWriter();
                String newLine = StringHelper.repeat('\n', 1);
                long prevStartXref = 0;

                if (table.hasXrefStreamFlag()) {
                    PdfObjectRef[] refHolder = {null};
                    long[] offsetHolder = {0};
                    writeXrefStreamSection(output, table, true, offsetHolder, refHolder);
                    prevStartXref = offsetHolder[0];
                }

                long tableStart = output.getPosition();
                table.setLastObjectOffset(output.getPosition());
                output.write(StringHelper.concat(new String[]{"xref", newLine}));

                int[] positions = {0};
                String body = formatXrefTable(table.entries, table.getBaseOffset(), positions);
                int positionOffset = positions[0];
                // positions[0] characters into the body is the end of the first subsection
                // header's numbers.
                table.setStartOffset(output.getPosition() + positionOffset);

                output.write(body);
                output.write(StringHelper.concat(new String[]{"trailer", newLine}));
                table.getTrailerDictionary().set("Size", PdfObjectFactory.createInteger(table.getRegistry().getSize() + 1));

                markIdsAsHex(table.getTrailer().asDictionary());
                codec.write(output, table.getTrailer());
                output.write(StringHelper.concat(new String[]{newLine, "startxref", newLine}));

                if (table.getStartXref() < 0) {
                    codec.write(output, PdfObjectFactory.createLong(table.getLastObjectOffset()));
                } else {
                    codec.write(output, PdfObjectFactory.createLong(table.getStartXref()));
                }

                output.write(StringHelper.concat(new String[]{newLine, "%%EOF", newLine}));

                // Hybrid file: an empty table section whose trailer points to the stream and the full table
                if (table.hasXrefStreamFlag()) {
                    long streamOffset = output.getPosition();
                    output.write(StringHelper.concat(new String[]{"xref", newLine}));
                    output.write(StringHelper.concat(new String[]{NumberFormatter.formatOffset(0L), " ", NumberFormatter.formatOffset(0L), newLine}));
                    output.write(StringHelper.concat(new String[]{"trailer", newLine}));

                    // Both keys are written into the table's own trailer dictionary, so they
                    // remain there after this write.
                    table.getTrailer().asDictionary().set("XRefStm", new PdfNumber(prevStartXref));
                    table.getTrailer().asDictionary().set("Prev", new PdfNumber(tableStart));

                    codec.write(output, table.getTrailer());
                    output.write(StringHelper.concat(new String[]{newLine, "startxref", newLine}));
                    // startxref of the closing section points at this section rather than at the
                    // full table.
                    codec.write(output, PdfObjectFactory.createLong(streamOffset));
                    output.write(StringHelper.concat(new String[]{newLine, "%%EOF", newLine}));
                }

                if (returnOffset) {
                    result = table.getLastObjectOffset();
                }
            } catch (ClassCastException e) {
                throw new CodecException(e.getMessage());
            } finally {
                output.getLock().setEnabled(true);
            }

            return result;
        }

        /**
         * Flags each ID array element that asName returns as hexadecimal before the trailer is
         * written; a missing ID or a non-array value is left as it is.
         */
        private void markIdsAsHex(PdfDictionary dictionary) {
            if (dictionary == null || !dictionary.containsKey("ID")) {
                return;
            }

            ContentItem idItem = dictionary.find("ID");

            if (idItem.asArray() == null)
                return;

            for (ContentItem item : idItem.asArray()) {
                if (item.asName() != null) {
                    item.asName().setHex(true);
                }
            }
        }

        /**
         * Disables the input lock around loadFrom, which toggles it as well; this finally leaves
         * it enabled.
         */
        @Override
        public void read(PdfInput input, ContentItem[] objects) {
            try {
                input.getLock().setEnabled(false);
                loadFrom(input, objects[0]);
            } finally {
                input.getLock().setEnabled(true);
            }
        }
    }

    /**
     * Codec for stream-based tables: writes the cross-reference stream object, then startxref and
     * %%EOF with no trailing line break.
     */
    private static class StreamWriter implements IObjectCodec {
        @Override
        public final long write(PdfOutput output, ContentItem object) {
            return write(output, object, true);
        }

        /**
         * Returns the stream's offset, or 0 when returnOffset is false. As in
         * writeXrefStreamSection, the entry's offset minus baseOffset must equal the offset the
         * writer returns. SystemException2 is rethrown as PdfSystemException, and the output lock
         * is re-enabled on every exit.
         */
        public long write(PdfOutput output, ContentItem object, boolean returnOffset) {
            long result = 0;

            try {
                XrefTable table = (XrefTable) object;
                IObjectCodec codec = PdfObjectFactory.createDefaultWriter();
                String newLine = StringHelper.repeat('\n', 1);

                XrefEntry entry = createEntry(output, table);

                table.setLastObjectOffset(codec.write(output, table.getObjectRef()));
                table.setStartOffset(table.getLastObjectOffset());

                entry.setOffset(entry.getOffset() - table.getBaseOffset());

                if (table.getLastObjectOffset() != entry.getOffset()) {
                    throw new CharacterException("Offset of the trailer is changed after serialization.");
                }

                output.write(StringHelper.concat(new String[]{"startxref", newLine}));

                if (table.getStartXref() < 0) {
                    codec.write(output, PdfObjectFactory.createLong(table.getLastObjectOffset()));
                } else {
                    codec.write(output, PdfObjectFactory.createLong(table.getStartXref()));
                }

                output.write(StringHelper.concat(new String[]{newLine, "%%EOF"}));

                if (returnOffset) {
                    result = table.getLastObjectOffset();
                }
            } catch (SystemException2 systemException) {
                throw new PdfSystemException(systemException);
            } finally {
                output.getLock().setEnabled(true);
            }

            return result;
        }

        /**
         * Creates the stream's in-use entry at forcedObjectNumber or the registry's next number,
         * registers its indirect object, appends the entry so the stream lists itself, builds the
         * image from all entries and disables the output lock. The output must already be at the
         * stream's position, since that position becomes the entry's offset.
         */
        private XrefEntry createEntry(PdfOutput output, XrefTable table) {
            output.write("\r\n");

            XrefEntry entry = new XrefEntry();
            entry.setType(0);

            if (table.forcedObjectNumber == -1)
                entry.setObjectNumber(table.getRegistry().getNextObjectNumber());
            else
                entry.setObjectNumber(table.forcedObjectNumber);

            entry.setGeneration(0);

            table.setObjectRef(PdfObjectFactory.createIndirectObject(table.document, entry.getObjectNumber(), entry.getGeneration()));

            table.document.getRegistry().addObject(table.getObjectRef());
            entry.setOffset(output.getPosition());
            table.entries.addItem(entry);

            PdfStream stream = (PdfStream) PdfObjectFactory.createPrimitive(9, (PdfCatalog) TypeHelper.cast(table, PdfCatalog.class));
            PdfDictionary dictionary = table.getTrailerDictionary();
            stream.setImage(buildXrefStream(table.entries, dictionary, table.getBaseOffset()));
            table.getObjectRef().setValue(stream);

            output.getLock().setEnabled(false);
            return entry;
        }

        @Override
        public void read(PdfInput input, ContentItem[] objects) {
            try {
                input.getLock().setEnabled(false);
                loadFrom(input, objects[0]);
            } finally {
                input.getLock().setEnabled(true);
            }
        }
    }
}
