/*
 * Moves the settings of one generation Border to and from XML. writeXml emits an element holding
 * Color, DashStyle, Visible and Width children. readXml walks the children of a matching element
 * and applies each one it knows to the same Border through its setters, so a read changes the
 * object given at construction. Width goes through ElementSerializer in both directions, and
 * colours pass through Color2 and the inherited parse and format helpers.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.BorderDashStyle;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.graphics.Color2;

class BorderParamsSerializer extends BarcodeSerializer {
    private final com.aspose.barcode.generation.Border border;
    /**
     * Lower-cased child names. The case numbers in readXml are positions in this list, so
     * reordering it changes which setter an element reaches.
     */
    private static final StringIndexMap attributeNames = new StringIndexMap(
            "color", "dashstyle", "visible", "width");

    public BorderParamsSerializer(com.aspose.barcode.generation.Border border) {
        this.border = border;
    }

    /**
     * Starts on the border's opening tag and stops at the end tag with the same local name, so
     * children may come in any order.
     */
    @Override
    public void readXml(com.aspose.python.barcode.internal.xmlwriter.XmlReader reader) {
        com.aspose.barcode.generation.Border border = this.border;
        String rootName = reader.getLocalName();
        skipAttributes(reader, border);
        // A self-closing element has no children, so every Border value stays as it was.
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
                            border.setColor(parseColor(reader.readElementString()).toAwt());
                            break;
                        case 1:
                            // valueOf takes the exact constant name, which is what name() writes.
                            // An unknown name throws IllegalArgumentException, which the catch
                            // here does not take.
                            border.setDashStyle(BorderDashStyle.valueOf(reader.readElementString()));
                            break;
                        case 2:
                            border.setVisible(parseBoolean(reader.readElementString()));
                            break;
                        case 3:
                            new ElementSerializer(border.getWidth()).readXml(reader);
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                } catch (XmlException ex) {
                    // A child that fails with XmlException is passed over and its setting left
                    // unchanged. The loop goes on with the next sibling.
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeXml(com.aspose.python.barcode.internal.xmlwriter.XmlWriter2 writer) {
        writeXml(writer, "Aspose.BarCode.Reader.Properties.BorderParameters");
    }

    @Override
    public void writeXml(com.aspose.python.barcode.internal.xmlwriter.XmlWriter2 writer, String name) {
        com.aspose.barcode.generation.Border border = this.border;
        writer.writeStartElement(name);
        writer.writeElementString("Color", colorToName(Color2.fromArgb(border.getColor().getRGB())));
        writer.writeElementString("DashStyle", border.getDashStyle().name());
        writer.writeElementString("Visible", booleanToString(border.isVisible()));
        new ElementSerializer(border.getWidth()).writeXml(writer, "Width");
        writer.writeEndElement();
    }

    // attributes carry no settings; they are passed over before returning to the element
    private void skipAttributes(com.aspose.python.barcode.internal.xmlwriter.XmlReader reader, com.aspose.barcode.generation.Border border) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            switch (attributeNames.indexOf(StringHelper.toLowerCase(reader.getName()))) {
                case -1: continue;
            }
        }
        // Puts the reader back on the element node, so isEmptyElement in readXml tests the element
        // and not its last attribute.
        reader.moveToElement();
    }
}
