/*
 * Parses a PDF held entirely in memory and loads its objects lazily. open finds the header, then
 * follows startxref and the Prev chain from the newest section to the oldest, filling the
 * XrefRegistry and merging each section's trailer. It then registers itself as the registry's
 * loader, so any later request for an object comes back to load, which parses the object at its
 * offset or takes it from a cached ObjectStream. When the cross-reference data throws or has no
 * Root, rebuildCrossReferences scans the bytes for object headers instead. The security handler is
 * set last, so only objects loaded after open are decrypted; readObject is also the value parser
 * other readers reuse.
 */
package com.aspose.python.pdf.internal.io;

import com.aspose.python.pdf.exceptions.InvalidPasswordException;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.engine.EnginePdfDocument;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.ObjectStream;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfBoolean;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfEmptyObject;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.security.EncryptionHandler;
import com.aspose.python.pdf.internal.xref.XrefEntry;
import com.aspose.python.pdf.internal.xref.XrefRegistry;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads a PDF file: the header, the cross-reference sections (tables and streams, hybrid files,
 * the Prev chain), the trailer, and then each object when it is first asked for, from the file or
 * from its object stream. An encrypted file is opened with the standard security handler, which
 * checks the password and decrypts strings and streams as they are read. A file whose
 * cross-reference data is damaged is read by scanning it for its objects.
 */
public class PdfReader implements XrefRegistry.Loader, EnginePdfDocument, PdfCatalog {
    /**
     * Every parse below shares this one read position, so each entry point seeks to its own offset
     * first rather than relying on where an earlier read stopped.
     */
    private final PdfInput input;
    /**
     * The section readers and the rebuild fill this registry; it calls back into load for any
     * object not yet parsed.
     */
    private final XrefRegistry registry;
    /**
     * Null until open runs, unless the second constructor supplies it; otherwise it is the merge
     * of every section's trailer.
     */
    private PdfDictionary trailer;
    /**
     * Decrypts objects as load reads them; it stays null for an unencrypted file, or when open
     * throws on a wrong password.
     */
    private EncryptionHandler securityHandler;
    /** The handler a save encrypts with, once the document got new passwords (see createEncryption). */
    private EncryptionHandler encryption;
    /**
     * Needed because encryption is null both when no new encryption was chosen and when it was
     * removed; this flag tells the two apart.
     */
    private boolean encryptionDropped;
    /** The offset of the file's last cross-reference section; -1 when the file was read by repairing it. */
    private long lastXref = -1;
    /**
     * The Encrypt dictionary's object number when it is indirect, else -1; readIndirectAt never
     * decrypts that object, because its own strings are stored unencrypted.
     */
    private int encryptNumber = -1;
    /**
     * Kept when the header line has fewer than three characters.
     */
    private String version = "1.4";
    /**
     * Parsed object streams, keyed by their object number, so each stream is decoded once; release
     * removes an entry.
     */
    private final Map<Integer, ObjectStream> objectStreams = new HashMap<Integer, ObjectStream>();
    /**
     * Null until scan first runs; the rebuild and load's fallback then share the same result.
     */
    private Map<Integer, Long> scannedOffsets;

    /**
     * The registry's loader is not set here, so objects can be loaded only after open.
     */
    public PdfReader(byte[] data, XrefRegistry registry) {
        this.input = new PdfInput(data);
        this.registry = registry;
    }

    /** The parser of a document made new: no file, only its objects and its trailer. */
    public PdfReader(XrefRegistry registry, PdfDictionary trailer) {
        // open must not be called on this reader: empty data has no header, so it throws.
        this(new byte[0], registry);
        this.trailer = trailer;
    }

    public PdfInput getStream() {
        return input;
    }

    public XrefRegistry getRegistry() {
        return registry;
    }

    public PdfDictionary getTrailer() {
        return trailer;
    }

    public EncryptionHandler getSecurityHandler() {
        return securityHandler;
    }

    /** The offset of the last cross-reference section, which an update appended to the file points back to; -1 when there is none to point to. */
    public long getLastXref() {
        return lastXref;
    }

    public XrefRegistry getXrefTable() {
        return registry;
    }

