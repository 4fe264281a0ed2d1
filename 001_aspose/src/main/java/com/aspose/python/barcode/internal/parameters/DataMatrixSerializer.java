/*
 * Reads and writes a DataMatrixSettings object as XML child elements. readXml matches names
 * without regard to case and applies them in any order. For several settings it accepts both a
 * prefixed form such as "DataMatrixEcc" and a short form such as "EccType". It also accepts
 * structured-append, reader-programming and ECI elements. writeXml emits only the aspect ratio,
 * ECC type, encode mode, macro character and version, under the short names. A written element
 * therefore reads back into those five fields, while the other settings keep the values the target
 * object already had.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.generation.DataMatrixSettings;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

class DataMatrixSerializer extends BarcodeSerializer
{
    /**
     * The settings object shared by both directions; readXml mutates it through its setters.
     */
    private final DataMatrixSettings parameters;

    /**
     * These lowercase names are consulted only in readAttributes, whose switch has no cases;
     * readXml dispatches on its own string labels.
     */
    private static final StringIndexMap propertyNames = new StringIndexMap(
            "aspectratio",
            "datamatrixecc",
            "datamatrixencodemode",
            "macrocharacters",
            "datamatrixversion",
            "structuredappendbarcodeid",
            "structuredappendbarcodescount",
            "structuredappendfileid",
            "isreaderprogramming",
            "eciencoding");

    public DataMatrixSerializer(DataMatrixSettings parameters)
    {
        this.parameters = parameters;
    }

    @Override
    public void readXml(XmlReader reader)
    {
        DataMatrixSettings parameters = this.parameters;
        // The name is kept so the loop can tell this element's own end tag apart from the end tags
        // of nested children.
        String elementName = reader.getName();
        this.readAttributes(reader, parameters);
        // A self-closing element has no children and no end tag, so there is nothing more to read.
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
                    // Where a case has two labels, the first is the prefixed form and the second
                    // is the short form that writeXml produces. For example, "EncodeMode"
                    // lowercases to "encodemode".
                    switch (reader.getName().toLowerCase())
                    {
                        case "datamatrixecc":
                        case "ecctype":
                            parameters.setEccType(DataMatrixEccType.valueOf(reader.readElementString()));
                            break;
                        case "datamatrixencodemode":
                        case "encodemode":
                            parameters.setEncodeMode(DataMatrixEncodeMode.valueOf(reader.readElementString()));
                            break;
                        case "datamatrixversion":
                        case "version":
                            parameters.setVersion(DataMatrixVersion.valueOf(reader.readElementString()));
                            break;
                        case "aspectratio":
                            parameters.setAspectRatio(parseFloat(reader.readElementString()));
                            break;
                        // The element name is plural, but the setter takes a single MacroCharacter
                        // value parsed from the text.
                        case "macrocharacters":
                            parameters.setMacroCharacter(MacroCharacter.valueOf(reader.readElementString()));
                            break;
                         case "structuredappendbarcodeid":
                            parameters.setStructuredAppendBarcodeId(parseInt(reader.readElementString()));
                            break;
                         case "structuredappendbarcodescount":
                            parameters.setStructuredAppendBarcodesCount(parseInt(reader.readElementString()));
                            break;
                          case "structuredappendfileid":
                            parameters.setStructuredAppendFileId(parseInt(reader.readElementString()));
                            break;
                         case "isreaderprogramming":
                            parameters.setReaderInit(parseBoolean(reader.readElementString()));
                            break;
                        case "eciencoding":
                            // ECI encoding is resolved by name through the inherited parseEnum,
                            // using a runtime type built from the ECIEncodings class name, rather
                            // than through a valueOf call as with the other enums.
                            parameters.setEciEncoding(parseEnum(RuntimeType.getType(ECIEncodings.class.getName()), reader.readElementString()));
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                }
                catch (XmlException error)
                {
                    // Skipping the whole failed child keeps the reader aligned with the element
                    // structure, so the remaining siblings are still parsed.
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter2 writer)
    {
        this.writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.DataMatrixParameters");
    }

    @Override
    public void writeXml(XmlWriter2 writer, String elementName)
    {
        DataMatrixSettings parameters = this.parameters;
        writer.writeStartElement(elementName);
        // readXml dispatches by name, so the order of these elements does not matter to it. Each
        // written name lowercases to one of its labels.
        writer.writeElementString("AspectRatio", floatToString(parameters.getAspectRatio()));
        writer.writeElementString("EccType", enumName(parameters.getEccType()));
        writer.writeElementString("EncodeMode", enumName(parameters.getEncodeMode()));
        writer.writeElementString("MacroCharacters", enumName(parameters.getMacroCharacter()));
        writer.writeElementString("Version", enumName(parameters.getVersion()));
        writer.writeEndElement();
    }

    // Attributes carry no settings; they are only walked past.
    private void readAttributes(XmlReader reader, DataMatrixSettings parameters)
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

        // This puts the reader back on the element after the attribute walk, so the caller's
        // isEmptyElement check sees the element, not an attribute.
        reader.moveToElement();
    }
}
