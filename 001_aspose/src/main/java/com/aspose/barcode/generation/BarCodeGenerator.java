/*
 * Configures and renders a single barcode through one shared BarcodeOptions instance. The
 * constructors write the encode type first and then run applyDefaults, because those defaults read
 * the encode type. The text setters turn input into a string of byte-valued characters. Each
 * rendering call, toImage or save, builds a fresh renderer through createRenderer, which first
 * runs the license check. That check may replace the text value in the options. Settings can also
 * be serialized to a stream and rebuilt from text or a stream, starting from a defaulted CODE_39
 * generator.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public final class BarCodeGenerator {
    /**
     * This is the single options object that every getter, setter, renderer and serializer call
     * reads from or writes to.
     */
    private BarcodeOptions options = new BarcodeOptions();
    public BarcodeOptions getOptions() {
        return options;
    }

    public EncodeTypeInfo getEncodeType() {
        return getOptions().getEncodeSettings().getEncodeType();
    }

    public void setEncodeType(EncodeTypeInfo value) {
        // The != test compares references. Assigning the same EncodeTypeInfo instance again skips
        // configure, so options already adjusted for that symbology are left untouched.
        if (getOptions().getEncodeSettings().getEncodeType() != value) {
            getOptions().getEncodeSettings().setEncodeType(value);
            // Only a change of type reaches this line: it applies the layout for the new type onto
            // the current options, on top of whatever values they hold.
            com.aspose.python.barcode.internal.layouts.SymbologyFactory.createLayout(getOptions().getEncodeSettings().getEncodeType()).configure(getOptions());
        }
    }

    public String getCodeText() {
        return getOptions().getEncodeSettings().getText();
    }

    public void setCodeText(String value) {
        getOptions().getEncodeSettings().setText(value);
    }

    public BarCodeGenerator(EncodeTypeInfo encodeType) {
        // The type has to be set before applyDefaults, because applyDefaults picks the QR error
        // level from it and ends by configuring the layout for it.
        getOptions().getEncodeSettings().setEncodeType(encodeType);

        applyDefaults();
    }

    BarCodeGenerator() {
        // This skips setting an encode type, so applyDefaults sees whatever type a fresh
        // BarcodeOptions holds.
        applyDefaults();
    }

    public BarCodeGenerator(EncodeTypeInfo encodeType, String text) {
        this(encodeType);
        // The text is set after this(...), so it replaces the "0123456789" that applyDefaults
        // writes.
        getOptions().getEncodeSettings().setText(text);
    }

    /**Set bytes to be encoded, one character per byte.
     */
    public void setCodeBytes(byte[] data) {
        com.aspose.python.barcode.internal.ms.System.Text.MutableText chars = new com.aspose.python.barcode.internal.ms.System.Text.MutableText();
        // A null array throws NullPointerException in this loop; an empty array yields empty code
        // text.
        for (byte b : data) {
            // Masking with 0xff maps each byte to a char from 0 to 255: byte -1 becomes char 255
            // instead of the sign-extended 0xFFFF.
            chars.append((char)(b & 0xff));
        }

        setCodeText(chars.toString());
    }

    /**Specified text with specified charset
     *
     * Adds the byte order mark(BOM) of the charset.
     */
    public void setCodeTextWithCharset(String tempText, Charset encoding) {
        // Passes true, so the charset's preamble bytes come before the text bytes.
        setCodeTextWithPreamble(tempText, encoding, true);
    }

    /**Specified text with specified charset
     *
     * @param includePreamble If include byte order mark(BOM).
     */
    public void setCodeTextWithPreamble(String tempText, Charset encoding, boolean includePreamble)
    {
        // The encoding is rebuilt from the Java charset's code page with exception fallbacks for
        // both encoding and decoding, so an unmappable character surfaces as the EncodingException
        // caught below.
        com.aspose.python.barcode.internal.ms.System.Text.Encoding convEncoding = com.aspose.python.barcode.internal.ms.System.Text.Encoding.getEncoding(com.aspose.python.barcode.internal.ms.System.Text.Encoding.fromJava(encoding).getCodePage(), com.aspose.python.barcode.internal.ms.System.Text.EncoderFallback.getExceptionFallback(), com.aspose.python.barcode.internal.ms.System.Text.Fallback.getExceptionFallback());
        byte[] bytes = null;
        try
        {
            bytes = convEncoding.getBytes(tempText);
        }
        catch (com.aspose.python.barcode.internal.ms.System.Text.EncodingException ex)
        {
            // The failure is rethrown with the offending text and the encoding's body name; no
            // code text is set in that case.
            throw new InvalidCodeException(com.aspose.python.barcode.internal.arrays.StringHelper.format("String \"{0}\" cannot be encoded with selected {1} encoding.", tempText, com.aspose.python.barcode.internal.ms.System.Text.Encoding.fromJava(encoding).getBodyName()));
        }

        com.aspose.python.barcode.internal.ms.System.Text.MutableText chars = new com.aspose.python.barcode.internal.ms.System.Text.MutableText();
        if (includePreamble)
        {
            byte[] preamble = convEncoding.getPreamble();
            for (byte b : preamble) {
                chars.append((char)(b & 0xff));
            }
        }

        for (byte b : bytes) {
            chars.append((char)(b & 0xff));
        }

        setCodeText(chars.toString());
    }

    /**Get barcode image.
     */
    public BufferedImage toImage() {
        // Every call makes a new renderer, and therefore a new license check, from the current
        // options.
        com.aspose.python.barcode.internal.graphics.RasterBitmap bitmap = createRenderer(getOptions()).getBitmap();
        new com.aspose.python.barcode.internal.helpers.RegionStats(bitmap).compute();
        return bitmap.getBufferedImage();
    }

    /**Save buffered data into stream.
     */
    public void save(OutputStream streamOut, BarCodeImageFormat imageFormat) throws IOException {
        // The image is rendered into an in-memory stream first, then copied to the caller's stream
        // in one write.
        BarcodeRenderer renderer = createRenderer(getOptions());
        com.aspose.python.barcode.internal.io.ByteStream imageStream = new com.aspose.python.barcode.internal.io.ByteBuffer2();
        com.aspose.python.barcode.internal.helpers.StreamCloser closeImageStream = new com.aspose.python.barcode.internal.helpers.StreamCloser(imageStream);
        // The position is set to 0 so rendering writes from the start of the buffer.
        imageStream.setPosition(0);
        renderer.save(imageStream, imageFormat);

        // The position is rewound after rendering so readBytes copies the image from its first
        // byte. Without the rewind, the read would start at the end.
        imageStream.setPosition(0);
        byte[] streamBytes = new byte[(int)imageStream.size()];
        imageStream.readBytes(streamBytes, 0, streamBytes.length);

        streamOut.write(streamBytes, 0, streamBytes.length);
        streamOut.flush();
        // The caller's stream is flushed and closed here, so it cannot be reused after save
        // returns.
        streamOut.close();
        // This releases the in-memory image buffer once its bytes have been copied out.
        closeImageStream.release();
    }

    /**Save buffered data to a file.
     *
     * @param fileName File name
     * @param imageFormat Image format */
    public void saveToFile(String fileName, BarCodeImageFormat imageFormat) throws IOException {
        // The FileOutputStream opened here is closed by save.
        save(new FileOutputStream(fileName), imageFormat);
    }

    /**Save buffered data to a file, the format is taken from the file extension.
     *
     * @param fileName File name */
    public void saveAsFile(String fileName) throws IOException {
        // The image format is chosen from the file name's extension by ImageFormatParser; for
        // example, a name ending in an extension the parser maps to PNG is saved as PNG.
        saveToFile(fileName, com.aspose.python.barcode.internal.drawing.ImageFormatParser.parse(com.aspose.python.barcode.internal.io.PathHelper.getExtension(fileName)));
    }

    /**Validates by the passed text.
     *
     * @param text Barcode to be checked.
     * @return true if the barcode is valid. */
    public boolean isValid(String text) {
        // A new serializer is built around this generator, and validate checks the given text
        // against it.
        return new com.aspose.python.barcode.internal.parameters.BarcodeGeneratorSerializer(this).validate(text);
    }

    // Serializes the generator settings and writes them to the stream.
    public boolean writeToStream(OutputStream generatorParamsWriter) throws IOException {
        com.aspose.python.barcode.internal.parameters.BarcodeGeneratorSerializer generatorSerializer = new com.aspose.python.barcode.internal.parameters.BarcodeGeneratorSerializer(this);

        com.aspose.python.barcode.internal.io.ByteBuffer2 buffer = new com.aspose.python.barcode.internal.io.ByteBuffer2();
        // The buffer is written out whatever trySerialize returns; the boolean tells the caller
        // whether serialization succeeded. Unlike save, this method does not close the stream.
        boolean ret = generatorSerializer.trySerialize(buffer);
        generatorParamsWriter.write(buffer.toByteArray());
        return ret;
    }

    // Creates a generator from serialized settings.
    public static BarCodeGenerator fromText(String serialized) {
        // CODE_39 gives a fully defaulted starting generator, and loadFromText then applies the
        // serialized settings onto it.
        BarCodeGenerator generator = new BarCodeGenerator(EncodeTypes.CODE_39);
        new com.aspose.python.barcode.internal.parameters.BarcodeGeneratorSerializer(generator).loadFromText(serialized);
        return generator;
    }

    // Creates a generator from settings read from the stream.
    public static BarCodeGenerator fromStream(InputStream generatorParamsReader) {
        BarCodeGenerator generator = new BarCodeGenerator(EncodeTypes.CODE_39);
        // The whole input stream is read into text and loaded the same way as fromText; the stream
        // is not closed here.
        new com.aspose.python.barcode.internal.parameters.BarcodeGeneratorSerializer(generator).loadFromText(com.aspose.python.barcode.internal.io.ByteStream.readAll(generatorParamsReader));
        return generator;
    }

    /**
     * This holds the layouter built by the most recent createRenderer call, and release disposes
     * it. Each render replaces the reference.
     */
    private com.aspose.python.barcode.internal.encoding2.BarcodeLayouter renderer;

    private BarcodeRenderer createRenderer(BarcodeOptions options) {
        // The license check runs before the layouter and encoder are built, so any text value it
        // substitutes is already in the options they read.
        validateLicense(options);
        // The layouter is built from the resolution and the enabled flag. Both captions and the
        // encoder receive this same instance.
        renderer = new com.aspose.python.barcode.internal.encoding2.BarcodeLayouter(
                options.getResolution(),
                new com.aspose.python.barcode.internal.drawing.EdgeStyle(options.isEnabled()));
        return new BarcodeRenderer(
                options,
                new com.aspose.python.barcode.internal.layout3.CaptionElement(this.renderer, options.getLeftCaption()),
                new com.aspose.python.barcode.internal.layout3.CaptionElement(this.renderer, options.getRightCaption()),
                com.aspose.python.barcode.internal.factory.BarcodeEncoderFactory.createEncoder(options.getEncodeSettings(), this.renderer));
    }

    private void validateLicense(BarcodeOptions options) {
        // The Holders act as out-parameters: the state starts as Unknown and the encoded data as
        // null, and checkLicenseWithDetails fills them in.
        com.aspose.python.barcode.internal.tuples.Holder<com.aspose.python.barcode.internal.licensing.LicenseState> licenseState = new com.aspose.python.barcode.internal.tuples.Holder<>(com.aspose.python.barcode.internal.licensing.LicenseState.Unknown);
        com.aspose.python.barcode.internal.tuples.Holder<com.aspose.python.barcode.internal.validation.EncodedString> encodedData = new com.aspose.python.barcode.internal.tuples.Holder<>(null);
        options.getEvaluationBuffer().checkLicenseWithDetails(
                new com.aspose.python.barcode.internal.tuples.Holder<String>(com.aspose.python.barcode.internal.validation.TypeNames.encodeName(options.getEncodeSettings().getEncodeType())),
                licenseState,
                encodedData);
        // Any state other than Licensed, including Unknown, replaces the options' text value with
        // the encoded data from the check.
        if (com.aspose.python.barcode.internal.licensing.LicenseState.Licensed != licenseState.value) {
            options.setTextValue(encodedData.value);
        }
    }

    /**
     * The order matters here. Plain defaults are written first, then the symbology layout is
     * configured at the end so it can override them for the current type, and then validators are
     * attached. The validators attach to the Length objects currently held in the options, which
     * the setters above have just created.
     */
    private void applyDefaults() {
        getOptions().setBackColor(Color.WHITE);
        getOptions().setRotation(0.0f);
        getOptions().setEnabled(true);
        getOptions().setSecondaryTextFont(new Length(100.0f, GraphicsUnit.POINT));
        getOptions().setPrimaryTextFont(new Length(60.0f, GraphicsUnit.POINT));
        getOptions().getEncodeSettings().setExtraTextFont(new Length(15.0f, GraphicsUnit.POINT));
        getOptions().getEncodeSettings().setTextFont(new Length(1.0f, GraphicsUnit.POINT));
        getOptions().getEncodeSettings().setAddBorder(false);
        getOptions().getDataSettings().setWidth(LengthUtil.create(0.0f, GraphicsUnit.POINT));
        getOptions().getDataSettings().setColor(Color.BLACK);
        getOptions().getDataSettings().setDashStyle(BorderDashStyle.SOLID);
        getOptions().getDataSettings().setVisible(false);
        getOptions().getEncodeSettings().setChecksumMode(EnableChecksum.DEFAULT);
        getOptions().getEncodeSettings().setShowText(false);
        getOptions().getLeftCaption().setColor(Color.BLACK);
        getOptions().getLeftCaption().setText("");
        getOptions().getLeftCaption().setAlignment(TextAlignment.CENTER);
        getOptions().getLeftCaption().setVisible(false);
        getOptions().getLeftCaption().setFont(new FontUnit("Arial", 8.0f, GraphicsUnit.POINT, 96.0f, 0));
        getOptions().getLeftCaption().getLayout().setTop(LengthUtil.create(5.0f, GraphicsUnit.POINT));
        getOptions().getLeftCaption().getLayout().setBottom(LengthUtil.create(0.0f, GraphicsUnit.POINT));
        getOptions().getLeftCaption().getLayout().setLeft(LengthUtil.create(5.0f, GraphicsUnit.POINT));
        getOptions().getLeftCaption().getLayout().setRight(LengthUtil.create(5.0f, GraphicsUnit.POINT));
        getOptions().getRightCaption().setColor(Color.BLACK);
        getOptions().getRightCaption().setText("");
        getOptions().getRightCaption().setAlignment(TextAlignment.CENTER);
        getOptions().getRightCaption().setVisible(false);
        getOptions().getRightCaption().setFont(new FontUnit("Arial", 8.0f, GraphicsUnit.POINT, 96.0f, 0));
        getOptions().getRightCaption().getLayout().setTop(LengthUtil.create(0.0f, GraphicsUnit.POINT));
        getOptions().getRightCaption().getLayout().setBottom(LengthUtil.create(5.0f, GraphicsUnit.POINT));
        getOptions().getRightCaption().getLayout().setLeft(LengthUtil.create(5.0f, GraphicsUnit.POINT));
        getOptions().getRightCaption().getLayout().setRight(LengthUtil.create(5.0f, GraphicsUnit.POINT));
        // This default code text is replaced when the three-argument constructor or setCodeText
        // supplies one.
        getOptions().getEncodeSettings().setText("0123456789");
        getOptions().getEncodeSettings().getMeasures().setLocation(CodeLocation.BELOW);
        getOptions().getEncodeSettings().getMeasures().setFontMode(FontMode.AUTO);
        getOptions().getEncodeSettings().getMeasures().setThickness(new Length(2.0f, GraphicsUnit.POINT));
        getOptions().getEncodeSettings().setForeColor(Color.BLACK);
        getOptions().getEncodeSettings().setSecondaryText(LengthUtil.create(0.0f, GraphicsUnit.POINT));
        getOptions().getEncodeSettings().getSymbology().setLeft(LengthUtil.create(5.0f, GraphicsUnit.POINT));
        getOptions().getEncodeSettings().getSymbology().setBottom(LengthUtil.create(5.0f, GraphicsUnit.POINT));
        getOptions().getEncodeSettings().getSymbology().setTop(LengthUtil.create(5.0f, GraphicsUnit.POINT));
        getOptions().getEncodeSettings().getSymbology().setRight(LengthUtil.create(5.0f, GraphicsUnit.POINT));
        getOptions().getEncodeSettings().getLayout().setBorder(LengthUtil.create(12.0f, GraphicsUnit.POINT));
        getOptions().getEncodeSettings().getLayout().setBorderType(ITF14BorderType.BAR);
        getOptions().getEncodeSettings().getLayout().setQuietZoneCoef(10);
        getOptions().getEncodeSettings().getQuality().setLeftCoef(10);
        getOptions().getEncodeSettings().getQuality().setRightCoef(1);
        getOptions().getEncodeSettings().getQuality().setAspectRatio(8.0f);
        getOptions().getEncodeSettings().getDotCodeSettings().setSpace(LengthUtil.create(10.0f, GraphicsUnit.POINT));
        getOptions().getEncodeSettings().getSymbolSize().setSpace(LengthUtil.create(10.0f, GraphicsUnit.POINT));
        getOptions().getEncodeSettings().getOrientation().setConfig(new Length(0.0f, GraphicsUnit.POINT));
        getOptions().getEncodeSettings().getQuietZone().setLength(new Length(0.0f, GraphicsUnit.POINT));
        getOptions().getEncodeSettings().getMaxiSettings().setAspectRatio(1.0f);
        getOptions().getEncodeSettings().getDimension().setAspectRatio(0.8660258f);
        getOptions().getEncodeSettings().getCodeSettings().setAspectRatio(1.0f);
        getOptions().getEncodeSettings().getDotSettings().setAspectRatio(1.0f);
        getOptions().getEncodeSettings().getModuleSettings().setAspectRatio(1.0f);
        getOptions().getEncodeSettings().getPatchSettings().setAspectRatio(1.0f);
        getOptions().getEncodeSettings().getPadding().setAspectRatio(1.0f);
        getOptions().setResolution(LengthUtil.defaultDpi);
        getOptions().getEncodeSettings().getSymbolSize().setText("");
        getOptions().getEncodeSettings().getDimension().setMode(MaxiCodeMode.MODE_4);
        getOptions().getEncodeSettings().getDimension().setBarcodeId(0);
        getOptions().getEncodeSettings().getDimension().setBarcodesCount(-1);
        getOptions().getEncodeSettings().getDimension().setEncodeMode(MaxiCodeEncodeMode.AUTO);
        getOptions().getEncodeSettings().getDimension().setEciCode(26);
        getOptions().getEncodeSettings().getStretch().setText("");
        // The timestamp defaults to the Unix epoch read in UTC and then converted to a
        // LocalDateTime with no zone.
        getOptions().getEncodeSettings().getStretch().setTimestamp(java.time.Instant.EPOCH.atZone(java.time.ZoneId.of("UTC")).toLocalDateTime());
        getOptions().getEncodeSettings().getStretch().setComment("");
        getOptions().getEncodeSettings().getStretch().setDescription("");
        getOptions().getEncodeSettings().getStretch().setRotationAngle(-1);
        getOptions().getEncodeSettings().getStretch().setModuleWidth(0);
        getOptions().getEncodeSettings().getStretch().setModuleHeight(0);
        getOptions().getEncodeSettings().getStretch().setMacroTerminator(Pdf417MacroTerminator.AUTO);
        getOptions().getEncodeSettings().getStretch().setErrorLevel(Pdf417ErrorLevel.LEVEL_2);
        getOptions().getEncodeSettings().getStretch().setTruncated(false);
        getOptions().getEncodeSettings().getStretch().setAspectRatio(3.0f);
        getOptions().getEncodeSettings().getStretch().setSegmentIndex(0);
        getOptions().getEncodeSettings().getStretch().setSegmentCount(0);
        getOptions().getEncodeSettings().getStretch().setColumns(0);
        getOptions().getEncodeSettings().getStretch().setLeftRowIndicator(26);
        getOptions().getEncodeSettings().getStretch().setRightRowIndicator(26);
        getOptions().getEncodeSettings().getStretch().setCompact(false);
        getOptions().getEncodeSettings().getStretch().setMacroCharacter(MacroCharacter.NONE);
        getOptions().getEncodeSettings().getStretch().setByteCompaction(false);
        getOptions().getEncodeSettings().getStretch().setExtendedCharset(false);
        getOptions().getEncodeSettings().getDataRegion().setBarcode(EncodeTypes.EAN_8);
        getOptions().getEncodeSettings().getDataRegion().setComponentType(TwoDComponentType.AUTO);
        getOptions().getEncodeSettings().getDataRegion().setEnabled(true);
        getOptions().getEncodeSettings().setWideNarrowRatio(3.0f);
        getOptions().getEncodeSettings().setShowCaption(true);
        getOptions().setAutoSizeMode(AutoSizeMode.NONE);
        getOptions().getEncodeSettings().getOrientation().setCustomerInfoType(CustomerInformationInterpretingType.C_TABLE);
        getOptions().getEncodeSettings().getMaxiSettings().setSymbolMode(AztecSymbolMode.AUTO);
        // 23 is the same starting percent that AztecOptions gives its own error-correction field.
        getOptions().getEncodeSettings().getMaxiSettings().setErrorCorrectionPercent(23);
        getOptions().getEncodeSettings().getMaxiSettings().setEncodeMode(AztecEncodeMode.AUTO);
        getOptions().getEncodeSettings().getMaxiSettings().setLayers(26);
        getOptions().getEncodeSettings().getMaxiSettings().setWidth(0);
        getOptions().getEncodeSettings().getMaxiSettings().setHeight(0);
        getOptions().getEncodeSettings().getMaxiSettings().setText(com.aspose.python.barcode.internal.arrays.StringHelper.empty);
        getOptions().getEncodeSettings().getMaxiSettings().setCompact(false);
        getOptions().getEncodeSettings().getMaxiSettings().setQuietZone(0);
        getOptions().getEncodeSettings().getPostnetSettings().setChecksumMode(CodabarChecksumMode.MOD_16);
        getOptions().getEncodeSettings().getPostnetSettings().setStartSymbol(CodabarSymbol.A);
        getOptions().getEncodeSettings().getPostnetSettings().setEndSymbol(CodabarSymbol.A);
        getOptions().getEncodeSettings().getDotSettings().setBarcodeId(-1);
        getOptions().getEncodeSettings().getDotSettings().setBarcodesCount(-1);
        getOptions().getEncodeSettings().getDotSettings().setEncodeMode(DotCodeEncodeMode.AUTO);
        getOptions().getEncodeSettings().getDotSettings().setEciEncoding(26);
        getOptions().getEncodeSettings().getDotSettings().setReaderInit(false);
        getOptions().getEncodeSettings().getDotSettings().setRows(-1);
        getOptions().getEncodeSettings().getDotSettings().setColumns(-1);
        getOptions().getEncodeSettings().getModuleSettings().setEccType(DataMatrixEccType.ECC_200);
        getOptions().getEncodeSettings().getModuleSettings().setEncodeMode(DataMatrixEncodeMode.AUTO);
        getOptions().getEncodeSettings().getModuleSettings().setStructuredAppendBarcodeId(0);
        getOptions().getEncodeSettings().getModuleSettings().setStructuredAppendBarcodesCount(0);
        getOptions().getEncodeSettings().getModuleSettings().setStructuredAppendFileId(0);
        getOptions().getEncodeSettings().getModuleSettings().setEciEncoding(26);
        getOptions().getEncodeSettings().getModuleSettings().setVersion(DataMatrixVersion.AUTO);
        getOptions().getEncodeSettings().getModuleSettings().setReaderInit(false);
        getOptions().getEncodeSettings().getCodeSettings().setEncodeMode(QREncodeMode.AUTO);
        getOptions().getEncodeSettings().getCodeSettings().setVersion(QRVersion.AUTO);
        getOptions().getEncodeSettings().getCodeSettings().setMicroVersion(MicroQRVersion.AUTO);
        getOptions().getEncodeSettings().getCodeSettings().setRectMicroVersion(RectMicroQRVersion.AUTO);
        getOptions().getEncodeSettings().getCodeSettings().setMaskPattern(26);
        // The result depends on the encode type already being set: RECT_MICRO_QR gets LEVEL_M, and
        // every other type gets LEVEL_L. The == test compares references.
        getOptions().getEncodeSettings().getCodeSettings().setErrorLevel(getOptions().getEncodeSettings().getEncodeType() == EncodeTypes.RECT_MICRO_QR ? QRErrorLevel.LEVEL_M : QRErrorLevel.LEVEL_L);
        getOptions().getEncodeSettings().getGs1Settings().setErrorLevel(HanXinErrorLevel.L1);
        getOptions().getEncodeSettings().getGs1Settings().setVersion(HanXinVersion.AUTO);
        getOptions().getEncodeSettings().getGs1Settings().setEncodeMode(HanXinEncodeMode.AUTO);
        getOptions().getEncodeSettings().getGs1Settings().setMask(26);
        // The symbology layout is configured only after every default above is in place, so its
        // changes are not overwritten. setEncodeType calls the same step when the type changes.
        com.aspose.python.barcode.internal.layouts.SymbologyFactory.createLayout(getOptions().getEncodeSettings().getEncodeType()).configure(getOptions());
        // The left caption's padding reports under the label "CaptionAbove", and the right
        // caption's padding under "CaptionBelow". Padding validators allow zero (NonNegative).
        getOptions().getLeftCaption().getLayout().getTop().setValidator(new com.aspose.python.barcode.internal.render.NonNegativeValidator("CaptionAbove.Padding.Top"));
        getOptions().getLeftCaption().getLayout().getRight().setValidator(new com.aspose.python.barcode.internal.render.NonNegativeValidator("CaptionAbove.Padding.Right"));
        getOptions().getLeftCaption().getLayout().getLeft().setValidator(new com.aspose.python.barcode.internal.render.NonNegativeValidator("CaptionAbove.Padding.Left"));
        getOptions().getLeftCaption().getLayout().getBottom().setValidator(new com.aspose.python.barcode.internal.render.NonNegativeValidator("CaptionAbove.Padding.Bottom"));
        getOptions().getRightCaption().getLayout().getTop().setValidator(new com.aspose.python.barcode.internal.render.NonNegativeValidator("CaptionBelow.Padding.Top"));
        getOptions().getRightCaption().getLayout().getRight().setValidator(new com.aspose.python.barcode.internal.render.NonNegativeValidator("CaptionBelow.Padding.Right"));
        getOptions().getRightCaption().getLayout().getLeft().setValidator(new com.aspose.python.barcode.internal.render.NonNegativeValidator("CaptionBelow.Padding.Left"));
        getOptions().getRightCaption().getLayout().getBottom().setValidator(new com.aspose.python.barcode.internal.render.NonNegativeValidator("CaptionBelow.Padding.Bottom"));
        getOptions().getDataSettings().getWidth().setValidator(new com.aspose.python.barcode.internal.render.NonNegativeValidator("Border.Width"));
        // The size values use PositiveValidator, which takes its name to mean zero is not
        // accepted; each reports under the label passed to it, and some labels repeat, such as
        // "BarCodeWidth" and "ShortBarHeight".
        getOptions().getEncodeSettings().getExtraTextFont().setValidator(new com.aspose.python.barcode.internal.render.PositiveValidator("BarHeight"));
        getOptions().getEncodeSettings().getTextFont().setValidator(new com.aspose.python.barcode.internal.render.PositiveValidator("XDimension"));
        getOptions().getSecondaryTextFont().setValidator(new com.aspose.python.barcode.internal.render.PositiveValidator("BarCodeWidth"));
        getOptions().getPrimaryTextFont().setValidator(new com.aspose.python.barcode.internal.render.PositiveValidator("BarCodeHeight"));
        getOptions().getEncodeSettings().getQuietZone().getLength().setValidator(new com.aspose.python.barcode.internal.render.NonNegativeValidator("ShortBarHeight"));
        getOptions().getEncodeSettings().getOrientation().getConfig().setValidator(new com.aspose.python.barcode.internal.render.NonNegativeValidator("ShortBarHeight"));
        getOptions().getEncodeSettings().getSecondaryText().setValidator(new com.aspose.python.barcode.internal.render.NonNegativeValidator("BarWidthReduction"));
        getOptions().getEncodeSettings().getLayout().getBorder().setValidator(new com.aspose.python.barcode.internal.render.PositiveValidator("BarCodeWidth"));
    }

    /**
     * Released all of the resources used by the barcode generator
     */
    public void release()
    {
        // Disposes the layouter from the last render, if any. The released flag changes only
        // through setReleased.
        disposeRenderer();
    }

    private void disposeRenderer()
    {
        // Before any toImage or save call the field is still null, so release does nothing.
        if (renderer != null)
        {
            renderer.dispose();
        }
    }

    /**
     * This is a package-visible flag; nothing in this class sets it apart from setReleased.
     */
    private boolean released;

    boolean isReleased()
    {
        return released;
    }

    void setReleased(boolean value)
    {
        released = value;
    }
}