    /** The encryption the document is saved with: new passwords when given, else those it was read with. */
    public EncryptionHandler getEncryption() {
        // A handler from createEncryption comes first, even after clearEncryption; failing that, a
        // cleared reader gives null, and otherwise the handler the file was read with is used.
        return encryption != null ? encryption : encryptionDropped ? null : securityHandler;
    }

    /** Drops the encryption: the document is saved without it (objects are still read as before). */
    public void clearEncryption() {
        encryption = null;
        encryptionDropped = true;
    }

    /**
     * Makes the encryption of the trailer's (new) Encrypt dictionary the one the document is saved
     * with, opened with the user password; objects still to be read from the file are decrypted as
     * before.
     */
    @Override
    public EncryptionHandler createEncryption(String userPassword) {
        ContentItem encrypt = trailer.find("Encrypt");
        if (encrypt == null || encrypt.toDictionary() == null) {
            return null;
        }
        ContentArray id = trailer.find("ID") == null ? null : trailer.find("ID").toArray();
        // The first ID string goes to the handler with the Encrypt dictionary; without a usable ID
        // the handler gets empty bytes.
        byte[] firstId = id != null && id.size() > 0 && id.get(0).toPdfString() != null
                ? id.get(0).toPdfString().getBytes() : new byte[0];
        EncryptionHandler handler = new EncryptionHandler(encrypt.toDictionary(), firstId);
        // Unlike open, nothing is authenticated here: the handler is simply given the user
        // password.
        handler.setPassword(userPassword);
        encryption = handler;
        return handler;
    }

    /** The version the header names, such as "1.7". */
    public String getVersion() {
        return version;
    }

    /**
     * Reads the header, the cross-reference data and the trailer, and opens the security handler
     * when the file is encrypted.
     *
     * @param password the user or owner password; null or empty for none
     * @throws InvalidPasswordException when the file is encrypted and the password opens it not
     */
    public void open(String password) {
        long header = input.indexOf("%PDF-", 0);
        // The header may follow up to 1024 bytes of leading data, so a header at offset 1500 is
        // rejected.
        if (header < 0 || header > 1024) {
            throw new IllegalArgumentException("The data is no PDF file: no %PDF- header.");
        }
        input.seek(header + 5);
        String line = input.readLine().trim();
        if (line.length() >= 3) {
            // For "%PDF-1.7" the line after the five-byte marker is "1.7", which becomes the
            // version.
            version = line.substring(0, 3);
        }
        try {
            readCrossReferences();
        } catch (RuntimeException e) {
            // Any parse failure discards the partial trailer so that the rebuild below runs;
            // entries already added to the registry stay.
            trailer = null;
        }
        // Set before the rebuild so that references met while rebuilding, such as an indirect
        // stream Length, can be loaded.
        registry.setLoader(this);
        if (trailer == null || trailer.get("Root") == null) {
            // An update must not point back at a section that failed, so lastXref is reset.
            lastXref = -1;
            rebuildCrossReferences();
        }
        ContentItem encrypt = trailer.get("Encrypt");
        if (encrypt != null && !encrypt.isNull()) {
            if (encrypt.isIndirect()) {
                // Remembered so that readIndirectAt reads this one object without decrypting it.
                encryptNumber = ((PdfObjectRef) encrypt).getObjectNumber();
            }
            ContentArray id = trailer.find("ID") == null ? null : trailer.find("ID").toArray();
            byte[] firstId = id != null && id.size() > 0 && id.get(0).toPdfString() != null
                    ? id.get(0).toPdfString().getBytes() : new byte[0];
            EncryptionHandler handler = new EncryptionHandler(encrypt.toDictionary(), firstId);
            // A null password is tried as the empty one; securityHandler is set only after
            // authenticate succeeds, so a wrong password leaves the reader unencrypted and
            // throwing.
            if (!handler.authenticate(password == null ? "" : password)) {
                throw new InvalidPasswordException("The password is not valid for this document.");
            }
            // Everything read before this point, cross-reference streams included, was parsed
            // without decryption.
            securityHandler = handler;
        }
    }

