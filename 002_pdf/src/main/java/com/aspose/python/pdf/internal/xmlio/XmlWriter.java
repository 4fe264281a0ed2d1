package com.aspose.python.pdf.internal.xmlio;

import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.DictionaryFactory;
import com.aspose.python.pdf.internal.imaging.XmlReaderFactory;
import com.aspose.python.pdf.internal.imaging.NumberParser;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

/**
 * XML writer that removes characters not allowed in XML and tracks the
 * names of open elements.
 */
public class XmlWriter {
    private final ReportWriter writer;
    private final TextBuilder2 buffer;
    private final GenericStack<String> names = new GenericStack<String>();

    /**
     * Wrap a stream with an explicit text encoding.
     *
     * @param stream   the output stream to write XML into
     * @param encoding the text encoding to use
     * @param indent   whether to write with an indentation
     */
    public XmlWriter(final Stream stream, final CodePageEncoding encoding, final boolean indent) {
        // code page 65000 without a preamble: write the UTF-7 preamble ourselves
        if (encoding.getCodePage() == 65000 && encoding.getPreamble().length == 0) {
            final byte[] bytes = CodePages.getUtf7Preamble();
            // The preamble goes straight to the stream before the writer is created below, so
            // these bytes come ahead of anything the writer emits.
            stream.write(bytes, 0, bytes.length);
        }
        this.writer = XmlReaderFactory.createWriter(stream, encoding);
        this.buffer = new TextBuilder2(2048);
        this.writer.setNamespaces(false);
        if (indent) {
            // Formatting is switched on only when indent is requested, and each nesting level then
            // gets one tab.
            this.writer.setFormatting(1);
            this.writer.setIndentation(1);
            this.writer.setIndentChar('\t');
        }
    }

    /**
     * Wrap a stream using the default encoding.
     *
     * @param stream   the output stream to write XML into
     * @param indent   whether to write with an indentation
     */
    public XmlWriter(final Stream stream, final boolean indent) {
        this(stream, CodePageEncoding.getUtf8(), indent);
    }

    /**
     * Return the underlying XML writer.
     *
     * @return the underlying ReportWriter
     */
    public ReportWriter getWriter() {
        return this.writer;
    }

    /**
     * Start the document and open its root element with the given name.
     *
     * @param name the element name to write
     */
    public void startElement(final String name) {
        this.writer.writeStartDocument(true);
        this.writeText(name);
    }

    /**
     * Close the root element, end the document and flush the writer.
     */
    public void endDocument() {
        this.writer.writeEndElement();
        this.writer.writeEndDocument();
        this.writer.flush();
    }

    /**
     * Open an element with the given name and record the name.
     *
     * @param text the element name
     */
    public void writeText(final String text) {
        this.writer.writeStartElement(text);
        // Every name pushed here must be matched by one of the end or closing-tag methods, which
        // pop it, so the stack mirrors the open elements.
        recordName(text);
    }

    /**
     * Open an element with a prefix, local name and namespace and record the
     * local name.
     *
     * @param qualifier the element prefix
     * @param name      the element local name
     * @param value     the element namespace
     */
    public void writeQualifiedAttribute(final String qualifier, final String name, final String value) {
        this.writer.writeStartElement(qualifier, name, value);
        recordName(name);
    }

    /**
     * End the current element.
     */
    public void endElement() {
        // The name is popped before the end tag is written, so getNames never lists an element
        // that has already been closed.
        clearNames(null);
        this.writer.writeEndElement();
    }

    /**
     * End the named element.
     *
     * @param name the element name being closed
     */
    public void endNamedElement(final String name) {
        clearNames(name);
        this.writer.writeEndElement();
    }

    /**
     * Write a full closing tag for the current element.
     */
    public void writeClosingTag() {
        clearNames(null);
        this.writer.writeFullEndElement();
    }

    /**
     * Write a full closing tag for the named element.
     *
     * @param name the element name being closed
     */
    public void writeNamedClosingTag(final String name) {
        clearNames(name);
        this.writer.writeFullEndElement();
    }

