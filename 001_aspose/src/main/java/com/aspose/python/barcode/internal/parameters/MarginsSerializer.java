package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.ba;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter;

/**
 * Reads and writes the four margin sides, each as a nested element.
 */
class MarginsSerializer extends BarcodeSerializer
{
    private final ba parameters;

    private static final StringIndexMap propertyNames = new StringIndexMap(
            "bottom",
            "left",
            "right",
            "top");

    public MarginsSerializer(ba parameters)
    {
        this.parameters = parameters;
    }

    @Override
    public void readXml(XmlReader reader)
    {
        ba parameters = this.parameters;
        String elementName = reader.getName();
        this.readAttributes(reader, parameters);
        // An empty element has no end tag to stop the loop, so only its attributes are read.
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
                    // 3 top. Reordering that list remaps them. Each side uses its own getter
                    // (bottom b, left d, right c, top a), and writeXml keeps the same pairing, so
                    // the sides read back where they were written.
                    switch (propertyNames.indexOf(StringHelper.toLowerCase(reader.getName())))
                    {
                        case 0:
                            // Each side is read into the existing object from its getter; no
                            // setter is called.
                            new ElementSerializer(parameters.b()).readXml(reader);
                            break;
                        case 1:
                            new ElementSerializer(parameters.d()).readXml(reader);
                            break;
                        case 2:
                            new ElementSerializer(parameters.c()).readXml(reader);
                            break;
                        case 3:
                            new ElementSerializer(parameters.a()).readXml(reader);
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                }
                catch (XmlException error)
                {
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter writer)
    {
        this.writeXml(writer, "Element");
    }

    @Override
    public void writeXml(XmlWriter writer, String elementName)
    {
        ba parameters = this.parameters;
        writer.writeStartElement(elementName);
        new ElementSerializer(parameters.b()).writeXml(writer, "Bottom");
        new ElementSerializer(parameters.d()).writeXml(writer, "Left");
        new ElementSerializer(parameters.c()).writeXml(writer, "Right");
        new ElementSerializer(parameters.a()).writeXml(writer, "Top");
        writer.writeEndElement();
    }

    // Attributes carry no settings; they are only walked past.
    private void readAttributes(XmlReader reader, ba parameters)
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

        // Returns the reader to the element before the isEmptyElement check.
        reader.moveToElement();
    }
}
