/*
 * Writes images through the library's GIF writer into a ByteBuffer2, decodes the bytes with the
 * JDK's ImageIO and compares the decoded ARGB pixels with the source. The cases are a two-colour
 * RGB barcode, a grayscale image, a 16-colour noise image whose LZW codes fill the code table, and
 * an image of more than 256 colours that has to be reduced to one palette.
 */
package com.aspose.python.barcode.internal.gifio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.python.barcode.internal.io.ByteBuffer2;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayInputStream;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class BarcodeImageWriterTest {

    /**
     * Runs one write with no stream metadata, no image metadata and no write parameters, and
     * returns the collected bytes.
     */
    private static byte[] writeGif(BufferedImage image) throws Exception {
        ByteBuffer2 output = new ByteBuffer2();
        BarcodeImageWriter writer = new BarcodeImageWriter(null);
        writer.setOutput(output);
        writer.write(null, new IIOImage(image, null, null), null);
        return output.toArray();
    }

    /**
     * Pixels as ARGB ints in row order, for exact comparison across colour models.
     */
    private static int[] argb(BufferedImage image) {
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    @Test
    void barcodeImageDecodesBackExactly() throws Exception {
        BufferedImage image = new BufferedImage(211, 77, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // (x / 3) % 3 == 0 makes one 3-pixel black group in every 9 columns, for example x
                // 0..2 black and x 3..8 white.
                image.setRGB(x, y, (x / 3) % 3 == 0 ? 0xFF000000 : 0xFFFFFFFF);
            }
        }

        byte[] gif = writeGif(image);

        // A GIF file begins with the six ASCII bytes of signature and version and ends with the
        // trailer byte 0x3B.
        assertEquals("GIF89a", new String(gif, 0, 6, "US-ASCII"));
        assertEquals(0x3B, gif[gif.length - 1]);
        BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(gif));
        assertArrayEquals(argb(image), argb(decoded));
    }

    @Test
    void grayscaleImageIsWrittenThroughAPalette() throws Exception {
        // TYPE_BYTE_GRAY has no palette of its own, so the writer must build one. Pure black and
        // pure white stay exact through the gray raster, which keeps the exact comparison valid.
        BufferedImage image = new BufferedImage(64, 20, BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, (x / 4) % 2 == 0 ? 0xFF000000 : 0xFFFFFFFF);
            }
        }

        BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(writeGif(image)));

        assertArrayEquals(argb(image), argb(decoded));
    }

    @Test
    void lzwTableGrowsAndClearsOnNoisyImage() throws Exception {
        // 16 random colors over 60000 pixels fill the 12-bit code table several times over.
        int[] colors = new int[16];
        for (int i = 0; i < colors.length; i++) {
            // i * 0x111111 gives sixteen grays with equal R, G and B, from 0x000000 at i 0 to
            // 0xFFFFFF at i 15.
            colors[i] = 0xFF000000 | (i * 0x111111);
        }
        // The fixed seed makes the noise, and so the code stream, the same on every run.
        Random random = new Random(7);
        BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, colors[random.nextInt(colors.length)]);
            }
        }

        BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(writeGif(image)));

        assertArrayEquals(argb(image), argb(decoded));
    }

    @Test
    void moreThan256ColorsAreQuantizedToOnePalette() throws Exception {
        // Black and white bars above a strip of 300 rare colors: the quantizer keeps the frequent
        // colors exact and maps the rest onto one palette of at most 256 entries.
        BufferedImage image = new BufferedImage(300, 90, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int bar = (x / 4) % 2 == 0 ? 0xFF000000 : 0xFFFFFFFF;
                // Rows 80 and below hold a strip whose red rises with x, green falls with x / 2
                // and blue stays 0x80. For example, x 299 gives red 255 and green 255 - 149 = 106.
                image.setRGB(x, y, y < 80 ? bar : 0xFF000000 | (x * 255 / 299) << 16 | (255 - x / 2) << 8 | 0x80);
            }
        }

        BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(writeGif(image)));

        // A GIF decoded by ImageIO carries its palette as an IndexColorModel.
        assertTrue(decoded.getColorModel() instanceof IndexColorModel);
        int[] result = argb(decoded);
        Set<Integer> distinct = new HashSet<Integer>();
        for (int value : result) {
            distinct.add(value);
        }
        // A GIF palette has at most 256 entries, so more distinct values could not come from one
        // palette.
        assertTrue(distinct.size() <= 256);
        // Only the 80 bar rows must match exactly, because the rare colours of the strip may be
        // mapped to nearby palette entries.
        assertArrayEquals(argb(image.getSubimage(0, 0, 300, 80)), argb(decoded.getSubimage(0, 0, 300, 80)));
    }
}
