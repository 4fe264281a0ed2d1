/*
 * Serializes a BarCodeReader's recognition options as one XML element. Its children are the
 * quality settings, the barcode settings, a timeout and the decode type. Both reading and writing
 * hand the two nested groups to QualitySettingsXml and BarcodeSettingsXml. Those serializers
 * receive whatever objects getSettings and getReaderSettings return, and they fill or read those
 * objects. On read, children may arrive in any order and any letter case.
 */
package com.aspose.python.barcode.internal.serialization2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.python.barcode.internal.parameters.BarcodeSerializer;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

public class BarcodeReaderSettingsXml extends BarcodeSerializer {

    private final BarCodeReader settings;

    public BarcodeReaderSettingsXml(BarCodeReader settings) {
        this.settings = settings;
    }

    @Override
    public void readXml(XmlReader reader) {
        BarCodeReader settings = this.settings;
        String startName = reader.getName();
        // The decode type may also come as an attribute. A BarCodeReadType child, read later in
        // the loop, overwrites it.
        readAttributes(reader, settings);
        if (reader.isEmptyElement())
            return;

        // node type 15 ends an element, 1 starts one
        while (reader.read() && !reader.isEof() && (reader.getNodeType() != 15 || !StringHelper.equalsString(reader.getName(), startName))) {
            if (reader.getNodeType() == 1)
                try {
                    switch (reader.getName().toLowerCase()) {
                        case "barcodesettings":
                            // The nested serializer consumes the whole child element up to its end
                            // tag before this loop reads on.
                            new BarcodeSettingsXml(settings.getReaderSettings()).readXml(reader);
                            break;
                        case "qualitysettings":
                            new QualitySettingsXml(settings.getSettings()).readXml(reader);
                            break;
                        case "timeout":
                            // The Timeout value is kept in the reader's threshold, matching what
                            // writeXml emits under Timeout.
                            settings.setThreshold(parseInt(reader.readElementString()));
                            break;
                        case "barcodereadtype":
                            settings.setDecodeType(parseDecodeType(reader.readElementString()));
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                } catch (XmlException ex) {
                    // Only XmlException is caught, so one malformed child is skipped while the
                    // rest are still read.
                    reader.skip();
                }
        }
    }

    @Override
    public void writeXml(XmlWriter2 writer) {
        writeXml(writer, "Aspose.BarCode.Reader.Properties");
    }

    @Override
    public void writeXml(XmlWriter2 writer, String elementName) {
        BarCodeReader settings = this.settings;

        writer.writeStartElement(elementName);
        // The children are written in this order, but readXml matches them by name, so order does
        // not matter on read.
        new QualitySettingsXml(settings.getSettings()).writeXml(writer, "QualitySettings");
        new BarcodeSettingsXml(settings.getReaderSettings()).writeXml(writer, "BarcodeSettings");
        writer.writeElementString("Timeout", intToString(settings.getThreshold()));
        writer.writeElementString("BarCodeReadType",
                settings.getDecodeType().toString());

        writer.writeEndElement();
    }

    private void readAttributes(XmlReader reader, BarCodeReader settings) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are skipped, so only real attributes reach the switch.
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            switch (reader.getLocalName().toLowerCase()) {
                case "barcodereadtype":
                    settings.setDecodeType(parseDecodeType(reader.getValue()));
                    break;
            }
        }
        reader.moveToElement();
    }

    /**
     * When tryParseBaseDecodeType returns null, for example for text it does not recognise,
     * DecodeType.NONE is returned instead of an error.
     */
    private static BaseDecodeType parseDecodeType(String s) {
        BaseDecodeType result = null;
        if ((result = BaseDecodeType.tryParseBaseDecodeType(s)) != null)
            return result;
        return DecodeType.NONE;
    }
}
