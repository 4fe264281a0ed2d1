package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.DotCodeEncodeMode;
import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.generation.ac;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter;

/**
 * Reads and writes DotCode settings as XML. Child names match in any letter case, with or without
 * the "dotcode" prefix. Writing uses the short names, so the output reads back.
 */
class DotCodeSerializer extends BarcodeSerializer
{
    private final ac parameters;

    private static final StringIndexMap propertyNames = new StringIndexMap(
            "aspectratio",
            "dotcodemask");

    public DotCodeSerializer(ac parameters)
    {
        this.parameters = parameters;
    }

    @Override
    public void readXml(XmlReader reader)
    {
        ac parameters = this.parameters;
        // Taken before the attributes are walked, since the loop ends only at the end tag of this
        // same name.
        String elementName = reader.getName();
        this.readAttributes(reader, parameters);
        // An empty element has no end tag to stop the loop, so return after the attributes.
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
                    // Each a(...) call picks its setter by argument type: float for aspect ratio,
                    // int for barcode id, encode mode enum, or boolean for reader initialization.
                    switch (reader.getName().toLowerCase())
                    {
                        case "aspectratio":
                            parameters.a(parseFloat(reader.readElementString()));
                            break;
                        case "dotcodestructuredappendmodebarcodeid":
                        case "structuredappendmodebarcodeid":
                            parameters.a(parseInt(reader.readElementString()));
                            break;
                        case "dotcodestructuredappendmodebarcodescount":
                        case "structuredappendmodebarcodescount":
                            parameters.b(parseInt(reader.readElementString()));
                            break;
                        case "dotcodeencodemode":
                        case "encodemode":
                            parameters.a(DotCodeEncodeMode.valueOf(reader.readElementString()));
                            break;
                        case "eciencoding":
                            // This type name is a literal string. It has to stay equal to the full
                            // name of the imported ECIEncodings class, which writeXml looks up
                            // through the class itself.
                            parameters.c(parseEnum(RuntimeType.getType("com.aspose.barcode.generation.ECIEncodings"), reader.readElementString()));
                            break;
                        case "rows":
                            parameters.d(parseInt(reader.readElementString()));
                            break;
                        case "columns":
                            parameters.e(parseInt(reader.readElementString()));
                            break;
                        case "isreaderinitialization":
                            parameters.a(parseBoolean(reader.readElementString()));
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
        this.writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.DotCodeParameters");
    }

    @Override
    public void writeXml(XmlWriter writer, String elementName)
    {
        ac parameters = this.parameters;
        writer.writeStartElement(elementName);
        // The getter letters differ from the setter letters: barcode id is written from d() and
        // count from e().
        writer.writeElementString("AspectRatio", floatToString(parameters.a()));
        writer.writeElementString("StructuredAppendModeBarcodeId", intToString(parameters.d()));
        writer.writeElementString("StructuredAppendModeBarcodesCount", intToString(parameters.e()));
        writer.writeElementString("EncodeMode", enumName(parameters.b()));
        writer.writeElementString("ECIEncoding", enumToName(RuntimeType.getType(ECIEncodings.class.getName()), parameters.f()));
        writer.writeElementString("Rows", intToString(parameters.g()));
        writer.writeElementString("Columns", intToString(parameters.h()));
        writer.writeElementString("IsReaderInitialization", booleanToString(parameters.c()));
        writer.writeEndElement();
    }

    // Attributes carry no settings; they are only walked past.
    private void readAttributes(XmlReader reader, ac parameters)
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

        // Returns the reader to the element, so isEmptyElement then refers to the element and not
        // to an attribute.
        reader.moveToElement();
    }
}
