/*
 * Transfers HanXinSettings to and from XML: ECI encoding, encode mode, error level and version.
 * readXml matches each child name without regard to case, accepting a "HanXin"-prefixed form and a
 * short form. writeXml uses the short forms, so its output reads back. The ECI encoding is held in
 * the settings as an integer through setMask and getMask. readXml turns the element's ECIEncodings
 * name into that integer with EnumBase.parse, and writeXml turns the integer back into a name with
 * EnumBase.getName.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.generation.HanXinEncodeMode;
import com.aspose.barcode.generation.HanXinErrorLevel;
import com.aspose.barcode.generation.HanXinVersion;
import com.aspose.barcode.generation.HanXinSettings;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

class HanXinSerializer extends BarcodeSerializer
{
    /**
     * readXml mutates this object through its setters, and writeXml reads it through its getters.
     */
    private final HanXinSettings parameters;

    /**
     * These names are consulted only by readAttributes, whose switch applies none; child elements
     * are matched by the string labels in readXml.
     */
    private static final StringIndexMap propertyNames = new StringIndexMap(
            "hanxineciencoding",
            "hanxinencodemode",
            "hanxinerrorlevel",
            "hanxinversion");

    public HanXinSerializer(HanXinSettings parameters)
    {
        this.parameters = parameters;
    }

    @Override
    public void readXml(XmlReader reader)
    {
        HanXinSettings parameters = this.parameters;
        // The loop compares end tags against this name to know when its own element closes.
        String elementName = reader.getName();
        this.readAttributes(reader, parameters);
        // A self-closing element has no end tag, so the method returns before the loop.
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
                    // Each case takes the prefixed label first and the short label second. For
                    // example, "ErrorLevel" from writeXml lowercases to "errorlevel".
                    switch (reader.getName().toLowerCase())
                    {
                        case "hanxinerrorlevel":
                        case "errorlevel":
                            parameters.setErrorLevel(HanXinErrorLevel.valueOf(reader.readElementString()));
                            break;
                        case "hanxinencodemode":
                        case "encodemode":
                            parameters.setEncodeMode(HanXinEncodeMode.valueOf(reader.readElementString()));
                            break;
                        case "hanxinversion":
                        case "version":
                            parameters.setVersion(HanXinVersion.valueOf(reader.readElementString()));
                            break;
                        case "hanxineciencoding":
                        case "eciencoding":
                            // The parsed ECIEncodings value is cast to int and stored through
                            // setMask. writeXml reads the same slot through getMask, so the
                            // encoding round-trips as its numeric value.
                            parameters.setMask((int)(EnumBase.parse(ECIEncodings.class, reader.readElementString())));
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                }
                catch (XmlException error)
                {
                    // The whole failed child is skipped, and the remaining children are still
                    // applied.
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter2 writer)
    {
        // This is the default element name; the overload takes a different one for nesting.
        this.writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.HanXinParameters");
    }

    @Override
    public void writeXml(XmlWriter2 writer, String elementName)
    {
        HanXinSettings parameters = this.parameters;
        writer.writeStartElement(elementName);
        // getName maps the stored integer back to the ECIEncodings name that EnumBase.parse in
        // readXml accepts.
        writer.writeElementString("ECIEncoding", EnumBase.getName(ECIEncodings.class, parameters.getMask()));
        writer.writeElementString("EncodeMode", enumName(parameters.getEncodeMode()));
        writer.writeElementString("ErrorLevel", enumName(parameters.getErrorLevel()));
        writer.writeElementString("Version", enumName(parameters.getVersion()));
        writer.writeEndElement();
    }

    // Attributes carry no settings; they are only walked past.
    private void readAttributes(XmlReader reader, HanXinSettings parameters)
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

        // This returns the reader from the last attribute to the element before readXml inspects
        // it.
        reader.moveToElement();
    }
}
