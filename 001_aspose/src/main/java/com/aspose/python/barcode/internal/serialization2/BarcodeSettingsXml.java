/*
 * Serializes a ReaderSettings as an XML element holding the Australia Post settings, the checksum
 * validation mode and three boolean flags. The AustraliaPost child is handled by
 * AustraliaPostSettingsXml, on the object returned by getExtraSettings, both when reading and when
 * writing. readXml consumes the element from its start tag to its matching end tag and fills the
 * given settings in place. writeXml emits the same child names that readXml matches after
 * lowercasing.
 */
package com.aspose.python.barcode.internal.serialization2;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.ReaderSettings;
import com.aspose.python.barcode.internal.parameters.BarcodeSerializer;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

public class BarcodeSettingsXml extends BarcodeSerializer {

    private final ReaderSettings settings;

    public BarcodeSettingsXml(ReaderSettings settings) {
        this.settings = settings;
    }

    @Override
    public void readXml(XmlReader reader) {
        ReaderSettings settings = this.settings;
        String startName = reader.getName();
        readAttributes(reader, settings);
        if (reader.isEmptyElement())
            return;

        // node type 15 ends an element, 1 starts one
        while (reader.read() && !reader.isEof() && (reader.getNodeType() != 15 || !reader.getName().equals(startName))) {
            if (reader.getNodeType() == 1)
                try {
                    // Children may appear in any order, and an unknown name is skipped whole. Only
                    // XmlException is caught, so an unknown ChecksumValidation name rejected by
                    // valueOf with an IllegalArgumentException leaves this method.
                    switch (reader.getName().toLowerCase()) {
                        case "australiapost":
                            new AustraliaPostSettingsXml(settings.getExtraSettings()).readXml(reader);
                            break;
                        case "checksumvalidation":
                                                        settings.setChecksumValidation(ChecksumValidation.valueOf(reader.readElementString()));
                            break;
                        // Each flag goes to the setter paired with the getter that writeXml uses
                        // for the same element name, so a written document reads back into the
                        // same fields.
                        case "detectencoding":
                            settings.setMultiScan(parseBoolean(reader.readElementString()));
                            break;
                        case "onlyrequestedtypes":
                            settings.setFastScan(parseBoolean(reader.readElementString()));
                            break;
                        case "stripfnc":
                            settings.setReversed(parseBoolean(reader.readElementString()));
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                } catch (XmlException ex) {
                    reader.skip();
                }
        }
    }

    @Override
    public void writeXml(XmlWriter2 writer) {
        writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeSettings");
    }

    @Override
    public void writeXml(XmlWriter2 writer, String elementName) {
        ReaderSettings settings = this.settings;
        writer.writeStartElement(elementName);

        // The nested element is written first, under the name AustraliaPost, which lowercases to
        // the case readXml looks for.
        new AustraliaPostSettingsXml(settings.getExtraSettings()).writeXml(writer, "AustraliaPost");
        writer.writeElementString("ChecksumValidation",
                enumName(settings.getChecksumValidation()));
        // DetectEncoding is held as the multi-scan flag, OnlyRequestedTypes as the fast-scan flag
        // and StripFNC as the reversed flag. Change both sides together.
        writer.writeElementString("DetectEncoding", booleanToString(settings.isMultiScan()));
        writer.writeElementString("OnlyRequestedTypes", booleanToString(settings.isFastScan()));
        writer.writeElementString("StripFNC", booleanToString(settings.isReversed()));
        writer.writeEndElement();
    }

    private void readAttributes(XmlReader reader, ReaderSettings settings) {
        // This loop only steps over the attributes. moveToElement afterwards returns the reader to
        // the element before isEmptyElement and the children are read.
        while (reader.moveToNextAttribute()) {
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
