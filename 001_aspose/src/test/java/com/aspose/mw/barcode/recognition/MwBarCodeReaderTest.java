package com.aspose.mw.barcode.recognition;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.mw.barcode.generation.MwBarcodeGenerator;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;

/**
 * The reading job: generator-made images of each main family read back with their type, a region
 * on the symbol and the text as the unlicensed reader gives it (masked).
 */
class MwBarCodeReaderTest
{
    // Generator encode type, reader decode type, code text
    private static final Object[][] CASES = {
        {6, 6, "Hello128"},
        {9, 9, "590123412345"},
        {36, 34, "PDF417 sample"},
        {34, 32, "QR sample"},
        {33, 30, "DataMatrix 1"},
        {35, 33, "Aztec sample"},
    };

    private static final int PNG = 3;

    private static byte[] generate(int encodeType, String text) throws Exception
    {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(encodeType, text);
        generator.getParameters().getBarcode().getXDimension().setPixels(3);
        return generator.generateBarCodeImageBytes(PNG);
    }

    private static byte[] png(BufferedImage image) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void assertReads(byte[] image, int decodeType, String text) throws Exception
    {
        BufferedImage picture = ImageIO.read(new ByteArrayInputStream(image));
        MwBarCodeResult[] found = new MwBarCodeReader(image, new int[] {decodeType}).readBarCodes();
        assertEquals(1, found.length, "results for type " + decodeType);
        MwBarCodeResult result = found[0];
        assertEquals(decodeType, result.getCodeType());
        String read = result.getCodeText(null);
        // Without a licence the text keeps its first characters and masks the rest.
        assertTrue(read.startsWith(text.substring(0, 3)) && read.contains("*"), read);
        int[] box = result.getRegion().getRectangle();
        assertTrue(box[2] > 0 && box[3] > 0 && box[0] >= 0 && box[1] >= 0
            && box[0] + box[2] <= picture.getWidth() && box[1] + box[3] <= picture.getHeight(), java.util.Arrays.toString(box));
    }

    @Test
    void readsEachFamily() throws Exception
    {
        for (Object[] c : CASES)
        {
            assertReads(generate((Integer) c[0], (String) c[2]), (Integer) c[1], (String) c[2]);
        }
    }

    @Test
    void readsRotatedAndScaled() throws Exception
    {
        BufferedImage source = ImageIO.read(new ByteArrayInputStream(generate(34, "QR sample")));
        int size = (int) (Math.max(source.getWidth(), source.getHeight()) * 1.5 * 1.5);
        BufferedImage turned = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = turned.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, size, size);
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        AffineTransform t = new AffineTransform();
        t.translate(size / 2.0, size / 2.0);
        t.rotate(Math.toRadians(30));
        t.scale(1.5, 1.5);
        t.translate(-source.getWidth() / 2.0, -source.getHeight() / 2.0);
        g.drawImage(source, t, null);
        g.dispose();
        assertReads(png(turned), 32, "QR sample");
    }

    @Test
    void blankImageGivesNothing() throws Exception
    {
        BufferedImage blank = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = blank.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 200, 200);
        g.dispose();
        assertEquals(0, new MwBarCodeReader(png(blank), null).readBarCodes().length);
    }
}
