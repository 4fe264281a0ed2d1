/*
 * Reads and writes a MaxiCodeSettings object: aspect ratio, mode, encode mode, and
 * structured-append barcode id and count. readXml matches child names without regard to case and
 * accepts both a "MaxiCode"-prefixed and a short form for most settings. writeXml emits all five
 * settings under short names that readXml accepts, so a written element reads back field by field.
 * The mode goes out as name() and comes back through MaxiCodeMode.valueOf, so the exact constant
 * name is the wire format.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.MaxiCodeEncodeMode;
import com.aspose.barcode.generation.MaxiCodeMode;
import com.aspose.barcode.generation.MaxiCodeSettings;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

class MaxiCodeSerializer extends BarcodeSerializer
{
    /**
     * readXml writes into this object, and writeXml reads from it.
     */
    private final MaxiCodeSettings parameters;

    /**
     * This list is consulted only by readAttributes, which applies no attribute; readXml's element
     * switch does not use it.
     */
    private static final StringIndexMap propertyNames = new StringIndexMap(
            "aspectratio",
            "maxicodeencodemode");

    public MaxiCodeSerializer(MaxiCodeSettings parameters)
    {
        this.parameters = parameters;
    }

    @Override
    public void readXml(XmlReader reader)
    {
        MaxiCodeSettings parameters = this.parameters;
        // This name identifies the end tag that ends the child loop.
        String elementName = reader.getName();
        this.readAttributes(reader, parameters);
        // A self-closing element has no children and no end tag, so the method returns at once.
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
                    // For example, "StructuredAppendModeBarcodesCount" from writeXml lowercases to
                    // the second label of the count case.
                    switch (reader.getName().toLowerCase())
                    {
                        case "aspectratio":
                            parameters.setAspectRatio(parseFloat(reader.readElementString()));
                            break;
                         case "maxicodeencodemode":
                         case "encodemode":
                            parameters.setEncodeMode(MaxiCodeEncodeMode.valueOf(reader.readElementString()));
                            break;
                        case "maxicodestructuredappendmodebarcodescount":
                        case "structuredappendmodebarcodescount":
                            // Both the count and the id are integers parsed by the inherited
                            // parseInt from the element text.
                            parameters.setBarcodesCount((parseInt(reader.readElementString())));
                            break;
                        case "maxicodestructuredappendmodebarcodeid":
                        case "structuredappendmodebarcodeid":
                            parameters.setBarcodeId((parseInt(reader.readElementString())));
                            break;
                        case "maxicodemode":
                        case "mode":
                            // This pairs with getMode().name() in writeXml, so the text read here
                            // is the constant name written there.
                            parameters.setMode(MaxiCodeMode.valueOf(reader.readElementString()));
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                }
                catch (XmlException error)
                {
                    // The failed child is skipped whole, and values already applied from earlier
                    // children remain.
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter2 writer)
    {
        // This is the default element name; the overload lets a caller nest the settings under
        // another.
        this.writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.MaxiCodeParameters");
    }

    @Override
    public void writeXml(XmlWriter2 writer, String elementName)
    {
        MaxiCodeSettings parameters = this.parameters;
        writer.writeStartElement(elementName);
        writer.writeElementString("AspectRatio", floatToString(parameters.getAspectRatio()));
        // The exact constant name is written out, and readXml expects that name back through
        // valueOf.
        writer.writeElementString("Mode", parameters.getMode().name());
        writer.writeElementString("EncodeMode", enumName(parameters.getEncodeMode()));
        // The id and count are written under their short names, which readXml accepts alongside
        // the prefixed ones.
        writer.writeElementString("StructuredAppendModeBarcodeId", intToString(parameters.getBarcodeId()));
        writer.writeElementString("StructuredAppendModeBarcodesCount", intToString(parameters.getBarcodesCount()));
        writer.writeEndElement();
    }

    // Attributes carry no settings; they are only walked past.
    private void readAttributes(XmlReader reader, MaxiCodeSettings parameters)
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

        // This returns the reader from the attributes to the element so that the isEmptyElement
        // check in readXml sees the element.
        reader.moveToElement();
    }
}
