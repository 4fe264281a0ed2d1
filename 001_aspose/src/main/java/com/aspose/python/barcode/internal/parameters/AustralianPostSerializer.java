/*
 * Reads and writes a customer info config as XML. readXml walks the children of the current
 * element until its matching end tag. It turns the encoding table text into an enum value and
 * hands the short bar height to ElementSerializer over the config's nested length. writeXml emits
 * EncodingTable then ShortBarHeight, and their lower-cased names are among those readXml accepts,
 * so the output can be read back. Reading changes the config given to the constructor in place.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

class AustralianPostSerializer extends BarcodeSerializer {

    /**
     * Owned by the caller; readXml writes straight into this object.
     */
    private final com.aspose.barcode.generation.CustomerInfoConfig config;

    private static final StringIndexMap encodingKeys = new StringIndexMap("australianpostencodingtable",
            "australianpostshortbarheight");

    public AustralianPostSerializer(final com.aspose.barcode.generation.CustomerInfoConfig config) {
        this.config = config;
    }

    @Override
    public void readXml(XmlReader reader) {
        com.aspose.barcode.generation.CustomerInfoConfig config = this.config;
        // The start name is captured first so the loop can recognise this element's own end tag.
        String startName = reader.getName();
        skipAttributes(reader, config);

        // A self-closing element has no children and no end tag. Reading on would consume sibling
        // nodes, so the method returns here.
        if (reader.isEmptyElement()) {
            return;
        }

        while (true) {
            // Running out of input ends the loop quietly, leaving any fields already read applied.
            if (!reader.read() || reader.isEof()) {
                break;
            }

            // stop at the end tag of the start element
            if (reader.getNodeType() == 15 && StringHelper.equalsString(reader.getName(), startName)) {
                break;
            }

            // Only nodes of type 1 reach the switch; every other node type is passed over.
            if (reader.getNodeType() != 1) {
                continue;
            }

            try {
                // Lower-casing makes element names case-insensitive. Both the long and the short
                // names are accepted, for example "EncodingTable" becomes "encodingtable".
                switch (reader.getName().toLowerCase()) {
                    case "australianpostencodingtable":
                    case "encodingtable":
                        // Enum valueOf needs the exact constant name, so unlike the element name
                        // the text is case-sensitive.
                        config.setCustomerInfoType(CustomerInformationInterpretingType.valueOf(reader.readElementString()));
                        break;
                    case "australianpostshortbarheight":
                    case "shortbarheight":
                        // The nested serializer reads up to its own end tag, so this loop resumes
                        // at the next sibling.
                        new ElementSerializer(config.getConfig()).readXml(reader);
                        break;
                    default:
                        // Unknown elements are skipped whole, so their children are never mistaken
                        // for fields of this element.
                        reader.skip();
                        break;
                }
            } catch (XmlException ex) {
                // A failing element is skipped and reading continues with the elements after it.
                reader.skip();
            }
        }
    }

    @Override
    public void writeXml(XmlWriter2 xmlWriter) {
        // The default element name is a fully qualified dotted parameter name.
        writeXml(xmlWriter, "Aspose.BarCode.Reader.Properties.BarcodeParameters.AustralianPostParameters");
    }

    @Override
    public void writeXml(XmlWriter2 xmlWriter, String name) {
        com.aspose.barcode.generation.CustomerInfoConfig config = this.config;
        xmlWriter.writeStartElement(name);
        xmlWriter.writeElementString("EncodingTable", config.getCustomerInfoType().toString());
        new ElementSerializer(config.getConfig()).writeXml(xmlWriter, "ShortBarHeight");
        xmlWriter.writeEndElement();
    }

    private void skipAttributes(XmlReader reader, com.aspose.barcode.generation.CustomerInfoConfig config) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            // attributes are only looked up, none of them is applied
            String name = StringHelper.toLowerCase(reader.getLocalName());
            switch (encodingKeys.indexOf(name)) {

            }
        }
        // Moves the reader from the last attribute back to the element, so isEmptyElement and read
        // in readXml act on the element itself.
        reader.moveToElement();
    }
}
