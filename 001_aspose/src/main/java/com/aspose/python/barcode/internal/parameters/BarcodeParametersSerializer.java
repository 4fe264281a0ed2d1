package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

/**
 * One child per barcode family plus a few scalar settings. Nested serializers read into the
 * sub-objects returned by the getters, never into copies created here.
 */
class BarcodeParametersSerializer extends BarcodeSerializer
{
    private final com.aspose.barcode.generation.e barcodeParameters;

    public BarcodeParametersSerializer(com.aspose.barcode.generation.e barcodeParameters)
    {
        this.barcodeParameters = barcodeParameters;
    }

    @Override
    public void readXml(XmlReader reader)
    {
        com.aspose.barcode.generation.e parameters = barcodeParameters;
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
                    // Dispatch uses the lower-cased name itself, not an index into KEYS. The order
                    // of KEYS therefore has no effect on reading.
                    switch (reader.getLocalName().toLowerCase())
                    {
                        case "australianpost":
                            new AustralianPostSerializer(parameters.q()).readXml(reader);
                            break;
                        case "aztec":
                            new AztecParametersSerializer(parameters.C()).readXml(reader);
                            break;
                        case "barcolor":
                            // Empty text gives Color2.empty(), which is converted with toColor
                            // before it is stored.
                            parameters.a(parseColor(reader.readElementString()).toColor());
                            break;
                        case "barheight":
                            new ElementSerializer(parameters.d()).readXml(reader);
                            break;
                        case "checksumalwaysshow":
                            parameters.a(parseBoolean(reader.readElementString()));
                            break;
                        case "codabar":
                            new CodabarParamsSerializer(parameters.E()).readXml(reader);
                            break;
                        case "codablock":
                            new CodablockParamsSerializer(parameters.t()).readXml(reader);
                            break;
                        case "code128":
                            new Code128ParamsSerializer(parameters.D()).readXml(reader);
                            break;
                        case "code16k":
                            new Code16KParamsSerializer(parameters.v()).readXml(reader);
                            break;
                        case "codetextparameters":
                            new ElementSerializer2(parameters.l()).readXml(reader);
                            break;
                        case "coupon":
                            new CouponParamsSerializer(parameters.F()).readXml(reader);
                            break;
                        case "databar":
                            new DataBarParamsSerializer(parameters.r()).readXml(reader);
                            break;
                        case "datamatrix":
                            new DataMatrixSerializer(parameters.u()).readXml(reader);
                            break;
                        case "dotcode":
                            new DotCodeSerializer(parameters.w()).readXml(reader);
                            break;
                        case "filledbars":
                            parameters.c(parseBoolean(reader.readElementString()));
                            break;
                        case "gs1compositebar":
                            // The GS1CompositeBar element uses the same serializer class in both
                            // readXml and writeXml.
                            new AustralianPostSerializer2(parameters.s()).readXml(reader);
                            break;
                        case "hanxin":
                            new HanXinSerializer(parameters.G()).readXml(reader);
                            break;
                        case "ischecksumenabled":
                            // Needs the exact constant name, as produced by enumName in writeXml.
                            // Only XmlException is caught, so an unknown name propagates.
                            parameters.a(EnableChecksum.valueOf(reader.readElementString()));
                            break;
                        case "itf":
                            new ITFSerializer(parameters.x()).readXml(reader);
                            break;
                        case "maxicode":
                            new MaxiCodeSerializer(parameters.B()).readXml(reader);
                            break;
                        case "padding":
                            // The Padding element is handled by MarginsSerializer in both
                            // directions.
                            new MarginsSerializer(parameters.g()).readXml(reader);
                            break;
                        case "patchcode":
                            new PatchCodeParametersSerializer(parameters.p()).readXml(reader);
                            break;
                        case "pdf417":
                            new Pdf417ParametersSerializer(parameters.y()).readXml(reader);
                            break;
                        case "postal":
                            new PostalParametersSerializer(parameters.o()).readXml(reader);
                            break;
                        case "qr":
                            new QrSerializer(parameters.z()).readXml(reader);
                            break;
                        case "supplement":
                            new SupplementSerializer(parameters.A()).readXml(reader);
                            break;
                        case "throwexceptionwhencodetextincorrect":
                            parameters.b(parseBoolean(reader.readElementString()));
                            break;
                        case "widenarrowratio":
                            // Accepts either a comma or a dot as the decimal separator. Unparsable
                            // text stores 0.
                            parameters.a(parseFloat(reader.readElementString()));
                            break;
                        case "xdimension":
                            new ElementSerializer(parameters.c()).readXml(reader);
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                }
                catch (XmlException e)
                {
                    // A malformed child is skipped, and the remaining children are still read.
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter2 writer)
    {
        // This is the default root name. When nested, GeneratorPropertiesSerializer passes
        // "Barcode" instead.
        writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters");
    }

    @Override
    public void writeXml(XmlWriter2 writer, String name)
    {
        com.aspose.barcode.generation.e parameters = this.barcodeParameters;
        // Every child is written on every call, in a fixed order. readXml dispatches by name, so
        // it accepts children in any order and with any missing.
        writer.writeStartElement(name);
        new AustralianPostSerializer(parameters.q()).writeXml(writer, "AustralianPost");
        new AztecParametersSerializer(parameters.C()).writeXml(writer, "Aztec");
        // The value from e() goes to Color2.from directly, whereas BackColor in
        // GeneratorPropertiesSerializer goes through getRGB().
        writer.writeElementString("BarColor", colorToName(Color2.from(parameters.e())));
        new ElementSerializer(parameters.d()).writeXml(writer, "BarHeight");
        writer.writeElementString("ChecksumAlwaysShow", booleanToString(parameters.h()));
        new CodabarParamsSerializer(parameters.E()).writeXml(writer, "Codabar");
        new CodablockParamsSerializer(parameters.t()).writeXml(writer, "Codablock");
        new Code128ParamsSerializer(parameters.D()).writeXml(writer, "Code128");
        new Code16KParamsSerializer(parameters.v()).writeXml(writer, "Code16K");
        new ElementSerializer2(parameters.l()).writeXml(writer, "CodeTextParameters");
        new CouponParamsSerializer(parameters.F()).writeXml(writer, "Coupon");
        new DataBarParamsSerializer(parameters.r()).writeXml(writer, "DataBar");
        new DataMatrixSerializer(parameters.u()).writeXml(writer, "DataMatrix");
        new DotCodeSerializer(parameters.w()).writeXml(writer, "DotCode");
        writer.writeElementString("FilledBars", booleanToString(parameters.m()));
        new AustralianPostSerializer2(parameters.s()).writeXml(writer, "GS1CompositeBar");
        new HanXinSerializer(parameters.G()).writeXml(writer, "HanXin");
        writer.writeElementString("IsChecksumEnabled", enumName(parameters.i()));
        new ITFSerializer(parameters.x()).writeXml(writer, "ITF");
        new MaxiCodeSerializer(parameters.B()).writeXml(writer, "MaxiCode");
        new MarginsSerializer(parameters.g()).writeXml(writer, "Padding");
        new PatchCodeParametersSerializer(parameters.p()).writeXml(writer, "PatchCode");
        new Pdf417ParametersSerializer(parameters.y()).writeXml(writer, "Pdf417");
        new PostalParametersSerializer(parameters.o()).writeXml(writer, "Postal");
        new QrSerializer(parameters.z()).writeXml(writer, "QR");
        new SupplementSerializer(parameters.A()).writeXml(writer, "Supplement");
        writer.writeElementString("ThrowExceptionWhenCodeTextIncorrect", booleanToString(parameters.j()));
        writer.writeElementString("WideNarrowRatio", floatToString(parameters.k()));
        new ElementSerializer(parameters.c()).writeXml(writer, "XDimension");
        writer.writeEndElement();
    }

    private void skipElements(XmlReader reader, com.aspose.barcode.generation.e barcodeParameters)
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
     * Consulted only by skipElements, which ignores every attribute. Adding or removing entries
     * changes neither reading nor writing.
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
