/*
 * Serializes a RecognitionSettings as an XML element with seven children: a boolean, four mode
 * enums, the minimal X dimension as a float and the X dimension mode. readXml looks each child
 * name up in attributeNames, and the name's position there picks the switch case. writeXml emits
 * the same names, in the same order, with capitals. The class is package-private and is driven by
 * BarcodeReaderSettingsXml, which nests it as QualitySettings.
 */
package com.aspose.python.barcode.internal.serialization2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.ComplexBackgroundMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.InverseImageMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.barcoderecognition.RecognitionSettings;
import com.aspose.python.barcode.internal.parameters.BarcodeSerializer;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;
import com.aspose.python.barcode.internal.util3.StringIndexMap;

class QualitySettingsXml extends BarcodeSerializer {

    private final RecognitionSettings settings;

    public QualitySettingsXml(RecognitionSettings settings) {
        this.settings = settings;
    }

    @Override
    public void readXml(XmlReader reader) {
        RecognitionSettings settings = this.settings;
        String startName = reader.getName();
        readAttributes(reader, settings);
        if (reader.isEmptyElement())
            return;

        // node type 15 ends an element, 1 starts one
        while (reader.read() && !reader.isEof() && (reader.getNodeType() != 15 || !StringHelper.equalsString(reader.getName(), startName))) {
            if (reader.getNodeType() == 1)
                try {
                    // indexOf gives the name's place in attributeNames, so case 0 is
                    // allowincorrectbarcodes and case 6 is xdimension. Any result outside 0 to 6
                    // falls to default and is skipped.
                    switch (attributeNames.indexOf(StringHelper.toLowerCase(reader.getName()))) {
                        case 0:
                                                        settings.setExtraOption(parseBoolean(reader.readElementString()));
                            break;
                        case 1:
                            settings.setQualityMode(BarcodeQualityMode.valueOf(reader.readElementString()));
                            break;
                        case 2:
                            settings.setComplexBackgroundMode(ComplexBackgroundMode.valueOf(reader.readElementString()));
                            break;
                        case 3:
                            settings.setDeconvolutionMode(DeconvolutionMode.valueOf(reader.readElementString()));
                            break;
                        case 4:
                            settings.setInverseImageMode(InverseImageMode.valueOf(reader.readElementString()));
                            break;
                        case 5:
                            // MinimalXDimension carries the numeric X dimension that
                            // BarcodeQualityChecks splits at 1.5 and 3.0. BarcodeQualityChecks
                            // uses it only under the USE_MINIMAL_X_DIMENSION mode read in case 6.
                            settings.setXDimension(parseFloat(reader.readElementString()));
                            break;
                        case 6:
                            // The element named XDimension holds the mode, not the number; the
                            // number travels as MinimalXDimension.
                            settings.setXDimensionMode(XDimensionMode.valueOf(reader.readElementString()));
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                } catch (XmlException ex) {
                    // Only XmlException is caught. An unknown enum name rejected by valueOf throws
                    // IllegalArgumentException, which is not caught here.
                    reader.skip();
                }
        }
    }

    @Override
    public void writeXml(XmlWriter2 writer) {
        writeXml(writer, "Aspose.BarCode.Reader.Properties.QualitySettings");
    }

    @Override
    public void writeXml(XmlWriter2 writer, String elementName) {
        RecognitionSettings settings = this.settings;
        writer.writeStartElement(elementName);
        writer
                .writeElementString("AllowIncorrectBarcodes",
                        booleanToString(settings.getExtraOption()));
        writer.writeElementString("BarcodeQuality",
                enumName(settings.getQualityMode()));
        writer.writeElementString("ComplexBackground",
                enumName(settings.getComplexBackgroundMode()));
        writer.writeElementString("Deconvolution",
                enumName(settings.getDeconvolutionMode()));
        writer.writeElementString("InverseImage",
                enumName(settings.getInverseImageMode()));
        // This value is read back by parseFloat in case 5, so floatToString and parseFloat have to
        // agree on the number format.
        writer.writeElementString("MinimalXDimension", floatToString(settings.getXDimension()));
        writer.writeElementString("XDimension", enumName(settings.getXDimensionMode()));
        writer.writeEndElement();
    }

    private void readAttributes(XmlReader reader, RecognitionSettings settings) {
        // This loop runs only to step over the attributes. moveToElement afterwards puts the
        // reader back on the element, so isEmptyElement in readXml tests the element itself.
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            // no attributes are handled for this element
            switch (attributeNames.indexOf(StringHelper.toLowerCase(reader.getLocalName()))) {

            }
        }
        reader.moveToElement();
    }

    /**
     * Order matters here: each name's position is its case number in readXml, so inserting or
     * reordering a name shifts every later case. The names are stored lowercased to match the
     * lowercased element names looked up against them.
     */
    private static final StringIndexMap attributeNames = new StringIndexMap(
            "allowincorrectbarcodes",
            "barcodequality",
            "complexbackground",
            "deconvolution",
            "inverseimage",
            "minimalxdimension",
            "xdimension"
    );
}
