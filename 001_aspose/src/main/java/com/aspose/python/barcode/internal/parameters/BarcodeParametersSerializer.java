/*
 * Serializes one BarcodeSettings object as an element with one child per setting group. Scalar
 * children such as colors, booleans, the ratio and the checksum mode are parsed and passed to
 * setters. Each structured child is handed to a dedicated serializer bound to the sub-object
 * returned by a getter, which reads or writes that subtree. readXml matches children by lowercased
 * name in any order and skips unknown ones. writeXml always emits the full set in a fixed order
 * under names that readXml matches. GeneratorPropertiesSerializer reaches it through its Barcode
 * child.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

/**
 * Keeps only the bound settings; all parsing and formatting helpers come from BarcodeSerializer.
 */
class BarcodeParametersSerializer extends BarcodeSerializer
{
    private final com.aspose.barcode.generation.BarcodeSettings barcodeParameters;

    public BarcodeParametersSerializer(com.aspose.barcode.generation.BarcodeSettings barcodeParameters)
    {
        this.barcodeParameters = barcodeParameters;
    }

    @Override
    public void readXml(XmlReader reader)
    {
        com.aspose.barcode.generation.BarcodeSettings parameters = barcodeParameters;
        // The loop ends at the end tag with this local name, which is why the name is taken before
        // the attribute pass moves the reader.
        final String elementName = reader.getLocalName();
        skipElements(reader, parameters);
        if (reader.isEmptyElement())
        {
            return;
        }

        // node type 15 is an end element, 1 an element
        while (reader.read() && !reader.isEof() &&
                !(reader.getNodeType() == 15 && StringHelper.equalsString(reader.getLocalName(), elementName)))
        {
            if (reader.getNodeType() == 1)
            {
                try
                {
                    // Lowercasing makes matching case-insensitive, so "BarColor" and "barcolor"
                    // reach the same branch. This string switch does not use KEYS.
                    switch (reader.getLocalName().toLowerCase())
                    {
                        case "australianpost":
                            // The sub-object from the getter is passed to the nested serializer
                            // and never set back, so values read take effect only through changes
                            // made to that object.
                            new AustralianPostSerializer(parameters.getOrientation()).readXml(reader);
                            break;
                        case "aztec":
                            new AztecParametersSerializer(parameters.getMaxiSettings()).readXml(reader);
                            break;
                        case "barcolor":
                            // parseColor turns empty text into Color2.empty() before toAwt, so an
                            // empty BarColor element still calls setForeColor instead of failing.
                            parameters.setForeColor(parseColor(reader.readElementString()).toAwt());
                            break;
                        case "barheight":
                            new ElementSerializer(parameters.getExtraTextFont()).readXml(reader);
                            break;
                        case "checksumalwaysshow":
                            // Booleans are parsed with parseBoolean, the counterpart of the
                            // lowercased text that booleanToString writes.
                            parameters.setShowText(parseBoolean(reader.readElementString()));
                            break;
                        case "codabar":
                            new CodabarParamsSerializer(parameters.getPostnetSettings()).readXml(reader);
                            break;
                        case "codablock":
                            new CodablockParamsSerializer(parameters.getPatchSettings()).readXml(reader);
                            break;
                        case "code128":
                            new Code128ParamsSerializer(parameters.getQrSettings()).readXml(reader);
                            break;
                        case "code16k":
                            new Code16KParamsSerializer(parameters.getQuality()).readXml(reader);
                            break;
                        case "codetextparameters":
                            new ElementSerializer2(parameters.getMeasures()).readXml(reader);
                            break;
                        case "coupon":
                            new CouponParamsSerializer(parameters.getDotCodeSettings()).readXml(reader);
                            break;
                        case "databar":
                            new DataBarParamsSerializer(parameters.getPadding()).readXml(reader);
                            break;
                        case "datamatrix":
                            new DataMatrixSerializer(parameters.getModuleSettings()).readXml(reader);
                            break;
                        case "dotcode":
                            new DotCodeSerializer(parameters.getDotSettings()).readXml(reader);
                            break;
                        case "filledbars":
                            parameters.setShowCaption(parseBoolean(reader.readElementString()));
                            break;
                        case "gs1compositebar":
                            new AustralianPostSerializer2(parameters.getDataRegion()).readXml(reader);
                            break;
                        case "hanxin":
                            new HanXinSerializer(parameters.getGs1Settings()).readXml(reader);
                            break;
                        case "ischecksumenabled":
                            // EnableChecksum.valueOf needs the exact constant name that enumName
                            // writes. Any other text throws IllegalArgumentException, which
                            // escapes the XmlException handler and fails the whole load.
                            parameters.setChecksumMode(EnableChecksum.valueOf(reader.readElementString()));
                            break;
                        case "itf":
                            new ITFSerializer(parameters.getLayout()).readXml(reader);
                            break;
                        case "maxicode":
                            new MaxiCodeSerializer(parameters.getDimension()).readXml(reader);
                            break;
                        case "padding":
                            new MarginsSerializer(parameters.getSymbology()).readXml(reader);
                            break;
                        case "patchcode":
                            new PatchCodeParametersSerializer(parameters.getBarSpacing()).readXml(reader);
                            break;
                        case "pdf417":
                            new Pdf417ParametersSerializer(parameters.getStretch()).readXml(reader);
                            break;
                        case "postal":
                            new PostalParametersSerializer(parameters.getQuietZone()).readXml(reader);
                            break;
                        case "qr":
                            new QrSerializer(parameters.getCodeSettings()).readXml(reader);
                            break;
                        case "supplement":
                            new SupplementSerializer(parameters.getSymbolSize()).readXml(reader);
                            break;
                        case "throwexceptionwhencodetextincorrect":
                            parameters.setAddBorder(parseBoolean(reader.readElementString()));
                            break;
                        case "widenarrowratio":
                            // Both a decimal comma and a dot are accepted, and unparsable text
                            // sets the ratio to 0 instead of failing.
                            parameters.setWideNarrowRatio(parseFloat(reader.readElementString()));
                            break;
                        case "xdimension":
                            new ElementSerializer(parameters.getTextFont()).readXml(reader);
                            break;
                        // Unknown children are skipped with their whole subtree, so one
                        // unrecognised section does not stop later siblings from being read.
                        default:
                            reader.skip();
                            break;
                    }
                }
                catch (XmlException e)
                {
                    // Only an XmlException is absorbed here, dropping that one child. Other
                    // exception types propagate to readFromStream.
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter2 writer)
    {
        // Used when this settings group is written as a document root. Nested use goes through the
        // two-argument overload with the name "Barcode".
        writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters");
    }

    @Override
    public void writeXml(XmlWriter2 writer, String name)
    {
        com.aspose.barcode.generation.BarcodeSettings parameters = this.barcodeParameters;
        // Every child is written on every call, whether or not its value was changed, and each
        // branch of readXml has a written counterpart among these names.
        writer.writeStartElement(name);
        new AustralianPostSerializer(parameters.getOrientation()).writeXml(writer, "AustralianPost");
        new AztecParametersSerializer(parameters.getMaxiSettings()).writeXml(writer, "Aztec");
        // The bar color goes to Color2.fromAwt, whereas BackColor in
        // GeneratorPropertiesSerializer goes through getRGB().
        writer.writeElementString("BarColor", colorToName(Color2.fromAwt(parameters.getForeColor())));
        new ElementSerializer(parameters.getExtraTextFont()).writeXml(writer, "BarHeight");
        writer.writeElementString("ChecksumAlwaysShow", booleanToString(parameters.isShowText()));
        new CodabarParamsSerializer(parameters.getPostnetSettings()).writeXml(writer, "Codabar");
        new CodablockParamsSerializer(parameters.getPatchSettings()).writeXml(writer, "Codablock");
        new Code128ParamsSerializer(parameters.getQrSettings()).writeXml(writer, "Code128");
        new Code16KParamsSerializer(parameters.getQuality()).writeXml(writer, "Code16K");
        new ElementSerializer2(parameters.getMeasures()).writeXml(writer, "CodeTextParameters");
        new CouponParamsSerializer(parameters.getDotCodeSettings()).writeXml(writer, "Coupon");
        new DataBarParamsSerializer(parameters.getPadding()).writeXml(writer, "DataBar");
        new DataMatrixSerializer(parameters.getModuleSettings()).writeXml(writer, "DataMatrix");
        new DotCodeSerializer(parameters.getDotSettings()).writeXml(writer, "DotCode");
        writer.writeElementString("FilledBars", booleanToString(parameters.isShowCaption()));
        new AustralianPostSerializer2(parameters.getDataRegion()).writeXml(writer, "GS1CompositeBar");
        new HanXinSerializer(parameters.getGs1Settings()).writeXml(writer, "HanXin");
        // enumName writes Enum.name(), the exact form that EnableChecksum.valueOf expects on read.
        writer.writeElementString("IsChecksumEnabled", enumName(parameters.getChecksumMode()));
        new ITFSerializer(parameters.getLayout()).writeXml(writer, "ITF");
        new MaxiCodeSerializer(parameters.getDimension()).writeXml(writer, "MaxiCode");
        new MarginsSerializer(parameters.getSymbology()).writeXml(writer, "Padding");
        new PatchCodeParametersSerializer(parameters.getBarSpacing()).writeXml(writer, "PatchCode");
        new Pdf417ParametersSerializer(parameters.getStretch()).writeXml(writer, "Pdf417");
        new PostalParametersSerializer(parameters.getQuietZone()).writeXml(writer, "Postal");
        new QrSerializer(parameters.getCodeSettings()).writeXml(writer, "QR");
        new SupplementSerializer(parameters.getSymbolSize()).writeXml(writer, "Supplement");
        writer.writeElementString("ThrowExceptionWhenCodeTextIncorrect", booleanToString(parameters.isAddBorder()));
        // floatToString writes the general format, and the reader also tolerates a comma decimal
        // separator.
        writer.writeElementString("WideNarrowRatio", floatToString(parameters.getWideNarrowRatio()));
        new ElementSerializer(parameters.getTextFont()).writeXml(writer, "XDimension");
        writer.writeEndElement();
    }

    /**
     * Attributes other than xmlns declarations are looked up in KEYS, but no case acts on them.
     * moveToElement returns the reader to the element so isEmptyElement is read from it.
     */
    private void skipElements(XmlReader reader, com.aspose.barcode.generation.BarcodeSettings barcodeParameters)
    {
        while (reader.moveToNextAttribute())
        {
            String key = reader.getPrefix();
            if ("xmlns".equals(key))
                continue;
            switch (KEYS.indexOf(StringHelper.toLowerCase(reader.getName())))
            {
                default:
                    break;
            }
        }
        reader.moveToElement();
    }

    /**
     * Lowercased names used only by the attribute pass. readXml matches child elements with string
     * cases, so this list does not control which children are read.
     */
    private static final com.aspose.python.barcode.internal.util3.StringIndexMap KEYS = new StringIndexMap(
            "australianpost",
            "aztec",
            "barcolor",
            "barheight",
            "checksumalwaysshow",
            "codabar",
            "codablock",
            "code128",
            "code16k",
            "codetextparameters",
            "coupon",
            "databar",
            "datamatrix",
            "dotcode",
            "enableescape",
            "filledbars",
            "gs1compositebar",
            "hanxin",
            "ischecksumenabled",
            "itf",
            "maxicode",
            "padding",
            "patchcode",
            "pdf417",
            "postal",
            "qr",
            "supplement",
            "throwexceptionwhencodetextincorrect",
            "widenarrowratio",
            "xdimension"
    );
}