    private void readCrossReferences() {
        // The last startxref in the file belongs to the newest update, so the chain starts from
        // there.
        long startxref = input.lastIndexOf("startxref", input.getLength());
        if (startxref < 0) {
            throw new IllegalStateException("No startxref.");
        }
        // Skips the nine characters of "startxref" to reach the offset number.
        input.seek(startxref + 9);
        long offset = readObject(input, registry).toNumber().toLong();
        lastXref = offset;
        Set<Long> visited = new HashSet<Long>();
        // The visited set ends a Prev cycle: a section at 500 whose Prev is 500 is read once.
        while (offset >= 0 && visited.add(offset)) {
            PdfDictionary sectionTrailer = readSection(offset);
            // The newest section is merged first, so under mergeTrailer's rule its entries outrank
            // those of older sections.
            mergeTrailer(sectionTrailer);
            ContentItem prev = sectionTrailer.find("Prev");
            // A missing or non-numeric Prev ends the chain.
            offset = prev != null && prev.isNumber() ? prev.toNumber().toLong() : -1;
        }
    }

    /** The newest trailer's entries win; an older trailer only fills in the entries it lacks. */
    private void mergeTrailer(PdfDictionary sectionTrailer) {
        if (trailer == null) {
            trailer = new PdfDictionary(registry);
        }
        for (String key : sectionTrailer.getKeys()) {
            // Keys that describe a single section or a cross-reference stream are never copied;
            // without that, for instance, an xref stream's Length or Filter would end up in the
            // document trailer.
            if (!trailer.containsKey(key) && !key.equals("Prev") && !key.equals("XRefStm")
                    && !key.equals("Type") && !key.equals("W") && !key.equals("Index")
                    && !key.equals("Filter") && !key.equals("DecodeParms") && !key.equals("Length")) {
                trailer.set(key, sectionTrailer.get(key));
            }
        }
    }

    /** Reads the cross-reference table or stream at the offset and returns its trailer. */
    private PdfDictionary readSection(long offset) {
        input.seek(offset);
        input.skipWhitespace();
        if (input.matches("xref")) {
            // Skips the four characters of "xref".
            input.seek(input.getPosition() + 4);
            List<XrefEntry> table = new ArrayList<XrefEntry>();
            while (true) {
                input.skipWhitespace();
                if (input.matches("trailer")) {
                    // Skips the seven characters of "trailer"; the subsections end here.
                    input.seek(input.getPosition() + 7);
                    break;
                }
                long first = readObject(input, registry).toNumber().toLong();
                // A subsection header "first count", such as "0 6", gives entries numbered 0 to 5.
                int count = readObject(input, registry).toNumber().toInt();
                for (int i = 0; i < count; i++) {
                    input.skipWhitespace();
                    long entryOffset = Long.parseLong(readToken());
                    int generation = Integer.parseInt(readToken());
                    String kind = readToken();
                    // Each entry is offset, generation and kind; any kind other than "n" is stored
                    // as free, with its offset field kept as it is.
                    table.add(new XrefEntry((int) (first + i), generation, entryOffset,
                            kind.equals("n") ? XrefEntry.IN_USE : XrefEntry.FREE));
                }
            }
            PdfDictionary sectionTrailer = readObject(input, registry).toDictionary();
            // In a hybrid file the stream holds the entries of the objects the table lists as free,
            // so it is read first.
            ContentItem xrefStm = sectionTrailer.find("XRefStm");
            if (xrefStm != null && xrefStm.isNumber()) {
                // This recursive call moves the shared position, which is harmless only because
                // the table and its trailer are fully parsed by now; the stream's own trailer is
                // discarded.
                readSection(xrefStm.toNumber().toLong());
            }
            for (XrefEntry entry : table) {
                registry.addEntry(entry);
            }
            return sectionTrailer;
        }
        // Not "xref": the section must be a cross-reference stream object, read with any object
        // number (-1) and without decryption.
        PdfStream stream = readIndirectAt(offset, -1, false).toStream();
        if (stream == null) {
            throw new IllegalStateException("No cross-reference section at offset " + offset + ".");
        }
        readXrefStream(stream);
        // The stream's dictionary acts as the trailer; mergeTrailer drops its stream-only keys.
        return stream.getDictionary();
    }

    /**
     * Reads up to the next white space or delimiter, such as "0000000017" or "n" in a table entry.
     */
    private String readToken() {
        input.skipWhitespace();
        StringBuilder token = new StringBuilder();
        int c;
        while ((c = input.peekByte()) >= 0 && !PdfInput.isWhitespace(c) && !PdfInput.isDelimiter(c)) {
            token.append((char) input.readByte());
        }
        return token.toString();
    }

