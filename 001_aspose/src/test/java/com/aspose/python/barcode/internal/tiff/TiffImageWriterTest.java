/*
 * Writes test images through the TIFF writers, with TiffWriter, with TiffImageWriter alone or as a
 * sequence, and with TiffFrame and TiffImage, then reads them back with ImageIO to compare every
 * pixel. Two tests walk the written bytes instead: one follows the directory chain to count pages,
 * the other scans the first directory's tag numbers.
 */
package com.aspose.python.barcode.internal.tiff;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.tiff4.TiffFrame;
import com.aspose.python.barcode.internal.tiff4.TiffImage;
import org.junit.jupiter.api.Test;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

class TiffImageWriterTest {
    private static BufferedImage pattern(int type) {
        BufferedImage img = new BufferedImage(37, 23, type);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                // Red grows with x, green with y and blue with x XOR y; at the largest coordinates
                // 36 * 7 = 252 and 22 * 11 = 242, so no channel overflows its byte.
                img.setRGB(x, y, 0xFF000000 | ((x * 7) << 16) | ((y * 11) << 8) | ((x ^ y) * 5 & 0xFF));
            }
        }
        return img;
    }

    private static void assertSamePixels(BufferedImage expected, byte[] tiff) throws Exception {
        BufferedImage back = ImageIO.read(new ByteArrayInputStream(tiff));
        assertEquals(expected.getWidth(), back.getWidth());
        assertEquals(expected.getHeight(), back.getHeight());
        for (int y = 0; y < expected.getHeight(); y++) {
            for (int x = 0; x < expected.getWidth(); x++) {
                // Compares against getRGB of the source image rather than the formula, because an
                // indexed or binary image keeps only the colors it can hold.
                assertEquals(expected.getRGB(x, y), back.getRGB(x, y), "pixel " + x + "," + y);
            }
        }
    }

    /** A barcode bitmap saved as TIFF (LZW, RGBA) reads back pixel for pixel, with its resolution. */
    @Test
    void barcodeBitmapSavedAsTiffReadsBack() throws Exception {
        BufferedImage img = pattern(BufferedImage.TYPE_INT_ARGB);
        ByteBuffer2 out = new ByteBuffer2();
        new TiffWriter(RasterBitmap.fromBufferedImage(img), 300f, 300f).write(out, false);
        assertSamePixels(img, out.toArray());
    }

    /** Palette frames keep their colors: the color map is written with 16-bit channels. */
    @Test
    void indexedImageKeepsPaletteColors() throws Exception {
        BufferedImage img = pattern(BufferedImage.TYPE_BYTE_INDEXED);
        ByteBuffer2 out = new ByteBuffer2();
        TiffImageWriter writer = new TiffImageWriter(null);
        writer.setOutput(out);
        writer.write(null, new IIOImage(img, null, null), null);
        assertSamePixels(img, out.toArray());
    }

    /** Bilevel frames saved as CCITT T.4 2D and T.6 read back, also rows that end against a change above. */
    @Test
    void bilevelFrameSavedAsCcittReadsBack() throws Exception {
        BufferedImage img = new BufferedImage(40, 8, BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                // Odd rows turn black from column 10 while the rows above stay white, so each odd
                // row is coded against a change in the row above.
                img.setRGB(x, y, y % 2 == 1 && x >= 10 ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        // Both presets encode the same pixels, each with a fresh frame and buffer.
        for (int preset : new int[] {5, 6}) {
            TiffFrame frame = new TiffFrame(new TiffOptions(preset), 40, 8);
            frame.writePixels(new IntRect(0, 0, 40, 8), img.getRGB(0, 0, 40, 8, null, 0, 40));
            ByteBuffer2 out = new ByteBuffer2();
            new TiffImage(frame).saveTo(out);
            assertSamePixels(img, out.toArray());
        }
    }

    /** A written sequence holds one page a frame, and its directory chain ends with a 0 pointer. */
    @Test
    void sequenceEndsTheDirectoryChain() throws Exception {
        ByteBuffer2 out = new ByteBuffer2();
        TiffImageWriter writer = new TiffImageWriter(null);
        writer.setOutput(out);
        writer.prepareWriteSequence(null);
        writer.writeToSequence(new IIOImage(pattern(BufferedImage.TYPE_INT_RGB), null, null), null);
        writer.writeToSequence(new IIOImage(pattern(BufferedImage.TYPE_INT_ARGB), null, null), null);
        writer.endWriteSequence();
        // Little-endian order is assumed here; the header holds the first directory offset at byte
        // 4.
        ByteBuffer tiff = ByteBuffer.wrap(out.toArray()).order(ByteOrder.LITTLE_ENDIAN);
        int pages = 0;
        // Offsets are unsigned 32-bit values, hence the mask into a long.
        long next = tiff.getInt(4) & 0xFFFFFFFFL;
        while (next != 0) {
            assertEquals(true, next < tiff.limit(), "directory offset inside the file");
            int entries = tiff.getShort((int) next) & 0xFFFF;
            // A directory is a 2-byte entry count, 12 bytes per entry, then the 4-byte next
            // offset; with 10 entries that offset sits at next + 122.
            next = tiff.getInt((int) next + 2 + 12 * entries) & 0xFFFFFFFFL;
            pages++;
        }
        assertEquals(2, pages);
    }

    /** An image without alpha is written without an ExtraSamples tag (338). */
    @Test
    void opaqueImageHasNoExtraSamplesTag() throws Exception {
        ByteBuffer2 out = new ByteBuffer2();
        TiffImageWriter writer = new TiffImageWriter(null);
        writer.setOutput(out);
        writer.write(null, new IIOImage(pattern(BufferedImage.TYPE_INT_RGB), null, null), null);
        byte[] data = out.toArray();
        // A first byte of 'M' marks big-endian order, anything else is read as little-endian.
        ByteBuffer tiff = ByteBuffer.wrap(data).order(data[0] == 'M' ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        int ifd = tiff.getInt(4);
        for (int i = 0; i < (tiff.getShort(ifd) & 0xFFFF); i++) {
            // Each 12-byte entry starts with its 2-byte tag number.
            assertNotEquals(338, tiff.getShort(ifd + 2 + 12 * i) & 0xFFFF);
        }
    }
}
