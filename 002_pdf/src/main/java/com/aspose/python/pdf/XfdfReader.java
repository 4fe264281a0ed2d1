package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;

/**
 * Reads the parts of an annotation's XFDF element that are not attributes: the state, and the
 * child elements (contents, contents-richtext, popup, defaultappearance...).
 */
final class XfdfReader
{
    private XfdfReader()
    {
    }

    /** The review state the element names (state); Undefined when it names none. */
    static AnnotationState readState(AnnotationReader reader)
    {
        return reader.hasAttribute("state") ? AnnotationStateConverter.toEnum(reader.getAttribute("state")) : AnnotationState.Undefined;
    }

    /**
     * The child elements of the reader's current element, by name: the text of an element that
     * holds only text, the markup inside one that holds elements (contents-richtext), and the whole
     * element for one with attributes (popup). The reader is left on the element's end.
     */
    static HashDictionary<String, String> readFields(AnnotationReader reader)
    {
        HashDictionary<String, String> fields = new HashDictionary<String, String>();
        int depth = reader.getDepth();
        while (reader.read())
        {
            if (reader.getNodeType() == 15 && reader.getDepth() == depth)
            {
                break;
            }
            if (reader.getNodeType() == 1 && reader.getDepth() == depth + 1)
            {
                String name = reader.getName();
                String start = startTag(reader);
                boolean hasAttributes = reader.getAttributeCount() > 0;
                StringBuilder text = new StringBuilder();
                StringBuilder inner = new StringBuilder();
                boolean hasElements = false;
                while (reader.read() && !(reader.getNodeType() == 15 && reader.getDepth() == depth + 1))
                {
                    switch (reader.getNodeType())
                    {
                        case 1:
                            hasElements = true;
                            inner.append(startTag(reader));
                            break;
                        case 15:
                            inner.append("</").append(reader.getName()).append('>');
                            break;
                        case 3:
                        case 4:
                        case 13:
                            text.append(reader.getValue());
                            inner.append(escape(reader.getValue()));
                            break;
                        default:
                            break;
                    }
                }
                String value;
                if (hasAttributes)
                {
                    value = start + inner + "</" + name + ">";
                }
                else
                {
                    value = hasElements ? inner.toString() : text.toString();
                }
                fields.set_Item(name, value);
            }
        }
        return fields;
    }

    /** The start tag of the reader's current element, with its attributes; the reader stays on the element. */
    private static String startTag(AnnotationReader reader)
    {
        StringBuilder tag = new StringBuilder("<").append(reader.getName());
        int count = reader.getAttributeCount();
        for (int i = 0; i < count; i++)
        {
            reader.moveToAttribute(i);
            tag.append(' ').append(reader.getName()).append("=\"").append(escape(reader.getValue()).replace("\"", "&quot;")).append('"');
        }
        reader.moveToElement();
        return tag.append('>').toString();
    }

    private static String escape(String text)
    {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
