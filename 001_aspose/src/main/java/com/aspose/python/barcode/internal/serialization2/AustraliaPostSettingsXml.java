/*
 * Copies a CustomerInformationSettings to and from one XML element with two children: the
 * interpreting type and the flag held by isEnabled. The caller supplies the settings object, and
 * reading fills it in place. readXml expects the reader on the element's start tag. It visits the
 * attributes, then consumes children up to the matching end tag, so a parent such as
 * BarcodeSettingsXml can carry on after this element.
 */
package com.aspose.python.barcode.internal.serialization2;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.barcoderecognition.CustomerInformationSettings;
import com.aspose.python.barcode.internal.parameters.BarcodeSerializer;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

public class AustraliaPostSettingsXml extends BarcodeSerializer
{
    private final CustomerInformationSettings settings;

    public AustraliaPostSettingsXml(CustomerInformationSettings settings)
    {
        this.settings = settings;
    }

    @Override
    public void readXml(XmlReader reader)
    {
        CustomerInformationSettings settings = this.settings;
        // The name is taken before the attributes are visited. moveToElement at the end of
        // readAttributes puts the reader back on the element, so isEmptyElement and the end-tag
        // test refer to that element.
        String startName = reader.getName();
        readAttributes(reader, settings);
        // A self-closing element has no end tag, so without this return the loop would read past
        // it into the following content.
        if (reader.isEmptyElement())
            return;

        // node type 15 ends an element, 1 starts one
        while (reader.read() && !reader.isEof() && (reader.getNodeType() != 15 || !reader.getName().equals(startName)))
        {
            if (reader.getNodeType() == 1)
                try
                {
                    // Child names are lowercased before matching, so any casing is accepted. An
                    // XmlException from a child skips that child and moves on. Other exceptions,
                    // such as the IllegalArgumentException that Enum.valueOf throws for an unknown
                    // name, leave this method.
                    switch (reader.getName().toLowerCase())
                    {
                        case "customerinformationinterpretingtype":
                            settings.setInterpretingType(CustomerInformationInterpretingType.valueOf(reader.readElementString()));
                            break;
                        case "ignoreendingfillingpatternsforctable":
                            settings.setEnabled(parseBoolean(reader.readElementString()));
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                }
                catch (XmlException ex)
                {
                    reader.skip();
                }
        }
    }

    @Override
    public void writeXml(XmlWriter2 writer)
    {
        // This name is used when the element is written on its own. When nested by
        // BarcodeSettingsXml, the element is written as AustraliaPost instead.
        writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeSettings.AustraliaPost");
    }

    @Override
    public void writeXml(XmlWriter2 writer, String elementName)
    {
        CustomerInformationSettings settings = this.settings;
        writer.writeStartElement(elementName);
        writer.writeElementString("CustomerInformationInterpretingType",
                        enumName(settings.getInterpretingType()));
        writer
            .writeElementString("IgnoreEndingFillingPatternsForCTable",
                booleanToString(settings.isEnabled()));
        writer.writeEndElement();

    }

    private void readAttributes(XmlReader reader, CustomerInformationSettings settings)
    {
        // This loop only steps over the attributes, skipping namespace declarations; none of them
        // changes the settings.
        while (reader.moveToNextAttribute())
        {
            if (reader.getPrefix().equals("xmlns"))
                continue;
            String name = reader.getLocalName().toLowerCase();
            // no attributes are handled for this element
            switch (name.hashCode())
            {
            }
        }

        reader.moveToElement();
    }
}
