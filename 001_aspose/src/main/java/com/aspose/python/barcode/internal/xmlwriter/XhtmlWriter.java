package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.payloadrecords.TextWriter;

/**
 * HTML writer that indents output. Block elements and their end tags start on new lines indented
 * by depth. mark records the buffer position where such a line break is allowed.
 */
public class XhtmlWriter extends HtmlWriter {
    private int depth;
    private String indentString;
    private boolean indenting;
    private int mark;

    public XhtmlWriter(TextWriter stream, WriterSettings settings) {
        super(stream, settings);
        initialize(settings);
    }

    public XhtmlWriter(ByteStream stream, WriterSettings settings) {
        super(stream, settings);
        initialize(settings);
    }

    @Override
    public void writeDocType(String token, String publicId, String systemId, String subset) {
        super.writeDocType(token, publicId, systemId, subset);
        // The first element after the doctype can start on a new line.
        mark = bufPos;
    }

    @Override
    public void writeStartElement(String prefix, String localName, String ns) {
        if ((trackTextContent && inTextContent)) {
            changeTextContentMark(false);
        }

        // The flags are saved here without calling super.writeStartElement. super.writeEndElement
        // later pops them.
        byteSink.push((byte) elementFlags);

        if (ns.length() == 0) {
            elementFlags = elementEncoder.findFlags(localName) & 0xff;

            // Block elements right after a marked position start on a new indented line
            if ((mark == bufPos) && ((elementFlags & ElementFlags.BLOCK_WS) !=
                    0)) {
                writeIndent();
            }

            depth++;
            bufChars[bufPos++] = '<';
        } else {
            // Namespace-qualified elements are treated as block elements
            elementFlags = ElementFlags.BLOCK_WS | ElementFlags.HAS_NS;

            if (mark == bufPos) {
                writeIndent();
            }

            depth++;
            bufChars[bufPos++] = '<';

            // Write element prefix and colon, if it's not empty
            if (prefix.length() != 0) {
                super.rawText(prefix);
                bufChars[bufPos++] = ':';
            }
        }

        super.rawText(localName);
        attrEndPos = bufPos;
    }

    @Override
    public void startElementContent() {
        bufChars[bufPos++] = '>';

        // Record where the element content starts
        contentPos = bufPos;

        if ((elementFlags & ElementFlags.HEAD) != 0) {
            // Write <meta> that specifies encoding on its own line
            writeIndent();
            writeMetaCharset();
            mark = bufPos;
        } else if ((elementFlags & ElementFlags.BLOCK_WS) != 0) {
            // Content of a block element starts on a new line
            mark = bufPos;
        }
    }

    @Override
    public void writeEndElement(String prefix, String localName, String ns) {
        depth--;
        boolean blockWs = (elementFlags & ElementFlags.BLOCK_WS) != 0;

        // An empty block element keeps its end tag on the same line as its start tag, because
        // contentPos still equals bufPos.
        if (blockWs && (mark == bufPos) && (contentPos != bufPos)) {
            // The end tag of a block element with content goes on its own line
            writeIndent();
        }

        // Write the end tag
        super.writeEndElement(prefix, localName, ns);

        contentPos = 0;

        if (blockWs) {
            // After a block element the next element starts on a new line
            mark = bufPos;
        }
    }

    @Override
    public void writeStartAttribute(String prefix, String localName, String ns) {
        // depth already counts this element, so the extra increment indents each attribute two
        // levels deeper than its tag. Attributes of a top-level element get two indent strings.
        if (indenting) {
            rawText(newLineChars);
            depth++;
            writeIndent();
            depth--;
        }

        super.writeStartAttribute(prefix, localName, ns);
    }

    @Override
    protected void flushBuffer() {
        // Keep the mark only when it was at the flushed end of the buffer
        mark = (mark == bufPos) ? 1 : 0;
        super.flushBuffer();
    }

    private void initialize(WriterSettings settings) {
        depth = 0;
        indentString = settings.getIndentChars();
        indenting = settings.getNewLineOnAttributes();
    }

    private void writeIndent() {
        rawText(newLineChars);

        // Each line break is followed by indentString repeated depth times, so depth 2 with two
        // spaces gives four spaces.
        for (int d = depth;
             d > 0; d--) {
            rawText(indentString);
        }
    }
}
