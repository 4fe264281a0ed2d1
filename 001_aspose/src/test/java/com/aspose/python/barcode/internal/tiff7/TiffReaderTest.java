/*
 * Round-trips images through TIFF and compares pixels. pattern draws a fixed image, writeTiff
 * encodes it in memory with the first ImageIO TIFF writer, in strips or 32×32 tiles, and
 * assertReadsBack decodes those bytes with RasterImage.loadImage and compares every ARGB pixel
 * with the source. The last two tests build a big-endian TIFF by hand in a ByteBuffer (header, one
 * directory of 12-byte entries, then data) to pin down exact sample layouts.
 */
package com.aspose.python.barcode.internal.tiff7;

import com.aspose.python.barcode.internal.imaging.RasterImage;
import com.aspose.python.barcode.internal.imaging.RasterImage2;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import org.junit.jupiter.api.Test;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.zip.Deflater;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

class TiffReaderTest {
    private static BufferedImage pattern(int type, int width, int height) {
        BufferedImage img = new BufferedImage(width, height, type);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Bilevel images get 3-wide, 2-tall checker cells. The & 0xFF keeps each colour
                // channel inside one byte, so at x = 50 red is 300 & 0xFF = 44 and never spills
                // into the alpha bits.
                img.setRGB(x, y, type == BufferedImage.TYPE_BYTE_BINARY
                    ? (((x / 3 + y / 2) & 1) == 0 ? 0xFF000000 : 0xFFFFFFFF)
                    : 0xFF000000 | ((x * 6 & 0xFF) << 16) | ((y * 8 & 0xFF) << 8) | ((x ^ y) * 5 & 0xFF));
            }
        }
        return img;
    }

    private static byte[] writeTiff(BufferedImage img, String compression, boolean tiled) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(bytes)) {
            writer.setOutput(out);
            ImageWriteParam param = writer.getDefaultWriteParam();
            if (tiled) {
                param.setTilingMode(ImageWriteParam.MODE_EXPLICIT);
                // For the 100×70 images of tiledImagesReadBack this gives 4×3 tiles, whose right
                // and bottom tiles reach past the image to 128×96.
                param.setTiling(32, 32, 0, 0);
            }
            // ImageWriteParam accepts a compression type only after the mode is set to explicit.
            if (compression != null) {
                param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                param.setCompressionType(compression);
            }
            writer.write(null, new IIOImage(img, null, null), param);
        }
        return bytes.toByteArray();
    }

    private static void assertReadsBack(BufferedImage img, String compression, boolean tiled) throws Exception {
        int w = img.getWidth(), h = img.getHeight();
        RasterImage2 image = (RasterImage2) RasterImage.loadImage(new ByteBuffer2(writeTiff(img, compression, tiled)));
        int[] actual = image.toBufferedImage().getRGB(0, 0, w, h, null, 0, w);
        // The failure message is the compression name, "null" for the writer's default, with "
        // tiled" added for tiled runs.
        assertArrayEquals(img.getRGB(0, 0, w, h, null, 0, w), actual, compression + (tiled ? " tiled" : ""));
    }

    /** Strip TIFFs of every lossless compression decode pixel for pixel, over several strips. */
    @Test
    void stripImagesOfEachCompressionReadBack() throws Exception {
        BufferedImage rgb = pattern(BufferedImage.TYPE_INT_RGB, 300, 200);
        for (String compression : new String[] {null, "LZW", "PackBits", "Deflate"}) {
            assertReadsBack(rgb, compression, false);
        }
        BufferedImage bilevel = pattern(BufferedImage.TYPE_BYTE_BINARY, 300, 200);
        // The CCITT schemes code one bit per pixel, so only the bilevel pattern goes through them.
        for (String compression : new String[] {"CCITT RLE", "CCITT T.4", "CCITT T.6"}) {
            assertReadsBack(bilevel, compression, false);
        }
    }

    /** Tiled TIFFs go through the tile loaders; edge tiles are cut to the image. */
    @Test
    void tiledImagesReadBack() throws Exception {
        assertReadsBack(pattern(BufferedImage.TYPE_INT_RGB, 100, 70), "LZW", true);
        assertReadsBack(pattern(BufferedImage.TYPE_BYTE_BINARY, 100, 70), "CCITT T.6", true);
    }

    /** A big-endian 16-bit palette strip with horizontal differencing reads its indexes high byte first. */
    @Test
    void bigEndianPalette16WithPredictorReadsBack() throws Exception {
        Deflater deflater = new Deflater();
        deflater.setInput(new byte[] {0, 1, 0, 1, 0, 1, 1, 1}); // indexes 1, 2, 3, 0x104 as differences
        deflater.finish();
        // deflate returns the number of compressed bytes written, so stripLength becomes the
        // StripByteCounts value and the rest of the 64-byte buffer is ignored.
        byte[] strip = new byte[64];
        int stripLength = deflater.deflate(strip);
        // 8 header bytes + 2 for the entry count + 11 entries × 12 + 4 for the next-directory
        // offset put the color map at 146. Three channels of 65536 two-byte values add 393216, so
        // the strip starts at 393362.
        int colors = 65536, colorMap = 8 + 2 + 12 * 11 + 4, data = colorMap + 6 * colors;
        ByteBuffer tiff = ByteBuffer.allocate(data + stripLength); // big-endian ("MM")
        tiff.put((byte) 'M').put((byte) 'M').putShort((short) 42).putInt(8).putShort((short) 11);
        // Each row is tag, field type (3 SHORT, 4 LONG), count, value: width 4, height 1, 16 bits,
        // Deflate (8), palette (3), one sample, one row per strip, horizontal predictor (2), and
        // the color map offset.
        int[][] entries = {{256, 3, 1, 4}, {257, 3, 1, 1}, {258, 3, 1, 16}, {259, 3, 1, 8}, {262, 3, 1, 3},
            {273, 4, 1, data}, {277, 3, 1, 1}, {278, 3, 1, 1}, {279, 4, 1, stripLength}, {317, 3, 1, 2}, {320, 3, 3 * colors, colorMap}};
        for (int[] e : entries) {
            tiff.putShort((short) e[0]).putShort((short) e[1]).putInt(e[2]);
            // A lone SHORT fills the first two bytes of the 4-byte value field, which in
            // big-endian order is the high half, hence the shift by 16. The color map's count is
            // not 1, so its offset fills the whole field.
            tiff.putInt(e[1] == 3 && e[2] == 1 ? e[3] << 16 : e[3]);
        }
        tiff.putInt(0);
        for (int channel = 0; channel < 3; channel++) { // red is the low index byte, green the high one
            for (int i = 0; i < colors; i++) {
                // Multiplying by 257 widens a byte to 16 bits (4 → 0x0404). For index 0x104, red
                // is 0x04 and green 0x01, which gives the expected 0xFF040100.
                tiff.putShort((short) (channel == 2 ? 0 : ((channel == 0 ? i : i >> 8) & 0xFF) * 257));
            }
        }
        tiff.put(strip, 0, stripLength);
        RasterImage2 image = (RasterImage2) RasterImage.loadImage(new ByteBuffer2(tiff.array()));
        assertArrayEquals(new int[] {0xFF010000, 0xFF020000, 0xFF030000, 0xFF040100},
            image.toBufferedImage().getRGB(0, 0, 4, 1, null, 0, 4));
    }

    /** A PackBits no-op header (-128) is skipped alone; the next byte starts the next run. */
    @Test
    void packBitsNoOpHeaderSkipsOnlyItself() throws Exception {
        byte[] strip = {(byte) 0x80, 1, (byte) 0xFF, 5}; // no-op, then a literal run of 255 and 5
        int data = 8 + 2 + 12 * 9 + 4;
        ByteBuffer tiff = ByteBuffer.allocate(data + strip.length);
        tiff.put((byte) 'M').put((byte) 'M').putShort((short) 42).putInt(8).putShort((short) 9);
        int[][] entries = {{256, 3, 1, 2}, {257, 3, 1, 1}, {258, 3, 1, 8}, {259, 3, 1, 32773}, {262, 3, 1, 1},
            {273, 4, 1, data}, {277, 3, 1, 1}, {278, 3, 1, 1}, {279, 4, 1, strip.length}};
        for (int[] e : entries) {
            // Every SHORT here has count 1, so all of them are shifted. The tags give width 2,
            // PackBits (32773) and BlackIsZero (1), so sample 255 is white and sample 5 a dark
            // gray.
            tiff.putShort((short) e[0]).putShort((short) e[1]).putInt(e[2]).putInt(e[1] == 3 ? e[3] << 16 : e[3]);
        }
        tiff.putInt(0).put(strip);
        RasterImage2 image = (RasterImage2) RasterImage.loadImage(new ByteBuffer2(tiff.array()));
        assertArrayEquals(new int[] {0xFFFFFFFF, 0xFF050505}, image.toBufferedImage().getRGB(0, 0, 2, 1, null, 0, 2));
    }
}
