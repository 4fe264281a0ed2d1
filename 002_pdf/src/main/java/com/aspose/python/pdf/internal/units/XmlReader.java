/*
 * Wraps an XmlTextReader from XmlFactory with forward-only navigation. findElement searches ahead
 * for the next start node, and skipElement steps over the current element. The attribute and value
 * getters parse what they read into ints, doubles, booleans or a Guid, or fall back to a default
 * when an attribute is absent. Every method moves the one shared reader, so the order of calls
 * decides which node each getter sees.
 */
package com.aspose.python.pdf.internal.units;

import com.aspose.python.pdf.internal.bitmap.ValueFormatter;
import com.aspose.python.pdf.internal.helpers.XmlFactory;
import com.aspose.python.pdf.internal.xmlparsing.XmlTextReader;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class XmlReader {

    private final XmlTextReader reader;

    public XmlReader(Stream stream) {
        // Rewinds first, so parsing starts at the beginning of the stream whatever position
        // earlier use left it at.
        stream.setPosition(0);
        reader = XmlFactory.createReader(stream);
        reader.initialize();
    }

    public XmlReader(String xml, IDictionary<Object, Object> entities) {
        reader = XmlFactory.createReader(xml, entities);
        reader.initialize();
    }

    private static boolean isTrueValue(String value) {
        // Exact, case-sensitive match: "1", "true" and "t" give true, while "True" or "yes" give
        // false.
        return "1".equals(value) || "true".equals(value) || "t".equals(value);
    }


    public boolean findElement(String name) {
        return findElementWithFlags(name, 0);
    }

    /**
     * Flags are XmlTextKind values selecting which text nodes also stop the search.
     */
    public boolean findElementWithFlags(String elementName, int flags) {
        // Steps off the current node first; if that lands at the end on a node whose value equals
        // elementName, the search returns false without reading further.
        reader.advance();
        if (isAtEnd() && StringHelper.areEqual(getNodeValue(), elementName))
            return false;
        while (reader.readNext()) {
            switch (reader.getNodeType()) {
                // Type 1 ends the search with true, and type 15 ends it with false only when it
                // closes elementName, so end tags of nested elements are passed over.
                case 1:
                    return true;
                case 15:
                    if (isEndElementNamed(elementName))
                        return false;
                    break;
                // Text nodes stop the search only when their XmlTextKind bit is set in flags: type
                // 3 with Text, 14 with SignificantWhitespace and 13 with Whitespace. Flags 3
                // therefore stop on types 3 and 14 but read past 13.
                case 3:
                    if ((flags & 0x00000001) != 0)
                        return true;
                    break;
                case 14:
                    if ((flags & 0x00000002) != 0)
                        return true;
                    break;
                case 13:
                    if ((flags & 0x00000004) != 0)
                        return true;
                    break;
            }
        }
        return false;
    }

    public void skipElement() {
        reader.advance();
        if (isAtEnd())
            return;
        String elementName = getNodeValue();
        // Reads until the end tag with the remembered name, calling skipChildren on each nested
        // start node, and returns early when the reader runs out.
        while (!isEndElementNamed(elementName)) {
            if (!reader.readNext())
                return;
            if (reader.getNodeType() == 1)
                reader.skipChildren();
        }
    }

    public boolean isEndElementNamed(String name) {
        return reader.getNodeType() == 15 && StringHelper.areEqual(getNodeValue(), name);
    }

    public String getAttribute(String name, String defaultValue) {
        String result = defaultValue;
        // The first matching attribute wins, and the reader is advanced afterwards whether or not
        // one matched.
        while (reader.moveToNextAttribute()) {
            if (StringHelper.areEqual(getNodeValue(), name)) {
                result = reader.readValue();
                break;
            }
        }
        reader.advance();
        return result;
    }

    public int getIntAttribute(String name, int defaultValue) {
        // Passes null as the default so that a missing attribute can be told apart from a present
        // one and gets defaultValue.
        String value = getAttribute(name, null);
        return value != null ? ValueFormatter.parseIntFromDouble(value) : defaultValue;
    }

    public double getDoubleAttribute(String name, double defaultValue) {
        String value = getAttribute(name, null);
        return value != null ? ValueFormatter.parseDoubleOrZero(value) : defaultValue;
    }

    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        String value = getAttribute(name, null);
        return value == null ? defaultValue : isTrueValue(value);
    }

    public Guid getUriAttribute(String name, Guid defaultValue) {
        String value = getAttribute(name, null);
        return value != null ? new Guid(value) : defaultValue;
    }

    public boolean moveNext() {
        return reader.advance();
    }

    public boolean moveToNonNamespaceAttribute() {
        // Passes over attributes whose local name is exactly xmlns and stops on the first other
        // one; returns false once the attributes run out.
        while (reader.moveToNextAttribute()) {
            if (!"xmlns".equals(reader.getLocalName()))
                return true;
        }
        return false;
    }

    public String getText() {
        return reader.readText();
    }

    public int getTextAsInt() {
        return ValueFormatter.parseIntFromDouble(getText());
    }

    public boolean getTextAsBoolean() {
        return ValueFormatter.parseBoolean(getText());
    }

    public String readTextAndSkipWhitespace() {
        String value = reader.readTextContent();
        // After reading the content, steps over following nodes of types 13 and 3, the types
        // findElementWithFlags pairs with Whitespace and Text.
        while (reader.getNodeType() == 13
                || reader.getNodeType() == 3) {
            reader.readNext();
        }
        return value;
    }

    public String getLocalName() {
        return reader.getLocalName();
    }

    public String getNodeValue() {
        return reader.getValue();
    }

    private boolean isAtEnd() {
        return reader.isAtEnd();
    }


    public String readNodeValue() {
        return reader.readValue();
    }

    public int readValueAsInt() {
        return ValueFormatter.parseIntFromDouble(readNodeValue());
    }

    public double readValueAsDouble() {
        return ValueFormatter.parseDoubleOrZero(readNodeValue());
    }

    public boolean readValueAsBoolean() {
        return isTrueValue(readNodeValue());
    }

    public int readValueAsUnsignedInt() {
        // Parses as 64-bit and keeps the low 32 bits, so "4294967295" comes back as -1.
        return (int) (ValueFormatter.parseInt64(reader.readValue()) & 0xFFFFFFFFL);
    }

    public String getNamespaceUri() {
        return reader.getNamespaceUri();
    }
}
