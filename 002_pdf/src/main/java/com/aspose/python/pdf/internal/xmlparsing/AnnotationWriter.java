/*
 * Turns calls into text written through a character writer over the stream, in the settings'
 * encoding or UTF-8. Two parallel stacks track the open elements: their names, for end tags, and
 * whether each already holds text, which turns indentation off inside it. A start tag is left
 * without its closing '>' so writeAttribute can still add to it; the next content, element or end
 * tag closes it, and an end tag on a start tag still open with no content writes an empty element
 * instead. Text can stay in the character writer until flush.
 */
package com.aspose.python.pdf.internal.xmlparsing;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Writes XML to a stream, forward only: start tags, attributes, text, end tags. A start tag stays
 * open for attributes until content or another element follows. With indentation on, each element
 * starts on a new line indented by its depth, except inside an element that already holds text.
 */
public abstract class AnnotationWriter implements Disposable {
    private final Stream stream;
    private final Writer out;
    /**
     * An encoder of the same charset, used only to test which characters the output encoding can
     * hold.
     */
    private final CharsetEncoder encoder;
    private final FlagAccumulator settings;
    /**
     * Names of the open elements, innermost on top; its size is the depth for indentation.
     */
    private final Deque<String> open = new ArrayDeque<String>();
    /**
     * Parallel to open: true once the element has text, CDATA or raw content, after which no new
     * lines are put inside it.
     */
    private final Deque<Boolean> mixed = new ArrayDeque<Boolean>();
    /**
     * True while the last start tag still lacks its '>', the only state in which attributes may be
     * written.
     */
    private boolean startTagOpen;
    private boolean elementHasContent;
    /**
     * False until something is written, so the first element gets no leading new line.
     */
    private boolean wroteAnything;
    private boolean closed;

    protected AnnotationWriter(Stream stream, FlagAccumulator settings) {
        this.stream = stream;
        this.settings = settings;
        CodePageEncoding enc = settings.getEncoding();
        Charset charset = enc == null ? StandardCharsets.UTF_8 : CodePageEncoding.toJavaCharset(enc);
        // Every write goes through this writer, so the stream receives the bytes only when it
        // flushes.
        this.out = new OutputStreamWriter(stream.toOutputStream(), charset);
        this.encoder = charset.newEncoder();
    }

    /**
     * A writer on the stream with the given settings; the XML declaration is written at once
     * unless the settings omit it.
     */
    public static AnnotationWriter create(Stream stream, FlagAccumulator settings) {
        // The settings' omit flag decides whether the declaration is written before anything else.
        ReportWriter writer = new ReportWriter(stream, settings);
        if (!settings.getOmitXmlDeclaration())
            writer.writeStartDocument();
        return writer;
    }

    public Stream getBaseStream() {
        return stream;
    }

    public void writeStartDocument() {
        CodePageEncoding enc = settings.getEncoding();
        // The declared encoding name matches the charset the constructor chose.
        String name = enc == null ? "utf-8" : enc.getWebName();
        raw("<?xml version=\"1.0\" encoding=\"" + name + "\"?>");
        wroteAnything = true;
    }

    /**
     * Formatting 1 (indented) starts the elements written from now on on new, indented lines;
     * 0 writes them one after the other.
     */
    public void setFormatting(int value) {
        settings.setIndent(value == 1);
    }

