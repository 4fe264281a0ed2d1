/*
 * Reads XML in pull style over an XmlTextReader that XmlReaderFactory builds from a stream or a
 * string. Callers move through the document with readToElement and skipToEnd, then pull attributes
 * or node text, converting them with NumberParser, Guid or a local boolean rule. Several methods
 * call parser.read() as a side effect, so each call can move the reader and the order of calls
 * matters.
 */
package com.aspose.python.pdf.internal.xmlio;

import com.aspose.python.pdf.internal.imaging.NumberParser;
import com.aspose.python.pdf.internal.imaging.XmlReaderFactory;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.xmlparsing.XmlTextReader;

import java.util.Map;

public class XmlPullReader
{
    private final XmlTextReader parser;

    public XmlPullReader(Stream stream)
    {
        // Rewinds to position 0, so the stream must allow setting its position, and reading always
        // starts at the beginning.
        stream.setPosition(0);
        parser = XmlReaderFactory.create(stream);
        parser.initialize();
    }

    public XmlPullReader(String string, Map<String, String> supportedIDs)
    {
        parser = XmlReaderFactory.create(string, supportedIDs);
        parser.initialize();
    }

    public boolean readToElement(String name)
    {
        return readToElement(name, 0);
    }

    /**
     * Returns true at the next element start, or at a text, significant-whitespace or whitespace
     * node when bit 1, 2 or 4 of whatElse is set. It returns false when, after the first read, the
     * current node is an empty element named name, at the matching end element, or at end of
     * input.
     */
    public boolean readToElement(String name, int whatElse)
    {
        parser.read();
        if (isAtEnd() && StringHelper.equals(getLocalName(), name) )
            return false;
        while (parser.moveNext()) {
            switch (parser.nodeType()) {
                case 1: // element
                    return true;
                case 13: // whitespace
                    if ((whatElse & 4) != 0)
                        return true;
                    continue;
                case 3: // text
                    if ((whatElse & 1) != 0)
                        return true;
                    continue;
                case 14: // significant whitespace
                    if ((whatElse & 2) != 0)
                        return true;
                    continue;
                case 15: // end element
                    if (isEndElement(name))
                        return false;
                    continue;
                default:
                    continue;
            }
        }
        return false;
    }

    public void skipToEnd()
    {
        // An empty element has no end tag to wait for, so the method returns at once.
        parser.read();
        if (isAtEnd())
            return;
        String name = this.getLocalName();
        while (!isEndElement(name))
        {
            if (!parser.moveNext())
                return;
            if (parser.nodeType() == 1 ) // element
                parser.skipElement();
        }
    }

    public boolean isEndElement(String name)
    {
        // 15 is the end element node type
        return parser.nodeType() == 15 && StringHelper.equals(getLocalName(), name);
    }

    /**
     * Takes the first attribute whose local name matches, or defValue if none does. parser.read()
     * runs on both paths, so every lookup moves the reader.
     */
    public String getAttribute(String name, String defValue)
    {
        String value = defValue;
        while (parser.moveToNextAttribute())
            if ( StringHelper.equals(getLocalName(), name)) {
                value = parser.attributeValue();
                break;
            }
        parser.read();
        return value;
    }

    public int getAttributeInt(String name, int defValue)
    {
        String value = getAttribute(name, null);
        return value != null ? NumberParser.parseInt(value) : defValue;
    }

    public double getAttributeDouble(String name, double defValue)
    {
        String value = getAttribute(name, null);
        return value != null ? NumberParser.parseDouble(value) : defValue;
    }

    public boolean getAttributeBoolean(String name, boolean defValue)
    {
        String value = getAttribute(name, null);
        return value == null ? defValue : parseBoolean(value);
    }

    /**
     * Case-sensitive: only "1", "true" and "t" give true, so "True" or "yes" give false.
     */
    private static boolean parseBoolean(String value)
    {
        return "1".equals(value) || "true".equals(value) || "t".equals(value);
    }

    public Guid getAttributeObject(String name, Guid defValue)
    {
        String value = getAttribute(name, null);
        return value != null ? new Guid(value) : defValue;
    }

    public boolean read()
    {
        return parser.read();
    }

    /**
     * Advances the attribute cursor past attributes named exactly "xmlns". On true, the cursor is
     * left on the first other attribute.
     */
    public boolean hasMoreAttributes()
    {
        while (parser.moveToNextAttribute()) {
            if (!"xmlns".equals(parser.attributeName()))
                return true;
        }
        return false;
    }

    public String getValue() {
        return parser.getText();
    }

    public int readInt() {
        return NumberParser.parseInt(getValue());
    }

    /**
     * Uses NumberParser.parseBoolean rather than the local parseBoolean, so the accepted spellings
     * can differ from getAttributeBoolean.
     */
    public boolean readBoolean() {
        return NumberParser.parseBoolean(getValue());
    }

    /**
     * The text is read before the skip loop runs, so the returned value is not affected by the
     * nodes skipped after it.
     */
    public String readTextAndAdvance() {
        String text = parser.readText();
        // skip whitespace (13) and text (3) nodes
        while (parser.nodeType() == 13 || parser.nodeType() == 3)
            parser.moveNext();
        return text;
    }

    public String getName() {
        return parser.attributeName();
    }

    public String getLocalName()
    {
        return parser.localName();
    }

    private boolean isAtEnd() {
       return parser.isEmptyElement();
    }

    public String getContent() {
        return parser.attributeValue();
    }

    public String getPrefix() {
        return parser.prefixName();
    }

    public int getContentInt(){
        return NumberParser.parseInt(getContent());
    }
    public double getContentDouble(){
        return NumberParser.parseDouble(getContent());
    }
    public boolean getContentBoolean(){
        return parseBoolean(getContent());
    }
    /**
     * The parsed value is masked to 32 bits and cast, so values above 2147483647 come back
     * negative: 4294967295 becomes -1.
     */
    public int getContentUint(){ return (int)(NumberParser.parseUint(parser.attributeValue()) & 0xFFFFFFFFL);}
}
