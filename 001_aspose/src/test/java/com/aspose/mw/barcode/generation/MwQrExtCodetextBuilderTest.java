package com.aspose.mw.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.QREncodeMode;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.qrcode.decoder.Decoder;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * A GS1 QR Code built with the extended codetext builder: FNC1 in first position, a group
 * separator, and a literal backslash and "&lt;FNC1&gt;" that the builder escapes and the generator
 * must keep as data. The modules (4 pixels each) go to an independent decoder, whose error
 * correction covers the evaluation mark.
 */
class MwQrExtCodetextBuilderTest
{
    private static DecoderResult decodeModules(BufferedImage image) throws Exception
    {
        int left = image.getWidth(), top = image.getHeight(), right = 0, bottom = 0;
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                if ((image.getRGB(x, y) & 0xFF) < 100)
                {
                    left = Math.min(left, x); top = Math.min(top, y);
                    right = Math.max(right, x); bottom = Math.max(bottom, y);
                }
        BitMatrix modules = new BitMatrix((right - left + 1) / 4, (bottom - top + 1) / 4);
        for (int row = 0; row < modules.getHeight(); row++)
            for (int column = 0; column < modules.getWidth(); column++)
                if ((image.getRGB(left + column * 4 + 2, top + row * 4 + 2) & 0xFF) < 100)
                    modules.set(column, row);
        return new Decoder().decode(modules);
    }

    @Test
    void gs1CodetextWithLiteralMarkersReadsBack() throws Exception
    {
        MwQrExtCodetextBuilder builder = new MwQrExtCodetextBuilder();
        builder.addFNC1FirstPosition();
        builder.addPlainCodetext("01\\<FNC1>");
        builder.addFNC1GroupSeparator();
        builder.addPlainCodetext("10AB");
        // An application indicator of three digits is refused and leaves the builder as it was.
        assertThrows(BarCodeException.class, () -> builder.addFNC1SecondPosition("100"));

        MwBarcodeGenerator generator = new MwBarcodeGenerator(EncodeTypes.QR.getIndex(), builder.getExtendedCodetext());
        generator.getParameters().getBarcode().getQR().setEncodeMode(QREncodeMode.EXTENDED.getValue());
        generator.getParameters().getBarcode().getXDimension().setPixels(4);
        DecoderResult read = decodeModules(ImageIO.read(new ByteArrayInputStream(generator.generateBarCodeImageBytes(3))));

        assertEquals("01\\<FNC1>\u001d10AB", read.getText());
        // Symbology modifier 3: FNC1 in first position, no ECI.
        assertEquals(3, read.getSymbologyModifier());
    }

    @Test
    void eciSegmentCarriesAllItsBytes() throws Exception
    {
        // UTF-8 (ECI 26): "Grüße €5" is 8 characters and 12 bytes.
        MwQrExtCodetextBuilder builder = new MwQrExtCodetextBuilder();
        builder.addECICodetext(26, "Grüße €5");
        MwBarcodeGenerator generator = new MwBarcodeGenerator(EncodeTypes.QR.getIndex(), builder.getExtendedCodetext());
        generator.getParameters().getBarcode().getQR().setEncodeMode(QREncodeMode.EXTENDED.getValue());
        generator.getParameters().getBarcode().getXDimension().setPixels(4);
        assertEquals("Grüße €5", decodeModules(ImageIO.read(new ByteArrayInputStream(generator.generateBarCodeImageBytes(3)))).getText());
    }
}
