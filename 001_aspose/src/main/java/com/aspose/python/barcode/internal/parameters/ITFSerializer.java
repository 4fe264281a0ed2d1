/*
 * Reads and writes the border and quiet-zone settings of an Itf14Settings object. Border thickness
 * is a nested object that an ElementSerializer fills or emits in place. Border type is an enum
 * written with name() and read with valueOf, and the quiet-zone coefficient is an integer. readXml
 * matches names without regard to case and accepts an "Itf"-prefixed and a short form for the
 * border settings. writeXml emits the short forms, so a written element reads back.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.ITF14BorderType;
import com.aspose.barcode.generation.Itf14Settings;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

class ITFSerializer extends BarcodeSerializer
{
    /**
     * The border object inside this settings object is read and written through getBorder() and is
     * never replaced.
     */
    private final Itf14Settings parameters;

    /**
     * These names are used only by readAttributes, which applies no attribute; readXml's switch
     * uses its own labels.
     */
    private static final StringIndexMap propertyNames = new StringIndexMap(
            "itfborderthickness",
            "itfbordertype",
            "quietzonecoef");

    public ITFSerializer(Itf14Settings parameters)
    {
        this.parameters = parameters;
    }

    @Override
    public void readXml(XmlReader reader)
    {
        Itf14Settings parameters = this.parameters;
        // This name marks the end tag at which the child loop stops.
        String elementName = reader.getName();
        this.readAttributes(reader, parameters);
        // A self-closing element has nothing inside it and no end tag to wait for.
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
                    // For example, "BorderType" and "BorderThickness" from writeXml lowercase to
                    // the short labels of their cases.
                    switch (reader.getName().toLowerCase())
                    {
                        case "quietzonecoef":
                            // The coefficient is parsed as an integer from the element text by the
                            // inherited parseInt.
                            parameters.setQuietZoneCoef((parseInt(reader.readElementString())));
                            break;
                        case "itfbordertype":
                        case "bordertype":
                            parameters.setBorderType(ITF14BorderType.valueOf(reader.readElementString()));
                            break;
                        case "itfborderthickness":
                        case "borderthickness":
                            // Border thickness is nested. It is read into the object from getBorder()
                            // rather than through a setter.
                            new ElementSerializer(parameters.getBorder()).readXml(reader);
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                }
                catch (XmlException error)
                {
                    // Skipping the failed child, including any nested content, lets the loop
                    // continue at its next sibling.
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter2 writer)
    {
        // This is the default element name; the overload allows a caller-chosen name.
        this.writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.ITFParameters");
    }

    @Override
    public void writeXml(XmlWriter2 writer, String elementName)
    {
        Itf14Settings parameters = this.parameters;
        writer.writeStartElement(elementName);
        // This is written first, as a nested element named "BorderThickness" whose content
        // ElementSerializer produces.
        new ElementSerializer(parameters.getBorder()).writeXml(writer, "BorderThickness");
        // name() pairs with ITF14BorderType.valueOf in readXml: the exact constant name is written
        // out, and that is the text expected back.
        writer.writeElementString("BorderType", parameters.getBorderType().name());
        writer.writeElementString("QuietZoneCoef", intToString(parameters.getQuietZoneCoef()));
        writer.writeEndElement();
    }

    // Attributes carry no settings; they are only walked past.
    private void readAttributes(XmlReader reader, Itf14Settings parameters)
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

        // This returns the reader from the attributes to the element so that readXml's
        // isEmptyElement check applies to the element.
        reader.moveToElement();
    }
}
