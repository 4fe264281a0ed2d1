/*
 * Reads barcode images whose pixel layouts need converting, and locks regions of RasterBitmap
 * images in several formats to check the bytes each lock exposes. The helpers render one barcode
 * and re-encode it as a CMYK JPEG or a 16-bit-per-channel PNG. The lock tests then read the byte
 * array behind each BitmapData buffer at per-pixel offsets. Each lockRegion is paired with
 * unlockRegion before the image is read back, because the tests expect unlocking to write the
 * lock's bytes into the image.
 */
package com.aspose.python.barcode.internal.locking;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.mw.barcode.generation.MwBarcodeGenerator;
import com.aspose.mw.barcode.recognition.MwBarCodeReader;
import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import org.junit.jupiter.api.Test;

/**
 * LockBits through the per-format lockers and unlockers: the reader locks every image it reads, so
 * a CMYK JPEG and a 16-bit-per-channel PNG read; a 16-bit raster locks by its real layout.
 */
class LockBitsTest
{
    /**
     * Renders the symbol with an X dimension of three pixels and decodes the generated bytes with
     * ImageIO, giving the RGB image both encoders start from.
     */
    private static BufferedImage code128() throws Exception
    {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(6, "Hello128");
        generator.getParameters().getBarcode().getXDimension().setPixels(3);
        return ImageIO.read(new ByteArrayInputStream(generator.generateBarCodeImageBytes(3)));
    }

    /** Adobe CMYK, stored inverted. */
    private static byte[] cmykJpeg(BufferedImage source) throws Exception
    {
        WritableRaster cmyk = Raster.createInterleavedRaster(DataBuffer.TYPE_BYTE, source.getWidth(), source.getHeight(), 4, null);
        for (int y = 0; y < source.getHeight(); y++)
            for (int x = 0; x < source.getWidth(); x++)
            {
                int rgb = source.getRGB(x, y);
                int r = (rgb >> 16) & 255, g = (rgb >> 8) & 255, b = rgb & 255;
                // k is how dark the pixel is, judged by its brightest channel. A white pixel gives
                // k = 0 and bands (255, 255, 255, 255); a black one gives k = 255 and bands (255,
                // 255, 255, 0). Only the last band separates bars from spaces.
                int k = 255 - Math.max(r, Math.max(g, b));
                cmyk.setPixel(x, y, new int[] {r + k, g + k, b + k, 255 - k});
            }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        try (ImageOutputStream stream = ImageIO.createImageOutputStream(out))
        {
            writer.setOutput(stream);
            writer.write(null, new IIOImage(cmyk, null, null), null);
        }
        return out.toByteArray();
    }

