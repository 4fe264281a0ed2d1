/*
 * Reads and writes QR settings as XML. readXml scans child elements up to the end tag of its start
 * element and matches lower-cased names, taking both prefixed and short forms. It parses floats
 * and enum constants, and delegates the structured append block to QrStructuredAppendSerializer on
 * the settings' own nested object. writeXml emits the fields in a fixed order with short names.
 * Reading mutates the settings passed to the constructor.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.barcode.generation.QrSettings;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

class QrSerializer extends BarcodeSerializer {

    /**
     * Held by reference; readXml sets fields on this object, and nested serializers work on
     * objects it returns.
     */
    private final QrSettings qrParams;

    private static final StringIndexMap qrKeys = new StringIndexMap("aspectratio", "qreciencoding",
            "qrencodemode", "qrerrorlevel", "qrversion", "microqrversion",
            "rectmicroqrversion", "structuredappend");

    public QrSerializer(final QrSettings params) {
        this.qrParams = params;
    }

    @Override
    public void readXml(XmlReader reader) {
        QrSettings qrParams = this.qrParams;
        // Captured before the attribute pass so the loop can spot the matching end tag.
        String startName = reader.getName();
        skipAttributes(reader, qrParams);

        // An empty element has no children or end tag to read; returning keeps sibling nodes
        // unread.
        if (reader.isEmptyElement()) {
            return;
        }

        while (true) {
            // End of input stops the loop, keeping every field already set.
            if (!reader.read() || reader.isEof()) {
                break;
            }


            // stop at the end tag of the start element
            if (reader.getNodeType() == 15 && StringHelper.equalsString(reader.getName(), startName)) {
                break;
            }

            // Only nodes of type 1 are dispatched; all other node types are skipped.
            if (reader.getNodeType() != 1) {
                continue;
            }

            try {
                // Lower-casing makes matching case-insensitive. Written names such as "ErrorLevel"
                // or "MicroQrVersion" lower-case to "errorlevel" and "microqrversion", which match
                // the cases below.
                switch (reader.getName().toLowerCase()) {
                    case "aspectratio":
                        // Parsed by the base-class float helper, the counterpart of floatToString
                        // in writeXml.
                        qrParams.setAspectRatio(parseFloat(reader.readElementString()));
                        break;
                    case "qreciencoding":
                    case "eciencoding":
                        qrParams.setMaskPattern(parseEnum(RuntimeType.getType(ECIEncodings.class.getName()), reader.readElementString()));
                        break;
                    case "qrencodemode":
                    case "encodemode":
                        // valueOf needs the exact constant name; writeXml uses name(), so values
                        // it writes read back unchanged.
                        qrParams.setEncodeMode(QREncodeMode.valueOf(reader.readElementString()));
                        break;
                    case "qrerrorlevel":
                    case "errorlevel":
                        qrParams.setErrorLevel(QRErrorLevel.valueOf(reader.readElementString()));
                        break;
                    case "qrversion":
                    case "version":
                        qrParams.setVersion(QRVersion.valueOf(reader.readElementString()));
                        break;
                    case "microqrversion":
                        qrParams.setMicroVersion(MicroQRVersion.valueOf(reader.readElementString()));
                        break;
                    case "rectmicroqrversion":
                        qrParams.setRectMicroVersion(RectMicroQRVersion.valueOf(reader.readElementString()));
                        break;
                    case "structuredappend":
                        // The nested serializer consumes the StructuredAppend subtree up to its
                        // end tag before this loop continues.
                        new QrStructuredAppendSerializer(qrParams.getStructuredAppend()).readXml(reader);
                        break;
                    case "encodegs1separatorinbytemode":
                        qrParams.setAutoSize(parseBoolean(reader.readElementString()));
                        break;
                    default:
                        // Unknown elements are skipped whole so their children are not read as QR
                        // fields.
                        reader.skip();
                        break;
                }
            } catch (XmlException ex) {
                // On XmlException the element is skipped and the rest of the settings are still
                // read.
                reader.skip();
            }
        }
    }

    @Override
    public void writeXml(XmlWriter2 xmlWriter) {
        // Default element name is a fully qualified dotted parameter name.
        writeXml(xmlWriter, "Aspose.BarCode.Reader.Properties.BarcodeParameters.QrParameters");
    }

    @Override
    public void writeXml(XmlWriter2 xmlWriter, String name) {
        QrSettings qrParams = this.qrParams;
        // Children follow a fixed order, but readXml matches by name, so order does not matter
        // when reading.
        xmlWriter.writeStartElement(name);
        xmlWriter.writeElementString("AspectRatio", floatToString(qrParams.getAspectRatio()));
        xmlWriter.writeElementString("ECIEncoding", enumToName(RuntimeType.getType(ECIEncodings.class.getName()), qrParams.getMaskPattern()));
        // name() gives the declared constant name, exactly what valueOf in readXml expects.
        xmlWriter.writeElementString("EncodeMode", qrParams.getEncodeMode().name());
        xmlWriter.writeElementString("ErrorLevel", qrParams.getErrorLevel().name());
        xmlWriter.writeElementString("Version", qrParams.getVersion().name());
        xmlWriter.writeElementString("MicroQrVersion", qrParams.getMicroVersion().name());
        xmlWriter.writeElementString("RectMicroQrVersion", qrParams.getRectMicroVersion().name());
        // Written as a nested element named StructuredAppend, which readXml sends to the same
        // serializer.
        new QrStructuredAppendSerializer(qrParams.getStructuredAppend()).writeXml(xmlWriter, "StructuredAppend");
        xmlWriter.writeElementString("EncodeGS1SeparatorInByteMode", booleanToString(qrParams.isAutoSize()));
        xmlWriter.writeEndElement();
    }

    private void skipAttributes(XmlReader reader, QrSettings qrParams) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            // attributes are only looked up, none of them is applied
            String name = StringHelper.toLowerCase(reader.getLocalName());
            switch (qrKeys.indexOf(name)) {

            }
        }
        // Returns the reader from the attributes to the element so the empty check and child reads
        // act on it.
        reader.moveToElement();
    }
}
