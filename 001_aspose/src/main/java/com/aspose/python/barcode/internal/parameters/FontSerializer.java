/*
 * Converts a FontUnit between object form and XML. Element dispatch uses the index of the
 * lowercased name in propertyNames: 0 is the family name, 1 the size and 2 the style. The size is
 * a nested object rather than a scalar, and an ElementSerializer reads or writes it in place as a
 * child element of its own. writeXml emits FamilyName, Size and Style, and these lowercase to the
 * three listed names, so they read back.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.FontUnit;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.graphics.FontStyle;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

class FontSerializer extends BarcodeSerializer
{
    private final FontUnit parameters;

    /**
     * The order of this list is significant: readXml's switch cases are indices into it, so
     * inserting or reordering entries remaps which setter each element reaches.
     */
    private static final StringIndexMap propertyNames = new StringIndexMap(
            "familyname",
            "size",
            "style");

    public FontSerializer(FontUnit parameters)
    {
        this.parameters = parameters;
    }

    @Override
    public void readXml(XmlReader reader)
    {
        FontUnit parameters = this.parameters;
        // This name marks the end tag that stops the loop; a nested end tag with another name does
        // not.
        String elementName = reader.getName();
        this.readAttributes(reader, parameters);
        if (reader.isEmptyElement())
        {
            return;
        }

        // Node type 1 starts an element, 15 ends one.
        while (reader.read() && !reader.isEof() && (reader.getNodeType() != 15 || !StringHelper.equalsString(reader.getName(), elementName)))
        {
            if ((reader.getNodeType() == 1))
            {
                try
                {
                    // StringHelper.toLowerCase makes the match case-insensitive; any index other
                    // than 0, 1 or 2 falls to the default branch and is skipped.
                    switch (propertyNames.indexOf(StringHelper.toLowerCase(reader.getName())))
                    {
                        case 0:
                            parameters.setFamilyName(reader.readElementString());
                            break;
                        case 1:
                            // The size object from getSize() is filled in place with no setter
                            // call, so the FontUnit keeps the same size instance.
                            new ElementSerializer(parameters.getSize()).readXml(reader);
                            break;
                        case 2:
                            // The style text is resolved with the inherited parseEnum against the
                            // FontStyle runtime type; writeXml uses enumToName with that same
                            // type.
                            parameters.setStyle((parseEnum(RuntimeType.getType(FontStyle.class.getName()), reader.readElementString())));
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                }
                catch (XmlException error)
                {
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter2 writer)
    {
        // "Element" is the default name; callers nesting a font pass their own name through the
        // overload.
        this.writeXml(writer, "Element");
    }

    @Override
    public void writeXml(XmlWriter2 writer, String elementName)
    {
        FontUnit parameters = this.parameters;
        writer.writeStartElement(elementName);
        writer.writeElementString("FamilyName", parameters.getFamilyName());
        // The nested serializer writes its own start and end tags named "Size", which readXml maps
        // to index 1.
        new ElementSerializer(parameters.getSize()).writeXml(writer, "Size");
        writer.writeElementString("Style", enumToName(RuntimeType.getType(FontStyle.class.getName()), parameters.getStyle()));
        writer.writeEndElement();
    }

    // Attributes carry no settings; they are only walked past.
    private void readAttributes(XmlReader reader, FontUnit parameters)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            switch (propertyNames.indexOf(StringHelper.toLowerCase(reader.getLocalName())))
            {
                default:
                    break;
            }
        }

        // This returns the reader to the element after the attribute walk, which the
        // isEmptyElement check in readXml relies on.
        reader.moveToElement();
    }
}