    /**
     * Write text to the output without escaping it.
     *
     * @param text the raw text
     */
    public void writeComment(final String text) {
        // The text is neither sanitized nor escaped, so it must already be well-formed markup made
        // only of valid XML characters.
        this.writer.writeRaw(text);
    }

    /**
     * Write an element with the given name and no text content.
     *
     * @param name the element name
     */
    public void writeEmptyElement(final String name) {
        writeElement(name, null);
    }

    /**
     * Write an element with sanitized text content.
     *
     * @param name   the element name
     * @param value the element value
     */
    public void writeElement(final String name, final String value) {
        this.writeText(name);
        this.writeEscapedText(value);
        this.endElement();
    }

    /**
     * Write a qualified element with sanitized text content.
     *
     * @param qualifier the element prefix
     * @param name      the element local name
     * @param ns        the element namespace
     * @param value     the element value
     */
    public void writeQualifiedElement(final String qualifier, final String name, final String ns, final String value) {
        this.writeQualifiedAttribute(qualifier, name, ns);
        this.writeEscapedText(value);
        this.endElement();
    }

    /**
     * Write a named string value without sanitizing it.
     *
     * @param name   the name
     * @param value the value
     */
    public void writeAttribute(final String name, final String value) {
        // Despite its name this writes a complete element through writeElementString. The value is
        // not sanitized, so invalid XML characters reach the writer unchanged.
        this.writer.writeElementString(name, value);
    }

    /**
     * Write an element only when the value is not empty.
     *
     * @param name   the element name to write
     * @param value the candidate value
     */
    public void writeAttributeIfNotEmpty(final String name, final String value) {
        if (AttributeMatcher.isNotEmpty(value)) {
            this.writeElement(name, value);
        }
    }

    /**
     * Write an element holding a date, only when its year is after 1.
     *
     * @param name   the element name to write
     * @param value the date to write
     */
    public void writeAttributeList(final String name, final DateTime value) {
        // A year of 1 or less counts as unset, and nothing is written.
        if (value.getYear() > 1) {
            // Converting to universal time first makes the output independent of the local time
            // zone.
            final String v = NumberParser.format(value.toUniversalTime());
            this.writeElement(name, v);
        }
    }

    /**
     * Write an element with a formatted integer value.
     *
     * @param name   the element name
     * @param value  the integer value to write
     */
    public void writeIntAttribute(final String name, final int value) {
        this.writeElement(name, NumberParser.format(value));
    }

    /**
     * Write sanitized text content.
     *
     * @param text the text to write
     */
    public void writeEscapedText(final String text) {
        writer.writeString(sanitizeText(text));
    }

    /**
     * Write an attribute with a sanitized value.
     *
     * @param key   the attribute name
     * @param text the raw text value
     */
    public void writeEscapedAttribute(final String key, final String text) {
        writer.writeAttributeString(key, sanitizeText(text));
    }

    /**
     * Write a qualified attribute with a sanitized value.
     *
     * @param qualifier the attribute prefix
     * @param name      the attribute local name
     * @param ns        the attribute namespace
     * @param text      the raw text value
     */
    public void writeEscapedQualifiedAttribute(final String qualifier, final String name,
                                               final String ns, final String text) {
        writer.writeAttributeString(qualifier, name, ns, sanitizeText(text));
    }

    /**
     * Write an attribute whose sanitized value is written raw, with only
     * double quotes escaped.
     *
     * @param name the attribute name
     * @param text the attribute string
     */
    public void writeAttributeString(final String name, final String text) {
        // writeRaw bypasses the writer's escaping, so only double quotes become entities here;
        // text containing & or < must already be escaped.
        writer.writeStartAttribute(name);
        writer.writeRaw(sanitizeText(text).replace("\"", "&quot;"));
        writer.writeEndAttribute();
    }

    /**
     * Write an attribute only if the value differs from the default value.
     *
     * @param name   the attribute name
     * @param text   the attribute value
     * @param last   the default value
     */
    public void writeAttributeIfChanged(final String name, final String text,
                                        final String last) {
        writeChangedAttribute(name, text, last, false);
    }

