package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.io.ByteStream;

/**
 * Writer that puts block elements, and attributes when enabled, on new lines indented by nesting
 * depth.
 */
public class IndentingXmlWriter extends TextXmlWriter {
    // Current element nesting depth used for indentation
    private int depth;

    // Buffer position right after the last block boundary; indentation is written only when nothing followed it
    private int indentMark;

    // String used for one level of indentation
    private String indentUnit;

    // Whether attributes are started on a new, indented line
    private boolean indentEnabled;

    public IndentingXmlWriter(ByteStream stream, WriterSettings settings) {
        // Fields are set only after the base constructor returns; until then depth is 0 and
        // indentUnit is null.
        super(stream, settings);
        // initialize fields based on settings
        configure(settings);
    }

    @Override
    public void writeDocType(String name, String publicId, String systemId, String subset) {
        super.writeDocType(name, publicId, systemId, subset);

        // Indent the next element if nothing else is written after the document type
        indentMark = position;
    }

    /**
     * Namespaced elements get properties 192 (0x80 | 0x40), so they always count as block elements
     * and are indented like flagged unqualified ones.
     */
    @Override
    public void writeStartElement(String prefix, String localName, String namespace) {
        // Remember the properties of the enclosing element
        elementScope.push((byte) (int) elementProperties);

        // Element without a namespace: look up its known properties
        if (namespace.length() == 0) {
            // The & 0xFF keeps the looked-up properties within byte range
            elementProperties = propertyLookup.find(localName) & 0xFF;

            // Block elements (flag 0x40) start on a new indented line
            // when nothing was written since the last block boundary
            if (indentMark == position && (elementProperties & 0x40L) != 0L)
                writeIndent();

            // Increase logical depth for nested element
            depth++;

            // Write '<' opening bracket character
            buffer[position++] = '<';
        } else {
            // Namespaced element: fixed properties
            elementProperties = 192L;

            // Write indentation if at indent mark (for namespaced elements too)
            if (indentMark == position)
                writeIndent();

            // Increment depth and write '<'
            depth++;
            buffer[position++] = '<';

            // If prefix is non-empty, write "prefix:" to buffer
            if (prefix.length() != 0) {
                super.rawText(prefix);

                // Write ':' separator between prefix and local name
                buffer[position++] = ':';
            }
        }

        // Write the actual local name
        super.rawText(localName);

        // Record the end index of the tag name
        attrEndPos = position;
    }

    @Override
    public void startElementContent() {
        // Write closing angle bracket '>'
        buffer[position++] = '>';
        // Record where the element content starts
        contentPos = position;

        // Flag 0x20: the element needs extra output right after its start tag
        if ((elementProperties & 0x20L) != 0L) {
            // Depth was already raised for this element, so the extras sit one level inside it.
            writeIndent();
            writeElementExtras();
            // The mark is set after the extras so the first child can also start on its own
            // indented line.
            indentMark = position;
        } else if ((elementProperties & 0x40L) != 0L) {
            // Block element: its children may be indented
            indentMark = position;
        }
    }

    @Override
    public void writeEndElement(String prefix, String localName, String namespace) {
        // Depth drops before the indent so the end tag lines up with its start tag.
        depth--;
        // Whether the element being closed is a block element (flag 0x40)
        int blockElement = (elementProperties & 0x40L) != 0L ? 1 : 0;

        // Put the end tag of a non-empty block element on its own line
        if (blockElement != 0 && indentMark == position && contentPos != position) {
            // The contentPos check skips the new line when nothing was written since the start tag
            // closed.
            writeIndent();
        }

        super.writeEndElement(prefix, localName, namespace);

        // Reset content start marker
        contentPos = 0;

        // Only block elements leave a boundary, so a following block sibling starts on a new line.
        if (blockElement != 0) {
            indentMark = position;
        }
    }

    @Override
    public void writeStartAttribute(String prefix, String localName, String namespace) {
        // Start each attribute on a new line, indented one level deeper than its element
        if (indentEnabled) {
            // Depth is raised only for this one indent and restored at once, leaving element
            // nesting unchanged.
            rawText(newLine);
            depth++;
            writeIndent();
            depth--;
        }
        super.writeStartAttribute(prefix, localName, namespace);
    }

    /**
     * Only the result of the comparison survives the flush: the mark becomes 1 when nothing was
     * written since the last boundary, 0 otherwise.
     */
    @Override
    protected void flushBuffer() {
        // Keep only whether the mark was at the current position
        indentMark = (indentMark == position) ? 1 : 0;

        super.flushBuffer();
    }

    // Configures internal fields from WriterSettings
    private void configure(WriterSettings settings) {
        depth = 0;
        indentUnit = settings.getIndentUnit();
        indentEnabled = settings.isIndentEnabled();
    }

    // Writes a line break followed by the indentation for the current depth
    private void writeIndent() {
        // Write the newline sequence
        rawText(newLine);

        // Write 'indentUnit' string 'depth' times
        int currentDepth = depth;
        // At depth 0 only the line break is written; depth 2 with a two-space unit gives a line
        // break plus four spaces.
        while (currentDepth > 0) {
            rawText(indentUnit);
            currentDepth--;
        }
    }
}
