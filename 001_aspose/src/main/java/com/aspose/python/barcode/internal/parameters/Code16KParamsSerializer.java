/*
 * Carries a QuietZone's aspect ratio and its left and right coefficients to and from XML, with the
 * element named after Code16K parameters by default. writeXml formats the float and the two
 * integers with inherited helpers. readXml parses children named AspectRatio, QuietZoneLeftCoef
 * and QuietZoneRightCoef, in any case and order, back into the QuietZone given at construction.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.StringIndexMap;

class Code16KParamsSerializer extends BarcodeSerializer {
    private final com.aspose.barcode.generation.QuietZone code16K;
    /**
     * Case numbers in readXml follow this order, so quietzoneleftcoef is case 1 and
     * quietzonerightcoef is case 2.
     */
    private static final StringIndexMap attributeNames = new StringIndexMap(
            "aspectratio",
            "quietzoneleftcoef",
            "quietzonerightcoef");

    public Code16KParamsSerializer(com.aspose.barcode.generation.QuietZone code16K) {
        this.code16K = code16K;
    }

    /**
     * Consumes children up to the end tag that matches the opening tag's local name. Unknown
     * children are skipped entirely.
     */
    @Override
    public void readXml(com.aspose.python.barcode.internal.xmlwriter.XmlReader reader) {
        com.aspose.barcode.generation.QuietZone code16K = this.code16K;
        String rootName = reader.getLocalName();
        skipAttributes(reader, code16K);
        // A self-closing element sets nothing.
        if (reader.isEmptyElement()) return;
        while (reader.read() && !reader.isEof()) {
            // node type 15 is an end element, 1 a start element
            if (reader.getNodeType() == 15 && StringHelper.equalsString(reader.getLocalName(), rootName)) {
                break;
            }
            if (reader.getNodeType() == 1) {
                try {
                    switch (attributeNames.indexOf(StringHelper.toLowerCase(reader.getLocalName()))) {
                        case 0:
                            code16K.setAspectRatio(parseFloat(reader.readElementString()));
                            break;
                        case 1:
                            // The left coefficient is parsed as an int, matching intToString in
                            // writeXml, so a value such as 10 round-trips unchanged.
                            code16K.setLeftCoef(parseInt(reader.readElementString()));
                            break;
                        case 2:
                            code16K.setRightCoef(parseInt(reader.readElementString()));
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                } catch (XmlException ex) {
                    // On XmlException this child is passed over, and the coefficient or ratio
                    // keeps its prior value.
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeXml(com.aspose.python.barcode.internal.xmlwriter.XmlWriter2 writer) {
        writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.Code16KParameters");
    }

    @Override
    public void writeXml(com.aspose.python.barcode.internal.xmlwriter.XmlWriter2 writer, String name) {
        com.aspose.barcode.generation.QuietZone code16K = this.code16K;
        writer.writeStartElement(name);
        writer.writeElementString("AspectRatio", floatToString(code16K.getAspectRatio()));
        writer.writeElementString("QuietZoneLeftCoef", intToString(code16K.getLeftCoef()));
        // Elements are written in the same order as attributeNames, though readXml does not depend
        // on order.
        writer.writeElementString("QuietZoneRightCoef", intToString(code16K.getRightCoef()));
        writer.writeEndElement();
    }

    // attributes carry no settings; they are passed over before returning to the element
    private void skipAttributes(com.aspose.python.barcode.internal.xmlwriter.XmlReader reader, com.aspose.barcode.generation.QuietZone code16K) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            switch (attributeNames.indexOf(StringHelper.toLowerCase(reader.getName()))) {
                case -1: continue;
            }
        }
        // Returns to the element node, so readXml's isEmptyElement check is made on the element.
        reader.moveToElement();
    }
}
