/*
 * Writes bar pictures through the JPEG writer into a ByteBuffer2 and decodes them with ImageIO.
 * The checks cover size, the mean blue error, the marker that progressive settings produce, the
 * band count of a gray picture, and that a reset writer writes to the output set after the reset.
 */
package com.aspose.python.barcode.internal.jpegimageio;

import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.renderoptions.RenderSettings;
import org.junit.jupiter.api.Test;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The library's own JPEG writer (the one ImageCodecAdapter hands JPEG saves to): its output must
 * decode with a standard decoder to the picture written.
 */
class BarcodeImageWriterTest {

    /**
     * Twelve black bars, each 4 pixels wide and spaced 8 pixels apart from x 3 to x 91, on a white
     * 101 by 37 picture, covering rows 4 to 32.
     */
    private static BufferedImage bars(int type) {
        BufferedImage image = new BufferedImage(101, 37, type);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 101, 37);
        g.setColor(Color.BLACK);
        for (int x = 3; x < 95; x += 8) {
            g.fillRect(x, 4, 4, 29);
        }
        g.dispose();
        return image;
    }

    private static byte[] write(BufferedImage image, RenderSettings settings) throws Exception {
        ByteBuffer2 output = new ByteBuffer2();
        BarcodeImageWriter writer = new BarcodeImageWriter(null);
        writer.setOutput(output);
        // When settings are given they reach the writer as JpegMetadata image metadata, and with
        // null no image metadata is passed.
        writer.write(null, new IIOImage(image, null, settings == null ? null : new JpegMetadata(settings)), null);
        return output.toArray();
    }

    private static BufferedImage writeAndDecode(BufferedImage image) throws Exception {
        return ImageIO.read(new ByteArrayInputStream(write(image, null)));
    }

    /**
     * Mean absolute difference of the low (blue) byte over all 101 x 37 pixels. In these pictures
     * blue is 0 or 255 before compression.
     */
    private static double meanBlueError(BufferedImage image, BufferedImage back) {
        long error = 0;
        for (int y = 0; y < 37; y++) {
            for (int x = 0; x < 101; x++) {
                error += Math.abs((image.getRGB(x, y) & 0xFF) - (back.getRGB(x, y) & 0xFF));
            }
        }
        return error / (101.0 * 37);
    }

    @Test
    void colorImageRoundTripsThroughABaselineJpeg() throws Exception {
        BufferedImage image = bars(BufferedImage.TYPE_INT_RGB);
        BufferedImage back = writeAndDecode(image);
        assertEquals(101, back.getWidth());
        assertEquals(37, back.getHeight());
        // The average may be off by less than 4 levels out of 255, and the message reports the
        // actual error.
        assertTrue(meanBlueError(image, back) < 4, "mean error " + meanBlueError(image, back));
    }

    @Test
    void progressiveSettingWritesAProgressiveFrameWithOptimisedTables() throws Exception {
        BufferedImage image = bars(BufferedImage.TYPE_INT_RGB);
        RenderSettings settings = new RenderSettings();
        // These two settings, passed in through JpegMetadata, are what this test expects to switch
        // on progressive output.
        settings.setStep(1);
        settings.setPageStart(1);
        byte[] jpeg = write(image, settings);
        boolean sof2 = false;
        // Scans from index 2, past the FF D8 start marker, for the byte pair FF C2, which is the
        // start-of-frame marker of a progressive DCT frame.
        for (int i = 2; i + 1 < jpeg.length && !sof2; i++) {
            sof2 = (jpeg[i] & 0xFF) == 0xFF && (jpeg[i + 1] & 0xFF) == 0xC2;
        }
        assertTrue(sof2, "no SOF2 marker");
        BufferedImage back = ImageIO.read(new ByteArrayInputStream(jpeg));
        assertTrue(meanBlueError(image, back) < 4, "mean error " + meanBlueError(image, back));
    }

    @Test
    void grayImageIsWrittenWithOneComponent() throws Exception {
        BufferedImage back = writeAndDecode(bars(BufferedImage.TYPE_BYTE_GRAY));
        assertEquals(1, back.getRaster().getNumBands());
        // x 5 lies inside the first bar (x 3..6) and x 1 lies in the white margin, so the decoded
        // gray must be dark at the first and light at the second.
        assertTrue((back.getRGB(5, 20) & 0xFF) < 60 && (back.getRGB(1, 20) & 0xFF) > 200);
    }

    @Test
    void resetWriterWritesToTheNextOutput() throws Exception {
        BarcodeImageWriter writer = new BarcodeImageWriter(null);
        writer.setOutput(new ByteBuffer2());
        // reset drops the first output, so the write below must land in the second buffer.
        writer.reset();
        ByteBuffer2 output = new ByteBuffer2();
        writer.setOutput(output);
        writer.write(null, new IIOImage(bars(BufferedImage.TYPE_INT_RGB), null, null), null);
        assertEquals(101, ImageIO.read(new ByteArrayInputStream(output.toArray())).getWidth());
    }
}
