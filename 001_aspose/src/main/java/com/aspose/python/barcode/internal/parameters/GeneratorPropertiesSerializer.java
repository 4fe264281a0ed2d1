/*
 * Serializes one BarcodeOptions object. The back color, resolution, rotation, auto-size mode and
 * anti-alias flag are plain text children. The barcode settings, border, two captions and the
 * ImageHeight and ImageWidth elements are nested sections, each handled by its own serializer
 * bound to a sub-object from a getter. BarcodeGeneratorSerializer reaches this class through its
 * Parameters child, and this class reaches BarcodeParametersSerializer through the Barcode child.
 * readXml dispatches by index into KEYS, so KEYS and the case numbers must change together.
 * writeXml emits all eleven children in KEYS order.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

class GeneratorPropertiesSerializer extends BarcodeSerializer
{

    /**
     * The bound options object: every read writes into it or into sub-objects it returns, and it
     * is never replaced.
     */
    private final com.aspose.barcode.generation.BarcodeOptions properties;

    public GeneratorPropertiesSerializer(com.aspose.barcode.generation.BarcodeOptions properties)
    {
        this.properties = properties;
    }

    @Override
    public void readXml(XmlReader reader)
    {
        com.aspose.barcode.generation.BarcodeOptions parameters = properties;
        // Stop marker for the loop: reading ends at the end tag with this local name.
        final String elementName = reader.getLocalName();
        // Visits and ignores attributes, then returns to the element so isEmptyElement reports on
        // the element itself.
        skipElements(reader, parameters);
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
                    // Case numbers are indexes into KEYS. For example, "captionbelow" is index 4
                    // and goes to the right caption, so reordering KEYS would send values to the wrong setter.
                    switch (KEYS.indexOf(StringHelper.toLowerCase(reader.getLocalName())))
                    {
                        case 0:
                        {
                            // Empty text becomes Color2.empty() through parseColor before
                            // conversion to an AWT color.
                            parameters.setBackColor(parseColor(reader.readElementString()).toAwt());
                            break;
                        }
                        case 1:
                        {
                            // The nested serializer is bound to the object from getEncodeSettings,
                            // and its results are not set back, so they take effect only through
                            // that object.
                            new BarcodeParametersSerializer(parameters.getEncodeSettings()).readXml(reader);
                            break;
                        }
                        case 2:
                        {
                            new BorderParamsSerializer(parameters.getDataSettings()).readXml(reader);
                            break;
                        }
                        case 3:
                        {
                            // CaptionAbove and CaptionBelow share one serializer class. Only the
                            // KEYS index decides whether the left or the right caption is filled.
                            new CaptionParamsSerializer(parameters.getLeftCaption()).readXml(reader);
                            break;
                        }
                        case 4:
                        {
                            new CaptionParamsSerializer(parameters.getRightCaption()).readXml(reader);
                            break;
                        }
                        case 5:
                        {
                            // Resolution (index 5) and RotationAngle (index 6) are both floats.
                            // They differ only by case number, setResolution versus setRotation.
                            parameters.setResolution(parseFloat(reader.readElementString()));
                            break;
                        }
                        case 6:
                        {
                            parameters.setRotation(parseFloat(reader.readElementString()));
                            break;
                        }
                        case 7:
                        {
                            // AutoSizeMode.valueOf needs the exact constant name, which writeXml
                            // produces with name(). Other text throws IllegalArgumentException
                            // past the XmlException handler and fails the load.
                            parameters.setAutoSizeMode(AutoSizeMode.valueOf(reader.readElementString()));
                            break;
                        }
                        case 8:
                        {
                            // ImageHeight fills the primary length and ImageWidth the secondary one, the same pairing
                            // that writeXml uses.
                            new ElementSerializer(parameters.getPrimaryTextFont()).readXml(reader);
                            break;
                        }
                        case 9:
                        {
                            new ElementSerializer(parameters.getSecondaryTextFont()).readXml(reader);
                            break;
                        }
                        case 10:
                        {
                            // UseAntiAlias is read with parseBoolean, matching the lowercased text
                            // that booleanToString writes.
                            parameters.setEnabled(parseBoolean(reader.readElementString()));
                            break;
                        }
                        default:
                        {
                            // A name missing from KEYS gives an index that no case handles, so the
                            // child is skipped with its subtree.
                            reader.skip();
                            break;
                        }
                    }
                }
                catch (XmlException e)
                {
                    // Only this child is dropped on an XmlException, and the loop continues with
                    // its next sibling.
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter2 writer)
    {
        // Default root name when this section is written on its own; BarcodeGeneratorSerializer
        // writes it under "Parameters" instead.
        writeXml(writer, "Aspose.BarCode.Generator.Properties");
    }

    @Override
    public void writeXml(XmlWriter2 writer, String name)
    {
        com.aspose.barcode.generation.BarcodeOptions parameters = this.properties;
        writer.writeStartElement(name);
        // The back color is converted through getRGB() before Color2.fromArgb.
        writer.writeElementString("BackColor", colorToName(Color2.fromArgb(parameters.getBackColor().getRGB())));
        new BarcodeParametersSerializer(parameters.getEncodeSettings()).writeXml(writer, "Barcode");
        new BorderParamsSerializer(parameters.getDataSettings()).writeXml(writer, "Border");
        new CaptionParamsSerializer(parameters.getLeftCaption()).writeXml(writer, "CaptionAbove");
        new CaptionParamsSerializer(parameters.getRightCaption()).writeXml(writer, "CaptionBelow");
        // Floats use the general format, and parseFloat reads them back while also accepting a
        // comma decimal separator.
        writer.writeElementString("Resolution", floatToString(parameters.getResolution()));
        writer.writeElementString("RotationAngle", floatToString(parameters.getRotation()));
        writer.writeElementString("AutoSizeMode", parameters.getAutoSizeMode().name());
        new ElementSerializer(parameters.getPrimaryTextFont()).writeXml(writer, "ImageHeight");
        new ElementSerializer(parameters.getSecondaryTextFont()).writeXml(writer, "ImageWidth");
        writer.writeElementString("UseAntiAlias", booleanToString(parameters.isEnabled()));
        writer.writeEndElement();
    }

    private void skipElements(XmlReader reader, com.aspose.barcode.generation.BarcodeOptions parameters)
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
     * Order is significant, because each position is a case number in readXml, e.g. "useantialias"
     * at index 10 reaches setEnabled.
     */
    private static final com.aspose.python.barcode.internal.util3.StringIndexMap KEYS = new StringIndexMap(
            "backcolor",
            "barcode",
            "border",
            "captionabove",
            "captionbelow",
            "resolution",
            "rotationangle",
            "autosizemode",
            "imageheight",
            "imagewidth",
            "useantialias"
    );
}
