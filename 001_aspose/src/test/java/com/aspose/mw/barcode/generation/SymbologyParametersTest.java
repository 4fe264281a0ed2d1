/*
 * Each test builds an MwBarcodeGenerator, changes parameters through getParameters(), renders the
 * symbol and measures the result. It measures image sizes, bounding boxes of dark pixels, module
 * grids sampled for ZXing decoders, or text elements in SVG output. A generator is rendered
 * several times within one test, and each setting stays for the renders after it. In the padding
 * test, for example, the caption renders still carry the extra 40 left and 30 bottom pixels set
 * before them.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.QRErrorLevel;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.HybridBinarizer;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Symbology, caption and padding parameters set through getParameters() reach the generated
 * image (unlicensed, so the evaluation watermark stays on it): modules are 2 pixels wide.
 */
class SymbologyParametersTest
{
    private static MwBarcodeGenerator generator(int type, String text) throws Exception
    {
        // Two-pixel modules are assumed by modules(), which divides the dark box by 2 and samples
        // one pixel in from each module's edge.
        MwBarcodeGenerator generator = new MwBarcodeGenerator(type, text);
        generator.getParameters().getBarcode().getXDimension().setPixels(2);
        return generator;
    }

    private static BufferedImage image(MwBarcodeGenerator generator) throws Exception
    {
        // Every call renders from the parameters as they are at that moment, so one generator can
        // be measured before and after a change.
        return ImageIO.read(new ByteArrayInputStream(generator.generateBarCodeImageBytes(BarCodeImageFormat.PNG.getValue())));
    }

    /** The dark modules of a matrix symbol, sampled at their centres. */
    private static BitMatrix modules(BufferedImage image)
    {
        // The box starts inverted, with left at the width and right at 0, so the first dark pixel
        // found sets all four edges.
        int left = image.getWidth(), top = image.getHeight(), right = 0, bottom = 0;
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                if ((image.getRGB(x, y) & 0xFF) < 100)
                {
                    left = Math.min(left, x); top = Math.min(top, y);
                    right = Math.max(right, x); bottom = Math.max(bottom, y);
                }
        // Size in modules from the dark box: a 21-module symbol at 2 px spans 42 pixels, and 42 /
        // 2 = 21. This relies on the symbol's outer modules being dark at its edges.
        BitMatrix modules = new BitMatrix((right - left + 1) / 2, (bottom - top + 1) / 2);
        // Sampling at column * 2 + 1 reads the second pixel of each module, away from the boundary
        // with its neighbour.
        for (int row = 0; row < modules.getHeight(); row++)
            for (int column = 0; column < modules.getWidth(); column++)
                if ((image.getRGB(left + column * 2 + 1, top + row * 2 + 1) & 0xFF) < 100)
                    modules.set(column, row);
        return modules;
    }

