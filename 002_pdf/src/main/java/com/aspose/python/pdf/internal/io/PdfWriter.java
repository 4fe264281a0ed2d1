package com.aspose.python.pdf.internal.io;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.security.EncryptionHandler;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Writes a whole PDF file: the header, every object that the trailer's Root, Info and Encrypt reach
 * (numbered anew from 1, in the order they are reached), a cross-reference table and the trailer.
 * With a security handler, strings and streams are encrypted for their new object numbers and the
 * Encrypt dictionary and file ID are kept, so that the same passwords open the copy.
 */
public class PdfWriter {
    private final PdfOutput output;
    private EncryptionHandler encryption;
    private final Map<Integer, Integer> numbers = new HashMap<Integer, Integer>();
    private final List<ContentItem> order = new ArrayList<ContentItem>();
    private final List<Integer> orderNumbers = new ArrayList<Integer>();
    private final Map<Integer, Integer> generations = new HashMap<Integer, Integer>();
    private final Map<ContentItem, Integer> directStreams = new java.util.IdentityHashMap<ContentItem, Integer>();
    private int encryptNumber = -1;
    private boolean keepNumbers;
    private PdfDictionary trailer;
    private int nextFree;

    public PdfWriter(PdfOutput output) {
        this.output = output;
    }

    /** A direct value as PDF syntax, as it stands in a content stream: "0.5", "/F1", "(text)", "[1 2]". */
    public static String format(ContentItem value) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        new PdfWriter(new PdfOutput(bytes)).writeValue(value, 0);
        return new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /**
     * A value as the body of indirect object number "object", with its references under the
     * numbers they have now (not numbered anew): how the linearized writer writes the objects it
     * has numbered itself.
     */
    public static byte[] serialize(ContentItem value, int object) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        PdfWriter writer = new PdfWriter(new PdfOutput(bytes));
        writer.keepNumbers = true;
        writer.writeValue(value, object);
        return bytes.toByteArray();
    }

    public void setEncryption(EncryptionHandler encryption) {
        this.encryption = encryption;
    }

    public long getPosition() {
        return output.getPosition();
    }

    /**
     * Writes the document whose trailer is given.
     *
     * @param version the header's version, such as "1.7"
     * @param trailer the trailer; its Root (and Info, ID, Encrypt when present) are written
     */
    public void writeDocument(String version, PdfDictionary trailer) {
        output.write("%PDF-" + version + "\n");
        output.write(new byte[]{'%', (byte) 0xE2, (byte) 0xE3, (byte) 0xCF, (byte) 0xD3, '\n'});
        writeObjects(trailer, -1, 0);
    }

    /**
     * Writes an incremental update after the bytes of the original file, which the output has
     * already taken: the objects the trailer reaches, under their own numbers and generations (each
     * replaces the original's object of that number; objects added since have the numbers after
     * the original's), a cross-reference section and a trailer that points back (Prev) to the
     * original's cross-reference section.
     *
     * @param previousXref the offset of the original's last cross-reference section
     * @param previousSize the original's Size, which the update's Size does not fall below
     */
    public void writeUpdate(PdfDictionary trailer, long previousXref, int previousSize) {
        output.write("\n");
        keepNumbers = true;
        writeObjects(trailer, previousXref, previousSize);
    }

    private void writeObjects(PdfDictionary trailer, long previousXref, int previousSize) {
        this.trailer = trailer;
        nextFree = previousSize;
        ContentItem encrypt = encryption == null ? null : trailer.get("Encrypt");
        PdfDictionary newTrailer = new PdfDictionary(trailer.getCatalog());
        for (String key : new String[]{"Root", "Info", "Encrypt"}) {
            ContentItem value = trailer.get(key);
            if (value != null && (!key.equals("Encrypt") || encrypt != null)) {
                newTrailer.set(key, value);
                number(value);
            }
        }
        if (encrypt != null && encrypt.isIndirect()) {
            encryptNumber = number(encrypt);
        }
        TreeMap<Integer, Long> offsets = new TreeMap<Integer, Long>();
        for (int i = 0; i < order.size(); i++) {
            // Writing an object may reach new ones (numbered as they are met), so the size is read
            // on each turn.
            int number = orderNumbers.get(i);
            offsets.put(number, output.getPosition());
            output.write(number + " " + generationOf(number) + " obj\n");
            writeValue(order.get(i), number);
            output.write("\nendobj\n");
        }
        long xref = output.getPosition();
        int size = offsets.isEmpty() ? 1 : offsets.lastKey() + 1;
        StringBuilder table = new StringBuilder("xref\n");
        if (!keepNumbers) {
            table.append("0 ").append(size).append('\n').append("0000000000 65535 f\r\n");
        }
        // An update lists its objects in runs of consecutive numbers, each under its own header.
        StringBuilder run = new StringBuilder();
        int start = -1;
        int previous = -1;
        for (Map.Entry<Integer, Long> entry : offsets.entrySet()) {
            int number = entry.getKey();
            if (keepNumbers && number != previous + 1) {
                appendRun(table, start, previous, run);
                start = number;
            }
            previous = number;
            (keepNumbers ? run : table).append(String.format("%010d %05d n\r\n", entry.getValue(), generationOf(number)));
        }
        appendRun(table, start, previous, run);
        output.write(table.toString());
        output.write("trailer\n");
        output.write("<< /Size " + Math.max(size, previousSize));
        if (previousXref >= 0) {
            output.write(" /Prev " + previousXref);
        }
        for (String key : newTrailer.getKeys()) {
            output.write(" /" + key + " ");
            writeValue(newTrailer.get(key), 0);
        }
        output.write(" /ID ");
        writeId(trailer);
        output.write(" >>\nstartxref\n" + xref + "\n%%EOF\n");
        output.flush();
    }

    private static void appendRun(StringBuilder table, int start, int last, StringBuilder run) {
        if (run.length() > 0) {
            table.append(start).append(' ').append(last - start + 1).append('\n').append(run);
            run.setLength(0);
        }
    }

    /** Keeps the file's ID (encryption depends on its first part); a new file gets one made from its content. */
    private void writeId(PdfDictionary trailer) {
        ContentItem id = trailer.find("ID");
        ContentArray array = id == null ? null : id.toArray();
        if (array != null && array.size() == 2 && array.get(0).toPdfString() != null && array.get(1).toPdfString() != null) {
            output.write("[");
            writeHex(array.get(0).toPdfString().getBytes());
            writeHex(array.get(1).toPdfString().getBytes());
            output.write("]");
            return;
        }
        byte[] digest;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(Long.toString(System.nanoTime()).getBytes(StandardCharsets.ISO_8859_1));
            md5.update(Long.toString(output.getPosition()).getBytes(StandardCharsets.ISO_8859_1));
            digest = md5.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        output.write("[");
        writeHex(digest);
        writeHex(digest);
        output.write("]");
    }

    /**
     * The number the indirect object the reference points to is written under: its own in an
     * update, else a new one in the order it is first met. It is put in the order on first sight.
     */
    private int number(ContentItem reference) {
        if (!reference.isIndirect()) {
            return 0;
        }
        PdfObjectRef ref = (PdfObjectRef) reference;
        Integer number = numbers.get(ref.getObjectNumber());
        if (number == null) {
            ContentItem value = ref.getValue();
            if (value == null) {
                return 0;
            }
            order.add(value);
            number = keepNumbers ? ref.getObjectNumber() : order.size();
            if (keepNumbers) {
                generations.put(number, ref.getGeneration());
            }
            orderNumbers.add(number);
            numbers.put(ref.getObjectNumber(), number);
        }
        return number;
    }

    /**
     * The number a stream met as a direct value inside another object is written under, as an
     * indirect object of its own (a stream is never direct): the next new number, or in an update
     * a number the document has not used yet. It is put in the order on first sight.
     */
    private int numberDirectStream(ContentItem stream) {
        Integer number = directStreams.get(stream);
        if (number == null) {
            order.add(stream);
            com.aspose.python.pdf.internal.xref.XrefRegistry registry = trailer.getRegistry();
            number = !keepNumbers ? order.size() : Math.max(nextFree, registry == null ? 0 : registry.nextObjectNumber());
            nextFree = number + 1;
            orderNumbers.add(number);
            directStreams.put(stream, number);
        }
        return number;
    }

    /** Writes a value held in a dictionary or array of an object; a direct stream is written as a reference. */
    private void writeItem(ContentItem item, int object) {
        if (trailer != null && item != null && !item.isIndirect() && item.toStream() != null) {
            output.write(numberDirectStream(item) + " 0 R");
            return;
        }
        writeValue(item, object);
    }

    /** Writes a value; object is the number of the indirect object it belongs to (0 for the trailer). */
    public void writeValue(ContentItem value, int object) {
        if (value == null || !value.isIndirect() && value.isNull()) {
            output.write("null");
            return;
        }
        if (value.isIndirect()) {
            int number = number(value);
            output.write(number == 0 ? "null" : number + " " + generationOf(number) + " R");
            return;
        }
        boolean crypt = encryption != null && object > 0 && object != encryptNumber;
        PdfStream stream = value.toStream();
        if (stream != null) {
            byte[] data = stream.getRawData();
            if (crypt) {
                data = encryption.encryptStream(stream.getDictionary(), data, object, generationOf(object));
            }
            PdfDictionary dictionary = stream.getDictionary();
            writeDictionary(dictionary, object, data.length);
            output.write("\nstream\n");
            output.write(data);
            output.write("\nendstream");
            return;
        }
        PdfDictionary dictionary = value.toDictionary();
        if (dictionary != null) {
            writeDictionary(dictionary, object, -1);
            return;
        }
        ContentArray array = value.toArray();
        if (array != null) {
            output.write("[");
            boolean first = true;
            for (ContentItem item : array) {
                if (!first) {
                    output.write(" ");
                }
                first = false;
                writeItem(item, object);
            }
            output.write("]");
            return;
        }
        PdfString string = value.toPdfString();
        if (string != null) {
            byte[] bytes = string.getBytes();
            if (crypt) {
                writeHex(encryption.encryptString(bytes, object, generationOf(object)));
            } else if (string.isHexString()) {
                writeHex(bytes);
            } else {
                writeLiteral(bytes);
            }
            return;
        }
        if (value.toName() != null) {
            writeName(value.toName().getName());
            return;
        }
        output.write(value.toString());
    }

    private int generationOf(int number) {
        Integer generation = generations.get(number);
        return generation == null ? 0 : generation;
    }

    private void writeDictionary(PdfDictionary dictionary, int object, long length) {
        output.write("<<");
        for (String key : dictionary.getKeys()) {
            output.write(" ");
            writeName(key);
            output.write(" ");
            if (length >= 0 && key.equals("Length")) {
                output.write(Long.toString(length));
            } else {
                writeItem(dictionary.get(key), object);
            }
        }
        if (length >= 0 && !dictionary.containsKey("Length")) {
            output.write(" /Length " + length);
        }
        output.write(" >>");
    }

    private void writeName(String name) {
        StringBuilder text = new StringBuilder("/");
        for (byte b : name.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xFF;
            if (c <= 0x20 || c >= 0x7F || c == '#' || PdfInput.isDelimiter(c)) {
                text.append('#').append(String.format("%02X", c));
            } else {
                text.append((char) c);
            }
        }
        output.write(text.toString());
    }

    private void writeHex(byte[] bytes) {
        StringBuilder text = new StringBuilder(bytes.length * 2 + 2).append('<');
        for (byte b : bytes) {
            text.append(String.format("%02X", b & 0xFF));
        }
        output.write(text.append('>').toString());
    }

    private void writeLiteral(byte[] bytes) {
        StringBuilder text = new StringBuilder(bytes.length + 2).append('(');
        for (byte b : bytes) {
            int c = b & 0xFF;
            if (c == '(' || c == ')' || c == '\\') {
                text.append('\\').append((char) c);
            } else if (c == '\n') {
                text.append("\\n");
            } else if (c == '\r') {
                text.append("\\r");
            } else if (c < 0x20 || c >= 0x7F) {
                text.append(String.format("\\%03o", c));
            } else {
                text.append((char) c);
            }
        }
        output.write(text.append(')').toString());
    }
}
