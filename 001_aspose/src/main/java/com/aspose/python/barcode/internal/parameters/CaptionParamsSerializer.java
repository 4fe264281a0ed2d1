/*
 * Reads and writes the caption text settings of a barcode as XML. The TextSettings held from
 * construction is both the target of readXml and the source of writeXml. The element carries
 * Alignment, Font, Padding, Text, TextColor, Visible and NoWrap children. Font and Padding are
 * nested elements, handed to FontSerializer and MarginsSerializer with the caption's font and
 * layout objects. The rest are plain strings, parsed or formatted by inherited helpers.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.TextAlignment;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.graphics.Color2;

class CaptionParamsSerializer extends BarcodeSerializer {
    private final com.aspose.barcode.generation.TextSettings caption;
    /**
     * Lower-cased child names in case order for readXml: index 2, padding, reaches the layout, and
     * index 6, nowrap, reaches the word-wrap flag.
     */
    private static final StringIndexMap attributeNames = new StringIndexMap(
            "alignment",
            "font",
            "padding",
            "text",
            "textcolor",
            "visible",
            "nowrap");

    public CaptionParamsSerializer(com.aspose.barcode.generation.TextSettings caption) {
        this.caption = caption;
    }

    /**
     * Runs from the caption's opening tag to its matching end tag and dispatches each child by its
     * lower-cased name. Unknown children are skipped.
     */
    @Override
    public void readXml(com.aspose.python.barcode.internal.xmlwriter.XmlReader reader) {
        com.aspose.barcode.generation.TextSettings caption = this.caption;
        String rootName = reader.getLocalName();
        skipAttributes(reader, caption);
        // A self-closing element has nothing to apply, so all current settings remain.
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
                            caption.setAlignment(TextAlignment.valueOf(reader.readElementString()));
                            break;
                        case 1:
                            // Font has children of its own, so it is handed to FontSerializer with
                            // the caption's font object instead of being read as a string.
                            new FontSerializer(caption.getFont()).readXml(reader);
                            break;
                        case 2:
                            new MarginsSerializer(caption.getLayout()).readXml(reader);
                            break;
                        case 3:
                            // Text is taken as written, with no parsing, so it round-trips the
                            // string that writeXml emits under Text.
                            caption.setText(reader.readElementString());
                            break;
                        case 4:
                            caption.setColor(parseColor(reader.readElementString()).toAwt());
                            break;
                        case 5:
                            caption.setVisible(parseBoolean(reader.readElementString()));
                            break;
                        case 6:
                            caption.setWordWrap(parseBoolean(reader.readElementString()));
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                } catch (XmlException ex) {
                    // On XmlException the rest of this child is skipped, and the caption keeps its
                    // previous value for that setting.
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeXml(com.aspose.python.barcode.internal.xmlwriter.XmlWriter2 writer) {
        writeXml(writer, "Aspose.BarCode.Reader.Properties.CaptionParameters");
    }

    @Override
    public void writeXml(com.aspose.python.barcode.internal.xmlwriter.XmlWriter2 writer, String name) {
        com.aspose.barcode.generation.TextSettings caption = this.caption;
        writer.writeStartElement(name);
        writer.writeElementString("Alignment", caption.getAlignment().name());
        new FontSerializer(caption.getFont()).writeXml(writer, "Font");
        new MarginsSerializer(caption.getLayout()).writeXml(writer, "Padding");
        writer.writeElementString("Text", caption.getText());
        writer.writeElementString("TextColor", colorToName(Color2.fromArgb(caption.getColor().getRGB())));
        writer.writeElementString("Visible", booleanToString(caption.isVisible()));
        // NoWrap is written from isWordWrap and read back through setWordWrap, so the pair
        // round-trips.
        writer.writeElementString("NoWrap", booleanToString(caption.isWordWrap()));
        writer.writeEndElement();
    }

    // attributes carry no settings; they are passed over before returning to the element
    private void skipAttributes(com.aspose.python.barcode.internal.xmlwriter.XmlReader reader, com.aspose.barcode.generation.TextSettings caption) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            switch (attributeNames.indexOf(StringHelper.toLowerCase(reader.getName()))) {
                case -1: continue;
            }
        }
        // Leaves the reader on the element, which readXml needs before it checks isEmptyElement.
        reader.moveToElement();
    }
}
