/*
 * Writes XML through a ReportWriter from XmlFactory and keeps a stack of open element names.
 * openElement pushes each name, and each end method pops it and checks it against any name given
 * before the end tag is written. Text values first go through escapeText, which drops characters
 * XML does not allow or turns them into spaces, and base64 data is written in 76-character lines.
 * The static makeValidKeys rewrites dictionary keys that are not valid XML names into unique valid
 * ones.
 */
package com.aspose.python.pdf.internal.units;

import com.aspose.python.pdf.internal.helpers.DictionaryFactory;
import com.aspose.python.pdf.internal.bitmap.ValueFormatter;
import com.aspose.python.pdf.internal.helpers.XmlFactory;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.xmlio.CodePages;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Writes XML elements, keeping track of the open element names and dropping characters that are not allowed in XML.
 */
public class XmlWriter {

    private final TextBuilder2 buffer;
    private final ReportWriter writer;
    /**
     * Names of open elements, pushed by openElement and popped by every end method; finishDocument
     * does not touch it.
     */
    private GenericStack<String> nameStack;

    public XmlWriter(Stream stream, CodePageEncoding encoding, boolean useIndentation) {
        // When the UTF-7 encoding (code page 65000) has no preamble of its own, the UTF-7
        // preamble is written straight to the stream. This must happen before the underlying
        // writer is created, so the mark comes first.
        if (encoding.getCodePage() == 65000 && encoding.getPreamble().length == 0) {
            byte[] byteArray = CodePages.getUtf7Preamble();
            stream.write(byteArray, 0, byteArray.length);
        }
        writer = XmlFactory.createWriter(stream, encoding);
        // Scratch buffer of 2048 characters, reused by each escapeText call that has to rebuild
        // its text.
        buffer = new TextBuilder2(0x800);
        createNameStack();
        writer.setTopLevel(false);
        // Indents with one tab character per step.
        if (useIndentation) {
            writer.setIndent(1);
            writer.setIndentSize(1);
            writer.setIndentChar('\t');
        }
    }

    public XmlWriter(Stream stream, boolean useIndentation) {
        this(stream, CodePageEncoding.getUtf8(), useIndentation);
    }

    /**
     * Returns true when the text contains a character that is not allowed in XML.
     */
    private static boolean containsInvalidXmlChars(String text) {
        if (!TextHelper.hasText(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!isXmlChar(text.charAt(i)))
                return true;
        }
        return false;
    }

    /**
     * Allowed XML characters within one UTF-16 unit. Surrogate halves (0xD800-0xDFFF), 0xFFFE and
     * 0xFFFF fall outside; escapeText keeps a high surrogate followed by a low one as a pair.
     */
    private static boolean isXmlChar(char ch) {
        return ch == '\t' || ch == '\n' || ch == '\r' ||
                ch >= 0x20 && ch <= 0xD7FF ||
                ch >= 0xE000 && ch <= 0xFFFD;
    }

    public static IDictionary<String, String> makeValidKeys(IDictionary<String, String> input) {
        // Created only when a key needs rewriting, so null means every key was already valid;
        // otherwise the result maps each rewritten key to its replacement.
        IDictionary<String, String> result = null;
        TextBuilder2 buffer = new TextBuilder2(0x400);
        Set<String> usedCandidates = new HashSet<String>();
        Iterator<String> keys = input.getKeys().iterator();
        try {
            while (keys.hasNext()) {
                String key = keys.next();
                if (!isValidName(key)) {
                    if (result == null) {
                        result = DictionaryFactory.create();
                    }
                    toValidName(key, buffer);
                    String mainCandidate = buffer.toString();
                    String candidate = mainCandidate;
                    // Tries the base name, then base_1 up to base_998, taking the first that is
                    // neither an input key nor already given out; if all 999 are taken, the key
                    // gets no entry. Example: with keys "1a" and "_a", "1a" becomes "_a", which is
                    // an input key, so it maps to "_a_1".
                    for (int idx = 1; idx < 1000; ++idx) {
                        if (!input.containsKey(candidate) && !usedCandidates.contains(candidate)) {
                            result.addItem(key, candidate);
                            usedCandidates.add(candidate);
                            break;
                        } else {
                            candidate = StringHelper.format("{0}_{1}", mainCandidate, idx);
                        }
                    }
                }
            }
        } finally {
            // Disposes of the key iterator when it supports it, even if the loop throws.
            if (TypeHelper.isInstance(keys, Disposable.class)) {
                ((Disposable) keys).dispose();
            }
        }
        return result;
    }