    /** Adds the entries of a cross-reference stream (Type XRef) to the registry. */
    public void readXrefStream(PdfStream stream) {
        PdfDictionary dictionary = stream.getDictionary();
        ContentArray w = dictionary.find("W").toArray();
        // W gives the byte width of each of the three fields in a row; W [1 2 1] makes rows four
        // bytes long.
        int[] widths = new int[3];
        for (int i = 0; i < 3; i++) {
            widths[i] = w.get(i).toNumber().toInt();
        }
        int size = dictionary.find("Size").toNumber().toInt();
        ContentItem indexItem = dictionary.find("Index");
        // Without Index the stream covers objects 0 to Size-1, as the single pair [0 Size];
        // otherwise Index holds pairs of first number and count.
        long[] index = indexItem == null ? new long[]{0, size} : new long[indexItem.toArray().size()];
        for (int i = 0; indexItem != null && i < index.length; i++) {
            index[i] = indexItem.toArray().get(i).toNumber().toLong();
        }
        byte[] data = stream.getData();
        int rowLength = widths[0] + widths[1] + widths[2];
        int pos = 0;
        for (int s = 0; s + 1 < index.length; s += 2) {
            // Rows that would run past the data are not read, so truncated data gives fewer
            // entries rather than an exception.
            for (long k = 0; k < index[s + 1] && pos + rowLength <= data.length; k++) {
                // A zero-width type field means type 1 (in use).
                long type = widths[0] == 0 ? 1 : field(data, pos, widths[0]);
                long second = field(data, pos + widths[0], widths[1]);
                long third = field(data, pos + widths[0] + widths[1], widths[2]);
                pos += rowLength;
                int number = (int) (index[s] + k);
                // Type 0 is free and type 1 is in use at the offset in the second field, both with
                // the generation in the third; type 2 lies in the object stream named by the
                // second field, at the index in the third. Other types are skipped.
                if (type == 0) {
                    registry.addEntry(new XrefEntry(number, (int) third, 0L, XrefEntry.FREE));
                } else if (type == 1) {
                    registry.addEntry(new XrefEntry(number, (int) third, second));
                } else if (type == 2) {
                    registry.addEntry(XrefEntry.compressed(number, (int) second, (int) third));
                }
            }
        }
    }

    private static long field(byte[] data, int pos, int width) {
        long value = 0;
        for (int i = 0; i < width; i++) {
            // Fields are big-endian: width 2 with bytes 0x01 0x2C gives 300.
            value = (value << 8) | (data[pos + i] & 0xFF);
        }
        return value;
    }

    /** Finds the objects by scanning the file for "n g obj", when the cross-reference data fails. */
    public void rebuildCrossReferences() {
        Map<Integer, Long> offsets = scan();
        // The old trailer is kept so it can fill in, at the end, keys that nothing newer supplied.
        PdfDictionary oldTrailer = trailer;
        trailer = new PdfDictionary(registry);
        for (Map.Entry<Integer, Long> e : offsets.entrySet()) {
            input.seek(e.getValue());
            // Reads and discards the object number; the generation follows it.
            readObject(input, registry);
            int generation = readObject(input, registry).toNumber().toInt();
            // Every scanned object is registered before any is parsed, so references between
            // objects resolve during the second pass.
            registry.addEntry(new XrefEntry(e.getKey(), generation, e.getValue()));
        }
        for (Integer number : offsets.keySet()) {
            // Read past the registry, so that nothing is kept before the security handler is set.
            ContentItem value;
            try {
                value = readIndirectAt(offsets.get(number), number, false);
            } catch (RuntimeException e) {
                continue;
            }
            PdfDictionary dictionary = value == null ? null : value.toDictionary();
            // Only objects that are dictionaries with a name-valued Type affect the rebuild.
            if (dictionary == null || dictionary.find("Type") == null || dictionary.find("Type").toName() == null) {
                continue;
            }
            String type = dictionary.find("Type").toName().getName();
            if (type.equals("ObjStm")) {
                int[] numbers;
                try {
                    numbers = new ObjectStream(value.toStream(), this).getObjectNumbers();
                } catch (RuntimeException e) {
                    // An encrypted object stream cannot be read yet; its objects stay unknown.
                    continue;
                }
                for (int i = 0; i < numbers.length; i++) {
                    // Each member of the object stream gets a compressed entry with its position
                    // in the stream as its index.
                    registry.addEntry(XrefEntry.compressed(numbers[i], number, i));
                }
            } else if (type.equals("XRef")) {
                // A cross-reference stream supplies trailer keys such as Root or ID.
                mergeTrailer(dictionary);
            } else if (type.equals("Catalog") && !trailer.containsKey("Root")) {
                trailer.set("Root", new PdfReference(registry, number, registry.getGeneration(number)));
            }
        }
        long at = input.lastIndexOf("trailer", input.getLength());
        if (at >= 0) {
            try {
                input.seek(at + 7);
                PdfDictionary last = readObject(input, registry).toDictionary();
                PdfDictionary merged = trailer;
                trailer = last;
                // The dictionary after the last "trailer" keyword becomes the base, and what the
                // scan found only fills in its missing keys.
                mergeTrailer(merged);
            } catch (RuntimeException e) {
                // A trailer that does not parse adds nothing to what the scan found.
            }
        }
        if (oldTrailer != null) {
            // Fills in only the keys still missing after the scan and the last trailer.
            mergeTrailer(oldTrailer);
        }
        if (trailer.get("Root") == null) {
            // open does not catch this, so a file with no catalog anywhere fails to open.
            throw new IllegalStateException("The file has no document catalog.");
        }
    }

