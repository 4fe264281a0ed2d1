/*
 * Maps the Aztec settings of one AztecOptions object to and from an XML element whose children
 * each hold one value as text. readXml walks the children of the current element up to its
 * matching end tag and sends each recognised value to a setter on the bound object. writeXml emits
 * the same values under fixed child names. The bound object is changed in place, so a parent
 * serializer can pass in the object it got from its own getter and see the result without setting
 * it back.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.AztecEncodeMode;
import com.aspose.barcode.generation.AztecSymbolMode;
import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

/**
 * Holds no state besides the bound options, so a parent can create a new instance for each read or
 * write call.
 */
class AztecParametersSerializer extends BarcodeSerializer
{
    private final com.aspose.barcode.generation.AztecOptions aztecParameters;

    public AztecParametersSerializer(com.aspose.barcode.generation.AztecOptions parameters)
    {
        this.aztecParameters = parameters;
    }

    @Override
    public void readXml(XmlReader reader)
    {
        com.aspose.barcode.generation.AztecOptions parameters = aztecParameters;
        // The root name is captured before the attribute pass moves the reader, because the loop
        // below stops only at an end tag with this same local name.
        final String elementName = reader.getLocalName();
        // The attribute pass moves the reader onto attributes and back onto the element itself, so
        // the isEmptyElement check below sees the element and not an attribute.
        skipElements(reader, parameters);
        // A self-closing element has no children and no end tag, so reading on would run past it
        // into the parent's content.
        if (reader.isEmptyElement())
        {
            return;
        }

        // node type 15 is an end element, 1 an element
        while (reader.read() && !reader.isEof() &&
                !(reader.getNodeType() == 15 && StringHelper.equalsString(reader.getLocalName(), elementName)))
        {
            if (reader.getNodeType() == 1)
            {
                try
                {
                    // Matching is case-insensitive because the name is lowercased first. Two
                    // spellings are accepted for the encode mode, symbol mode and error level, and
                    // the shorter one is what writeXml emits, so written output reads back.
                    switch (reader.getLocalName().toLowerCase())
                    {
                        case "aspectratio":
                            // parseFloat accepts a comma as the decimal point and yields 0 for
                            // unparsable text, e.g. "1,5" gives 1.5 and "x" gives 0.
                            parameters.setAspectRatio(parseFloat(reader.readElementString()));
                            break;
                        case "encodemode":
                        case "aztecencodemode":
                            // Enum valueOf needs the exact constant name. An unknown name throws
                            // IllegalArgumentException, which the XmlException handler below does
                            // not catch, so the whole read fails through readFromStream.
                            parameters.setEncodeMode(AztecEncodeMode.valueOf(reader.readElementString()));
                            break;
                        case "symbolmode":
                        case "aztecsymbolmode":
                            parameters.setSymbolMode(AztecSymbolMode.valueOf(reader.readElementString()));
                            break;
                        case "errorlevel":
                        case "aztecerrorlevel":
                            parameters.setErrorCorrectionPercent(parseInt(reader.readElementString()));
                            break;
                        case "eciencoding":
                            parameters.setLayers(parseEnum(RuntimeType.getType(ECIEncodings.class.getName()), reader.readElementString()));
                            break;
                        case "structuredappendbarcodeid":
                            parameters.setWidth(parseInt(reader.readElementString()));
                            break;
                        case "structuredappendbarcodescount":
                            parameters.setHeight(parseInt(reader.readElementString()));
                            break;
                        case "structuredappendfileid":
                            parameters.setText(reader.readElementString());
                            break;
                        case "layerscount":
                            parameters.setQuietZone(parseInt(reader.readElementString()));
                            break;
                        case "isreaderinitialization":
                            parameters.setCompact(parseBoolean(reader.readElementString()));
                            break;
                        // Unknown elements are skipped whole, subtree included, so later siblings
                        // are still seen.
                        default:
                            reader.skip();
                            break;
                    }
                }
                catch (XmlException e)
                {
                    // An XmlException inside one value drops only that element, and the loop
                    // carries on with the next one.
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter2 writer)
    {
        // Writes under the fully qualified default element name used when this section is the
        // document root.
        writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.AztecParameters");
    }

    @Override
    public void writeXml(XmlWriter2 writer, String name)
    {
        com.aspose.barcode.generation.AztecOptions parameters = this.aztecParameters;
        // The child order here is fixed, but readXml does not depend on it, since it dispatches on
        // names.
        writer.writeStartElement(name);
        writer.writeElementString("AspectRatio", floatToString(parameters.getAspectRatio()));
        writer.writeElementString("ErrorLevel", intToString(parameters.getErrorCorrectionPercent()));
        writer.writeElementString("SymbolMode", parameters.getSymbolMode().toString());
        writer.writeElementString("EncodeMode", enumName(parameters.getEncodeMode()));
        // enumToName falls back to the decimal number when the int has no ECIEncodings name, and
        // parseEnum is given the same RuntimeType on read.
        writer.writeElementString("ECIEncoding", enumToName(RuntimeType.getType(ECIEncodings.class.getName()), parameters.getLayers()));
        writer.writeElementString("StructuredAppendBarcodeId", intToString(parameters.getWidth()));
        writer.writeElementString("StructuredAppendBarcodesCount", intToString(parameters.getHeight()));
        writer.writeElementString("StructuredAppendFileId", parameters.getText());
        writer.writeElementString("LayersCount", intToString(parameters.getQuietZone()));
        writer.writeElementString("IsReaderInitialization", booleanToString(parameters.isCompact()));
        writer.writeEndElement();
    }

    /**
     * Every attribute except xmlns-prefixed ones is looked up in KEYS, but the switch has only a
     * default branch, so attributes are visited and ignored. moveToElement then returns the reader
     * to the owning element.
     */
    private void skipElements(XmlReader reader, com.aspose.barcode.generation.AztecOptions aztecParameters)
    {
        while (reader.moveToNextAttribute())
        {
            String key = reader.getPrefix();
            if ("xmlns".equals(key))
                continue;
            switch (KEYS.indexOf(StringHelper.toLowerCase(reader.getName())))
            {
                default:
                    break;
            }
        }
        reader.moveToElement();
    }

    /**
     * Lowercased names looked up only by the attribute pass. readXml matches child elements with
     * string cases instead, so editing this list does not change which children are read.
     */
    private static final com.aspose.python.barcode.internal.util3.StringIndexMap KEYS = new StringIndexMap(
            "aspectratio",
            "aztecencodemode",
            "eciencoding",
            "structuredappendbarcodeid",
            "structuredappendbarcodescount",
            "structuredappendfileid",
            "isreaderinitialization",
            "layerscount",
            "aztecerrorlevel",
            "aztecsymbolmode"
    );
}
