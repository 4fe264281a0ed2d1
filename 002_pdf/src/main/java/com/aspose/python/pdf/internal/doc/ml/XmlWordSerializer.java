/*
 * Writes XmlWordElement trees to an XmlWriter, which must be set before use. serializeElement
 * calls startElement, which either writes a whole element at once and returns false, or opens an
 * element, writes its attributes and text, and returns true. Only in the second case are the
 * children serialized and the element closed with endElement. The toFo flag makes every element
 * take the properties path and writes an element's own value as its text.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xmlio.XmlWriter;
import com.aspose.python.pdf.internal.xmlparsing.XmlElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class XmlWordSerializer
{
    private XmlWriter xmlBuilder;

    public XmlWriter getXmlBuilder()
    {
        return xmlBuilder;
    }

    public void setXmlBuilder(XmlWriter value)
    {
        xmlBuilder = value;
    }

    private Stack<XmlElement> elements = new Stack<XmlElement>();
    private boolean toFo = false;

    public boolean getToFo()
    {
        return toFo;
    }

    public void setToFo(boolean value)
    {
        toFo = value;
    }

    private XmlElement currentElement()
    {
        return (elements.size() > 0) ? elements.peek() : null;
    }

    public boolean startElement(XmlWordElement element)
    {
        if (element == null)
        {
            return false;
        }

        if (element.getProperties() == null && element.getValue() == null)
        {
            //ignore default empty elements
            return false;
        }

        // Properties path: every element takes it in FO mode, and otherwise only elements without
        // a value do. properties must be non-null here because getAttributes is called without a
        // check, and the test above guarantees that outside FO mode.
        if (toFo || element.getValue() == null)
        {
            IXmlWordProperties properties = element.getProperties();
            XmlWordAttribute[] attributes = properties.getAttributes();

            if (!toFo && attributes.length == 0 && properties.getElements().length == 0)
            {
                //ignore default empty elements
                return false;
            }

            // split text containing tabs into text runs separated by w:tab elements
            if ("t".equals(element.getName()) && "w".equals(element.getPrefix()) && attributes[0].getValue() != null && "innertext".equals(attributes[0].getName()) && StringHelper.contains(attributes[0].getValue(), "\t"))
            {
                // Example: innertext a<tab>b<tab> writes t(a), tab, t(b), tab; back-to-back tabs
                // give back-to-back tab elements with no empty text run between them.
                TextBuilder2 textBuffer = new TextBuilder2();

                for (int i = 0; i < attributes[0].getValue().length(); i++)
                {
                    char ch = attributes[0].getValue().charAt(i);

                    if (ch != '\t')
                    {
                        textBuffer.append(ch);
                    }
                    else
                    {
                        if (textBuffer.getLength() > 0)
                        {
                            xmlBuilder.writeQualifiedElement(element.getPrefix(), element.getName(), element.getNs(), textBuffer.toString());

                            textBuffer.setLength(0);
                            textBuffer.setCapacity(0);
                        }

                        xmlBuilder.writeQualifiedElement("w", "tab", NamespacesManager.getInstance().getW(), null);
                    }
                }

                if (textBuffer.getLength() > 0)
                {
                    xmlBuilder.writeQualifiedElement(element.getPrefix(), element.getName(), element.getNs(), textBuffer.toString());
                }

                // Returns false because everything here is already written complete, so the caller
                // neither recurses nor calls endElement; other attributes or child elements of
                // this t element are not written.
                return false;
            }

            xmlBuilder.writeStartElement(element.getPrefix(), element.getName(), element.getNs());

            String innerText = StringHelper.Empty;

            // Holds prefix.name keys for attributes already written, so a repeat of the same key
            // is skipped and the first value wins.
            List<String> attributeStack = new ArrayList<String>();

            for (XmlWordAttribute attribute : attributes)
            {
                if (attribute.getValue() != null)
                {
                    boolean process = true;
                    if (!attributeStack.contains(attribute.getPrefix() + '.' + attribute.getName()))
                    {
                        // innertext is never written as an attribute; its value becomes the
                        // element's text, and if several appear the last one wins because
                        // innertext never enters the key list.
                        if ("innertext".equals(attribute.getName()))
                        {
                            innerText = attribute.getValue();
                            process = false;
                        }

                        if (process)
                        {
                            // XslFoAttribute always reports an empty prefix, so FO attributes are
                            // written unqualified.
                            if (!StringHelper.isNullOrEmpty(attribute.getPrefix()))
                            {
                                xmlBuilder.writeEscapedQualifiedAttribute(attribute.getPrefix(), attribute.getName(), attribute.getNs(), attribute.getValue());
                            }
                            else
                            {
                                xmlBuilder.writeEscapedAttribute(attribute.getName(), attribute.getValue());
                            }

                            attributeStack.add(attribute.getPrefix() + '.' + attribute.getName());
                        }
                    }
                }
            }

            // In FO mode the element's own value, when set, becomes the text and any innertext is
            // dropped; otherwise non-empty innertext is written.
            if (toFo && element.getValue() != null)
            {
                xmlBuilder.writeEscapedText(element.getValue());
            }
            else if (!StringHelper.isNullOrEmpty(innerText))
            {
                xmlBuilder.writeEscapedText(innerText);
            }

            // The element stays open; the caller writes the children and then calls endElement.
            return true;
        }

        // Leaf path, reached outside FO mode when a value is set: an empty name writes the value
        // as bare escaped text.
        if (element.getName().length() == 0)
        {
            xmlBuilder.writeEscapedText(element.getValue());
        }
        else
        {
            // Values of elements other than instrText are quoted first, so the value auto is
            // passed as "auto"; an instrText value passes through unchanged.
            xmlBuilder.writeQualifiedElement(
                    element.getPrefix(),
                    element.getName(),
                    element.getNs(),
                    (element.getName().equals("instrText")) ? element.getValue() : StringHelper.format("\"{0}\"", new Object[]{element.getValue()})
            );
        }

        return false;
    }

    public void endElement()
    {
        xmlBuilder.endElement();
    }

    public void serializeElement(XmlWordElement element)
    {
        if (!startElement(element))
        {
            return;
        }

        // The finally block closes the element opened by startElement even when a child throws,
        // and then the exception propagates.
        try
        {
            for (XmlWordElement child : element.getProperties().getElements())
            {
                serializeElement(child);
            }
        }
        finally
        {
            endElement();
        }
    }

}
