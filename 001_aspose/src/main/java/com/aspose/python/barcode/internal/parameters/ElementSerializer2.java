/*
 * Reads and writes a CaptionSettings object as XML, under a root named Element by default.
 * writeXml emits Alignment, Color, Font, FontMode, Location, Space, TwoDDisplayText and NoWrap
 * children. readXml applies children with those names, in any case and order, to the
 * CaptionSettings held from construction. Font and Space are nested elements, delegated to
 * FontSerializer and ElementSerializer with the objects from getFontUnit and getThickness. The
 * enums travel as constant names, and the colour goes through Color2.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.FontMode;
import com.aspose.barcode.generation.TextAlignment;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.graphics.Color2;

class ElementSerializer2 extends BarcodeSerializer {
    private final com.aspose.barcode.generation.CaptionSettings element;
    /**
     * Case numbers in readXml are positions here: space is 5 and reaches the thickness,
     * twoddisplaytext is 6 and sets the text, and nowrap is 7 and sets visibility.
     */
    private static final StringIndexMap attributeNames = new StringIndexMap(
            "alignment",
            "color",
            "font",
            "fontmode",
            "location",
            "space",
            "twoddisplaytext",
            "nowrap");

    public ElementSerializer2(com.aspose.barcode.generation.CaptionSettings element) {
        this.element = element;
    }

    /**
     * Walks the children up to the end tag that matches the opening tag's local name. Names
     * outside attributeNames are skipped.
     */
    @Override
    public void readXml(com.aspose.python.barcode.internal.xmlwriter.XmlReader reader) {
        com.aspose.barcode.generation.CaptionSettings element = this.element;
        String rootName = reader.getLocalName();
        skipAttributes(reader, element);
        // With a self-closing element, no setter runs.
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
                            // Alignment, FontMode and Location are parsed by valueOf, which takes
                            // the constant names that name() writes. Any other text throws
                            // IllegalArgumentException to the caller.
                            element.setAlignment(TextAlignment.valueOf(reader.readElementString()));
                            break;
                        case 1:
                            element.setColor(parseColor(reader.readElementString()).toAwt());
                            break;
                        case 2:
                            new FontSerializer(element.getFontUnit()).readXml(reader);
                            break;
                        case 3:
                            element.setFontMode(FontMode.valueOf(reader.readElementString()));
                            break;
                        case 4:
                            element.setLocation(CodeLocation.valueOf(reader.readElementString()));
                            break;
                        case 5:
                            // Space is nested, so ElementSerializer reads it with the thickness
                            // object, and no setter is called afterwards.
                            new ElementSerializer(element.getThickness()).readXml(reader);
                            break;
                        case 6:
                            element.setText(reader.readElementString());
                            break;
                        case 7:
                            element.setVisible(parseBoolean(reader.readElementString()));
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                } catch (XmlException ex) {
                    // On XmlException the child is skipped, and its setting is left as it was.
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeXml(com.aspose.python.barcode.internal.xmlwriter.XmlWriter2 writer) {
        writeXml(writer, "Element");
    }

    @Override
    public void writeXml(com.aspose.python.barcode.internal.xmlwriter.XmlWriter2 writer, String name) {
        com.aspose.barcode.generation.CaptionSettings element = this.element;
        writer.writeStartElement(name);
        writer.writeElementString("Alignment", element.getAlignment().name());
        // getRGB packs alpha and the colour channels into one int for Color2.fromArgb, before
        // colorToName formats it.
        writer.writeElementString("Color", colorToName(Color2.fromArgb(element.getColor().getRGB())));
        new FontSerializer(element.getFontUnit()).writeXml(writer, "Font");
        writer.writeElementString("FontMode", element.getFontMode().name());
        writer.writeElementString("Location", element.getLocation().name());
        new ElementSerializer(element.getThickness()).writeXml(writer, "Space");
        writer.writeElementString("TwoDDisplayText", element.getText());
        // NoWrap is written from isVisible, mirroring case 7 in readXml, which feeds the value to
        // setVisible.
        writer.writeElementString("NoWrap", booleanToString(element.isVisible()));
        writer.writeEndElement();
    }

    // attributes carry no settings; they are passed over before returning to the element
    private void skipAttributes(com.aspose.python.barcode.internal.xmlwriter.XmlReader reader, com.aspose.barcode.generation.CaptionSettings element) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            switch (attributeNames.indexOf(StringHelper.toLowerCase(reader.getName()))) {
                case -1: continue;
            }
        }
        // moveToElement leaves the reader on the element, so readXml's isEmptyElement call tests
        // the element itself.
        reader.moveToElement();
    }
}
