/*
 * Serialises a barcode's Codabar settings (checksum mode, start symbol and stop symbol) to XML and
 * reads them back into the same CodabarSettings instance. writeXml always writes the
 * Codabar-prefixed names. readXml accepts both those and the bare names such as StartSymbol, so
 * either spelling loads. Each value is an enum constant name produced by name() and parsed with
 * valueOf.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.CodabarChecksumMode;
import com.aspose.barcode.generation.CodabarSymbol;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.StringIndexMap;

class CodabarParamsSerializer extends BarcodeSerializer {
    private final com.aspose.barcode.generation.CodabarSettings codabar;
    /**
     * Only skipAttributes uses this map. readXml matches child names with its own string switch.
     */
    private static final StringIndexMap attributeNames = new StringIndexMap(
            "codabarchecksummode",
            "codabarstartsymbol",
            "codabarstopsymbol");

    public CodabarParamsSerializer(com.aspose.barcode.generation.CodabarSettings codabar) {
        this.codabar = codabar;
    }

    /**
     * Child elements are matched case-insensitively and in any order until the end tag named like
     * the opening one. Elements it does not know are skipped whole.
     */
    @Override
    public void readXml(com.aspose.python.barcode.internal.xmlwriter.XmlReader reader) {
        com.aspose.barcode.generation.CodabarSettings codabar = this.codabar;
        String rootName = reader.getLocalName();
        skipAttributes(reader, codabar);
        // A self-closing element leaves the checksum mode and both symbols unchanged.
        if (reader.isEmptyElement()) return;
        while (reader.read() && !reader.isEof()) {
            // node type 15 is an end element, 1 a start element
            if (reader.getNodeType() == 15 && StringHelper.equalsString(reader.getLocalName(), rootName)) {
                break;
            }
            if (reader.getNodeType() == 1) {
                try {
                    // The lower-cased name is compared with string labels, so each setting has two
                    // accepted spellings: with and without the Codabar prefix.
                    switch (reader.getLocalName().toLowerCase()) {
                        case "codabarchecksummode":
                        case "checksummode":
                            codabar.setChecksumMode(CodabarChecksumMode.valueOf(reader.readElementString()));
                            break;
                        case "codabarstartsymbol":
                        case "startsymbol":
                            codabar.setStartSymbol(CodabarSymbol.valueOf(reader.readElementString()));
                            break;
                        case "codabarstopsymbol":
                        case "stopsymbol":
                            // The stop symbol is stored through setEndSymbol, and writeXml reads
                            // it back with getEndSymbol under CodabarStopSymbol.
                            codabar.setEndSymbol(CodabarSymbol.valueOf(reader.readElementString()));
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                } catch (XmlException ex) {
                    // A child that fails with XmlException is skipped and that setting kept. An
                    // unknown enum name instead makes valueOf throw IllegalArgumentException to
                    // the caller.
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeXml(com.aspose.python.barcode.internal.xmlwriter.XmlWriter2 writer) {
        writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.CodabarParameters");
    }

    @Override
    public void writeXml(com.aspose.python.barcode.internal.xmlwriter.XmlWriter2 writer, String name) {
        com.aspose.barcode.generation.CodabarSettings codabar = this.codabar;
        writer.writeStartElement(name);
        writer.writeElementString("CodabarChecksumMode", codabar.getChecksumMode().name());
        writer.writeElementString("CodabarStartSymbol", codabar.getStartSymbol().name());
        writer.writeElementString("CodabarStopSymbol", codabar.getEndSymbol().name());
        writer.writeEndElement();
    }

    // attributes carry no settings; they are passed over before returning to the element
    private void skipAttributes(com.aspose.python.barcode.internal.xmlwriter.XmlReader reader, com.aspose.barcode.generation.CodabarSettings codabar) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            switch (attributeNames.indexOf(StringHelper.toLowerCase(reader.getName()))) {
                case -1: continue;
            }
        }
        // Returns from the attributes to the element node before readXml checks for an empty
        // element.
        reader.moveToElement();
    }
}
