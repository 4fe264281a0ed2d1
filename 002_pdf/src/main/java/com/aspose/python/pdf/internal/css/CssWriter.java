/*
 * Writes a CSS style sheet through a TextWriter as it is built. @font-face blocks and class rules
 * are written immediately, while an insertion-ordered map of rule names and a list of font faces
 * let callers detect duplicates. Generated rule names join a prefix derived from the DTD type with
 * a running counter. When the writer is created from a Stream, it counts rules plus records
 * reported by callers. Each time that total reaches a multiple of 4095, it flushes and records the
 * stream position in chunkOffsets.
 */
package com.aspose.python.pdf.internal.css;

import com.aspose.python.pdf.internal.common.Platform;
import com.aspose.python.pdf.internal.encoding.TextBuilder;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.Path;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.StreamWriter;
import com.aspose.python.pdf.internal.ms.System.IO.TextWriter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.GC;
import com.aspose.python.pdf.internal.ms.System.Int32Helper;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CssWriter implements Disposable {

    private TextWriter writer;

    /**
     * Starts at 1 and only grows, so generated names are unique within one writer; nextName
     * advances it even if the caller never stores the name.
     */
    private int nameCounter = 1;
    private final Map<String, CssRule> rules = new LinkedHashMap<String, CssRule>();
    private final List<java.util.AbstractMap.SimpleEntry<String, String>> fontFaces = new LinkedList<java.util.AbstractMap.SimpleEntry<String, String>>();
    private com.aspose.python.pdf.internal.ms.System.IO.Stream stream = null;
    private List<Integer> chunkOffsets = new LinkedList<Integer>();
    private com.aspose.python.pdf.internal.dtd.DtdType dtdType;
    /**
     * Records reported through write since the last boundary; isChunkFull adds them to
     * rules.size().
     */
    private int pendingCount = 0;
    private static final int CHUNK_SIZE = 4095;

    public CssWriter(TextWriter writer, com.aspose.python.pdf.internal.dtd.DtdType dtdType) {
        this.writer = writer;
        this.dtdType = dtdType;
    }

    public CssWriter(com.aspose.python.pdf.internal.ms.System.IO.Stream stream, com.aspose.python.pdf.internal.dtd.DtdType dtdType) {
        this(new StreamWriter(stream), dtdType);
        this.stream = stream;
        this.dtdType = dtdType;
    }

    public CssWriter(String path, com.aspose.python.pdf.internal.dtd.DtdType dtdType) {
        Platform.checkPath(path);
        // The stream field stays null on this path, so a writer opened on a file path never
        // records chunk offsets.
        this.writer = new StreamWriter(new FileStream(path, 2, 2, 1));
        this.dtdType = dtdType;
    }

    public List<Integer> getChunkOffsets() {
        return chunkOffsets;
    }

    public boolean hasFontFace(String fontFamily, String src) {
        fontFamily = StringHelper.trim(fontFamily);
        for (java.util.Map.Entry<String, String> entry : fontFaces) {
            if (!StringHelper.equals(entry.getKey(), fontFamily, (short) 5))
                continue;
            String chromeSrc = Path.normalize(src);
            String storedSrc = Path.normalize(entry.getValue());
            // A src that normalises to null never matches, so such a face always counts as new.
            if (chromeSrc != null && StringHelper.equals(chromeSrc, storedSrc, (short) 5))
                return true;
        }
        return false;
    }

    public boolean addFontFace(String fontFamily, String src) {
        if (hasFontFace(fontFamily, src))
            return false;

        // The stored pair is trimmed and normalised for matching, but the written block uses
        // fontFamily and src exactly as passed.
        fontFaces.add(new java.util.AbstractMap.SimpleEntry<String, String>(
                StringHelper.trim(fontFamily), Path.normalize(src)));

        TextBuilder sb = new TextBuilder();
        sb.appendLine("@font-face {");
        sb.appendLine(StringHelper.format("\tfont-family:\"{0}\";", new Object[] { fontFamily }));
        sb.appendLine(StringHelper.format("\tsrc:url(\"{0}\");", new Object[] { src }));
        sb.appendLine("}");
        writer.write(sb.toString());
        return true;
    }

    /**
     * Records a face as present without writing anything, so later hasFontFace and addFontFace
     * calls skip it.
     */
    public void addFontFaceEntry(String fontFamily, String src) {
        fontFaces.add(new java.util.AbstractMap.SimpleEntry<String, String>(
                StringHelper.trim(fontFamily), Path.normalize(src)));
    }

    /**
     * Neither checks nor updates fontFaces. It returns false and writes nothing only when all
     * three sources are null or empty.
     */
    public boolean writeFontFace(String fontFamily, String eotSrc, String woffSrc, String truetypeSrc) {
        if (StringHelper.isNullOrEmpty(eotSrc) && StringHelper.isNullOrEmpty(woffSrc) && StringHelper.isNullOrEmpty(truetypeSrc))
            return false;

        TextBuilder sb = new TextBuilder();
        sb.appendLine("@font-face {");
        sb.appendLine(StringHelper.format("\tfont-family:\"{0}\";", new Object[] { fontFamily }));

        // The src list: the first entry opens with "src:", later ones continue it.
        TextBuilder src = new TextBuilder();
        if (!StringHelper.isNullOrEmpty(eotSrc)) {
            src.appendLine(StringHelper.format("\tsrc:url(\"{0}\");", new Object[] { eotSrc }));
            src.appendFormat("\tsrc:url(\"{0}?#iefix\") format(\"embedded-opentype\")", new Object[] { eotSrc });
            src.append((StringHelper.isNullOrEmpty(woffSrc) && StringHelper.isNullOrEmpty(truetypeSrc)) ? ";\n" : ",\n");
        }
        // Trace with only woff "a.woff" and truetype "a.ttf": src is empty, so this branch writes
        // a tab, src:, url("a.woff") format("woff") and a comma. The truetype branch then adds a
        // tab and its url ending in a semicolon, giving one two-entry src list.
        if (!StringHelper.isNullOrEmpty(woffSrc)) {
            src.append((src.getLength() == 0) ? "\tsrc:" : "\t");
            src.appendFormat("url(\"{0}\") format(\"woff\")", new Object[] { woffSrc });
            src.append(StringHelper.isNullOrEmpty(truetypeSrc) ? ";\n" : ",\n");
        }
        if (!StringHelper.isNullOrEmpty(truetypeSrc)) {
            src.append((src.getLength() == 0) ? "\tsrc:" : "\t");
            src.appendFormat("url(\"{0}\") format(\"truetype\");\n", new Object[] { truetypeSrc });
        }
        sb.append(src.toString());
        sb.appendLine("}");
        writer.write(sb.toString());
        return true;
    }


    public void write(String str, int recordsCount) {
        pendingCount += recordsCount;
        // The boundary is checked before str is written, so the recorded offset is the position
        // just before it. For example, with 4000 rules and no pending records, write(s, 95)
        // reaches 4095, flushes, records the offset and resets pendingCount to 0.
        if (isChunkFull()) {
            flushChunkIfNeeded();
            pendingCount = 0;
        }

        writer.write(str);
    }

    public String addRule(CssRule rule) {
        String name = nextName();
        rules.put(name, rule);

        // This runs after the put, so the new rule counts. With no pending records, the 4095th
        // rule triggers a flush and an offset before its own text is written.
        flushChunkIfNeeded();
        writer.write(rule.format(StringHelper.concat(new String[] { ".", name })));
        return name;
    }

    // True when writing to a stream and the count of written items reaches a multiple of CHUNK_SIZE.
    private boolean isChunkFull() {
        return stream != null && rules.size() + pendingCount > 0 && (rules.size() + pendingCount) % CHUNK_SIZE == 0;
    }

    public void flushChunkIfNeeded() {
        if (isChunkFull()) {
            // Flushing first pushes buffered text into the stream, so getPosition covers
            // everything written so far.
            flush();
            getChunkOffsets().add((int)stream.getPosition());
        }
    }

    public String addRule(CssRule rule, String name) {
        // An existing name wins: the new rule is neither stored nor written.
        if (rules.containsKey(name)) return name;

        rules.put(name, rule);
        flushChunkIfNeeded();
        writer.write(rule.format("." + name));
        return name;
    }

    /**
     * Replaces any rule already stored under name and writes it again, using name as the selector
     * without adding a dot.
     */
    public String putRule(String name, CssRule rule) {
        rules.put(name, rule);
        flushChunkIfNeeded();
        writer.write(rule.format(name));
        return name;
    }

    public boolean containsRule(CssRule rule) {
        return rules.containsValue(rule);
    }

    public boolean containsRule(String name) {
        return rules.containsKey(name);
    }

    public String findRuleName(CssRule rule) {
        String result = null;
        for (java.util.Map.Entry<String, CssRule> entry : rules.entrySet()) {
            // Returns the first rule in insertion order whose contains accepts the argument, or
            // null if none does.
            if (entry.getValue().contains(rule)) {
                result = entry.getKey();
                break;
            }
        }
        return result;
    }

    public String nextName() {
        String prefix = StringHelper.replace(dtdType.getName(), ' ', '.');
        // The "00" format pads the counter to at least two digits. If the DTD name were "a b",
        // names would run a.b01, a.b02, and so on up to a.b100 at the hundredth.
        String name = prefix + Int32Helper.toString(nameCounter, "00", Platform.getCulture().getNumberFormat());
        nameCounter++;
        return name;
    }

    public String getNamePrefix() {
        return StringHelper.replace(dtdType.getName(), ' ', '.');
    }

    public void flush() {
        writer.flush();
    }

    public void close() {
        writer.close();
    }

    protected void dispose(boolean disposing)
	{
		if (!disposing)
			return;
		// Setting writer to null makes a second dispose do nothing, but any later write, flush or
		// close then fails with a NullPointerException.
		if (writer == null)
			return;

		writer.dispose();
		writer = null;
	}

    public void dispose()
	{
		dispose(true);
		GC.suppressFinalize(this);
	}

}