    /**
     * Write an attribute unless the value equals the default value and
     * writing is not forced.
     *
     * @param name       the attribute name
     * @param text       the attribute value
     * @param last       the default value
     * @param ignoreEqual whether to write the attribute even when the value
     *                   equals the default value
     */
    public void writeChangedAttribute(final String name, final String text,
                                      final String last, final boolean ignoreEqual) {
        // text must not be null. A null last never equals it, so in that case the attribute is
        // written.
        if (text.equals(last) && !ignoreEqual) {
            return;
        }
        writeEscapedAttribute(name, text);
    }

    /**
     * Write the whole content of a stream as Base64, line-wrapped.
     *
     * @param stream the stream to encode
     */
    public void writeStream(final Stream stream) {
        final MemoryStream ms = TypeHelper.safeCast(stream, MemoryStream.class);
        // A memory stream's buffer is encoded from index 0 without copying it. The length comes
        // from the stream, not the array, so only the first getLength bytes are used.
        if (ms != null) {
            this.writeBase64(ms.getBuffer(), 0, (int) stream.getLength());
        } else {
            final byte[] buffer = AttributeMatcher.toByteArray(stream);
            // The length is narrowed to int, so only streams shorter than 2^31 bytes are covered.
            this.writeBase64(buffer, 0, (int) stream.getLength());
        }
    }

    /**
     * Write base-64 encoded content to the output, line wrapped.
     *
     * @param buffer the buffer to encode
     * @param start  the start index of the data to encode
     * @param length the length of the data to encode
     */
    public void writeBase64(final byte[] buffer, final int start, final int length) {
        final Base64Lines lines = new Base64Lines(buffer, start, length);
        // Zero-length data encodes to an empty string, so nothing is written. Otherwise every
        // line, the last included, is followed by CR LF.
        while (!lines.isAtEnd()) {
            this.writeEscapedText(lines.nextLine());
            this.writer.writeWhitespace("\r\n");
        }
    }

    /**
     * Remove characters not allowed in XML from the input.
     *
     * @param text the string to sanitize
     * @param strict whether to replace invalid characters with spaces instead
     *          of dropping them
     *
     * @return the sanitized string
     */
    public String sanitize(final String text, final boolean strict) {
        // When nothing needs dropping, the same string is returned and the shared buffer is left
        // untouched.
        if (!needsSanitizing(text)) {
            return text;
        }
        // buffer is an instance field reused by every call, so one writer must not sanitize from
        // two threads at once.
        buffer.setLength(0);
        for (int i = 0; i < text.length(); ++i) {
            final char ch = text.charAt(i);
            // Checks run per UTF-16 unit, except that a high surrogate followed by a low surrogate
            // is kept as a pair. A lone surrogate is removed, or becomes a space when strict.
            if (Character.isHighSurrogate(ch) && i + 1 < text.length()
                    && Character.isLowSurrogate(text.charAt(i + 1))) {
                buffer.append(ch);
                buffer.append(text.charAt(++i));
            } else if (isValidXmlChar(ch)) {
                buffer.append(ch);
            } else if (strict) {
                // Strict mode substitutes one space per invalid unit, so the result keeps the
                // input's length.
                buffer.append(" ");
            }
        }
        return buffer.toString();
    }

    /**
     * Sanitize a string, dropping invalid characters.
     *
     * @param text the input string
     * @return the sanitized string
     */
    public String sanitizeText(final String text) {
        return sanitize(text, false);
    }

