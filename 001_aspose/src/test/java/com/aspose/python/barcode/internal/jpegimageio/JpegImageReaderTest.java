/*
 * Feeds JPEG streams to the library's reader and compares the result with the JDK's reader or with
 * known values. The streams are baseline and progressive colour pictures, a stream edited to carry
 * a zero sampling factor, and a JFIF header edited to dots per centimetre. Further cases reuse one
 * reader on two inputs and read a hand-built lossless stream.
 */
package com.aspose.python.barcode.internal.jpegimageio;

import com.aspose.python.barcode.internal.errors.ImageException;
import org.junit.jupiter.api.Test;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The library's own JPEG reader (its DCT decoder behind JpegLoader): a picture written by the
 * JDK's writer must read back as the JDK's own reader decodes it.
 */
class JpegImageReaderTest {

    /**
     * A 61 by 45 red-to-blue gradient with a yellow oval, so the size is not a multiple of 8 or
     * 16. With progressive true the first JDK JPEG writer is asked for progressive mode; otherwise
     * its default baseline output is kept.
     */
    private static byte[] jpeg(boolean progressive) throws Exception {
        BufferedImage image = new BufferedImage(61, 45, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(new GradientPaint(0, 0, Color.RED, 61, 45, Color.BLUE));
        g.fillRect(0, 0, 61, 45);
        g.setColor(Color.YELLOW);
        g.fillOval(10, 8, 30, 20);
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        if (progressive) {
            param.setProgressiveMode(ImageWriteParam.MODE_DEFAULT);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ImageOutputStream stream = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(stream);
            writer.write(null, new IIOImage(image, null, null), param);
        }
        return out.toByteArray();
    }

    /**
     * Reads image 0 with the library reader and disposes the reader in finally, so it is released
     * even when reading throws, as in the sampling-factor test.
     */
    private static BufferedImage read(byte[] data) throws Exception {
        JpegImageReader reader = new JpegImageReader(null);
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
            reader.setInput(in);
            return reader.read(0, null);
        } finally {
            reader.dispose();
        }
    }

    /**
     * Width and height must match exactly. Pixel values may differ by rounding, so only the mean
     * absolute difference over R, G and B of every pixel must stay under one level.
     */
    private static void assertSameAsJdk(byte[] data) throws Exception {
        BufferedImage mine = read(data);
        BufferedImage ref = ImageIO.read(new ByteArrayInputStream(data));
        assertEquals(ref.getWidth(), mine.getWidth());
        assertEquals(ref.getHeight(), mine.getHeight());
        long error = 0;
        for (int y = 0; y < ref.getHeight(); y++) {
            for (int x = 0; x < ref.getWidth(); x++) {
                // Shifts 0, 8 and 16 pick blue, green and red in turn.
                for (int shift = 0; shift < 24; shift += 8) {
                    error += Math.abs((ref.getRGB(x, y) >> shift & 255) - (mine.getRGB(x, y) >> shift & 255));
                }
            }
        }
        double mean = error / (3.0 * ref.getWidth() * ref.getHeight());
        assertTrue(mean < 1.0, "mean abs error " + mean);
    }

    @Test
    void readsBaselineSubsampledColour() throws Exception {
        assertSameAsJdk(jpeg(false));
    }

    @Test
    void readsProgressiveColour() throws Exception {
        assertSameAsJdk(jpeg(true));
    }

    @Test
    void rejectsZeroSamplingFactor() throws Exception {
        byte[] data = jpeg(false);
        // The first component's sampling byte in SOF0: FF C0, length (2), precision, height (2),
        // width (2), count, then id and H/V.
        int sof = 2;
        // Scans from index 2, past the FF D8 start marker, for the first FF C0 pair.
        while (!((data[sof] & 255) == 0xFF && (data[sof + 1] & 255) == 0xC0)) {
            sof++;
        }
        // Offset 11 is 2 marker bytes + 2 length + 1 precision + 2 height + 2 width + 1 count + 1
        // id, so this zeroes both H and V of the first component.
        data[sof + 11] = 0x00;
        ImageException e = assertThrows(ImageException.class, () -> read(data));
        // The reader wraps the failure, and the ImageException's cause carries the sampling-factor
        // message.
        assertTrue(e.getCause().getMessage().contains("sampling factor"));
    }

    @Test
    void readsADensityPerCentimetreAsDotsPerInch() throws Exception {
        byte[] data = jpeg(false);
        // The JFIF APP0 segment follows SOI: units at 13 (2 = per cm), then X and Y density.
        data[13] = 2;
        data[14] = 0;
        data[15] = 100;
        data[16] = 0;
        data[17] = 100;
        BufferedImage image = read(data);
        // 100 dots per centimetre times 2.54 centimetres per inch is 254 dots per inch.
        assertEquals(254f, (Float) image.getProperty("dpiX"), 0.01f);
        assertEquals(254f, (Float) image.getProperty("dpiY"), 0.01f);
    }

    @Test
    void readerTakingANewInputReadsThatPictureAndOnlyImageZero() throws Exception {
        ByteArrayOutputStream small = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "jpg", small);
        JpegImageReader reader = new JpegImageReader(null);
        try {
            // The two inputs differ in width, 61 and 20, so a reader that kept the first picture's
            // header would fail on the second.
            int[] widths = {61, 20};
            byte[][] inputs = {jpeg(false), small.toByteArray()};
            for (int i = 0; i < 2; i++) {
                try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(inputs[i]))) {
                    reader.setInput(in);
                    assertEquals(widths[i], reader.read(0, null).getWidth());
                }
            }
            // A JPEG stream holds one image, so index 1 is out of range.
            assertThrows(IndexOutOfBoundsException.class, () -> reader.getWidth(1));
        } finally {
            reader.dispose();
        }
    }

    @Test
    void readsALosslessPictureWhoseAcTableComesFirst() throws Exception {
        // SOF3 4x1 grey; one DHT with an AC table, then the DC table (codes 00, 01, 10 for
        // categories 0, 4, 8), both destination 0; differences 0, +8, 0, -8 from 128.
        int[] v = {0xFF, 0xD8, 0xFF, 0xC3, 0, 11, 8, 0, 1, 0, 4, 1, 1, 0x11, 0, 0xFF, 0xC4, 0, 39,
                0x10, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2,
                0x00, 0, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 8,
                0xFF, 0xDA, 0, 8, 1, 1, 0, 1, 0, 0, 0x18, 0x17, 0xFF, 0xD9};
        // Copies the int literals into bytes, and values above 127 wrap to the negative bytes that
        // have the wanted bit pattern.
        byte[] data = new byte[v.length];
        for (int i = 0; i < v.length; i++) {
            data[i] = (byte) v[i];
        }
        BufferedImage image = read(data);
        // 128 plus the differences in turn gives 128, 128 + 8 = 136, 136 + 0 = 136, and 136 - 8 =
        // 128.
        int[] expected = {128, 136, 136, 128};
        for (int x = 0; x < 4; x++) {
            // The picture is grey, so the low (blue) byte of the ARGB value equals the decoded
            // sample.
            assertEquals(expected[x], image.getRGB(x, 0) & 255);
        }
    }
}