    @Test
    void parametersChangeTheGeneratedImage() throws Exception
    {
        MwBarcodeGenerator qr = generator(EncodeTypes.QR.getIndex(), "Hello parameters");
        qr.getParameters().getBarcode().getQR().setErrorLevel(QRErrorLevel.LEVEL_H.getValue());
        // The sampled grid goes straight to the QR decoder with no detection step, so the reported
        // level "H" comes from the symbol's own format bits.
        DecoderResult decoded = new com.google.zxing.qrcode.decoder.Decoder().decode(modules(image(qr)));
        assertEquals("Hello parameters", decoded.getText());
        assertEquals("H", decoded.getECLevel());

        // each PDF417 data column is 17 modules wide
        MwBarcodeGenerator pdf417 = generator(EncodeTypes.PDF_417.getIndex(), "Hello PDF417 columns 1234567890");
        pdf417.getParameters().getBarcode().getPdf417().setColumns(2);
        BufferedImage narrow = image(pdf417);
        pdf417.getParameters().getBarcode().getPdf417().setColumns(8);
        // Six more data columns of 17 modules at 2 px: (8 - 2) * 17 * 2 = 204 pixels wider.
        assertEquals(6 * 17 * 2, image(pdf417).getWidth() - narrow.getWidth());
        // The narrow two-column render goes through ZXing's full reader, which binarizes and
        // locates the symbol itself, limited to PDF417.
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(narrow)));
        assertEquals("Hello PDF417 columns 1234567890", new MultiFormatReader().decode(bitmap,
                Map.of(DecodeHintType.POSSIBLE_FORMATS, List.of(BarcodeFormat.PDF_417), DecodeHintType.TRY_HARDER, true)).getText());

        // 26 lower-case letters: 26 ASCII codewords (22x22 symbol), about 18 in Text mode (20x20)
        MwBarcodeGenerator dataMatrix = generator(EncodeTypes.DATA_MATRIX.getIndex(), "abcdefghijklmnopqrstuvwxyz");
        dataMatrix.getParameters().getBarcode().getDataMatrix().setEncodeMode(DataMatrixEncodeMode.ASCII.getValue());
        // In ASCII mode each letter is one codeword, 26 in all, which needs the 22x22 size.
        assertEquals(22, modules(image(dataMatrix)).getWidth());
        dataMatrix.getParameters().getBarcode().getDataMatrix().setEncodeMode(DataMatrixEncodeMode.TEXT.getValue());
        BitMatrix text = modules(image(dataMatrix));
        assertEquals(20, text.getWidth());
        // Decoding the 20x20 Text-mode grid shows the smaller symbol still holds all 26 letters.
        assertEquals("abcdefghijklmnopqrstuvwxyz", new com.google.zxing.datamatrix.decoder.Decoder().decode(text).getText());

        MwBarcodeGenerator code128 = generator(EncodeTypes.CODE_128.getIndex(), "ABC123");
        BufferedImage plain = image(code128);
        code128.getParameters().getCaptionAbove().setText("Caption above");
        code128.getParameters().getCaptionAbove().setVisible(true);
        BufferedImage captioned = image(code128);
        // A caption above adds only height, so the widths must match.
        assertEquals(plain.getWidth(), captioned.getWidth());
        assertTrue(captioned.getHeight() > plain.getHeight(), captioned.getHeight() + " <= " + plain.getHeight());
        // The current left padding is read and raised by 40 pixels, so the test does not depend on
        // the default value.
        float left = code128.getParameters().getBarcode().getPadding().getLeft().getPixels();
        code128.getParameters().getBarcode().getPadding().getLeft().setPixels(left + 40);
        // This is compared with the captioned render, because the caption is still visible.
        assertEquals(captioned.getWidth() + 40, image(code128).getWidth());
    }

    /** Left, top, right and bottom of the dark pixels in the rows from {@code top} down, with the image's height. */
    private static int[] darkBox(BufferedImage image, int top)
    {
        // Slots hold left, top, right and bottom, starting at values any dark pixel replaces, and
        // slot 4 holds the image height. The gap below the symbol is therefore box[4] - box[3].
        int[] box = {image.getWidth(), image.getHeight(), -1, -1, image.getHeight()};
        for (int y = top; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                if ((image.getRGB(x, y) & 0xFF) < 100)
                {
                    box[0] = Math.min(box[0], x); box[1] = Math.min(box[1], y);
                    box[2] = Math.max(box[2], x); box[3] = Math.max(box[3], y);
                }
        return box;
    }

    @Test
    void paddingGoesOnTheSideItNames() throws Exception
    {
        MwBarcodeGenerator code128 = generator(EncodeTypes.CODE_128.getIndex(), "ABC123");
        MwPadding padding = code128.getParameters().getBarcode().getPadding();
        int[] plain = darkBox(image(code128), 0);
        padding.getLeft().setPixels(padding.getLeft().getPixels() + 40);
        padding.getBottom().setPixels(padding.getBottom().getPixels() + 30);
        int[] padded = darkBox(image(code128), 0);
        // The extra left padding moves the leftmost dark pixel by exactly 40, while the top stays
        // where it was.
        assertEquals(plain[0] + 40, padded[0]);
        assertEquals(plain[1], padded[1]);
        // Bottom padding leaves the dark pixels in place and is seen only in the image height.
        assertEquals(plain[4] + 30, padded[4]);

        // The caption's own padding: more below the caption above lowers the bars, not the caption.
        MwCaptionParameters above = code128.getParameters().getCaptionAbove();
        above.setText("Caption");
        above.setVisible(true);
        BufferedImage captioned = image(code128);
        above.getPadding().getBottom().setPixels(above.getPadding().getBottom().getPixels() + 20);
        BufferedImage lowered = image(code128);
        // 20 more pixels below the caption make the image 20 taller.
        assertEquals(captioned.getHeight() + 20, lowered.getHeight());
        // The topmost dark row belongs to the caption, and it does not move.
        assertEquals(darkBox(captioned, 0)[1], darkBox(lowered, 0)[1]);
    }

    /** A GS1 composite on EAN-8 counts the six modules of its separator: below the digits it keeps EAN-8's own margin. */
    @Test
    void gs1CompositeOnEan8KeepsTheBottomMargin() throws Exception
    {
        int[] plain = darkBox(image(generator(EncodeTypes.EAN_8.getIndex(), "1234567")), 0);
        MwBarcodeGenerator composite = generator(EncodeTypes.GS_1_COMPOSITE_BAR.getIndex(), "1234567|(21)ABC123");
        composite.getParameters().getBarcode().getGS1CompositeBar().setLinearComponentType(EncodeTypes.EAN_8.getIndex());
        int[] box = darkBox(image(composite), 0);
        // The distance from the lowest dark pixel to the image's bottom must be the same for plain
        // EAN-8 and for the composite.
        assertEquals(plain[4] - plain[3], box[4] - box[3]);
    }

    @Test
    void nearestAutoSizeCentresTheSymbol() throws Exception
    {
        MwBarcodeGenerator code128 = new MwBarcodeGenerator(EncodeTypes.CODE_128.getIndex(), "Hello123");
        // NEAREST fits the symbol into the 600 x 300 image set below.
        code128.getParameters().setAutoSizeMode(AutoSizeMode.NEAREST.getValue());
        code128.getParameters().getImageWidth().setPixels(600);
        code128.getParameters().getImageHeight().setPixels(300);
        int[] box = darkBox(image(code128), 0);
        // The left margin box[0] and the right margin 599 - box[2] may differ by at most 2 pixels.
        assertTrue(Math.abs(box[0] - (599 - box[2])) <= 2, box[0] + " .. " + box[2]);
        // The vertical check allows 20 pixels of difference and needs the dark pixels to stop
        // short of the last row.
        assertTrue(Math.abs(box[1] - (299 - box[3])) <= 20 && box[3] < 299, box[1] + " .. " + box[3]);
    }

    /** A GS1 DataMatrix starts with its FNC1, no ECI in front: "(10)AB" is 4 codewords, a 12x12 symbol. */
    @Test
    void gs1DataMatrixStartsWithItsFnc1() throws Exception
    {
        MwBarcodeGenerator gs1 = generator(EncodeTypes.GS_1_DATA_MATRIX.getIndex(), "(10)AB");
        int narrow = image(gs1).getWidth();
        // The module size doubles from 2 to 4 pixels.
        gs1.getParameters().getBarcode().getXDimension().setPixels(4);
        // two more pixels a module
        assertEquals(12 * 2, image(gs1).getWidth() - narrow);
    }

    @Test
    void checksumAlwaysShowPutsTheChecksumInTheCaption() throws Exception
    {
        // Code 39 may be saved as SVG unlicensed, and there the caption is text.
        MwBarcodeGenerator code39 = new MwBarcodeGenerator(EncodeTypes.CODE_39.getIndex(), "ABC12");
        // With the checksum only enabled, the caption shows the code text alone.
        code39.getParameters().getBarcode().setChecksumEnabled(EnableChecksum.YES.getValue());
        assertTrue(svg(code39).contains(">ABC12</text>"));
        code39.getParameters().getBarcode().setChecksumAlwaysShow(true);
        // The Code 39 check character: A, B, C, 1 and 2 are worth 10 + 11 + 12 + 1 + 2 = 36, 36
        // mod 43 = 36, which is '-'.
        assertTrue(svg(code39).contains(">ABC12-</text>"));
    }

    @Test
    void captionBreaksAnOverlongWordBeforeTheWordsAfterIt() throws Exception
    {
        // The long word is wider than the symbol, so it is split between characters; the words
        // after it go on a line of their own.
        MwBarcodeGenerator code39 = new MwBarcodeGenerator(EncodeTypes.CODE_39.getIndex(), "ABC12");
        code39.getParameters().getCaptionBelow().setText("Pneumonoultramicroscopicsilicovolcanoconiosis is long");
        code39.getParameters().getCaptionBelow().setVisible(true);
        String svg = svg(code39);
        // The long word must not appear whole in one text element, and "is long" must be an
        // element of its own.
        assertTrue(!svg.contains(">Pneumonoultramicroscopicsilicovolcanoconiosis</text>") && svg.contains(">is long</text>"), svg);
    }

    @Test
    void patchCodeParametersHashWithoutExtraText() throws Exception
    {
        // A new patch code generator has no extra barcode text.
        MwPatchCodeParameters patch = new MwBarcodeGenerator(EncodeTypes.PATCH_CODE.getIndex(), "Patch T")
                .getParameters().getBarcode().getPatchCode();
        // Adding the parameters to a HashSet and finding them again calls hashCode and equals with
        // no extra text set; an exception there fails the test.
        assertTrue(new java.util.HashSet<>(List.of(patch)).contains(patch));
    }

    private static String svg(MwBarcodeGenerator generator) throws Exception
    {
        // SVG output is decoded as UTF-8, so the caption's text elements can be searched as a
        // string.
        return new String(generator.generateBarCodeImageBytes(BarCodeImageFormat.SVG.getValue()), StandardCharsets.UTF_8);
    }
}