    /** Offsets of "n g obj" headers, the last one for a number winning, as in an updated file. */
    private Map<Integer, Long> scan() {
        if (scannedOffsets != null) {
            return scannedOffsets;
        }
        // A TreeMap, so callers walk the objects in ascending number.
        scannedOffsets = new java.util.TreeMap<Integer, Long>();
        byte[] data = input.getData();
        // Every "obj" is tested by walking backwards over white space, the generation digits,
        // white space and the number digits; for "12 0 obj" at offset 100, the offset stored for
        // 12 is 100.
        for (int i = 0; i + 3 < data.length; i++) {
            if (data[i] != 'o' || data[i + 1] != 'b' || data[i + 2] != 'j') {
                continue;
            }
            int p = i - 1;
            while (p >= 0 && PdfInput.isWhitespace(data[p])) {
                p--;
            }
            int genEnd = p;
            while (p >= 0 && data[p] >= '0' && data[p] <= '9') {
                p--;
            }
            // "endobj" fails here: no digit precedes its "obj", so p stays at genEnd.
            if (p == genEnd || p < 0 || !PdfInput.isWhitespace(data[p])) {
                continue;
            }
            while (p >= 0 && PdfInput.isWhitespace(data[p])) {
                p--;
            }
            int numEnd = p;
            while (p >= 0 && data[p] >= '0' && data[p] <= '9') {
                p--;
            }
            // The number must begin the file or follow white space or a delimiter, so "x12 0 obj"
            // is rejected.
            if (p == numEnd || (p >= 0 && !PdfInput.isWhitespace(data[p]) && !PdfInput.isDelimiter(data[p]))) {
                continue;
            }
            int number = Integer.parseInt(new String(data, p + 1, numEnd - p, StandardCharsets.ISO_8859_1));
            // put overwrites, so a later header for the same number, as an incremental update
            // writes, replaces the earlier one.
            scannedOffsets.put(number, (long) (p + 1));
        }
        return scannedOffsets;
    }

    @Override
    public ContentItem load(XrefEntry entry) {
        if (entry.isCompressed()) {
            ObjectStream stream = objectStream(entry.getStreamNumber());
            if (stream == null) {
                return null;
            }
            int index = entry.getIndex();
            // The stored index is trusted only when the stream lists this object number there;
            // otherwise the stream is searched for the number.
            if (index >= stream.getCount() || stream.getObjectNumbers()[index] != entry.getObjectNumber()) {
                index = stream.indexOf(entry.getObjectNumber());
            }
            return stream.getObject(index);
        }
        ContentItem value;
        try {
            value = readIndirectAt(entry.getOffset(), entry.getObjectNumber(), true);
        } catch (RuntimeException e) {
            // A parse failure is treated like an object with the wrong number, so the scan
            // fallback below gets a chance.
            value = null;
        }
        if (value == null) {
            Long offset = scan().get(entry.getObjectNumber());
            // No scanned offset, or the same one that just failed, means there is nothing else to
            // try; an exception from the retry below propagates.
            if (offset == null || offset == entry.getOffset()) {
                return null;
            }
            value = readIndirectAt(offset, entry.getObjectNumber(), true);
        }
        return value;
    }

