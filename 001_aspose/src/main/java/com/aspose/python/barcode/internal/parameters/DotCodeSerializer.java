/*
 * Fills a DotCodeSettings object from XML and writes it back out. readXml matches child element
 * names without regard to case. For the structured-append and encode-mode settings it accepts both
 * a "DotCode"-prefixed form and a short form. Each element's text is converted with an inherited
 * parse helper or an enum lookup and passed to a setter. writeXml writes all eight settings that
 * readXml handles, under short names that readXml accepts, so a written element reads back field
 * by field. A child whose reading throws XmlException is skipped, and the rest still apply.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.DotCodeEncodeMode;
import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.generation.DotCodeSettings;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

class DotCodeSerializer extends BarcodeSerializer
{
    /**
     * The target of readXml's setters and the source of writeXml's getters.
     */
    private final DotCodeSettings parameters;

    /**
     * This list is consulted only by readAttributes, which applies no attribute; the element
     * dispatch in readXml does not use it.
     */
    private static final StringIndexMap propertyNames = new StringIndexMap(
            "aspectratio",
            "dotcodemask");

    public DotCodeSerializer(DotCodeSettings parameters)
    {
        this.parameters = parameters;
    }

    @Override
    public void readXml(XmlReader reader)
    {
        DotCodeSettings parameters = this.parameters;
        // The loop below needs this name to recognise the matching end tag and stop there.
        String elementName = reader.getName();
        this.readAttributes(reader, parameters);
        // A self-closing element has no end tag, so the loop would otherwise read on into the
        // parent.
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
                    // For example, "StructuredAppendModeBarcodeId" from writeXml lowercases to
                    // "structuredappendmodebarcodeid" and lands on the second label of its case.
                    switch (reader.getName().toLowerCase())
                    {
                        case "aspectratio":
                            parameters.setAspectRatio(parseFloat(reader.readElementString()));
                            break;
                        case "dotcodestructuredappendmodebarcodeid":
                        case "structuredappendmodebarcodeid":
                            parameters.setBarcodeId(parseInt(reader.readElementString()));
                            break;
                        case "dotcodestructuredappendmodebarcodescount":
                        case "structuredappendmodebarcodescount":
                            parameters.setBarcodesCount(parseInt(reader.readElementString()));
                            break;
                        case "dotcodeencodemode":
                        case "encodemode":
                            parameters.setEncodeMode(DotCodeEncodeMode.valueOf(reader.readElementString()));
                            break;
                        case "eciencoding":
                            // The ECI encoding is looked up by name with parseEnum, using a
                            // runtime type resolved from the ECIEncodings class name. writeXml
                            // uses enumToName with the same type, so the name it writes is one
                            // this lookup reads.
                            parameters.setEciEncoding(parseEnum(RuntimeType.getType("com.aspose.barcode.generation.ECIEncodings"), reader.readElementString()));
                            break;
                        case "rows":
                            // Rows and columns are plain integers taken from the element text by
                            // the inherited parseInt.
                            parameters.setRows(parseInt(reader.readElementString()));
                            break;
                        case "columns":
                            parameters.setColumns(parseInt(reader.readElementString()));
                            break;
                        case "isreaderinitialization":
                            parameters.setReaderInit(parseBoolean(reader.readElementString()));
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                }
                catch (XmlException error)
                {
                    // The failed child is skipped whole, so the parse resumes at its next sibling
                    // and earlier values stay applied.
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter2 writer)
    {
        // This is the default element name; the overload below accepts another name for nesting.
        this.writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.DotCodeParameters");
    }

    @Override
    public void writeXml(XmlWriter2 writer, String elementName)
    {
        DotCodeSettings parameters = this.parameters;
        writer.writeStartElement(elementName);
        writer.writeElementString("AspectRatio", floatToString(parameters.getAspectRatio()));
        writer.writeElementString("StructuredAppendModeBarcodeId", intToString(parameters.getBarcodeId()));
        writer.writeElementString("StructuredAppendModeBarcodesCount", intToString(parameters.getBarcodesCount()));
        writer.writeElementString("EncodeMode", enumName(parameters.getEncodeMode()));
        // The name is produced from the same ECIEncodings runtime type that readXml passes to
        // parseEnum.
        writer.writeElementString("ECIEncoding", enumToName(RuntimeType.getType(ECIEncodings.class.getName()), parameters.getEciEncoding()));
        writer.writeElementString("Rows", intToString(parameters.getRows()));
        writer.writeElementString("Columns", intToString(parameters.getColumns()));
        writer.writeElementString("IsReaderInitialization", booleanToString(parameters.isReaderInit()));
        writer.writeEndElement();
    }

    // Attributes carry no settings; they are only walked past.
    private void readAttributes(XmlReader reader, DotCodeSettings parameters)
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

        // This returns the reader from the attributes to the element so that isEmptyElement and
        // read() in readXml act on the element.
        reader.moveToElement();
    }
}
