/*
 * Serializes HTML on top of the encoded raw text writer, writing tags straight into the inherited
 * bufChars buffer and picking HTML rules per element and attribute from two shared flag lookup
 * tables. writeStartElement pushes the current element's flags onto byteSink and looks up the new
 * ones; writeEndElement and writeFullEndElement pop them back, so start and end calls must pair
 * up. An attribute's flags, masked by its element's, become attrState, which decides whether its
 * value is dropped, percent-encoded or entity-escaped. Namespaced names go through the base XML
 * writer.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.payloadrecords.TextWriter;

public class HtmlWriter extends EncodedRawTextWriter {
    /**
     * Shared by every instance: initialize builds both tables on the first construction, and they
     * map an element or attribute name to its flag bits.
     */
    protected static FlagLookup attributeEncoder;
    protected static FlagLookup elementEncoder;
    private static final int BUFFER_SIZE = 10;
    /**
     * One saved byte per open element, holding the enclosing element's flags; bits above 255 would
     * not survive the (byte) cast and the & 0xff on pop.
     */
    protected ByteStack byteSink;
    protected long elementFlags;
    /**
     * Set when an attribute chunk ended with a bare '&'; the next chunk or writeEndAttribute
     * either finishes it with writeAmp or leaves it bare.
     */
    private boolean pendingAmp;
    /**
     * Flags of the attribute being written, already ANDed with its element's flags; 0 for
     * namespaced attributes.
     */
    private long attrState;
    private byte[] tmpBytes;
    private String mediaType;
    /**
     * When set, URI and name attributes are entity-escaped by writeText instead of
     * percent-encoded.
     */
    private boolean doNotEscapeUri;

    public HtmlWriter(TextWriter stream, WriterSettings settings) {
        super(stream, settings);
        initialize(settings);
    }

    public HtmlWriter(ByteStream stream, WriterSettings settings) {
        super(stream, settings);
        initialize(settings);
    }

    /**
     * HTML output has no XML declaration, so this overload and the String one below write nothing.
     */
    @Override
    public void writeXmlDeclaration(int token) {
    }

    @Override
    public void writeXmlDeclaration(String value) {
    }

    /**
     * <summary>
     * Write HTML DocType.
     * </summary>
     */
    @Override
    public void writeDocType(String token, String publicId, String systemId, String subset) {
        // Markup is not text content, so an open text-content mark is closed first; most writing
        // methods below begin with the same check.
        if ((trackTextContent && inTextContent)) {
            changeTextContentMark(false);
        }

        rawText("<!DOCTYPE ");

        // Only the exact token "HTML" keeps upper case; any other token, null included, is written
        // as "html".
        if ("HTML".equals(token)) {
            rawText("HTML");
        } else {
            rawText("html");
        }

        // For example, token "html", publicId "p", systemId "s" and no subset give <!DOCTYPE html
        // PUBLIC "p" "s">, while both ids null give <!DOCTYPE html >.
        if (publicId != null) {
            rawText(" PUBLIC \"");
            rawText(publicId);

            if (systemId != null) {
                rawText("\" \"");
                rawText(systemId);
            }
            bufChars[bufPos++] = '\"';
        } else if (systemId != null) {
            rawText(" SYSTEM \"");
            rawText(systemId);
            bufChars[bufPos++] = '\"';
        } else {
            bufChars[bufPos++] = ' ';
        }

        if (subset != null) {
            bufChars[bufPos++] = '[';
            rawText(subset);
            bufChars[bufPos++] = ']';
        }

        bufChars[bufPos++] = '>';
    }

    @Override
    public void writeStartElement(String prefix, String localName, String ns) {
        // The parent's flags are pushed before being replaced, in both branches, so each end
        // call's pop has a matching push.
        byteSink.push((byte) elementFlags);

        if (ns.length() == 0) {
            if ((trackTextContent && inTextContent)) {
                changeTextContentMark(false);
            }

            elementFlags = elementEncoder.findFlags(localName) & 0xff;
            bufChars[bufPos++] = '<';
            super.rawText(localName);
            // Leaving attrEndPos equal to bufPos tells writeStartAttribute that a separating space
            // is needed before the first attribute name.
            attrEndPos = bufPos;
        } else {
            // Namespaced elements carry HAS_NS alone, so the EMPTY, NO_ENTITIES and HEAD rules
            // never apply to them and their attribute text goes through writeAttributeTextBlock
            // instead of writeText.
            elementFlags = ElementFlags.HAS_NS;
            super.writeStartElement(prefix, localName, ns);
        }
    }

    @Override
    public void startElementContent() {
        bufChars[bufPos++] = '>';
        contentPos = bufPos;

        // For an element flagged HEAD the META charset tag becomes its first child, written right
        // after the '>'.
        if ((elementFlags & ElementFlags.HEAD) != 0) {
            writeMetaCharset();
        }
    }

    @Override
    public void writeEndElement(String prefix, String localName, String ns) {
        if (ns.length() == 0) {
            if ((trackTextContent && inTextContent)) {
                changeTextContentMark(false);
            }

            // Elements flagged EMPTY get no end tag, so their output is the start tag alone.
            if ((elementFlags & ElementFlags.EMPTY) == 0) {
                bufChars[bufPos++] = '<';
                bufChars[bufPos++] = '/';
                super.rawText(localName);
                bufChars[bufPos++] = '>';
            }
        } else {
            super.writeEndElement(prefix, localName, ns);
        }

        // Restores the enclosing element's flags saved by the matching writeStartElement.
        elementFlags = byteSink.pop() & 0xff;
    }

    @Override
    public void writeFullEndElement(String prefix, String localName, String ns) {
        // Behaves like writeEndElement: an element flagged EMPTY still gets no end tag here.
        if (ns.length() == 0) {
            if ((trackTextContent && inTextContent)) {
                changeTextContentMark(false);
            }

            if ((elementFlags & ElementFlags.EMPTY) == 0) {
                bufChars[bufPos++] = '<';
                bufChars[bufPos++] = '/';
                super.rawText(localName);
                bufChars[bufPos++] = '>';
            }
        } else {
            super.writeFullEndElement(prefix, localName, ns);
        }

        elementFlags = byteSink.pop() & 0xff;
    }

    @Override
    public void writeStartAttribute(String prefix, String localName, String ns) {
        if (ns.length() == 0) {
            if ((trackTextContent && inTextContent)) {
                changeTextContentMark(false);
            }

            // A space precedes the name only while bufPos equals attrEndPos, the position left by
            // the tag name or by the previous writeEndAttribute.
            if (attrEndPos == bufPos) {
                bufChars[bufPos++] = ' ';
            }

            super.rawText(localName);

            // Attribute flags count only under an element flagged as a URI, boolean or name
            // parent, and the AND keeps just the kinds that element allows: URI_PARENT (1) with an
            // attribute flagged URI|BOOLEAN (3) gives attrState 1, so the value is
            // percent-encoded, not dropped.
            if ((elementFlags & (ElementFlags.URI_PARENT | ElementFlags.BOOL_PARENT | ElementFlags.NAME_PARENT)) != 0) {
                attrState = attributeEncoder.findFlags(localName) & 0xff & (elementFlags & 0xffffffffL);

                // A boolean attribute is written as its bare name with no =" after it;
                // inAttributeValue is still set so writeString sends its text to writeEscaped,
                // which discards it.
                if ((attrState & AttributeFlags.BOOLEAN) != 0) {
                    // Don't render the value for boolean attributes
                    inAttributeValue = true;
                    return;
                }
            } else {
                attrState = AttributeFlags.DEFAULT;
            }

            bufChars[bufPos++] = '=';
            bufChars[bufPos++] = '\"';
        } else {
            super.writeStartAttribute(prefix, localName, ns);
            // Namespaced attributes take no HTML flags; attrState 0 sends their text down
            // writeEscaped's default branch.
            attrState = 0;
        }

        inAttributeValue = true;
    }

    @Override
    public void writeEndAttribute() {
        // A boolean attribute opened no quote, so none is closed.
        if ((attrState & AttributeFlags.BOOLEAN) != 0) {
            attrEndPos = bufPos;
        } else {
            // A '&' ending the last chunk can no longer be followed by '{', so it is completed: a
            // value "a&" ends as a&amp;" in the output.
            if (pendingAmp) {
                // Flush any pending ampersand before attribute value end
                writeAmp();
                pendingAmp = false;
            }

            if ((trackTextContent && inTextContent)) {
                changeTextContentMark(false);
            }

            bufChars[bufPos++] = '\"';
        }

        inAttributeValue = false;
        attrEndPos = bufPos;
    }

    @Override
    public void writeProcessingInstruction(String name, String text) {
        if ((trackTextContent && inTextContent)) {
            changeTextContentMark(false);
        }

        // HTML processing instructions end with a plain '>', not '?>'.
        bufChars[bufPos++] = '<';
        bufChars[bufPos++] = '?';
        super.rawText(name);
        bufChars[bufPos++] = ' ';
        super.writeCommentOrPi(text, '?');
        bufChars[bufPos++] = '>';

        if (bufPos > bufLen) {
            flushBuffer();
        }
    }

    @Override
    public void writeString(String text) {
        if ((trackTextContent && !inTextContent)) {
            changeTextContentMark(true);
        }

        // The whole string goes to writeEscaped inside an attribute value and, outside one, to the
        // two-argument writeChars, which honours NO_ENTITIES.
        char[] tmp = StringHelper.toCharArray(text);
        int tmpEnd = text.length();

        if (inAttributeValue) {
            //Inside attribute value
            writeEscaped(tmp, tmpEnd);
        } else {
            //Outside attribute value
            writeChars(tmp, tmpEnd);
        }
    }

    @Override
    public void writeEntityRef(String text) {
        // Entity and character references are not supported by this writer; this method and the
        // two below always throw InvalidOperationException.
        throw new InvalidOperationException(ExceptionMessages.getString("Operation is not valid due to the current state of the object."));
    }

    @Override
    public void writeCharEntity(char ch) {
        throw new InvalidOperationException(ExceptionMessages.getString("Operation is not valid due to the current state of the object."));
    }

    @Override
    public void writeSurrogateCharEntity(char highCh, char lowCh) {
        throw new InvalidOperationException(ExceptionMessages.getString("Operation is not valid due to the current state of the object."));
    }

    @Override
    public void writeChars(char[] buffer, int index, int count) {
        if ((trackTextContent && !inTextContent)) {
            changeTextContentMark(true);
        }

        char[] chars = buffer;
        int offset = index;

        // Unlike writeString, this path does not consult attrState or NO_ENTITIES: attribute text
        // goes straight to writeAttributeTextBlock and element text to writeElementTextBlock,
        // covering chars[index] through chars[index + count - 1].
        if (inAttributeValue) {
            //Inside attribute value
            writeAttributeTextBlock(chars, offset, offset + count);
        } else {
            //Outside attribute value
            writeElementTextBlock(chars, offset, offset + count);
        }
    }

    private void initialize(WriterSettings settings) {
        // Both tables are assigned together, so testing elementEncoder alone tells whether they
        // exist yet.
        if (elementEncoder == null) {
            // Lookup tables are shared and created on first use
            attributeEncoder = new FlagLookup(ImageFilter.ATTRIBUTES);
            elementEncoder = new FlagLookup(ImageFilter.ELEMENTS);
        }

        // Allocate internal buffers
        byteSink = new ByteStack(BUFFER_SIZE);
        tmpBytes = new byte[5];

        // Initialize other state
        elementFlags = ElementFlags.DEFAULT;
        // The media type may be null here; writeMetaCharset falls back to text/html and stores it.
        mediaType = settings.getMediaType();
        doNotEscapeUri = settings.getDoNotEscapeUriAttributes();
    }

    /**
     * <summary>
     * Write META element that specifies encoding.
     * </summary>
     */
    protected final void writeMetaCharset() {
        // With a null media type and an encoding whose web name is utf-8 this writes <META
        // http-equiv="Content-Type" content="text/html; charset=utf-8">.
        super.rawText("<META http-equiv=\"Content-Type\"");

        if (mediaType == null) {
            mediaType = "text/html";
        }

        super.rawText(" content=\"" + mediaType + "; charset=" + encoding.getWebName() + "\">");
    }

    /**
     * <summary>
     * Write text that is outside an attribute value.
     * </summary>
     */
    protected final void writeChars(char[] chars, int end) {
        // Always reads from index 0 up to end, which writeString sets to the string length.
        if ((elementFlags & ElementFlags.NO_ENTITIES) != 0) {
            // No-entities elements don't escape text at all
            writeRawChars(chars, 0, end);
        } else {
            // All other elements escape special chars in text
            writeElementTextBlock(chars, 0, end);
        }
    }

    /**
     * <summary>
     * Write text that is inside an attribute value.
     * </summary>
     */
    protected final void writeEscaped(char[] chars, int end) {
        // Decision order: BOOLEAN drops the text; URI or NAME percent-encodes it unless
        // doNotEscapeUri is set, when writeText escapes it instead; with none of these flags a
        // namespaced element uses writeAttributeTextBlock and any other uses writeText.
        if ((attrState & (AttributeFlags.URI | AttributeFlags.BOOLEAN | AttributeFlags.NAME)) != 0) {
            if ((attrState & AttributeFlags.BOOLEAN) != 0) {
                // Don't write value of boolean attributes
                return;
            } else if ((attrState & (AttributeFlags.URI | AttributeFlags.NAME)) != 0 && !doNotEscapeUri) {
                // Write URI's with %-encoding
                writeUriText(chars, end);
            } else {
                writeText(chars, end);
            }
        } else {
            if ((elementFlags & ElementFlags.HAS_NS) != 0) {
                // No transformation for namespaced elements
                writeAttributeTextBlock(chars, 0, end);
            } else {
                writeText(chars, end);
            }
        }
    }

    /**
     * <summary>
     * Outputs an attribute value.
     * </summary>
     */
    private void writeText(char[] chars, int end) {
        // Copies runs of characters whose CharTypes property has bit 0x80 straight into bufChars
        // and stops at any other character to handle it in the switch; nextNewLine is the read
        // index into chars.
        int start = 0;
        int nextNewLine = start;
        char ch = ' ';

        // The previous chunk ended with a bare '&' that was already written. It becomes "&amp;"
        // unless this chunk starts with '{'. For example, "a&" then "b" gives "a&amp;b", while
        // "a&" then "{x}" gives "a&{x}".
        if (pendingAmp) {
            if ((end - start) > 0) {
                // A pending ampersand becomes an entity unless the text continues with '{'
                if (chars[start] != '{') {
                    writeAmp();
                }
            }

            pendingAmp = false;
        }

        // Copy segments of text to the output in blocks
        char[] bufChars = this.bufChars;
        // The loop works on local copies of bufChars and bufPos, so this.bufPos must be written
        // back before each flushBuffer call and at the end.
        int bufPos = this.bufPos;
        int bufSize = 0;
        int ich;

        for (; ; ) {
            // ich is the write limit, the end of the remaining text or bufLen, whichever is
            // smaller: with bufPos 100, bufLen 120 and 50 chars left, ich is 120, so at most 20
            // chars are copied before a flush.
            ich = bufPos + (end - nextNewLine);

            if (ich > bufSize + bufLen) {
                ich = bufSize + bufLen;
            }

            while (bufPos < ich) {
                ch = chars[nextNewLine];

                if ((CharTypes.properties[ch] & 0xff & 0x80) != 0) {
                    // Normal text character, so don't escape
                } else {
                    break;
                }

                bufChars[bufPos++] = ch;
                nextNewLine++;
            }

            if (nextNewLine >= end) {
                // We've reached the end of the text
                break;
            }

            // The run stopped at the limit rather than at a special character, so the buffer is
            // flushed and copying resumes with the local bufPos at bufSize + 1, that is 1.
            if (bufPos >= ich) {
                // Flush the chars
                this.bufPos = bufPos - bufSize;
                flushBuffer();
                bufPos = bufSize + 1;
                continue;
            }

            // Escape the special character
            switch (ch) {
                case '\r':
                    bufPos = carriageReturnEntity(bufChars, bufPos);
                    break;

                // Tab, '<', '>' and apostrophe stay literal inside the double-quoted value; only
                // CR, LF, '"' and '&' become entities here.
                case '\t':
                case '<':
                case '>':
                case '\'':
                    bufChars[bufPos++] = ch;
                    break;

                case '\n':
                    bufPos = lineFeedEntity(bufChars, bufPos);
                    break;

                case '\"':
                    bufPos = quoteEntity(bufChars, bufPos);
                    break;

                // For example "a&b" gives a&amp;b and "&{x}" stays &{x}; a '&' that ends the chunk
                // sets pendingAmp and falls through with the brace case to be written bare.
                case '&':
                    if ((nextNewLine + 1) == end) {
                        // Ampersand-escaping is special when it's the last character in the text
                        pendingAmp = true;
                    } else if (chars[nextNewLine + 1] != '{') {
                        bufPos = ampEntity(bufChars, bufPos);
                        break;
                    }

                    bufChars[bufPos++] = ch;
                    break;

                // encodeChar moves both the read and write indices itself, so the loop continues
                // without the nextNewLine++ below.
                default:
                    // Any other character is encoded by the base writer
                    {
                        int[] inParamProduction0 = new int[]{nextNewLine};
                        int[] inParamProduction1 = new int[]{bufPos};
                        encodeChar(chars, inParamProduction0, end,
                                bufChars, inParamProduction1);
                        nextNewLine = inParamProduction0[0];
                        bufPos = inParamProduction1[0];
                    }
                    continue;
            }

            nextNewLine++;
        }

        this.bufPos = bufPos - bufSize;
    }

    /**
     * <summary>
     * Outputs an attribute value that can be a URI.
     * </summary>
     */
    private void writeUriText(char[] chars, int end) {
        // Same loop as writeText, except the copied runs also require ch < 128 and unlisted
        // characters are percent-encoded instead of passed to encodeChar.
        int start = 0;
        int nextNewLine = start;
        char ch = ' ';

        if (pendingAmp) {
            if ((end - start) > 0) {
                // A pending ampersand becomes an entity unless the text continues with '{'
                if (chars[start] != '{') {
                    writeAmp();
                }
            }

            pendingAmp = false;
        }

        // Copy segments of text to the output in blocks
        char[] bufChars = this.bufChars;
        int bufPos = this.bufPos;
        int bufSize = 0;
        int ich;

        for (; ; ) {
            ich = bufPos + (end - nextNewLine);

            if (ich > bufSize + bufLen) {
                ich = bufSize + bufLen;
            }

            while (bufPos < ich) {
                ch = chars[nextNewLine];

                if ((CharTypes.properties[ch] & 0xff & 0x80) != 0 &&
                        ch < 128) {
                    // Normal URI character, so don't escape
                } else {
                    break;
                }

                bufChars[bufPos++] = ch;
                nextNewLine++;
            }

            if (nextNewLine >= end) {
                // We've reached the end of the text
                break;
            }

            if (bufPos >= ich) {
                // Flush the chars
                this.bufPos = bufPos - bufSize;
                flushBuffer();
                bufPos = bufSize + 1;
                continue;
            }

            // Escape the special character
            switch (ch) {
                case '\r':
                    bufPos = carriageReturnEntity(bufChars, bufPos);
                    break;

                case '\t':
                case '<':
                case '>':
                case '\'':
                    bufChars[bufPos++] = ch;
                    break;

                case '\n':
                    bufPos = lineFeedEntity(bufChars, bufPos);
                    break;

                case '\"':
                    bufPos = quoteEntity(bufChars, bufPos);
                    break;

                case '&':
                    if ((nextNewLine + 1) == end) {
                        // Ampersand-escaping is special when it's the last character in the text
                        pendingAmp = true;
                    } else if (chars[nextNewLine + 1] != '{') {
                        bufPos = ampEntity(bufChars, bufPos);
                        break;
                    }

                    bufChars[bufPos++] = ch;
                    break;

                // Each byte that Utf8Encoding.charToBytes produces for the character becomes %XX
                // with upper-case hex; bytes 0xC3 0xA9 are written as %C3%A9.
                default:
                    // URI escape
                {
                    String hex = "0123456789ABCDEF";
                    byte[] tmpBytes = this.tmpBytes;
                    int tmpBytesCount = 0;
                    int[] inParamProduction0 = new int[]{nextNewLine};
                    int[] inParamProduction1 = new int[]{tmpBytesCount};
                    Utf8Encoding.charToBytes(chars, inParamProduction0,
                            end, tmpBytes, inParamProduction1);
                    nextNewLine = inParamProduction0[0];
                    tmpBytesCount = inParamProduction1[0];

                    for (int j = 0; j < tmpBytesCount; j++) {
                        // Use URI escaping
                        bufChars[bufPos++] = '%';
                        // The & 0xff turns the signed byte into 0..255 before the shift, so 0xC3
                        // yields index 12, 'C', rather than a negative index.
                        bufChars[bufPos++] = hex.charAt((tmpBytes[j] & 0xff) >> 4);
                        bufChars[bufPos++] = hex.charAt(tmpBytes[j] & 0xff & 0xf);
                    }
                }
                continue;
            }

            nextNewLine++;
        }

        this.bufPos = bufPos - bufSize;
    }

    /**
     * <summary>
     * Completes an already written ampersand as an &amp;amp; entity.
     * </summary>
     */
    private void writeAmp() {
        bufChars[bufPos++] = 'a';
        bufChars[bufPos++] = 'm';
        bufChars[bufPos++] = 'p';
        bufChars[bufPos++] = ';';
    }
}