    @Override
    public void release(int streamNumber) {
        // The next load from this stream parses it again through objectStream.
        objectStreams.remove(streamNumber);
    }

    private ObjectStream objectStream(int number) {
        ObjectStream stream = objectStreams.get(number);
        if (stream == null) {
            // Object streams are looked up with generation 0.
            ContentItem value = registry.getObject(number, 0);
            if (value == null || value.toStream() == null) {
                return null;
            }
            stream = new ObjectStream(value.toStream(), this);
            objectStreams.put(number, stream);
        }
        return stream;
    }

    /**
     * Reads "n g obj value endobj" at the offset. Returns null when the object there has another
     * number than the expected one (unless that is -1).
     */
    private ContentItem readIndirectAt(long offset, int expected, boolean decrypt) {
        input.seek(offset);
        // readObject first tries "12 0 R"; since "obj" follows instead of R it rewinds and returns
        // 12 alone, so number and generation come out in turn.
        int number = readObject(input, registry).toNumber().toInt();
        int generation = readObject(input, registry).toNumber().toInt();
        input.skipWhitespace();
        // A mismatched number or a missing "obj" gives null; callers then try the scanned offset
        // or skip the object.
        if (!input.matches("obj") || (expected >= 0 && number != expected)) {
            return null;
        }
        input.seek(input.getPosition() + 3);
        ContentItem value = readObject(input, registry);
        input.skipWhitespace();
        // A dictionary directly followed by "stream" becomes a PdfStream.
        if (value.toDictionary() != null && input.matches("stream")) {
            value = readStreamData(value.toDictionary());
        }
        // Decryption runs after the whole value, stream data included, is parsed, keyed by the
        // object's number and generation.
        if (decrypt && securityHandler != null && number != encryptNumber) {
            securityHandler.decrypt(value, number, generation);
        }
        return value;
    }

    /** Reads the data after "stream", Length bytes long, or up to "endstream" when Length is wrong. */
    private PdfStream readStreamData(PdfDictionary dictionary) {
        // Skips the six characters of "stream", then a CR, an LF, or both.
        input.seek(input.getPosition() + 6);
        if (input.peekByte() == '\r') {
            input.readByte();
        }
        if (input.peekByte() == '\n') {
            input.readByte();
        }
        long start = input.getPosition();
        long length = -1;
        ContentItem lengthItem = dictionary.get("Length");
        if (lengthItem != null) {
            try {
                long saved = input.getPosition();
                PdfNumber number = lengthItem.toNumber();
                input.seek(saved);
                // The position is saved before toNumber and restored after it, so any reading that
                // toNumber causes elsewhere in this input (as for an indirect Length) cannot leave
                // the parse at the wrong place.
                length = number == null ? -1 : number.toLong();
            } catch (RuntimeException e) {
                length = -1;
            }
        }
        byte[] data = null;
        // Length is trusted only when "endstream" follows it after white space; with data at 200
        // and Length 50, "endstream" must come after offset 250.
        if (length >= 0 && start + length <= input.getLength()) {
            input.seek(start + length);
            input.skipWhitespace();
            if (input.matches("endstream")) {
                input.seek(start);
                data = input.readBytes((int) length);
            }
        }
        if (data == null) {
            // With no "endstream" at all, the data runs to the end of the file.
            long end = input.indexOf("endstream", start);
            if (end < 0) {
                end = input.getLength();
            }
            long cut = end;
            byte[] all = input.getData();
            // One end-of-line before "endstream" (LF, CR or CRLF) belongs to the keyword, not to
            // the data.
            if (cut > start && all[(int) cut - 1] == '\n') {
                cut--;
            }
            if (cut > start && all[(int) cut - 1] == '\r') {
                cut--;
            }
            input.seek(start);
            data = input.readBytes((int) (cut - start));
        }
        // Positions after the data, whichever way its length was found, then steps over
        // "endstream" when it is there.
        input.seek(start + data.length);
        input.skipWhitespace();
        if (input.matches("endstream")) {
            input.seek(input.getPosition() + 9);
        }
        return new PdfStream(dictionary.getCatalog(), dictionary, data);
    }

