/*
 * Converts a MatrixCell's aspect ratio, column count and row count to XML and back, with the
 * element named after Codablock parameters by default. writeXml formats the three numbers with
 * inherited helpers as AspectRatio, Columns and Rows. readXml parses children with those names,
 * case-insensitively and in any order, into the same MatrixCell.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.StringIndexMap;

class CodablockParamsSerializer extends BarcodeSerializer {
    private final com.aspose.barcode.generation.MatrixCell codablock;
    /**
     * Positions give the readXml cases: aspectratio is 0, columns is 1 and rows is 2.
     */
    private static final StringIndexMap attributeNames = new StringIndexMap(
            "aspectratio",
            "columns",
            "rows");

    public CodablockParamsSerializer(com.aspose.barcode.generation.MatrixCell codablock) {
        this.codablock = codablock;
    }

    /**
     * Ends at the end tag whose local name equals the opening tag's. Anything not in
     * attributeNames is skipped along with its content.
     */
    @Override
    public void readXml(com.aspose.python.barcode.internal.xmlwriter.XmlReader reader) {
        com.aspose.barcode.generation.MatrixCell codablock = this.codablock;
        String rootName = reader.getLocalName();
        skipAttributes(reader, codablock);
        // For a self-closing element, the aspect ratio, columns and rows keep their values.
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
                            codablock.setAspectRatio(parseFloat(reader.readElementString()));
                            break;
                        case 1:
                            // Columns is plural in the XML but stored through setColumn, just as
                            // Rows goes to setRow.
                            codablock.setColumn(parseInt(reader.readElementString()));
                            break;
                        case 2:
                            codablock.setRow(parseInt(reader.readElementString()));
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                } catch (XmlException ex) {
                    // A failing child is skipped, and the MatrixCell keeps its earlier value for
                    // that field.
                    reader.skip();
                }
            }
        }
    }

    /**
     * Writes under the fixed Codablock root name; nested callers pass their own name to the
     * two-argument form.
     */
    @Override
    public void writeXml(com.aspose.python.barcode.internal.xmlwriter.XmlWriter2 writer) {
        writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.CodablockParameters");
    }

    @Override
    public void writeXml(com.aspose.python.barcode.internal.xmlwriter.XmlWriter2 writer, String name) {
        com.aspose.barcode.generation.MatrixCell codablock = this.codablock;
        writer.writeStartElement(name);
        writer.writeElementString("AspectRatio", floatToString(codablock.getAspectRatio()));
        writer.writeElementString("Columns", intToString(codablock.getColumn()));
        writer.writeElementString("Rows", intToString(codablock.getRow()));
        writer.writeEndElement();
    }

    // attributes carry no settings; they are passed over before returning to the element
    private void skipAttributes(com.aspose.python.barcode.internal.xmlwriter.XmlReader reader, com.aspose.barcode.generation.MatrixCell codablock) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            switch (attributeNames.indexOf(StringHelper.toLowerCase(reader.getName()))) {
                case -1: continue;
            }
        }
        // moveToElement is needed after the attribute walk, so the empty-element test in readXml
        // sees the element itself.
        reader.moveToElement();
    }
}
