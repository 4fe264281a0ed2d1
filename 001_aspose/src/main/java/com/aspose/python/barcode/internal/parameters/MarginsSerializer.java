/*
 * Maps a FourSidedSettings object to XML as four nested child elements, Bottom, Left, Right and
 * Top. Each side is read and written by an ElementSerializer on the object returned by the
 * matching getter. The side objects are filled in place, so readXml never replaces them. Children
 * may appear in any order, and any child whose name is not one of the four is skipped.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.FourSidedSettings;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

class MarginsSerializer extends BarcodeSerializer
{
    /**
     * The four side objects inside this settings object are the real targets of both readXml and
     * writeXml.
     */
    private final FourSidedSettings parameters;

    /**
     * Entries must stay lowercase, because names are lowercased before the lookup; their positions
     * fix the switch cases in readXml.
     */
    private static final StringIndexMap propertyNames = new StringIndexMap(
            "bottom",
            "left",
            "right",
            "top");

    public MarginsSerializer(FourSidedSettings parameters)
    {
        this.parameters = parameters;
    }

    @Override
    public void readXml(XmlReader reader)
    {
        FourSidedSettings parameters = this.parameters;
        // The loop stops at the end tag bearing this name. The side elements' own end tags are
        // consumed by their nested serializers.
        String elementName = reader.getName();
        this.readAttributes(reader, parameters);
        // A self-closing element has no sides to read, so all four side objects keep their values.
        if (reader.isEmptyElement())
        {
            return;
        }

        // Node type 1 starts an element, 15 ends one.
        while (reader.read() && !reader.isEof() && (reader.getNodeType() != 15 || !StringHelper.equalsString(reader.getName(), elementName)))
        {
            if ((reader.getNodeType() == 1))
            {
                try
                {
                    // The case numbers are positions in propertyNames: 0 bottom, 1 left, 2 right,
                    // 3 top. Reordering that list remaps them. Each side uses its own getter, and
                    // writeXml keeps the same pairing, so the sides read back where they were written.
                    switch (propertyNames.indexOf(StringHelper.toLowerCase(reader.getName())))
                    {
                        case 0:
                            new ElementSerializer(parameters.getBottom()).readXml(reader);
                            break;
                        case 1:
                            new ElementSerializer(parameters.getLeft()).readXml(reader);
                            break;
                        case 2:
                            new ElementSerializer(parameters.getRight()).readXml(reader);
                            break;
                        case 3:
                            new ElementSerializer(parameters.getTop()).readXml(reader);
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                }
                catch (XmlException error)
                {
                    // A failed side is skipped whole, so the other sides are still read.
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter2 writer)
    {
        // "Element" is the default name; nesting callers supply their own through the overload.
        this.writeXml(writer, "Element");
    }

    @Override
    public void writeXml(XmlWriter2 writer, String elementName)
    {
        FourSidedSettings parameters = this.parameters;
        writer.writeStartElement(elementName);
        // The sides are written in list order, although readXml accepts them in any order.
        new ElementSerializer(parameters.getBottom()).writeXml(writer, "Bottom");
        new ElementSerializer(parameters.getLeft()).writeXml(writer, "Left");
        new ElementSerializer(parameters.getRight()).writeXml(writer, "Right");
        new ElementSerializer(parameters.getTop()).writeXml(writer, "Top");
        writer.writeEndElement();
    }

    // Attributes carry no settings; they are only walked past.
    private void readAttributes(XmlReader reader, FourSidedSettings parameters)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            switch (propertyNames.indexOf(StringHelper.toLowerCase(reader.getLocalName())))
            {
                default:
                    break;
            }
        }

        // This returns the reader from the attributes to the element before readXml checks
        // isEmptyElement.
        reader.moveToElement();
    }
}
