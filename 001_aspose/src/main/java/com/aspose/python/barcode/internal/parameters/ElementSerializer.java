/*
 * Reads and writes a length value as XML with two children, a pixel count and a resolution stored
 * as dpi. readXml scans child elements until the end tag of its start element and parses each
 * known value as a float. writeXml writes Pixels then Resolution, whose lower-cased names match
 * the lookup keys, so the output reads back. Other serializers nest this one for their length
 * fields. Reading changes the length object passed in in place.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.Length;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

class ElementSerializer extends BarcodeSerializer {

    private final Length element;

    /**
     * Key order fixes the indices that readXml switches on: "pixels" is 0 and "resolution" is 1.
     */
    private static final StringIndexMap elementKeys = new StringIndexMap("pixels", "resolution");

    public ElementSerializer(Length element) {
        this.element = element;
    }

    @Override
    public void readXml(XmlReader reader) {
        Length element = this.element;
        String startName = reader.getName();
        // This also moves the reader back onto the element from its attributes before the empty
        // check.
        skipAttributes(reader, element);

        // Self-closing elements have no children or end tag, so nothing more is read.
        if (reader.isEmptyElement()) {
            return;
        }

        while (true) {
            if (!reader.read() || reader.isEof()) {
                break;
            }

            // stop at the end tag of the start element
            if (reader.getNodeType() == 15 && StringHelper.equalsString(reader.getName(), startName)) {
                break;
            }

            // Only nodes of type 1 are looked up; every other node type is passed over.
            if (reader.getNodeType() != 1) {
                continue;
            }

            try {
                // Lookup is case-insensitive. For example "Resolution" lower-cases to
                // "resolution", index 1, and is stored through setDpi; an unknown name gives an
                // index matched by no case.
                switch (elementKeys.indexOf(StringHelper.toLowerCase(reader.getName()))) {
                    case 0:
                        element.setPixels(parseFloat(reader.readElementString()));
                        break;
                    case 1:
                        element.setDpi(parseFloat(reader.readElementString()));
                        break;
                    default:
                        // Unmatched elements are skipped with their whole subtree.
                        reader.skip();
                        break;
                }
            } catch (XmlException ex) {
                reader.skip();
            }
        }
    }

    @Override
    public void writeXml(XmlWriter2 xmlWriter) {
        writeXml(xmlWriter, "Element");
    }

    @Override
    public void writeXml(XmlWriter2 xmlWriter, String name) {
        Length element = this.element;
        xmlWriter.writeStartElement(name);
        // Written through floatToString so that parseFloat in readXml can read the same text back.
        xmlWriter.writeElementString("Pixels", floatToString(element.getPixels()));
        xmlWriter.writeElementString("Resolution", floatToString(element.getDpi()));
        xmlWriter.writeEndElement();
    }

    private void skipAttributes(XmlReader reader, Length element) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            // attributes are only looked up, none of them is applied
            String name = StringHelper.toLowerCase(reader.getLocalName());
            switch (elementKeys.indexOf(name)) {

            }
        }
        reader.moveToElement();
    }
}
