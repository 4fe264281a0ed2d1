package com.aspose.python.pdf.internal.repair;

import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regenerates the cross-reference table and trailer of a PDF from its bytes: the objects are found
 * by their "N G obj" headers (a later object of the same number wins, as in an update), and the
 * catalog by the last trailer's Root, else by the object of type Catalog; the objects of each object
 * stream that decodes (or, encrypted, as an xref stream places them) are indexed at their place in
 * it. The file is written unchanged, followed by
 * a new xref section and trailer (an xref stream when objects stand in object streams) that point
 * at what was found; the trailer keeps the last Encrypt and ID, so an encrypted file stays readable.
 */
public final class XrefRebuilder {
    private static final Pattern OBJECT = Pattern.compile("(?<![^\\s])(\\d+)\\s+(\\d+)\\s+obj(?![A-Za-z])");
    private static final Pattern ROOT = Pattern.compile("/Root\\s+(\\d+\\s+\\d+)\\s+R");
    private static final Pattern INFO = Pattern.compile("/Info\\s+(\\d+\\s+\\d+)\\s+R");
    private static final Pattern CATALOG = Pattern.compile("/Type\\s*/Catalog(?![A-Za-z])");
    private static final Pattern ENCRYPT = Pattern.compile("/Encrypt\\s+(\\d+\\s+\\d+)\\s+R");
    private static final Pattern ID = Pattern.compile("/ID\\s*(\\[[^\\]]*\\])");
    private static final Pattern OBJECT_STREAM = Pattern.compile("/Type\\s*/ObjStm(?![A-Za-z])");
    private static final Pattern XREF_STREAM = Pattern.compile("/Type\\s*/XRef(?![A-Za-z])");
    private static final Pattern FILTER = Pattern.compile("/Filter\\s*\\[?\\s*/([A-Za-z0-9]+)");
    private static final Pattern INTEGER = Pattern.compile("\\d+");

    private XrefRebuilder() {
    }

    public static void rebuild(Stream input, Stream output) {
        byte[] data = AnnotationValueHelper.readAll(input);
        String text = new String(data, StandardCharsets.ISO_8859_1);
        Map<Integer, long[]> objects = new TreeMap<Integer, long[]>();
        // The objects of object streams: {stream number, index, place of the stream in the file}.
        Map<Integer, long[]> compressed = new TreeMap<Integer, long[]>();
        Matcher header = OBJECT.matcher(text);
        while (header.find()) {
            int number = Integer.parseInt(header.group(1));
            objects.put(number, new long[]{header.start(), Long.parseLong(header.group(2))});
            indexObjectStream(data, text, header.end(), number, compressed);
        }
        for (Map.Entry<Integer, long[]> entry : compressed.entrySet()) {
            long[] object = objects.get(entry.getKey());
            if (object != null && object[0] > entry.getValue()[2]) {
                entry.setValue(null);
            }
        }
        String root = lastReference(ROOT, text);
        if (root == null) {
            for (Map.Entry<Integer, long[]> entry : objects.entrySet()) {
                int start = (int) entry.getValue()[0];
                int end = text.indexOf("endobj", start);
                if (CATALOG.matcher(text.substring(start, end < 0 ? text.length() : end)).find()) {
                    root = entry.getKey() + " " + entry.getValue()[1];
                }
            }
        }
        if (root == null) {
            throw new PdfException("No document catalog found: the cross-reference table can't be rebuilt.");
        }
        String info = lastReference(INFO, text);
        String encrypt = lastReference(ENCRYPT, text);
        String id = lastReference(ID, text);

        int size = objects.isEmpty() ? 1 : ((TreeMap<Integer, long[]>) objects).lastKey() + 1;
        compressed.values().removeIf(object -> object == null);
        if (!compressed.isEmpty()) {
            size = Math.max(size, ((TreeMap<Integer, long[]>) compressed).lastKey() + 1);
        }
        StringBuilder trailer = new StringBuilder(" /Root ").append(root).append(" R");
        if (info != null) {
            trailer.append(" /Info ").append(info).append(" R");
        }
        if (encrypt != null) {
            trailer.append(" /Encrypt ").append(encrypt).append(" R");
        }
        if (id != null) {
            trailer.append(" /ID ").append(id);
        }
        output.write(data, 0, data.length);
        if (!compressed.isEmpty()) {
            writeXrefStream(output, data.length + 1, size, objects, compressed, trailer);
            return;
        }
        StringBuilder xref = new StringBuilder("\nxref\n0 ").append(size).append('\n');
        for (int number = 0; number < size; number++) {
            long[] object = objects.get(number);
            xref.append(object == null ? "0000000000 65535 f\r\n" : String.format("%010d %05d n\r\n", object[0], object[1]));
        }
        xref.append("trailer\n<< /Size ").append(size).append(trailer);
        xref.append(" >>\nstartxref\n").append(data.length + 1).append("\n%%EOF\n");
        byte[] tail = xref.toString().getBytes(StandardCharsets.ISO_8859_1);
        output.write(tail, 0, tail.length);
    }

