/*
 * Writes a Code128Settings object's encode mode as XML and reads it back into the same settings
 * object; this is the only value the serializer handles. Reading accepts the child under
 * Code128EncodeMode or EncodeMode, in any letter case, while writing always uses EncodeMode.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.Code128EncodeMode;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.StringIndexMap;

class Code128ParamsSerializer extends BarcodeSerializer {
    private final com.aspose.barcode.generation.Code128Settings code128;
    /**
     * Only skipAttributes consults this map. readXml uses a string switch.
     */
    private static final StringIndexMap attributeNames = new StringIndexMap(
            "code128encodemode");

    public Code128ParamsSerializer(com.aspose.barcode.generation.Code128Settings code128) {
        this.code128 = code128;
    }

    /**
     * Scans children until the end tag that matches the opening one. Any child other than the
     * encode mode is skipped.
     */
    @Override
    public void readXml(com.aspose.python.barcode.internal.xmlwriter.XmlReader reader) {
        com.aspose.barcode.generation.Code128Settings code128 = this.code128;
        String rootName = reader.getLocalName();
        skipAttributes(reader, code128);
        // An empty element leaves the encode mode as it was.
        if (reader.isEmptyElement()) return;
        while (reader.read() && !reader.isEof()) {
            // node type 15 is an end element, 1 a start element
            if (reader.getNodeType() == 15 && StringHelper.equalsString(reader.getLocalName(), rootName)) {
                break;
            }
            if (reader.getNodeType() == 1) {
                try {
                    switch (reader.getLocalName().toLowerCase()) {
                        case "code128encodemode":
                        case "encodemode":
                            // valueOf needs the exact constant name. A value with no matching
                            // constant throws IllegalArgumentException, which is not an
                            // XmlException and so passes the catch below.
                            code128.setEncodeMode(Code128EncodeMode.valueOf(reader.readElementString()));
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                } catch (XmlException ex) {
                    // An XmlException while reading the child skips it, and the earlier mode is
                    // kept.
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeXml(com.aspose.python.barcode.internal.xmlwriter.XmlWriter2 writer) {
        writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.Code128Parameters");
    }

    @Override
    public void writeXml(com.aspose.python.barcode.internal.xmlwriter.XmlWriter2 writer, String name) {
        com.aspose.barcode.generation.Code128Settings code128 = this.code128;
        writer.writeStartElement(name);
        // An enum's toString gives the constant name unless overridden, and that name is what
        // valueOf in readXml expects back.
        writer.writeElementString("EncodeMode", code128.getEncodeMode().toString());
        writer.writeEndElement();
    }

    // attributes carry no settings; they are passed over before returning to the element
    private void skipAttributes(com.aspose.python.barcode.internal.xmlwriter.XmlReader reader, com.aspose.barcode.generation.Code128Settings code128) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            switch (attributeNames.indexOf(StringHelper.toLowerCase(reader.getName()))) {
                case -1: continue;
            }
        }
        // Puts the reader back on the element after the attributes, as readXml's empty-element
        // test needs.
        reader.moveToElement();
    }
}