    /**
     * Reads one value at the position of the given input: a number, a reference "n g R", a string,
     * a name, an array, a dictionary, a boolean or null.
     */
    public ContentItem readObject(PdfInput in, PdfCatalog catalog) {
        in.skipWhitespace();
        int c = in.peekByte();
        // Callers that catch RuntimeException, such as load and the rebuild, turn this into a
        // missing object.
        if (c < 0) {
            throw new IllegalStateException("Unexpected end of data.");
        }
        if (c == '/') {
            in.readByte();
            return new PdfName2(readName(in));
        }
        if (c == '(') {
            in.readByte();
            return new PdfString(catalog, readLiteral(in), false);
        }
        if (c == '<') {
            in.readByte();
            // "<<" opens a dictionary; a single '<' opens a hex string.
            if (in.peekByte() == '<') {
                in.readByte();
                PdfDictionary dictionary = new PdfDictionary(catalog);
                while (true) {
                    in.skipWhitespace();
                    int d = in.peekByte();
                    if (d == '>' || d < 0) {
                        // Both reads step over ">>"; at the end of data they read nothing, so an
                        // unclosed dictionary returns the entries read so far.
                        in.readByte();
                        in.readByte();
                        return dictionary;
                    }
                    if (d != '/') {
                        // A stray token stands where a key should be: it is skipped.
                        readObject(in, catalog);
                        continue;
                    }
                    in.readByte();
                    String key = readName(in);
                    in.skipWhitespace();
                    if (in.peekByte() == '>') {
                        // A key directly followed by '>' has no value and is dropped.
                        continue;
                    }
                    dictionary.set(key, readObject(in, catalog));
                }
            }
            return new PdfString(catalog, readHex(in), true);
        }
        if (c == '[') {
            in.readByte();
            PdfArray array = new PdfArray(catalog);
            while (true) {
                in.skipWhitespace();
                int d = in.peekByte();
                // An unclosed array ends at the end of data with the items read so far.
                if (d == ']' || d < 0) {
                    in.readByte();
                    return array;
                }
                array.add(readObject(in, catalog));
            }
        }
        if (c == '+' || c == '-' || c == '.' || (c >= '0' && c <= '9')) {
            String token = readWord(in);
            PdfNumber number = parseNumber(token);
            // Only an unsigned integer can start a reference, so "-5 0 R" reads as the number -5.
            if (number.isInteger() && c != '+' && c != '-') {
                long saved = in.getPosition();
                in.skipWhitespace();
                String generation = readWord(in);
                in.skipWhitespace();
                if (!generation.isEmpty() && generation.chars().allMatch(Character::isDigit) && in.peekByte() == 'R') {
                    in.readByte();
                    int after = in.peekByte();
                    // R must be a whole token: "5 0 R" gives a reference, while "5 0 Rx" and "5 0
                    // obj" rewind to just after the 5.
                    if (after < 0 || PdfInput.isWhitespace(after) || PdfInput.isDelimiter(after)) {
                        return new PdfReference(catalog, number.toInt(), Integer.parseInt(generation));
                    }
                }
                in.seek(saved);
            }
            return number;
        }
        String word = readWord(in);
        if (word.equals("true") || word.equals("false")) {
            return new PdfBoolean(word.equals("true"));
        }
        if (word.isEmpty()) {
            // A delimiter that cannot start a value, such as ')' or '>': it is stepped over.
            in.readByte();
        }
        // null and any other keyword, an operator word included, become an empty object.
        return new PdfEmptyObject();
    }