    private static boolean needsSanitizing(final String text) {
        if (!AttributeMatcher.isNotEmpty(text)) return false;
        for (int i = 0; i < text.length(); ++i) {
            final char ch = text.charAt(i);
            if (!isValidXmlChar(ch)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check whether or not a character is valid for use in an XML file.
     *
     * @param ch the character to check
     * @return true if the character is acceptable
     */
    private static boolean isValidXmlChar(final char ch) {
        // Accepts tab, LF, CR, 0x20-0xD7FF and 0xE000-0xFFFD, the XML character ranges that fit in
        // one char. Other control characters, surrogates, 0xFFFE and 0xFFFF are rejected.
        return ch == 9 || ch == 0xa || ch == 0xd ||
               ((ch >= 0x20) && (ch <= 0xd7ff)) ||
               ((ch >= 0xe000) && (ch <= 0xfffd));
    }

    /**
     * Build valid XML names for the keys that are not valid XML names,
     * avoiding names already used by the map.
     *
     * @param dict a map of keys to values
     * @return a map of original keys to the names built for them, or null if
     *         every key is a valid name
     */
    public static HashDictionary<String, String> sanitizeKeys(final HashDictionary<String, String> dict) {
        // Stays null until the first invalid key, so a null result means every key is already a
        // valid name.
        HashDictionary<String, String> names = null;
        final TextBuilder2 sb = new TextBuilder2(1024);
        for (final String key : dict.getKeys()) {
            if (isValidXmlName(key)) continue;
            if (names == null) names = DictionaryFactory.create();
            // Each character that is not allowed becomes '_', and the length is kept: "1 key"
            // becomes "__key", and an empty key stays empty.
            appendXmlName(key, sb);
            final String name = sb.toString();
            String suggestion = name;
            // Candidates tried are name, then name_1 up to name_998. If all of them are taken, the
            // key gets no entry in the result.
            for (int i = 1; i < 1000; ++i) {
                // Checking both maps keeps the built names unique. With a key "a_b" present, "a b"
                // maps to "a_b_1". An empty key is itself in dict, so it maps to "_1" unless that
                // is taken.
                if (!dict.containsKey(suggestion) && !names.containsKey(suggestion)) {
                    names.addItem(key, suggestion);
                    break;
                }
                suggestion = StringHelper.format("{0}_{1}", new Object[]{name, Integer.valueOf(i)});
            }
        }
        return names;
    }

    private static boolean isValidXmlName(final String name) {
        // An empty name is invalid. ':' is not among the accepted characters, so prefixed names
        // count as invalid too.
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

    private static void appendXmlName(final String name, final TextBuilder2 str) {
        str.setLength(0);
        if (name.length() == 0) return;
        str.append(isNameStartChar(name.charAt(0)) ? name.charAt(0) : '_');
        for (int i = 1; i < name.length(); ++i) {
            str.append(isNameChar(name.charAt(i)) ? name.charAt(i) : '_');
        }
    }

    /**
     * These are the XML name start characters, leaving out ':' and anything that does not fit in
     * one char.
     */
    private static boolean isNameStartChar(final char ch) {
        return (ch >= 'A' && ch <= 'Z') || ch == '_' || (ch >= 'a' && ch <= 'z') ||
                (ch >= 0xC0 && ch <= 0xD6) || (ch >= 0xD8 && ch <= 0xF6) ||
                (ch >= 0xF8 && ch <= 0x2FF) || (ch >= 0x370 && ch <= 0x37D) ||
                (ch >= 0x37F && ch <= 0x1FFF) || (ch >= 0x200C && ch <= 0x200D) ||
                (ch >= 0x2070 && ch <= 0x218F) || (ch >= 0x2C00 && ch <= 0x2FEF) ||
                (ch >= 0x3001 && ch <= 0xD7FF) || (ch >= 0xF900 && ch <= 0xFDCF) ||
                (ch >= 0xFDF0 && ch <= 0xFFFD);
    }

    private static boolean isNameChar(final char ch) {
        return isNameStartChar(ch) || ch == '-' || ch == '.' || (ch >= '0' && ch <= '9')
               || ch == 0xB7 || (ch >= 0x300 && ch <= 0x36F)
               || (ch >= 0x203F && ch <= 0x2040);
    }

    /**
     * Expose the names of the elements currently open.
     *
     * @return the names recorded by this writer
     */
    public GenericStack<String> getNames() {
        // The live stack is returned, not a copy, so pushing or popping on it changes what this
        // writer tracks.
        return this.names;
    }

    private void recordName(final String name) {
        this.names.push(name);
    }

    private void clearNames(final String keepName) {
        this.names.pop();
    }
}
