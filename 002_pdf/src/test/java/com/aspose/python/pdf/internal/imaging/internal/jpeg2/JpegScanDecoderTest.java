/*
 * Writes a progressive grayscale JPEG with the ImageIO JPEG writer and loads it twice through
 * Image2. Decoding only rows 32 to 47 must give the same pixels as those rows of a full decode.
 * Each load opens a new image from its own stream, so the band is decoded on its own rather than
 * cut from the first result.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg2;

import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import org.junit.jupiter.api.Test;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

class JpegScanDecoderTest {
    /** A band of a progressive JPEG that starts below the top decodes as the whole image has it. */
    @Test
    void progressiveBandBelowTheTopMatchesTheWholeImage() throws IOException {
        int width = 40, height = 96;
        BufferedImage gray = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // On a TYPE_BYTE_GRAY image setRGB turns the packed colour into one gray level;
                // the ramps only make rows and columns differ.
                gray.setRGB(x, y, ((x * 5) << 16) | ((y * 2) << 8) | ((x + y) * 2));
            }
        }
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        // MODE_DEFAULT with progressive mode makes the writer emit its default sequence of
        // progressive scans, not one baseline scan.
        param.setProgressiveMode(ImageWriteParam.MODE_DEFAULT);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(ios);
            writer.write(null, new IIOImage(gray, null, null), param);
        }
        byte[] jpeg = out.toByteArray();

        int[] whole = ((RasterImage) Image2.load(new ByteArrayInputStream(jpeg))).loadArgb32Pixels(new Rectangle2(0, 0, width, height));
        int[] band = ((RasterImage) Image2.load(new ByteArrayInputStream(jpeg))).loadArgb32Pixels(new Rectangle2(0, 32, width, 16));
        // The band covers rows 32 to 47, which are elements 32 * 40 = 1280 up to 48 * 40 = 1920 of
        // the whole image.
        assertArrayEquals(Arrays.copyOfRange(whole, 32 * width, 48 * width), band);
    }
}