    /**
     * Writes the document type declaration: the root element's name, the public and system
     * identifiers when given, and the internal subset when given.
     */
    public void writeDocType(String name, String pubid, String sysid, String subset) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE ").append(name);
        if (pubid != null)
            sb.append(" PUBLIC \"").append(pubid).append("\" \"").append(sysid == null ? "" : sysid).append('"');
        else if (sysid != null)
            sb.append(" SYSTEM \"").append(sysid).append('"');
        if (subset != null)
            sb.append(" [").append(subset).append(']');
        raw(sb.append('>').toString());
        wroteAnything = true;
    }

    /**
     * Writes the text as it is before the first element (a header such as a processing
     * instruction); an empty or null header writes nothing.
     */
    public void writeHeader(String header) {
        if (header != null && header.length() != 0) {
            raw(header);
            wroteAnything = true;
        }
    }

    /**
     * Closes every element still open.
     */
    public void writeFooter() {
        writeEndDocument();
    }

    public void writeEndDocument() {
        while (!open.isEmpty())
            writeEndElement();
    }

    public void writeStartElement(String name) {
        // Closing the previous start tag first ends its attribute list before the new element
        // starts.
        closeStartTag();
        if (!mixed.isEmpty())
            elementHasContentMark();
        // Indents by the number of enclosing elements, counted before this one is pushed.
        newLineAndIndent(open.size());
        raw("<" + name);
        open.push(name);
        mixed.push(Boolean.FALSE);
        startTagOpen = true;
        elementHasContent = false;
        wroteAnything = true;
        autoFlush();
    }

    public void writeStartElement(String prefix, String localName, String ns) {
        String name = prefix == null || prefix.length() == 0 ? localName : prefix + ":" + localName;
        writeStartElement(name);
        if (ns != null && ns.length() != 0)
            writeAttribute(prefix == null || prefix.length() == 0 ? "xmlns" : "xmlns:" + prefix, ns);
    }

    public void startElement(String name) {
        writeStartElement(name);
    }

    public void beginElement(String name) {
        writeStartElement(name);
    }

    public void beginAnnotation(String name) {
        writeStartElement(name);
    }

    public void writeAttribute(String name, String value) {
        // Throws once content has followed the start tag, or before any element.
        if (!startTagOpen)
            throw new InvalidOperationException("Token StartAttribute in state Content would result in an invalid XML document.");
        // A null value writes an empty attribute value.
        raw(" " + name + "=\"" + characterReferences(escape(value == null ? "" : value, true)) + "\"");
    }

    public void writeAttributeString(String name, String value) {
        writeAttribute(name, value);
    }

    public void writeProperty(String name, String value) {
        writeAttribute(name, value);
    }

    /**
     * Copies the attributes of the reader's current element (all of them; defaults is ignored
     * since the reader reports only the attributes that are present).
     */
    public void writeAttributes(AnnotationReader reader, boolean defaults) {
        int count = reader.getAttributeCount();
        for (int i = 0; i < count; i++) {
            // The reader reports name and value of the selected attribute; moveToElement
            // afterwards leaves it back on the element.
            reader.moveToAttribute(i);
            writeAttribute(reader.getName(), reader.getValue());
        }
        reader.moveToElement();
    }

    public void writeString(String text) {
        // Null or empty text writes nothing and leaves the start tag open.
        if (text == null || text.length() == 0)
            return;
        closeStartTag();
        elementHasContent = true;
        // Marking the parent as holding text keeps its later children and end tag on the same
        // line.
        if (!mixed.isEmpty()) {
            mixed.pop();
            mixed.push(Boolean.TRUE);
        }
        raw(characterReferences(escape(text, false)));
        autoFlush();
    }

    public void writeCData(String text) {
        closeStartTag();
        markText();
        // Each "]]>" in the text is split across two CDATA sections, since it would otherwise end
        // the section.
        raw("<![CDATA[" + (text == null ? "" : text.replace("]]>", "]]]]><![CDATA[>")) + "]]>");
    }

    public void writeComment(String text) {
        closeStartTag();
        if (!mixed.isEmpty())
            elementHasContentMark();
        newLineAndIndent(open.size());
        raw("<!--" + (text == null ? "" : text) + "-->");
        wroteAnything = true;
    }

    public void writeProcessingInstruction(String target, String data) {
        closeStartTag();
        if (!mixed.isEmpty())
            elementHasContentMark();
        newLineAndIndent(open.size());
        raw("<?" + target + (data == null || data.length() == 0 ? "" : " " + data) + "?>");
        wroteAnything = true;
    }

    /**
     * Writes the text without escaping.
     */
    public void writeRaw(String text) {
        closeStartTag();
        markText();
        raw(text);
    }

    public void writeEntityRef(String name) {
        writeRaw("&" + name + ";");
    }

    public void writeWhitespace(String ws) {
        writeRaw(ws);
    }

    private void markText() {
        elementHasContent = true;
        if (!mixed.isEmpty()) {
            mixed.pop();
            mixed.push(Boolean.TRUE);
        }
    }

    public void writeElementString(String name, String value) {
        writeStartElement(name);
        writeString(value);
        writeEndElement();
    }

    public void writeEndElement() {
        endElement(false);
    }

    public void writeFullEndElement() {
        endElement(true);
    }

    public void endElement() {
        writeEndElement();
    }

    public void endAnnotation() {
        writeEndElement();
    }

    private void endElement(boolean full) {
        if (open.isEmpty())
            throw new InvalidOperationException("There was no XML start tag open.");
        // Both stacks are popped together so they stay the same size.
        String name = open.pop();
        boolean hadText = mixed.pop();
        // An end tag right after the start tag, with nothing between them, closes an empty
        // element.
        if (startTagOpen && !elementHasContent) {
            startTagOpen = false;
            // Writes <a></a> for a full end or when empty elements are not wanted, otherwise <a
            // />.
            if (full || !settings.getWriteEmptyElements())
                raw("></" + name + ">");
            else
                raw(" />");
        } else {
            closeStartTag();
            // The end tag goes on its own indented line only when the element holds no text.
            if (!hadText)
                newLineAndIndent(open.size());
            raw("</" + name + ">");
        }
        // Marks that the parent now has content, so its own end tag is not treated as empty.
        elementHasContent = true;
        autoFlush();
    }

    private void elementHasContentMark() {
        elementHasContent = true;
    }

    private void closeStartTag() {
        if (startTagOpen) {
            raw(">");
            startTagOpen = false;
        }
    }

    private void newLineAndIndent(int depth) {
        if (!settings.getIndent() || !wroteAnything)
            return;
        // No new line inside an element that already holds text, so the text's whitespace is not
        // changed.
        if (!mixed.isEmpty() && mixed.peek())
            return;
        StringBuilder sb = new StringBuilder(settings.getNewLineChars());
        for (int i = 0; i < depth; i++)
            sb.append(settings.getIndentChars());
        raw(sb.toString());
    }

    /**
     * Escapes & < > and \r everywhere; ", \n and \t only in attribute values; ' is left as it is.
     * The builder is made at the first escaped character, so text needing none is returned
     * unchanged; "a<b" becomes "a&lt;b".
     */
    static String escape(String text, boolean attribute) {
        StringBuilder sb = null;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String rep = null;
            switch (c) {
                case '&': rep = "&amp;"; break;
                case '<': rep = "&lt;"; break;
                case '>': rep = "&gt;"; break;
                case '"': if (attribute) rep = "&quot;"; break;
                case '\n': if (attribute) rep = "&#xA;"; break;
                case '\r': rep = "&#xD;"; break;
                case '\t': if (attribute) rep = "&#x9;"; break;
                default: break;
            }
            if (rep != null) {
                if (sb == null)
                    sb = new StringBuilder(text.substring(0, i));
                sb.append(rep);
            } else if (sb != null) {
                sb.append(c);
            }
        }
        return sb == null ? text : sb.toString();
    }

    /** The text with each character the encoding cannot hold (in ASCII, say) as a character reference. */
    private String characterReferences(String text) {
        // The usual case: text the encoding can hold is returned as it is.
        if (encoder.canEncode(text))
            return text;
        StringBuilder sb = new StringBuilder();
        // Works per code point, so a surrogate pair becomes one reference; with ASCII, "é" becomes
        // "&#xE9;".
        text.codePoints().forEach(c -> sb.append(encoder.canEncode(new String(Character.toChars(c))) ? new String(Character.toChars(c)) : "&#x" + Integer.toHexString(c).toUpperCase() + ";"));
        return sb.toString();
    }

    private void raw(String s) {
        try {
            out.write(s);
        } catch (IOException e) {
            // Write failures surface as unchecked exceptions, so callers need no throws clause.
            throw new UncheckedIOException(e);
        }
    }

    private void autoFlush() {
        // Applied after elements, text and end tags only.
        if (settings.getFlushOnWrite())
            flush();
    }

    public void flush() {
        try {
            // The character writer is flushed first so its encoded bytes reach the stream before
            // the stream flushes.
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        stream.flush();
    }

    /**
     * Closes the open elements, flushes, and closes the stream unless the settings keep it open.
     */
    public void close() {
        // A second close does nothing.
        if (closed)
            return;
        // The order matters: finish the open tag, close all elements, then flush before the stream
        // may be closed.
        closeStartTag();
        writeEndDocument();
        flush();
        closed = true;
        // Only the stream is closed; the character writer was flushed above.
        if (settings.getCloseOutput())
            stream.close();
    }

    public void dispose() {
        // Same as close.
        close();
    }
}
