/*
 * Exchanges a CompositeSettings2 object's aspect ratio, column count, row count and two flags with
 * XML, with the element named after DataBar parameters by default. writeXml emits AspectRatio,
 * Columns, Is2DCompositeComponent, AllowOnlyGS1Encoding and Rows. readXml matches lower-cased
 * child names with a string switch and applies each one to the same CompositeSettings2 through its
 * setters, so children may appear in any order.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.StringIndexMap;

class DataBarParamsSerializer extends BarcodeSerializer {
    private final com.aspose.barcode.generation.CompositeSettings2 dataBar;
    /**
     * Consulted only in skipAttributes; readXml keeps its own list of names in the switch.
     */
    private static final StringIndexMap attributeNames = new StringIndexMap(
            "aspectratio",
            "columns",
            "is2dcompositecomponent",
            "isallowonlygs1encoding",
            "rows");

    public DataBarParamsSerializer(com.aspose.barcode.generation.CompositeSettings2 dataBar) {
        this.dataBar = dataBar;
    }

    /**
     * Runs until the end tag whose local name equals the opening one. Unknown children are skipped
     * along with their content.
     */
    @Override
    public void readXml(com.aspose.python.barcode.internal.xmlwriter.XmlReader reader) {
        com.aspose.barcode.generation.CompositeSettings2 dataBar = this.dataBar;
        String rootName = reader.getLocalName();
        skipAttributes(reader, dataBar);
        // An empty element leaves all five values unchanged.
        if (reader.isEmptyElement()) return;
        while (reader.read() && !reader.isEof()) {
            // node type 15 is an end element, 1 a start element
            if (reader.getNodeType() == 15 && StringHelper.equalsString(reader.getLocalName(), rootName)) {
                break;
            }
            if (reader.getNodeType() == 1) {
                try {
                    switch (reader.getLocalName().toLowerCase()) {
                        case "aspectratio":
                            dataBar.setAspectRatio(parseFloat(reader.readElementString()));
                            break;
                        case "columns":
                            dataBar.setColumn(parseInt(reader.readElementString()));
                            break;
                        case "is2dcompositecomponent":
                            // Is2DCompositeComponent maps to setTwoDimensional and is written back
                            // from isTwoDimensional.
                            dataBar.setTwoDimensional(parseBoolean(reader.readElementString()));
                            break;
                        // The Is-prefixed label and the bare one both set the GS1 flag. writeXml
                        // emits the bare form, AllowOnlyGS1Encoding.
                        case "isallowonlygs1encoding":
                        case "allowonlygs1encoding":
                            dataBar.setGs1(parseBoolean(reader.readElementString()));
                            break;
                        case "rows":
                            dataBar.setRow(parseInt(reader.readElementString()));
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                } catch (XmlException ex) {
                    // A child that fails with XmlException is skipped, and its field keeps the
                    // value it had.
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeXml(com.aspose.python.barcode.internal.xmlwriter.XmlWriter2 writer) {
        writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.DataBarParameters");
    }

    @Override
    public void writeXml(com.aspose.python.barcode.internal.xmlwriter.XmlWriter2 writer, String name) {
        com.aspose.barcode.generation.CompositeSettings2 dataBar = this.dataBar;
        writer.writeStartElement(name);
        writer.writeElementString("AspectRatio", floatToString(dataBar.getAspectRatio()));
        writer.writeElementString("Columns", intToString(dataBar.getColumn()));
        writer.writeElementString("Is2DCompositeComponent", booleanToString(dataBar.isTwoDimensional()));
        // The GS1 flag goes out as the string from booleanToString, which parseBoolean reads back
        // in readXml.
        writer.writeElementString("AllowOnlyGS1Encoding", booleanToString(dataBar.isGs1()));
        writer.writeElementString("Rows", intToString(dataBar.getRow()));
        writer.writeEndElement();
    }

    // attributes carry no settings; they are passed over before returning to the element
    private void skipAttributes(com.aspose.python.barcode.internal.xmlwriter.XmlReader reader, com.aspose.barcode.generation.CompositeSettings2 dataBar) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            switch (attributeNames.indexOf(StringHelper.toLowerCase(reader.getName()))) {
                case -1: continue;
            }
        }
        // The reader must be on the element again before readXml asks isEmptyElement.
        reader.moveToElement();
    }
}