    private static boolean isValidName(String name) {
        if (name.length() == 0 || !isNameStartChar(name.charAt(0))) {
            return false;
        }
        for (int i = 1; i < name.length(); ++i) {
            if (!isNameChar(name.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static void toValidName(String name, TextBuilder2 output) {
        // Clears the output first because makeValidKeys reuses one buffer for every key. Each
        // disallowed character becomes '_', so "1 a" gives "__a", and an empty name gives an empty
        // string.
        output.setLength(0);
        if (name.length() == 0) {
            return;
        }
        output.append(isNameStartChar(name.charAt(0)) ? name.charAt(0) : '_');
        for (int i = 1; i < name.length(); ++i) {
            output.append(isNameChar(name.charAt(i)) ? name.charAt(i) : '_');
        }
    }

    private static boolean isNameStartChar(char value) {
        // The ranges follow the XML 1.0 NameStartChar production for single UTF-16 units, except
        // that ':' is not accepted, so a key such as "a:b" is rewritten to "a_b".
        return value >= 'A' && value <= 'Z' ||
                value == '_' || value >= 'a' && value <= 'z' ||
                value >= 0xC0 && value <= 0xD6 ||
                value >= 0xD8 && value <= 0xF6 ||
                value >= 0xF8 && value <= 0x2FF ||
                value >= 0x370 && value <= 0x37D ||
                value >= 0x37F && value <= 0x1FFF ||
                value >= 0x200C && value <= 0x200D ||
                value >= 0x2070 && value <= 0x218F ||
                value >= 0x2C00 && value <= 0x2FEF ||
                value >= 0x3001 && value <= 0xD7FF ||
                value >= 0xF900 && value <= 0xFDCF ||
                value >= 0xFDF0 && value <= 0xFFFD;
    }

    private static boolean isNameChar(char value) {
        // Adds digits, '-', '.', U+00B7 and the combining ranges, which may follow the first
        // character but not begin a name, so "-x" becomes "_x".
        return isNameStartChar(value) ||
                value == '-' ||
                value == '.' ||
                value >= '0' && value <= '9' ||
                value == 0xB7 ||
                value >= 0x300 && value <= 0x36F ||
                value >= 0x203F && value <= 0x2040;
    }

    private static boolean isParagraphElement(String name) {
        return "p".equals(name) || "li".equals(name) ||
                "h1".equals(name) || "h2".equals(name) ||
                "h3".equals(name) || "h4".equals(name) ||
                "h5".equals(name) || "h6".equals(name);
    }

    private static boolean isListElement(String name) {
        return "ol".equals(name) || "ul".equals(name);
    }

    public ReportWriter getWriter() {
        return writer;
    }

    public void startElement(String name) {
        writer.setPendingClose(true);
        openElement(name);
    }

    public void finishDocument() {
        // Writes one end tag and the document end without popping the name stack, then flushes.
        writer.writeEndTag();
        writer.writeDocumentEnd();
        writer.flush();
    }

    public void openElement(String name) {
        writer.writeStartTag(name);
        pushName(name);
    }

    public void endElement() {
        // The name is popped before the end tag is written, so a mismatch throws before anything
        // is output.
        popName(null);
        writer.writeEndTag();
    }


    public void endNamedElement(String name) {
        popName(name);
        writer.writeEndTag();
    }

    public void endEmptyElement() {
        popName(null);
        writer.writeEmptyEndTag();
    }

    public void endNamedEmptyElement(String name) {
        popName(name);
        writer.writeEmptyEndTag();
    }

    public void writeText(String text) {
        writer.writeTextContent(text);
    }

    public void writeEmptyAttribute(String name) {
        writeAttribute(name, (String) null);
    }

    public String escape(String text) {
        // Uses the dropping mode, so 'a', U+0001, 'b' becomes "ab".
        return escapeText(text, false);
    }

    public void writeAttribute(String name, String value) {
        // The value is written as the text of a child element named name, so that element also
        // passes through the name stack.
        openElement(name);
        writeValue(value);
        endElement();
    }


    public void writeAttributeIfNotEmpty(String name, String value) {
        if (TextHelper.hasText(value)) {
            writeAttribute(name, value);
        }
    }

    public void writeListAttribute(String name, DateTime value) {
        // Writes the ticks as a decimal string only when getKind() is above 1; other values write
        // nothing.
        if (value.getKind() > 1) {
            writeAttribute(name, ValueFormatter.int64ToString(value.getTicks()));
        }
    }


    public void writeIntAttribute(String name, int value) {
        writeAttribute(name, ValueFormatter.intToString(value));
    }

    public void writeValue(String value) {
        writer.writeEscapedText(escape(value));
    }

    public void writeEncodedAttribute(String name, String value) {
        // The filtered value is passed to writeAttributeRaw with no further escaping in this
        // method.
        writer.writeAttributeRaw(name, escape(value));
    }

    public void writeBase64Stream(Stream input) {
        // A MemoryStream is read through toArray and any other stream through
        // TextHelper.readAllBytes; either way the byte count comes from input.getLength() narrowed
        // to int.
        MemoryStream memory = TypeHelper.tryCast(input, MemoryStream.class);
        if (memory != null) {
            writeBase64(memory.toArray(), 0, (int) input.getLength());
        } else {
            writeBase64(TextHelper.readAllBytes(input), 0, (int) input.getLength());
        }
    }


    public void writeBase64(byte[] bytes, int offset, int count) {
        Base64LineReader lineReader = new Base64LineReader(bytes, offset, count);
        // Every line, the last included, is followed by a raw \r\n. For example, 100 characters
        // become a 76-character line and a 24-character line, each ending in \r\n; empty input
        // writes nothing.
        while (!lineReader.isExhausted()) {
            writeValue(lineReader.nextChunk());
            writer.writeRaw("\r\n");
        }
    }

    /**
     * Drops characters that are not allowed in XML, or replaces each of them with a space.
     */
    public String escapeText(String text, boolean preserveWhitespace) {
        // The fast path returns the input unchanged. Surrogate halves count as invalid here, so
        // text holding a valid pair is rebuilt even though the pair is kept.
        if (!containsInvalidXmlChars(text)) {
            return text;
        }
        buffer.setLength(0);
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // A high surrogate followed by a low one is copied as a pair, and the index skips the
            // low half. A lone half, 0xFFFE, 0xFFFF, or a control character other than tab, LF and
            // CR is dropped, or becomes a space when preserveWhitespace is true.
            if (Character.isHighSurrogate(ch) && i + 1 < text.length()
                    && Character.isLowSurrogate(text.charAt(i + 1))) {
                buffer.append(ch);
                buffer.append(text.charAt(++i));
            } else if (isXmlChar(ch)) {
                buffer.append(ch);
            } else if (preserveWhitespace) {
                buffer.append(" ");
            }
        }
        return buffer.toString();
    }

    private void createNameStack() {
        nameStack = new GenericStack<String>();
    }

    private void pushName(String name) {
        nameStack.push(name);
    }

    private void popName(String name) {
        // Ending an element while none is open throws a CharacterException.
        if (nameStack.size() <= 0) {
            throw new CharacterException("GenericStack of names empty.");

        }
        Object elementName = nameStack.pop();
        // With a null or empty name, the popped element is not checked.
        if (TextHelper.hasText(name)) {
            String childName = (String) elementName;
            // Paragraph-like and list names match loosely: popping "h2" with the name "p" passes,
            // as does "ol" with "ul", while any other element must match exactly. The element
            // stays popped when the check throws.
            if (isParagraphElement(childName)) {
                if (!isParagraphElement(name)) {
                    throw new CharacterException(StringHelper.concat(
                            "DebugOneOfParagraphMatchingNodes ", name));
                }
            } else if (isListElement(childName)) {
                if (!isListElement(name)) {
                    throw new CharacterException(StringHelper.concat(
                            "DebugOneOfListMatchingNodes ", name));
                }
            } else if (!StringHelper.areEqual(childName, name)) {
                throw new CharacterException(StringHelper.concat("Closing tag does not match expected ",
                        childName, " ", name));
            }
        }
    }
}
