/*
 * Builds XML in a StringBuilder and writes it to the stream only on flush and close, encoded with
 * the settings' encoding or UTF-8. A stack of open element names lets writeEndElement and
 * writeEndDocument close elements innermost first. The current start tag stays unterminated so
 * attributes can still be added, and the next content or child ends it with '>'. Two flags decide
 * where indentation puts line breaks: hasChildElements and started.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.io.ByteStream;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Forward-only XML writer into a ByteStream. Text is collected and encoded into the stream on
 * flush and close. With indentation on, every element starts on its own line, indented by its
 * depth; an element holding only text stays on one line.
 */
public class XmlWriter2 {
    private final ByteStream stream;
    private final WriterSettings settings;
    private final StringBuilder text = new StringBuilder();
    /**
     * The innermost open element is on top; the stack's size is the depth used for indentation.
     */
    private final Deque<String> open = new ArrayDeque<String>();
    /**
     * True from writeStartElement until the first content, child or end tag; attributes are
     * accepted only then.
     */
    private boolean startTagOpen;
    /**
     * Set when a child starts and after any element ends, and cleared by a new start tag. When it
     * is set at an end tag, that end tag goes on its own line.
     */
    private boolean hasChildElements;
    private boolean closed;
    /**
     * Prevents a leading line break before the first element when no declaration was written.
     */
    private boolean started;

    private XmlWriter2(ByteStream stream, WriterSettings settings) {
        this.stream = stream;
        // Null settings get the defaults: UTF-8, no indentation, character checking on.
        this.settings = settings == null ? new WriterSettings() : settings;
    }

    public static XmlWriter2 create(ByteStream stream, WriterSettings settings) {
        return new XmlWriter2(stream, settings);
    }

    public void writeStartDocument() {
        if (!settings.getOmitXmlDeclaration()) {
            String name = settings.getEncoding() == null ? "utf-8" : settings.getEncoding().getWebName();
            text.append("<?xml version=\"1.0\" encoding=\"").append(name).append("\"?>");
            started = true;
        }
    }

    /**
     * Closes every element still open.
     */
    public void writeEndDocument() {
        while (!open.isEmpty()) {
            writeEndElement();
        }
    }

    /**
     * With indentation on, writeStartElement("a"), writeElementString("b", "x") and
     * writeEndElement() give "<a>\n  <b>x</b>\n</a>".
     */
    public void writeStartElement(String name) {
        closeStartTag();
        newLine(open.size());
        text.append('<').append(name);
        open.push(name);
        startTagOpen = true;
        hasChildElements = false;
    }

    /**
     * Must follow writeStartElement directly, before any content of the element.
     */
    public void writeAttributeString(String name, String value) {
        if (!startTagOpen) {
            throw new IllegalStateException("Attribute " + name + " must follow a start tag.");
        }
        text.append(' ').append(name).append("=\"");
        escape(value, true);
        text.append('"');
    }

    public void writeAttribute(String name, String value) {
        writeAttributeString(name, value);
    }

    /**
     * An element with no content is written as an empty tag.
     */
    public void writeEndElement() {
        // ArrayDeque.pop throws NoSuchElementException when no element is open.
        String name = open.pop();
        if (startTagOpen) {
            // An element with nothing written since its start comes out as "<a />".
            text.append(" />");
            startTagOpen = false;
        } else {
            if (hasChildElements) {
                newLine(open.size());
            }
            text.append("</").append(name).append('>');
        }
        // Marks the parent as holding a child, so the parent's end tag goes on a new line.
        hasChildElements = true;
    }

    public void writeElementString(String name, String value) {
        writeStartElement(name);
        // A null value writes nothing, so the element becomes an empty tag.
        if (value != null) {
            writeString(value);
        }
        writeEndElement();
    }

    public void writeString(String value) {
        closeStartTag();
        escape(value, false);
    }

    public void flush() {
        if (text.length() == 0) {
            return;
        }
        // Only what was buffered since the last flush is encoded, and the buffer is then cleared,
        // so each piece reaches the stream once.
        byte[] bytes = settings.getEncoding() == null ? text.toString().getBytes(StandardCharsets.UTF_8)
                : settings.getEncoding().getBytes(text.toString());
        stream.write(bytes, 0, bytes.length);
        text.setLength(0);
    }

    public void close() {
        // A second close does nothing.
        if (closed) {
            return;
        }
        closed = true;
        writeEndDocument();
        flush();
        // The stream is closed only after the remaining text has been flushed into it.
        if (settings.getCloseOutput()) {
            stream.close();
        }
    }

    private void closeStartTag() {
        if (startTagOpen) {
            text.append('>');
            startTagOpen = false;
        }
    }

    /**
     * Marks the parent as holding elements, and starts a new indented line unless nothing has
     * been written yet.
     */
    private void newLine(int depth) {
        hasChildElements = true;
        if (settings.getIndent() && started) {
            text.append('\n');
            for (int i = 0; i < depth; i++) {
                text.append(settings.getIndentChars());
            }
        }
        started = true;
    }

    private void escape(String value, boolean attribute) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // '&', '<', '>' and '\r' are always escaped. Quotes, line feeds and tabs are escaped
            // only in attribute values, since a reader would otherwise normalise them to spaces.
            // With checking off, another control character such as 0x01 becomes "&#x1;".
            switch (c) {
                case '&': text.append("&amp;"); break;
                case '<': text.append("&lt;"); break;
                case '>': text.append("&gt;"); break;
                case '"': text.append(attribute ? "&quot;" : "\""); break;
                case '\r': text.append("&#xD;"); break;
                case '\n': text.append(attribute ? "&#xA;" : "\n"); break;
                case '\t': text.append(attribute ? "&#x9;" : "\t"); break;
                default:
                    if (c < 0x20 && settings.getCheckCharacters()) {
                        throw new IllegalArgumentException("Character 0x" + Integer.toHexString(c) + " is not allowed in XML.");
                    }
                    if (c < 0x20) {
                        text.append("&#x").append(Integer.toHexString(c).toUpperCase()).append(';');
                    } else {
                        text.append(c);
                    }
                    break;
            }
        }
    }
}
