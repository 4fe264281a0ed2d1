/*
 * Reads and writes the structured append info of a QR barcode: parity byte, sequence indicator and
 * total count. readXml walks child elements until the end tag of its start element, parsing each
 * known value into the info object passed to the constructor. writeXml emits the three values in
 * that order under the given name. QrSerializer calls both directions for its StructuredAppend
 * child.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.StructuredAppendInfo;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

public class QrStructuredAppendSerializer extends BarcodeSerializer {

    /**
     * Belongs to the QR settings that created this serializer; readXml writes into it directly.
     */
    private final StructuredAppendInfo structuredAppend;

    public QrStructuredAppendSerializer(final StructuredAppendInfo info) {
        this.structuredAppend = info;
    }

    @Override
    public void readXml(XmlReader reader) {
        StructuredAppendInfo info = this.structuredAppend;
        // Kept so the loop can find this element's own end tag.
        String startName = reader.getName();
        skipAttributes(reader, info);

        // A self-closing element has no children; returning keeps the reader from moving into
        // sibling nodes.
        if (reader.isEmptyElement()) {
            return;
        }

        while (true) {
            if (!reader.read() || reader.isEof()) {
                break;
            }

            // stop at the end tag of the start element
            if (reader.getNodeType() == 15 && reader.getName().equals(startName)) {
                break;
            }

            if (reader.getNodeType() != 1) {
                continue;
            }

            try {
                // Names are lower-cased first, so "ParityByte" matches "paritybyte".
                switch (reader.getName().toLowerCase()) {
                    case "paritybyte":
                        info.setParity(parseByte(reader.readElementString()));
                        break;
                    case "sequenceindicator":
                        // The sequence indicator element sets the sequence index; writeXml reads
                        // the same getter back out.
                        info.setSequenceIndex(parseInt(reader.readElementString()));
                        break;
                    case "totalcount":
                        info.setTotalCount(parseInt(reader.readElementString()));
                        break;
                    default:
                        // Unknown elements are skipped with their children.
                        reader.skip();
                        break;
                }
            } catch (XmlException ex) {
                // An element that fails to read is skipped, and the loop goes on with its
                // siblings.
                reader.skip();
            }
        }
    }

    @Override
    public void writeXml(XmlWriter2 xmlWriter) {
        writeXml(xmlWriter, "Aspose.BarCode.Reader.Properties.BarcodeParameters.QrParameters.QrStructuredAppend");
    }

    @Override
    public void writeXml(XmlWriter2 xmlWriter, String name) {
        StructuredAppendInfo info = this.structuredAppend;
        xmlWriter.writeStartElement(name);
        // Each value goes through a base-class to-string helper whose parse counterpart readXml
        // uses.
        xmlWriter.writeElementString("ParityByte", byteToString(info.getParity()));
        xmlWriter.writeElementString("SequenceIndicator", intToString(info.getSequenceIndex()));
        xmlWriter.writeElementString("TotalCount", intToString(info.getTotalCount()));
        xmlWriter.writeEndElement();
    }

    private void skipAttributes(XmlReader reader, StructuredAppendInfo info) {
        while (reader.moveToNextAttribute()) {
            if (reader.getPrefix().equals("xmlns")) {
                continue;
            }

            // attributes are only read, none of them is applied
            String name = reader.getLocalName().toLowerCase();
            switch (name) {
            }
        }
        // Puts the reader back on the element after the attribute pass.
        reader.moveToElement();
    }
}