    private static PdfNumber parseNumber(String token) {
        try {
            if (token.indexOf('.') < 0) {
                // With no '.', the token is read as a long.
                return new PdfNumber(Long.parseLong(token.startsWith("+") ? token.substring(1) : token));
            }
            return new PdfNumber(Double.parseDouble(token));
        } catch (NumberFormatException e) {
            // Malformed numbers such as "--5" or "1.2.3" are read as far as they make sense.
            String cleaned = token.replaceAll("^[+-]+", token.startsWith("-") ? "-" : "");
            int second = cleaned.indexOf('.', cleaned.indexOf('.') + 1);
            if (second > 0) {
                cleaned = cleaned.substring(0, second);
            }
            try {
                return new PdfNumber(Double.parseDouble(cleaned));
            } catch (NumberFormatException ex) {
                // A token with no digits, such as "-" or ".", reads as 0.
                return new PdfNumber(0);
            }
        }
    }

    private static String readWord(PdfInput in) {
        StringBuilder word = new StringBuilder();
        int c;
        while ((c = in.peekByte()) >= 0 && !PdfInput.isWhitespace(c) && !PdfInput.isDelimiter(c)) {
            word.append((char) in.readByte());
        }
        return word.toString();
    }

    private static String readName(PdfInput in) {
        ByteArrayOutputStream name = new ByteArrayOutputStream();
        int c;
        while ((c = in.peekByte()) >= 0 && !PdfInput.isWhitespace(c) && !PdfInput.isDelimiter(c)) {
            in.readByte();
            if (c == '#') {
                // "#" followed by two hex digits is one byte: "/A#20B" gives "A B".
                int h = hex(in.peekByte());
                long saved = in.getPosition();
                if (h >= 0) {
                    in.readByte();
                    int l = hex(in.peekByte());
                    if (l >= 0) {
                        in.readByte();
                        name.write(h * 16 + l);
                        continue;
                    }
                }
                // Without two hex digits the '#' is kept as an ordinary character and the position
                // goes back to just after it.
                in.seek(saved);
            }
            name.write(c);
        }
        // The collected bytes are decoded as UTF-8.
        return new String(name.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(int c) {
        // Gives the value of a hex digit in either case, or -1 for any other character.
        return c >= '0' && c <= '9' ? c - '0' : c >= 'a' && c <= 'f' ? c - 'a' + 10 : c >= 'A' && c <= 'F' ? c - 'A' + 10 : -1;
    }

    private static byte[] readHex(PdfInput in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int high = -1;
        int c;
        while ((c = in.readByte()) >= 0 && c != '>') {
            int v = hex(c);
            if (v < 0) {
                // White space and any other non-hex character inside the string are ignored.
                continue;
            }
            if (high < 0) {
                high = v;
            } else {
                out.write(high * 16 + v);
                high = -1;
            }
        }
        if (high >= 0) {
            // An odd final digit is padded with 0: "<ABC>" gives the bytes AB C0.
            out.write(high * 16);
        }
        return out.toByteArray();
    }

    private static byte[] readLiteral(PdfInput in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int depth = 1;
        int c;
        while ((c = in.readByte()) >= 0) {
            if (c == '(') {
                depth++;
            } else if (c == ')') {
                // Unescaped parentheses must balance: "(a(b)c)" reads as "a(b)c".
                if (--depth == 0) {
                    break;
                }
            } else if (c == '\\') {
                c = in.readByte();
                switch (c) {
                    case 'n': out.write('\n'); continue;
                    case 'r': out.write('\r'); continue;
                    case 't': out.write('\t'); continue;
                    case 'b': out.write('\b'); continue;
                    case 'f': out.write('\f'); continue;
                    // A backslash before an end-of-line continues the line and adds nothing.
                    case '\r':
                        if (in.peekByte() == '\n') {
                            in.readByte();
                        }
                        continue;
                    case '\n':
                        continue;
                    default:
                        if (c >= '0' && c <= '7') {
                            int value = c - '0';
                            for (int i = 0; i < 2 && in.peekByte() >= '0' && in.peekByte() <= '7'; i++) {
                                // Up to three octal digits make one byte, masked to eight bits:
                                // "\101" gives 'A' and "\777" gives 255.
                                value = value * 8 + in.readByte() - '0';
                            }
                            out.write(value & 0xFF);
                            continue;
                        }
                        if (c < 0) {
                            return out.toByteArray();
                        }
                        // Any other escaped character, such as "\(" or "\\", stands for itself and
                        // leaves the nesting depth unchanged.
                        break;
                }
            }
            // Unescaped line breaks are kept exactly as they appear in the file.
            out.write(c);
        }
        return out.toByteArray();
    }
}
