package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.MaxiCodeEncodeMode;
import com.aspose.barcode.generation.MaxiCodeMode;
import com.aspose.barcode.generation.az;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter;

/**
 * Reads and writes MaxiCode settings as XML. Child names match in any letter case, with or without
 * the "maxicode" prefix. Writing uses the short names, which read back through those aliases.
 */
class MaxiCodeSerializer extends BarcodeSerializer
{
    private final az parameters;

    private static final StringIndexMap propertyNames = new StringIndexMap(
            "aspectratio",
            "maxicodeencodemode");

    public MaxiCodeSerializer(az parameters)
    {
        this.parameters = parameters;
    }

    @Override
    public void readXml(XmlReader reader)
    {
        az parameters = this.parameters;
        // Taken before the attributes are walked, since the loop ends only at the end tag of this
        // name.
        String elementName = reader.getName();
        this.readAttributes(reader, parameters);
        // An empty element has no end tag to stop the loop.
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
                    // The a(...) setters are overloads chosen by argument type: float aspect
                    // ratio, encode mode enum, or mode enum.
                    switch (reader.getName().toLowerCase())
                    {
                        case "aspectratio":
                            parameters.a(parseFloat(reader.readElementString()));
                            break;
                         case "maxicodeencodemode":
                         case "encodemode":
                            parameters.a(MaxiCodeEncodeMode.valueOf(reader.readElementString()));
                            break;
                        case "maxicodestructuredappendmodebarcodescount":
                        case "structuredappendmodebarcodescount":
                            // Count goes to c and id to b. On write, id comes from d() and count
                            // from e().
                            parameters.c((parseInt(reader.readElementString())));
                            break;
                        case "maxicodestructuredappendmodebarcodeid":
                        case "structuredappendmodebarcodeid":
                            parameters.b((parseInt(reader.readElementString())));
                            break;
                        case "maxicodemode":
                        case "mode":
                            parameters.a(MaxiCodeMode.valueOf(reader.readElementString()));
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
        this.writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.MaxiCodeParameters");
    }

    @Override
    public void writeXml(XmlWriter writer, String elementName)
    {
        az parameters = this.parameters;
        writer.writeStartElement(elementName);
        writer.writeElementString("AspectRatio", floatToString(parameters.f()));
        // Mode is written with name() and EncodeMode with enumName. Both are read back with
        // valueOf.
        writer.writeElementString("Mode", parameters.a().name());
        writer.writeElementString("EncodeMode", enumName(parameters.b()));
        writer.writeElementString("StructuredAppendModeBarcodeId", intToString(parameters.d()));
        writer.writeElementString("StructuredAppendModeBarcodesCount", intToString(parameters.e()));
        writer.writeEndElement();
    }

    // Attributes carry no settings; they are only walked past.
    private void readAttributes(XmlReader reader, az parameters)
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
