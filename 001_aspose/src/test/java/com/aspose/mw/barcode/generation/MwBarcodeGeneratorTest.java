package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.AztecSymbolMode;
import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.SvgColorMode;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.recognition.MwBarCodeReader;
import com.aspose.mw.barcode.recognition.MwBarCodeResult;
import com.aspose.python.barcode.internal.pdf417.EncodingMode;
import com.aspose.python.barcode.internal.pdf417.Pdf417Encoder;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.decoder.Decoder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The generation job, unlicensed: symbols written through MwBarcodeGenerator read back as their
 * text (the evaluation watermark stays on them), raster formats are written, and EMF, SVG and PDF
 * are refused for all but Code 39.
 */
class MwBarcodeGeneratorTest
{
    private static BufferedImage generate(EncodeTypeInfo type, String text, BarCodeImageFormat format) throws Exception
    {
        byte[] bytes = new MwBarcodeGenerator(type.getIndex(), text).generateBarCodeImageBytes(format.getValue());
        return ImageIO.read(new ByteArrayInputStream(bytes));
    }

    private static String read(BufferedImage image, BarcodeFormat format) throws Exception
    {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, List.of(format));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(image)));
        return new MultiFormatReader().decode(bitmap, hints).getText();
    }

    /**
     * The watermark hides a small QR Code or DataMatrix from a scanner, so its modules (2 pixels
     * each) are sampled and the grid goes to the decoder, whose error correction covers the
     * watermark.
     */
    private static String readModules(BufferedImage image, BarcodeFormat format) throws Exception
    {
        int left = image.getWidth(), top = image.getHeight(), right = 0, bottom = 0;
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                if ((image.getRGB(x, y) & 0xFF) < 100)
                {
                    left = Math.min(left, x); top = Math.min(top, y);
                    right = Math.max(right, x); bottom = Math.max(bottom, y);
                }
        BitMatrix modules = new BitMatrix((right - left + 1) / 2, (bottom - top + 1) / 2);
        for (int row = 0; row < modules.getHeight(); row++)
            for (int column = 0; column < modules.getWidth(); column++)
                if ((image.getRGB(left + column * 2 + 1, top + row * 2 + 1) & 0xFF) < 100)
                    modules.set(column, row);
        return format == BarcodeFormat.QR_CODE
                ? new com.google.zxing.qrcode.decoder.Decoder().decode(modules).getText()
                : new Decoder().decode(modules).getText();
    }

    @ParameterizedTest
    @CsvSource({
            "CODE_128, Aspose123, CODE_128, Aspose123",
            "EAN_13, 590123412345, EAN_13, 5901234123457",
            "PDF_417, Hello PDF417 12345, PDF_417, Hello PDF417 12345",
            "QR, Hello QR 12345, QR_CODE, Hello QR 12345",
            "AZTEC, Hello Aztec 123, AZTEC, Hello Aztec 123",
            "DATA_MATRIX, Hello DataMatrix, DATA_MATRIX, Hello DataMatrix"})
    void symbolsReadBack(String type, String text, BarcodeFormat format, String expected) throws Exception
    {
        BufferedImage image = generate((EncodeTypeInfo) EncodeTypes.class.getField(type).get(null), text, BarCodeImageFormat.PNG);
        assertEquals(expected, format == BarcodeFormat.DATA_MATRIX || format == BarcodeFormat.QR_CODE ? readModules(image, format) : read(image, format));
    }

    /** A compact Aztec symbol may have four layers, the largest compact size. */
    @Test
    void compactAztecTakesFourLayers() throws Exception
    {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(EncodeTypes.AZTEC.getIndex(), "Hello Aztec 123");
        generator.getParameters().getBarcode().getAztec().setSymbolMode(AztecSymbolMode.COMPACT.getValue());
        generator.getParameters().getBarcode().getAztec().setLayersCount(4);
        byte[] png = generator.generateBarCodeImageBytes(BarCodeImageFormat.PNG.getValue());
        assertEquals("Hello Aztec 123", read(ImageIO.read(new ByteArrayInputStream(png)), BarcodeFormat.AZTEC));
    }

    /**
     * A PDF417 text run between a byte run and an ECI switch ("ABCDEFGH" after ESC, before 日)
     * latches to text compaction before its codewords, so it reads back as itself.
     */
    @Test
    void pdf417TextBeforeAnEciReadsBack() throws Exception
    {
        byte[] png = new MwBarcodeGenerator(EncodeTypes.PDF_417.getIndex(), "\u001bABCDEFGH\u65e5").generateBarCodeImageBytes(BarCodeImageFormat.PNG.getValue());
        MwBarCodeResult[] found = new MwBarCodeReader(png, new int[] {DecodeType.PDF_417.getTypeIndex()}).readBarCodes();
        // unlicensed, the end of the text is masked
        assertTrue(found[0].getCodeText(null).startsWith("\u001bABCDEF"), found[0].getCodeText(null));
    }

    /** Six bytes before an ECI switch keep their own 924 latch: under the next run's 901 their block would read as five single bytes. */
    @Test
    void pdf417WholeByteBlockBeforeAnEciKeeps924() throws Exception
    {
        // six Latin-1 bytes, ECI 26, then the UTF-8 bytes of U+4E2D
        String text = "\u00e0\u00ee\u00c9\u00c0\u00a1\u00b5" + Pdf417Encoder.FNC1 + (char) 26 + "\u00e4\u00b8\u00ad";
        List<Integer> codewords = new ArrayList<>(new Pdf417Encoder(text, EncodingMode.AUTO).encode());
        assertEquals(924, codewords.get(0));
        assertEquals(List.of(927, 26, 901, 228, 184, 173), codewords.subList(6, codewords.size()));
    }

    /** An ECI of 900 or more keeps its three codewords inside text, and digits after a leading ECI get their own 902 latch. */
    @Test
    void pdf417EciCodewordsStayWhole() throws Exception
    {
        String text = "AB" + Pdf417Encoder.FNC1 + (char) 1000 + "CD";
        assertEquals(List.of(1, 926, 0, 100, 63), new ArrayList<>(new Pdf417Encoder(text, EncodingMode.AUTO).encode()));
        String digits = Pdf417Encoder.FNC1 + "" + (char) 26 + "1234";
        assertEquals(List.of(927, 26, 902, 12, 434), new ArrayList<>(new Pdf417Encoder(digits, EncodingMode.NUMERIC).encode()));
    }

    /**
     * Code 39 may be saved as EMF unlicensed; the metafile is played back by the library's own
     * metafile reader and the image reads as the same symbol.
     */
    @Test
    void emfPlaysBackAsTheSymbol() throws Exception
    {
        byte[] emf = new MwBarcodeGenerator(EncodeTypes.CODE_39.getIndex(), "CODE39").generateBarCodeImageBytes(BarCodeImageFormat.EMF.getValue());
        assertEquals(" EMF", new String(emf, 40, 4, StandardCharsets.ISO_8859_1));
        Metafile metafile = Metafile.readFrom(new ByteArrayInputStream(emf));
        BufferedImage image = (BufferedImage) metafile.toImage();
        BufferedImage opaque = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        opaque.createGraphics().drawImage(image, 0, 0, java.awt.Color.WHITE, null);
        assertEquals("CODE39", read(opaque, BarcodeFormat.CODE_39));
    }

    @Test
    void rasterFormatsAndEvaluationLimits() throws Exception
    {
        for (BarCodeImageFormat format : new BarCodeImageFormat[]{BarCodeImageFormat.BMP, BarCodeImageFormat.GIF,
                BarCodeImageFormat.JPEG, BarCodeImageFormat.PNG, BarCodeImageFormat.TIFF})
        {
            assertEquals("Code128", read(generate(EncodeTypes.CODE_128, "Code128", format), BarcodeFormat.CODE_128), format.name());
        }
        for (BarCodeImageFormat format : new BarCodeImageFormat[]{BarCodeImageFormat.EMF, BarCodeImageFormat.SVG, BarCodeImageFormat.PDF})
        {
            MwBarcodeException refused = assertThrows(MwBarcodeException.class,
                    () -> new MwBarcodeGenerator(EncodeTypes.QR.getIndex(), "QR").generateBarCodeImageBytes(format.getValue()));
            assertTrue(refused.getMessage().contains("only Code39"), refused.getMessage());
        }
        String svg = new String(new MwBarcodeGenerator(EncodeTypes.CODE_39.getIndex(), "CODE39")
                .generateBarCodeImageBytes(BarCodeImageFormat.SVG.getValue()), StandardCharsets.UTF_8);
        assertTrue(svg.contains("<svg") && svg.contains("<rect"));
        byte[] pdf = new MwBarcodeGenerator(EncodeTypes.CODE_39.getIndex(), "CODE39").generateBarCodeImageBytes(BarCodeImageFormat.PDF.getValue());
        assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.ISO_8859_1));
    }

    /**
     * SVG in HSL mode: bars of rgb(204, 51, 51) have lightness 50% and saturation 0.6 / (0.8 + 0.2).
     */
    @Test
    void svgHslColourKeepsItsSaturation() throws Exception
    {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(EncodeTypes.CODE_39.getIndex(), "CODE39");
        generator.getParameters().getImage().getSvg().setSvgColorMode(SvgColorMode.HSL.getValue());
        generator.getParameters().getBarcode().setBarColor(0xCC3333);
        String svg = new String(generator.generateBarCodeImageBytes(BarCodeImageFormat.SVG.getValue()), StandardCharsets.UTF_8);
        assertTrue(svg.contains("hsl(0, 60%, 50%)"));
    }
}
