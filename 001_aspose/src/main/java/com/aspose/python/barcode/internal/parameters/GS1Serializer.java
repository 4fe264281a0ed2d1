/*
 * Reads and writes the GS1 validation level of a ValidationOptions object as a single child
 * element. readXml looks up each child's lowercased name in propertyNames and applies only index
 * 0, "validationlevel"; every other child is skipped. writeXml emits that one element as
 * "ValidationLevel", which lowercases to the same entry, so it reads back.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.ValidationOptions;
import com.aspose.barcode.generation.Gs1ValidationLevel;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

class GS1Serializer extends BarcodeSerializer
{
    /**
     * readXml changes the level of this object in place, and writeXml reads the level from it.
     */
    private ValidationOptions parameters;

    /**
     * Index 0 is the only case readXml handles, so an entry added here needs a matching case there
     * to have any effect.
     */
    private static StringIndexMap propertyNames = new StringIndexMap(
            "validationlevel");

    public GS1Serializer(ValidationOptions parameters)
    {
        this.parameters = parameters;
    }

    @Override
    public void readXml(XmlReader reader)
    {
        ValidationOptions parameters = this.parameters;
        // The loop stops at the end tag bearing this name.
        String elementName = reader.getName();
        this.readAttributes(reader, parameters);
        // A self-closing element carries no level, so the current level is left as it was.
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
                    switch (propertyNames.indexOf(StringHelper.toLowerCase(reader.getName())))
                    {
                        case 0:
                            // The text is converted by Gs1ValidationLevel.fromName before it is stored.
                            parameters.setLevel(Gs1ValidationLevel.fromName(reader.readElementString()));
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                }
                catch (XmlException error)
                {
                    // Skipping the failed child keeps the reader positioned for any later
                    // siblings.
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter2 writer)
    {
        // This is the default element name; the overload lets a caller choose another.
        this.writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.GS1Parameters");
    }

    @Override
    public void writeXml(XmlWriter2 writer, String elementName)
    {
        ValidationOptions parameters = this.parameters;
        writer.writeStartElement(elementName);
        // enumName on write and Gs1ValidationLevel.fromName on read must agree on the text of each
        // level for it to round-trip.
        writer.writeElementString("ValidationLevel", enumName(parameters.getLevel()));
        writer.writeEndElement();
    }

    // Attributes carry no settings; they are only walked past.
    private void readAttributes(XmlReader reader, ValidationOptions parameters)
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

        // This moves the reader back from the attributes to the element itself before readXml
        // checks isEmptyElement.
        reader.moveToElement();
    }
}
