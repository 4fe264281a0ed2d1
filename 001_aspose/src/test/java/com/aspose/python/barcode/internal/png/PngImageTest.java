/*
 * Encodes a striped bar pattern with PngImage and decodes it with ImageIO, and also reads an
 * ImageIO-written PNG with PngReader, comparing pixels one for one each way. encode sets the
 * image's colour model from the options' colour space before writing the pixels and encoding.
 */
package com.aspose.python.barcode.internal.png;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.python.barcode.internal.imagecodec.PngReader;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Palette;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ResolutionSetting;
import com.aspose.python.barcode.internal.tiff3.PngFormatOptions;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class PngImageTest {
    private static final int WIDTH = 45;
    private static final int HEIGHT = 12;

    private static int[] bars() {
        int[] argb = new int[WIDTH * HEIGHT];
        for (int i = 0; i < argb.length; i++) {
            // Columns form stripes three pixels wide, black then white, so the 45 columns hold 15
            // stripes and every row is the same.
            argb[i] = (i % WIDTH / 3) % 2 == 0 ? 0xFF000000 : 0xFFFFFFFF;
        }
        return argb;
    }

    private static BufferedImage encode(int[] argb, PngFormatOptions options) throws Exception {
        PngImage image = new PngImage(WIDTH, HEIGHT);
        image.setColorModel(options.getColorSpace());
        image.writePixels(image.getBounds(), argb);
        ByteBuffer2 out = new ByteBuffer2();
        PngImage.encode(out, image, options);
        // The encoded bytes are decoded by ImageIO rather than PngReader, so the pixel comparison
        // checks the encoder alone.
        return ImageIO.read(new ByteArrayInputStream(out.toArray()));
    }

    /**
     * A barcode bitmap saved as 8-bit RGB comes back pixel for pixel.
     */
    @Test
    void savesRgbPixels() throws Exception {
        int[] argb = bars();
        PngFormatOptions options = new PngFormatOptions();
        options.setCompressionMethod(2);
        options.setFilterLevel(1);
        options.setCompressionOptions(new ResolutionSetting(300, 300));
        BufferedImage image = encode(argb, options);
        assertEquals(WIDTH, image.getWidth());
        for (int i = 0; i < argb.length; i++) {
            assertEquals(argb[i], image.getRGB(i % WIDTH, i / WIDTH));
        }
    }

    /**
     * Palette images under 8 bits are packed several pixels to the byte, rows padded to whole bytes.
     */
    @Test
    void packsOneBitPaletteIndices() throws Exception {
        int[] argb = bars();
        PngFormatOptions options = new PngFormatOptions();
        options.setCompressionMethod(3);
        // At one bit per pixel, a 45-pixel row packs into 6 bytes (45 / 8 rounded up), with the
        // last three bits as padding. Palette index 0 is black and 1 is white.
        options.setBitDepthValue((byte) 1);
        options.setColorSpace(new Palette(new int[]{0xFF000000, 0xFFFFFFFF}));
        BufferedImage image = encode(argb, options);
        for (int i = 0; i < argb.length; i++) {
            assertEquals(argb[i], image.getRGB(i % WIDTH, i / WIDTH));
        }
    }

    /**
     * An 8-bit RGB PNG read back through PngReader gives its pixels; the image data is read from
     * each IDAT chunk's own bytes.
     */
    @Test
    void readsRgbPixels() throws Exception {
        int[] argb = bars();
        // TYPE_INT_RGB stores no alpha, yet the comparison expects every pixel back with alpha
        // 0xFF, matching the opaque bar colours.
        BufferedImage source = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        source.setRGB(0, 0, WIDTH, HEIGHT, argb, 0, WIDTH);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(source, "png", png);
        PngImage image = (PngImage) new PngReader().createImage(new ImageStream(new ByteBuffer2(png.toByteArray())), null);
        assertArrayEquals(argb, image.readPixelArray(image.getBounds()));
    }
}
