/*
 * Copies the settings of one CompositeInfo object to and from XML. readXml starts on the current
 * element and walks its child elements. It matches each child's name without regard to case and
 * passes the text, converted, to the matching setter. writeXml emits the same three settings under
 * names that readXml accepts, so a written element reads back into the same fields. The object
 * given to the constructor is changed in place, never replaced, and the reader must sit on the
 * start element when readXml is called.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.TwoDComponentType;
import com.aspose.barcode.generation.CompositeInfo;
import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

class AustralianPostSerializer2 extends BarcodeSerializer
{
    /**
     * Both directions use this one object: readXml writes into it and writeXml reads from it, so a
     * single instance can round-trip one object.
     */
    private final CompositeInfo parameters;

    /**
     * These lowercase names are used only by the attribute lookup in readAttributes. readXml
     * matches child elements against the string labels in its own switch, so an entry added here
     * alone changes nothing.
     */
    private static final StringIndexMap propertyNames = new StringIndexMap(
            "isallowonlygs1encoding",
            "linearcomponenttype",
            "twodcomponenttype");

    public AustralianPostSerializer2(CompositeInfo parameters)
    {
        this.parameters = parameters;
    }

    @Override
    public void readXml(XmlReader reader)
    {
        CompositeInfo parameters = this.parameters;
        // The name is captured before the attributes are visited, because the loop below stops
        // only at an end element carrying this same name.
        String elementName = reader.getName();
        this.readAttributes(reader, parameters);
        // A self-closing element has no end tag to stop at, so entering the loop would read on
        // into the parent's content.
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
                    // Lowercasing makes the match case-insensitive. For example,
                    // "AllowOnlyGS1Encoding" from writeXml becomes "allowonlygs1encoding" and
                    // lands on the second label of the third case.
                    switch (reader.getName().toLowerCase())
                    {
                        case "twodcomponenttype":
                            parameters.setComponentType(TwoDComponentType.valueOf(reader.readElementString()));
                            break;
                        case "linearcomponenttype":
                            parameters.setBarcode(parseLinearType(reader.readElementString()));
                            break;
                        case "isallowonlygs1encoding":
                        case "allowonlygs1encoding":
                            parameters.setEnabled(parseBoolean(reader.readElementString()));
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                }
                catch (XmlException error)
                {
                    // The whole failing child is skipped and the loop goes on with the next node,
                    // so one bad value leaves only that field unchanged.
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter2 writer)
    {
        // This fixed string is the default element name; the two-argument overload lets a caller
        // nest the same settings under another name.
        this.writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.AustralianPostParameters");
    }

    @Override
    public void writeXml(XmlWriter2 writer, String elementName)
    {
        CompositeInfo parameters = this.parameters;
        writer.writeStartElement(elementName);
        writer.writeElementString("AllowOnlyGS1Encoding", booleanToString(parameters.isEnabled()));
        writer.writeElementString("LinearComponentType", linearTypeName(parameters.getBarcode()));
        writer.writeElementString("TwoDComponentType", enumName(parameters.getComponentType()));
        writer.writeEndElement();
    }

    // Attributes carry no settings; they are only walked past.
    private void readAttributes(XmlReader reader, CompositeInfo parameters)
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

        // This returns the reader from the last attribute to the element itself, so the
        // isEmptyElement check and read() in readXml act on the element.
        reader.moveToElement();
    }

    // Unknown names, and an empty one (which parseEncodeType rejects), fall back to Code 128.
    private static EncodeTypeInfo parseLinearType(String value)
    {
        EncodeTypeInfo barcode = StringHelper.isNullOrEmpty(value) ? null : EncodeTypeInfo.parseEncodeType(value);
        return barcode == null ? EncodeTypes.CODE_128 : barcode;
    }

    private static String linearTypeName(EncodeTypeInfo value)
    {
        // This is the write side of parseLinearType. A name produced here that EncodeTypeInfo.parseEncodeType does not match
        // reads back as Code 128.
        return value.getName();
    }
}
