/*
 * Reads and writes barcode supplement settings as XML: the supplement text and the space before
 * it, a nested length. readXml scans child elements until the end tag of its start element. Text
 * is stored directly, while the space element goes to ElementSerializer over the supplement's own
 * length object. writeXml emits SupplementData then SupplementSpace, whose lower-cased names match
 * the lookup keys so output reads back. The supplement given to the constructor is changed in
 * place.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.Supplement;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

class SupplementSerializer extends BarcodeSerializer {

    private final Supplement supplement;

    /**
     * Key order sets the indices readXml switches on: "supplementdata" is 0 and "supplementspace"
     * is 1.
     */
    private static final StringIndexMap supplementKeys = new StringIndexMap("supplementdata",
            "supplementspace");

    public SupplementSerializer(Supplement supplement) {
        this.supplement = supplement;
    }

    @Override
    public void readXml(XmlReader reader) {
        Supplement supplement = this.supplement;
        // The start name is recorded so the loop stops at this element's own end tag.
        String startName = reader.getName();
        skipAttributes(reader, supplement);

        // Self-closing elements carry no children, so nothing further is read.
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

            // Only nodes of type 1 are looked up; other node types are passed over.
            if (reader.getNodeType() != 1) {
                continue;
            }

            try {
                // Case-insensitive lookup: for example "SupplementSpace" lower-cases to
                // "supplementspace", index 1.
                switch (supplementKeys.indexOf(StringHelper.toLowerCase(reader.getName()))) {
                    case 0:
                        // The element text is stored as is, with no parsing.
                        supplement.setText(reader.readElementString());
                        break;
                    case 1:
                        // ElementSerializer reads the space subtree up to its own end tag and
                        // writes into the supplement's length object.
                        new ElementSerializer(supplement.getSpace()).readXml(reader);
                        break;
                    default:
                        // Elements whose names match no key are skipped with their whole subtree.
                        reader.skip();
                        break;
                }
            } catch (XmlException ex) {
                // A failed element is skipped and reading goes on.
                reader.skip();
            }
        }
    }

    @Override
    public void writeXml(XmlWriter2 xmlWriter) {
        writeXml(xmlWriter, "Aspose.BarCode.Reader.Properties.BarcodeParameters.SupplementParameters");
    }

    @Override
    public void writeXml(XmlWriter2 xmlWriter, String name) {
        Supplement supplement = this.supplement;
        xmlWriter.writeStartElement(name);
        xmlWriter.writeElementString("SupplementData", supplement.getText());
        // The space is written as a nested element whose name readXml maps back to index 1.
        new ElementSerializer(supplement.getSpace()).writeXml(xmlWriter, "SupplementSpace");
        xmlWriter.writeEndElement();
    }

    private void skipAttributes(XmlReader reader, Supplement supplement) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            // attributes are only looked up, none of them is applied
            String name = StringHelper.toLowerCase(reader.getLocalName());
            switch (supplementKeys.indexOf(name)) {

            }
        }
        // Returns the reader to the element so the empty check in readXml applies to it.
        reader.moveToElement();
    }
}
