/*
 * Checks the library's GIF reader against the JDK's GIF writer. An interlaced indexed picture must
 * decode to the same ARGB pixels. A reader given a second input after reading a first must return
 * the second picture.
 */
package com.aspose.python.barcode.internal.gifio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.python.barcode.internal.io.ByteBuffer2;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class BarcodeImageReaderTest {

    /**
     * All pixels as ARGB ints in row order, so two images with different colour models compare
     * with one array check.
     */
    private static int[] argb(BufferedImage image) {
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    @Test
    void interlacedGifFromStandardEncoderReadsBack() throws Exception {
        // The JDK GIF writer interlaces by default, so rows arrive in four passes.
        BufferedImage image = new BufferedImage(97, 45, BufferedImage.TYPE_BYTE_INDEXED);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 97, 45);
        g.setColor(Color.RED);
        g.fillOval(5, 3, 60, 39);
        g.setColor(Color.BLUE);
        g.fillRect(70, 0, 3, 45);
        g.dispose();
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        ImageIO.write(image, "gif", gif);

        // The reader is built with a null provider, and its input is a ByteBuffer2 over the
        // encoded bytes.
        BarcodeImageReader reader = new BarcodeImageReader(null);
        reader.setInput(new ByteBuffer2(gif.toByteArray()));
        BufferedImage decoded = reader.read(0, null);

        assertArrayEquals(argb(image), argb(decoded));
    }

    @Test
    void reusedReaderReadsTheNewInput() throws Exception {
        BarcodeImageReader reader = new BarcodeImageReader(null);
        // The first read fills whatever state the reader keeps. The second input differs in both
        // width and colour, so state left over from the first read would fail either assertion.
        reader.setInput(new ByteBuffer2(gif(Color.RED, 30)));
        reader.read(0, null);
        reader.setInput(new ByteBuffer2(gif(Color.BLUE, 12)));

        BufferedImage decoded = reader.read(0, null);

        assertEquals(12, decoded.getWidth());
        assertEquals(Color.BLUE.getRGB(), decoded.getRGB(5, 5));
    }

    /**
     * A one-colour indexed GIF, 8 rows high and width pixels wide, written by the JDK's ImageIO.
     */
    private static byte[] gif(Color color, int width) throws Exception {
        BufferedImage image = new BufferedImage(width, 8, BufferedImage.TYPE_BYTE_INDEXED);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, 8);
        g.dispose();
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        ImageIO.write(image, "gif", gif);
        return gif.toByteArray();
    }
}
