package com.aspose.python.pdf.internal.repair;

import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regenerates the cross-reference table and trailer of a PDF from its bytes: the objects are found
 * by their "N G obj" headers (a later object of the same number wins, as in an update), and the
 * catalog by the last trailer's Root, else by the object of type Catalog. The file is written
 * unchanged, followed by a new xref section and trailer that point at what was found. Objects kept
 * only inside object streams are not reindexed.
 */
public final class XrefRebuilder {
    private static final Pattern OBJECT = Pattern.compile("(?<![^\\s])(\\d+)\\s+(\\d+)\\s+obj(?![A-Za-z])");
    private static final Pattern ROOT = Pattern.compile("/Root\\s+(\\d+\\s+\\d+)\\s+R");
    private static final Pattern INFO = Pattern.compile("/Info\\s+(\\d+\\s+\\d+)\\s+R");
    private static final Pattern CATALOG = Pattern.compile("/Type\\s*/Catalog(?![A-Za-z])");

    private XrefRebuilder() {
    }

    public static void rebuild(Stream input, Stream output) {
        byte[] data = AnnotationValueHelper.readAll(input);
        String text = new String(data, StandardCharsets.ISO_8859_1);
        Map<Integer, long[]> objects = new TreeMap<Integer, long[]>();
        Matcher header = OBJECT.matcher(text);
        while (header.find()) {
            objects.put(Integer.parseInt(header.group(1)), new long[]{header.start(), Long.parseLong(header.group(2))});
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

        int size = objects.isEmpty() ? 1 : ((TreeMap<Integer, long[]>) objects).lastKey() + 1;
        StringBuilder xref = new StringBuilder("\nxref\n0 ").append(size).append('\n');
        for (int number = 0; number < size; number++) {
            long[] object = objects.get(number);
            xref.append(object == null ? "0000000000 65535 f\r\n" : String.format("%010d %05d n\r\n", object[0], object[1]));
        }
        xref.append("trailer\n<< /Size ").append(size).append(" /Root ").append(root).append(" R");
        if (info != null) {
            xref.append(" /Info ").append(info).append(" R");
        }
        xref.append(" >>\nstartxref\n").append(data.length + 1).append("\n%%EOF\n");
        byte[] tail = xref.toString().getBytes(StandardCharsets.ISO_8859_1);
        output.write(data, 0, data.length);
        output.write(tail, 0, tail.length);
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