    /**
     * Indexes the objects of the object stream whose dictionary starts at the place (when it is one
     * and its data decodes: the data of an encrypted file's object stream doesn't), or those an
     * xref stream there places in object streams (an xref stream is never encrypted).
     */
    private static void indexObjectStream(byte[] data, String text, int start, int number, Map<Integer, long[]> compressed) {
        int stream = text.indexOf("stream", start);
        int end = text.indexOf("endobj", start);
        if (stream < 0 || (end >= 0 && end < stream)) {
            return;
        }
        String dictionary = text.substring(start, stream);
        boolean objects = OBJECT_STREAM.matcher(dictionary).find();
        if (!objects && !XREF_STREAM.matcher(dictionary).find()) {
            return;
        }
        int dataStart = stream + 6 + (text.startsWith("\r\n", stream + 6) ? 2 : 1);
        int dataEnd = text.indexOf("endstream", dataStart);
        if (dataEnd < 0) {
            return;
        }
        byte[] content = java.util.Arrays.copyOfRange(data, dataStart, dataEnd);
        Matcher filter = FILTER.matcher(dictionary);
        try {
            if (filter.find()) {
                content = PdfStream.decode(filter.group(1), content, null);
            }
        } catch (RuntimeException e) {
            content = null;
        }
        if (content == null) {
            return;
        }
        if (!objects) {
            indexXrefStream(dictionary, content, start, compressed);
            return;
        }
        int first = intEntry(dictionary, "/First");
        int count = intEntry(dictionary, "/N");
        Matcher pairs = INTEGER.matcher(new String(content, 0, Math.max(0, Math.min(first, content.length)), StandardCharsets.ISO_8859_1));
        for (int index = 0; index < count && pairs.find(); index++) {
            int object = Integer.parseInt(pairs.group());
            if (!pairs.find()) {
                break;
            }
            compressed.put(object, new long[]{number, index, start});
        }
    }

    /** Indexes the objects an xref stream's entries of type 2 place in object streams. */
    private static void indexXrefStream(String dictionary, byte[] content, int start, Map<Integer, long[]> compressed) {
        int[] widths = integers(dictionary, "/W");
        if (widths.length != 3) {
            return;
        }
        int row = widths[0] + widths[1] + widths[2];
        content = PdfStream.predict(content, Math.max(1, intEntry(dictionary, "/Predictor")), 1, 8, Math.max(1, intEntry(dictionary, "/Columns")));
        int[] index = integers(dictionary, "/Index");
        if (index.length == 0) {
            index = new int[]{0, intEntry(dictionary, "/Size")};
        }
        int place = 0;
        for (int range = 0; range + 1 < index.length; range += 2) {
            for (int i = 0; i < index[range + 1] && place + row <= content.length; i++, place += row) {
                long type = widths[0] == 0 ? 1 : field(content, place, widths[0]);
                if (type == 2) {
                    compressed.put(index[range] + i, new long[]{field(content, place + widths[0], widths[1]),
                            field(content, place + widths[0] + widths[1], widths[2]), start});
                }
            }
        }
    }

    private static long field(byte[] content, int place, int width) {
        long value = 0;
        for (int i = 0; i < width; i++) {
            value = value << 8 | (content[place + i] & 0xFF);
        }
        return value;
    }

    /** The integers of the entry's array in the dictionary text; none when it has no array. */
    private static int[] integers(String dictionary, String key) {
        Matcher matcher = Pattern.compile(key + "\\s*\\[([\\d\\s]*)\\]").matcher(dictionary);
        if (!matcher.find()) {
            return new int[0];
        }
        return java.util.Arrays.stream(matcher.group(1).trim().split("\\s+")).filter(t -> !t.isEmpty()).mapToInt(Integer::parseInt).toArray();
    }

    /** The entry's direct integer value in the dictionary text; -1 for none. */
    private static int intEntry(String dictionary, String key) {
        Matcher matcher = Pattern.compile(key + "\\s+(\\d+)(?![\\d\\s]*R)").matcher(dictionary);
        return matcher.find() ? Integer.parseInt(matcher.group(1)) : -1;
    }

    /** An xref stream (W [1 4 2]) of the objects found, numbered size, at the offset. */
    private static void writeXrefStream(Stream output, long offset, int size, Map<Integer, long[]> objects,
            Map<Integer, long[]> compressed, StringBuilder trailer) {
        java.io.ByteArrayOutputStream entries = new java.io.ByteArrayOutputStream();
        for (int number = 0; number <= size; number++) {
            long[] object = objects.get(number);
            long[] packed = compressed.get(number);
            if (number == size) {
                writeEntry(entries, 1, offset, 0);
            } else if (packed != null) {
                writeEntry(entries, 2, packed[0], packed[1]);
            } else if (object != null) {
                writeEntry(entries, 1, object[0], object[1]);
            } else {
                writeEntry(entries, 0, 0, number == 0 ? 65535 : 0);
            }
        }
        byte[] head = ("\n" + size + " 0 obj\n<< /Type /XRef /Size " + (size + 1) + " /W [1 4 2]" + trailer
                + " /Length " + entries.size() + " >>\nstream\n").getBytes(StandardCharsets.ISO_8859_1);
        byte[] tail = ("\nendstream\nendobj\nstartxref\n" + offset + "\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1);
        output.write(head, 0, head.length);
        output.write(entries.toByteArray(), 0, entries.size());
        output.write(tail, 0, tail.length);
    }

    private static void writeEntry(java.io.ByteArrayOutputStream out, int type, long field2, long field3) {
        out.write(type);
        for (int shift = 24; shift >= 0; shift -= 8) {
            out.write((int) (field2 >> shift));
        }
        out.write((int) (field3 >> 8));
        out.write((int) field3);
    }

    /** The "N G" of the last such reference in the text; null for none. */
    private static String lastReference(Pattern pattern, String text) {
        Matcher matcher = pattern.matcher(text);
        String found = null;
        while (matcher.find()) {
            found = matcher.group(1).replaceAll("\\s+", " ");
        }
        return found;
    }
}
