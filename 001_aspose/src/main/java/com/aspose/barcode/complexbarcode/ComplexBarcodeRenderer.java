/*
 * Renders a complex barcode by building a BarCodeGenerator from the barcode's type and constructed
 * codetext, then tuning the generator's options according to the barcode's runtime class. Only the
 * first matching branch in the constructor applies, and other types keep the generator's defaults.
 * The image, save and export methods delegate to that one generator, and close releases it.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.generation.BarCodeGenerator;
import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.barcode.generation.BarcodeOptions;
import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.MaxiCodeEncodeMode;
import com.aspose.barcode.generation.MaxiCodeMode;
import com.aspose.barcode.generation.Pdf417ErrorLevel;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.options.QROptions;
import com.aspose.python.barcode.internal.symbology2.QrCodeEncoder2;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

public final class ComplexBarcodeRenderer {

    /**
     * Created once in the constructor; every output method and getResult work through this
     * instance.
     */
    private final BarCodeGenerator generator;

    public BarcodeOptions getResult() {
        return generator.getOptions();
    }

    public ComplexBarcodeRenderer(ComplexBarcode barcode) {
        String codetext = barcode.getConstructedCodetext();
        generator = new BarCodeGenerator(barcode.getBarcodeType(), codetext);

        // The checks run in order, so a barcode matching more than one type is configured only by
        // the first match. DataMatrix barcodes are set up through configureMailmark, using their
        // resolved Mailmark type.
        if (NumberUtil.isInstance(barcode, QrBillCodec.class)) {
            configureQr(codetext);
        } else if (barcode instanceof DataMatrixComplexBarcode) {
            configureMailmark(codetext, ((DataMatrixComplexBarcode) barcode).getResolvedMailmarkType());
        } else if (barcode instanceof MaxiCodeComplexBarcode) {
            MaxiCodeComplexBarcode mc = (MaxiCodeComplexBarcode) barcode;
            configureMaxiCode(mc.getMode(), mc.getEncodeMode(), mc.getECIEncoding());
        } else if (barcode instanceof USADriveIdCodetext) {
            USADriveIdCodetext id = (USADriveIdCodetext) barcode;
            configurePdf417(codetext);
        }
    }

    public BufferedImage getImage() {
        return generator.toImage();
    }

    public void save(OutputStream stream, BarCodeImageFormat format) throws IOException {
        generator.save(stream, format);
    }

    public void saveToFile(String fileName, BarCodeImageFormat format) throws IOException {
        generator.saveToFile(fileName, format);
    }

    public void exportFile(String fileName) throws IOException {
        generator.saveAsFile(fileName);
    }

    /**
     * Releases the generator through releaseGenerator.
     */
    public void close() {
        releaseGenerator();
    }

    private void releaseGenerator() {
        if (generator != null) {
            generator.release();
        }
    }

    /**
     * Sets error level M and hides the human-readable text. The QROptions are then copied from the
     * current settings, so the text-matrix probe below encodes at the same error level; building
     * them before setErrorLevel would measure the wrong symbol size.
     */
    private void configureQr(String codetext) {
        generator.getOptions().getEncodeSettings().getCodeSettings().setErrorLevel(QRErrorLevel.LEVEL_M);
        generator.getOptions().getEncodeSettings().getMeasures().setLocation(CodeLocation.NONE);
        BarcodeSettingsAccessor.dataMatrixSettingsOf(generator.getOptions().getEncodeSettings()).setEnabled(true);

        BarcodeSettings enc = generator.getOptions().getEncodeSettings();
        QROptions options = new QROptions(BarcodeSettingsAccessor.encodeTypeOf(enc),
                enc.isAddBorder(), enc.isShowText(), enc.getChecksumMode(),
                enc.getCodeSettings().getMaskPattern(), enc.getCodeSettings().getEncodeMode(),
                enc.getCodeSettings().getErrorLevel(), enc.getCodeSettings().getVersion(),
                enc.getCodeSettings().getStructuredAppend(), enc.getCodeSettings().isAutoSize());

        QrCodeEncoder2 qrEnc = new QrCodeEncoder2(options);
        // The encoder returns the symbol as text, one line per module row, so the length of the
        // first line gives the number of module columns.
        String qrText = qrEnc.getText(codetext);
        String[] lines = StringHelper.splitChar(qrText, '\n');
        int columns = lines[0].length();

        // The size is 46/columns mm with a floor of 0.4 mm. For example, 25 columns give 1.84 mm,
        // while 150 columns give about 0.307 mm, which is raised to 0.4 mm.
        generator.getOptions().getEncodeSettings().getTextFont().setMillimeters(MathHelper.max(46.0f / columns, 0.4f));
        generator.getOptions().getPrimaryTextFont().setMillimeters(46.0f);
        generator.getOptions().getSecondaryTextFont().setMillimeters(46.0f);

        // The margin is 138/columns mm with a floor of 1.6 mm and is applied to all four sides.
        // For example, 25 columns give 5.52 mm, while 100 columns give 1.38 mm, which is raised to
        // 1.6 mm.
        float penWidth = MathHelper.max(138.0f / columns, 1.6f);
        generator.getOptions().getEncodeSettings().getSymbology().getTop().setMillimeters(penWidth);
        generator.getOptions().getEncodeSettings().getSymbology().getLeft().setMillimeters(penWidth);
        generator.getOptions().getEncodeSettings().getSymbology().getBottom().setMillimeters(penWidth);
        generator.getOptions().getEncodeSettings().getSymbology().getRight().setMillimeters(penWidth);
    }

    /**
     * Each listed Mailmark type fixes the DataMatrix symbol size. Any other type leaves the
     * version unchanged because the switch has no default, and a null type throws
     * NullPointerException from the switch.
     */
    private void configureMailmark(String codetext, Mailmark2DType type) {
        switch (type) {
            case TYPE_7:
                generator.getOptions().getEncodeSettings().getModuleSettings().setVersion(DataMatrixVersion.ECC200_24x24);
                break;
            case TYPE_9:
                generator.getOptions().getEncodeSettings().getModuleSettings().setVersion(DataMatrixVersion.ECC200_32x32);
                break;
            case TYPE_29:
                generator.getOptions().getEncodeSettings().getModuleSettings().setVersion(DataMatrixVersion.ECC200_16x48);
                break;
        }

        // Extended codetext mode is set, and the human-readable text is hidden regardless of the
        // type.
        generator.getOptions().getEncodeSettings().getModuleSettings().setEncodeMode(DataMatrixEncodeMode.EXTENDED_CODETEXT);
        generator.getOptions().getEncodeSettings().getMeasures().setLocation(CodeLocation.NONE);
    }

    /**
     * Copies the parsed MaxiCode mode, encode mode and ECI value into the generator's dimension
     * settings.
     */
    private void configureMaxiCode(MaxiCodeMode mode, MaxiCodeEncodeMode encodeMode, int eci) {
        generator.getOptions().getEncodeSettings().getDimension().setMode(mode);
        generator.getOptions().getEncodeSettings().getDimension().setEncodeMode(encodeMode);
        generator.getOptions().getEncodeSettings().getDimension().setEciCode(eci);
    }

    private void configurePdf417(String codetext) {
        // Uses a fixed PDF417 error level and a column count of 17.
        generator.getOptions().getEncodeSettings().getStretch().setErrorLevel(Pdf417ErrorLevel.LEVEL_5);
        generator.getOptions().getEncodeSettings().getStretch().setColumns(17);
    }
}