    private static byte[] png48(BufferedImage source) throws Exception
    {
        ComponentColorModel model = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_sRGB), false, false,
            Transparency.OPAQUE, DataBuffer.TYPE_USHORT);
        WritableRaster raster = model.createCompatibleWritableRaster(source.getWidth(), source.getHeight());
        for (int y = 0; y < source.getHeight(); y++)
            for (int x = 0; x < source.getWidth(); x++)
            {
                int rgb = source.getRGB(x, y);
                // Multiplying by 257 spreads 0..255 over the full unsigned 16-bit range: 255 * 257
                // = 65535, and 0 stays 0.
                raster.setPixel(x, y, new int[] {((rgb >> 16) & 255) * 257, ((rgb >> 8) & 255) * 257, (rgb & 255) * 257});
            }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(model, raster, false, null), "png", out);
        return out.toByteArray();
    }

    @Test
    void readsCmykJpegAnd16BitPng() throws Exception
    {
        BufferedImage symbol = code128();
        for (byte[] image : new byte[][] {cmykJpeg(symbol), png48(symbol)})
        {
            // Each re-encoded image must yield exactly one barcode when the reader is given the
            // same type number the generator was built with.
            assertEquals(1, new MwBarCodeReader(image, new int[] {6}).readBarCodes().length);
        }
    }

    @Test
    void locksByTheRasterLayoutAndWritesBack() throws Exception
    {
        BufferedImage symbol = code128();
        int bar = 0;
        // Walks right along the row a third of the way down until the blue channel is 0. bar is
        // then the first dark column, and every column before it is white margin.
        while ((symbol.getRGB(bar, symbol.getHeight() / 3) & 0xFF) != 0)
            bar++;
        // A 16-bit PNG reports 32 bpp ARGB; the lock converts its 16-bit samples all the same.
        RasterBitmap bitmap = new RasterBitmap(new ByteBuffer2(png48(symbol)));
        IntRect rect = new IntRect(0, symbol.getHeight() / 3, bar + 1, 1);
        BitmapData argb = bitmap.lockRegion(rect, 1, 2498570);
        byte[] bytes = (byte[]) argb.getBuffer().getValue().getOwner();
        // Four bytes per pixel: byte 0 is the white pixel's first channel (255), byte bar * 4 is
        // the dark pixel's first channel (0), and bar * 4 + 3 is its alpha (255).
        assertEquals(255, bytes[0] & 255);
        assertEquals(0, bytes[bar * 4] & 255);
        assertEquals(255, bytes[bar * 4 + 3] & 255);
        bitmap.unlockRegion(argb);
        // 48 bpp: blue, green, red as little-endian 16-bit samples
        BitmapData rgb48 = bitmap.lockRegion(rect, 1, 1060876);
        bytes = (byte[]) rgb48.getBuffer().getValue().getOwner();
        // Six bytes per pixel: the white pixel's first sample reads 0xFFFF from two little-endian
        // bytes, and the dark pixel's red sample, bytes bar * 6 + 4 and + 5, must be zero.
        assertEquals(0xFFFF, (bytes[0] & 255) | (bytes[1] & 255) << 8);
        assertEquals(0, bytes[bar * 6 + 4] | bytes[bar * 6 + 5]);
        bitmap.unlockRegion(rgb48);

        // A write lock in another format comes back into the image.
        RasterBitmap target = new RasterBitmap(4, 2, 137224);
        BitmapData data = target.lockRegion(new IntRect(1, 1, 2, 1), 2, 2498570);
        bytes = (byte[]) data.getBuffer().getValue().getOwner();
        // Bytes 4 to 7 are the lock's second pixel, image column 2. Reading it back as 0xFF102030
        // shows the byte order is blue, green, red, alpha.
        bytes[4] = (byte) 0x30; bytes[5] = (byte) 0x20; bytes[6] = (byte) 0x10; bytes[7] = (byte) 0xFF;
        target.unlockRegion(data);
        assertEquals(0xFF102030, target.getBufferedImage().getRGB(2, 1));
        assertEquals(0xFF000000, target.getBufferedImage().getRGB(1, 1));

        // 48 and 64 bpp (plain and premultiplied) read-write locks give the colour back.
        for (int format : new int[] {1060876, 3424269, 1851406})
        {
            RasterBitmap image = new RasterBitmap(2, 1, 2498570);
            image.getBufferedImage().setRGB(1, 0, 0xFFC86432);
            // Locks and unlocks without touching the bytes. With full alpha, premultiplying
            // changes nothing, so each format must return the exact colour after passing through
            // 16-bit samples.
            image.unlockRegion(image.lockRegion(new IntRect(0, 0, 2, 1), 3, format));
            assertEquals(0xFFC86432, image.getBufferedImage().getRGB(1, 0), "format " + format);
        }
    }

    @Test
    void writesPackedRegionsWithoutTouchingTheirNeighbours() throws Exception
    {
        // 1 bpp: a 3-pixel write lock shares its byte with white pixels 3 to 7.
        RasterBitmap bilevel = new RasterBitmap(16, 1, 196865);
        for (int x = 0; x < 16; x++)
            bilevel.getBufferedImage().setRGB(x, 0, 0xFFFFFFFF);
        // After unlocking, pixels 0 to 2 read black, while pixel 3, stored in the same byte, must
        // keep its white.
        bilevel.unlockRegion(bilevel.lockRegion(new IntRect(0, 0, 3, 1), 2, 196865));
        assertEquals(0xFF000000, bilevel.getBufferedImage().getRGB(2, 0));
        assertEquals(0xFFFFFFFF, bilevel.getBufferedImage().getRGB(3, 0));

        // 4 bpp: a 1-pixel write lock replaces the high nibble and keeps the low one.
        RasterBitmap nibbles = new RasterBitmap(4, 1, 197634);
        WritableRaster raster = nibbles.getBufferedImage().getRaster();
        raster.setSample(0, 0, 0, 2);
        raster.setSample(1, 0, 0, 5);
        // Byte 0 holds pixel 0 in its high nibble, so writing 0x10 sets it to 1. Pixel 1, in the
        // low nibble, lies outside the lock and must keep its 5.
        BitmapData data = nibbles.lockRegion(new IntRect(0, 0, 1, 1), 2, 197634);
        ((byte[]) data.getBuffer().getValue().getOwner())[0] = 0x10;
        nibbles.unlockRegion(data);
        assertEquals(1, raster.getSample(0, 0, 0));
        assertEquals(5, raster.getSample(1, 0, 0));
    }
}
