/*
 * Serialises the supplement space of a barcode's SupplementSettings as one nested SupplementSpace
 * element and reads it back. Both directions delegate to ElementSerializer with the object
 * returned by getSpace. This class only supplies the surrounding element and matches the child
 * name.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.StringIndexMap;

class CouponParamsSerializer extends BarcodeSerializer {
    private final com.aspose.barcode.generation.SupplementSettings coupon;
    /**
     * There is a single entry, so supplementspace is case 0 in readXml and every other name falls
     * to the default branch.
     */
    private static final StringIndexMap attributeNames = new StringIndexMap(
            "supplementspace");

    public CouponParamsSerializer(com.aspose.barcode.generation.SupplementSettings coupon) {
        this.coupon = coupon;
    }

    /**
     * Reads from the coupon element's opening tag to its matching end tag. Children other than
     * SupplementSpace are skipped.
     */
    @Override
    public void readXml(com.aspose.python.barcode.internal.xmlwriter.XmlReader reader) {
        com.aspose.barcode.generation.SupplementSettings coupon = this.coupon;
        String rootName = reader.getLocalName();
        skipAttributes(reader, coupon);
        // For a self-closing element, the space stays as it was.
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
                            // The space has structure of its own, so the nested element is read by
                            // ElementSerializer instead of as a string.
                            new ElementSerializer(coupon.getSpace()).readXml(reader);
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                } catch (XmlException ex) {
                    // An XmlException skips the rest of this child and leaves the space as it was
                    // before.
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeXml(com.aspose.python.barcode.internal.xmlwriter.XmlWriter2 writer) {
        writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.CouponParameters");
    }

    @Override
    public void writeXml(com.aspose.python.barcode.internal.xmlwriter.XmlWriter2 writer, String name) {
        com.aspose.barcode.generation.SupplementSettings coupon = this.coupon;
        writer.writeStartElement(name);
        // The child name SupplementSpace, once lower-cased, must match the entry in attributeNames
        // for readXml to find it again.
        new ElementSerializer(coupon.getSpace()).writeXml(writer, "SupplementSpace");
        writer.writeEndElement();
    }

    // attributes carry no settings; they are passed over before returning to the element
    private void skipAttributes(com.aspose.python.barcode.internal.xmlwriter.XmlReader reader, com.aspose.barcode.generation.SupplementSettings coupon) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            switch (attributeNames.indexOf(StringHelper.toLowerCase(reader.getName()))) {
                case -1: continue;
            }
        }
        reader.moveToElement();
    }
}
