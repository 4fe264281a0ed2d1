/*
 * Writes a RasterBitmap as TIFF through TiffImageWriter, using the resolution given to the
 * constructor. write either copies the bitmap's pixels as they are or turns them into a four-band
 * CMYK raster with toCmyk. Both paths end in withResolution, which wraps the raster in a new
 * BufferedImage with dpiX and dpiY as image properties. separate holds the one RGB-to-CMYK rule,
 * used for the pixels and by DeviceCmyk, so the raster and its color model convert alike.
 */
package com.aspose.python.barcode.internal.tiff;

import com.aspose.python.barcode.internal.exceptions.IOException2;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.io.ByteStream;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.util.Hashtable;

import javax.imageio.IIOImage;

/**
 * Saves a barcode bitmap as a single-page TIFF through TiffImageWriter, with the given resolution.
 * In CMYK mode the pixels are first separated into cyan, magenta, yellow and black, so the file
 * holds separated (photometric 5) samples.
 */
public class TiffWriter {
    private final RasterBitmap bitmap;
    /**
     * The resolution is put on every written image as the dpiX and dpiY properties.
     */
    private final float dpiX;
    private final float dpiY;

    public TiffWriter(RasterBitmap bitmap, float dpiX, float dpiY) {
        this.bitmap = bitmap;
        this.dpiX = dpiX;
        this.dpiY = dpiY;
    }

    public void write(ByteStream stream, boolean cmyk) {
        BufferedImage source = bitmap.getBufferedImage();
        // The plain path copies the raster so that the properties sit on a new image with the
        // source's own color model.
        BufferedImage image = cmyk ? toCmyk(source) : withResolution(source, source.getColorModel(), source.copyData(null));
        TiffImageWriter writer = new TiffImageWriter(null);
        try {
            writer.setOutput(stream);
            // No stream metadata, image metadata or write parameters are passed, so the writer's
            // defaults apply.
            writer.write(null, new IIOImage(image, null, null), null);
            stream.flush();
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        } finally {
            // Disposal runs even when writing fails; an IOException leaves as IOException2, which
            // needs no throws clause here.
            writer.dispose();
        }
    }

    /**
     * A BufferedImage takes properties only through its constructor, which is why the raster is
     * wrapped again; premultiplication follows the given model.
     */
    private BufferedImage withResolution(BufferedImage source, ColorModel model, WritableRaster raster) {
        Hashtable<String, Object> properties = new Hashtable<String, Object>();
        properties.put("dpiX", Float.valueOf(dpiX));
        properties.put("dpiY", Float.valueOf(dpiY));
        return new BufferedImage(model, raster, model.isAlphaPremultiplied(), properties);
    }

    /**
     * Separates each pixel as K = 1 - max(R, G, B) and C = (1 - R - K) / (1 - K), and so on for
     * magenta and yellow; white gives no ink and black gives only K.
     */
    private BufferedImage toCmyk(BufferedImage source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Four 8-bit bands and no alpha, so any transparency of the source is dropped.
        ColorModel model = new ComponentColorModel(DeviceCmyk.INSTANCE, false, false, Transparency.OPAQUE, DataBuffer.TYPE_BYTE);
        WritableRaster raster = model.createCompatibleWritableRaster(width, height);
        int[] argb = new int[width];
        int[] cmyk = new int[4];
        for (int y = 0; y < height; y++) {
            // Each row comes in default ARGB whatever the source's color model, so one buffer of
            // width ints serves every row.
            source.getRGB(0, y, width, 1, argb, 0, width);
            for (int x = 0; x < width; x++) {
                separate(argb[x], cmyk);
                raster.setPixel(x, y, cmyk);
            }
        }
        return withResolution(source, model, raster);
    }

    /**
     * Example: ARGB 0xFF804020 gives R 128, G 64, B 32, so max 128, K 127, C 0, M 64*255/128 = 127
     * and Y 96*255/128 = 191 after integer division. White gives all zeros, and the alpha byte is
     * ignored.
     */
    static void separate(int argb, int[] cmyk) {
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        int max = Math.max(r, Math.max(g, b));
        int k = 255 - max;
        // Pure black has max 0, so the three inks are set to 0 instead of dividing by zero,
        // leaving only K = 255.
        if (max == 0) {
            cmyk[0] = cmyk[1] = cmyk[2] = 0;
        } else {
            cmyk[0] = (max - r) * 255 / max;
            cmyk[1] = (max - g) * 255 / max;
            cmyk[2] = (max - b) * 255 / max;
        }
        cmyk[3] = k;
    }

    /**
     * Device CMYK without a profile, converted through sRGB by the same separation.
     */
    static final class DeviceCmyk extends ColorSpace {
        private static final long serialVersionUID = 1L;
        /**
         * One shared instance serves every CMYK color model that toCmyk builds.
         */
        static final DeviceCmyk INSTANCE = new DeviceCmyk();
        private static final ColorSpace SRGB = ColorSpace.getInstance(ColorSpace.CS_sRGB);

        private DeviceCmyk() {
            super(ColorSpace.TYPE_CMYK, 4);
        }

        /**
         * The inverse of separate: (1 - C)(1 - K) = (R / max) * max = R, apart from truncation.
         * For example, C 0, M 0.5, Y 0 and K 0.5 give RGB 0.5, 0.25, 0.5.
         */
        public float[] toRGB(float[] v) {
            float k = v[3];
            return new float[] { (1 - v[0]) * (1 - k), (1 - v[1]) * (1 - k), (1 - v[2]) * (1 - k) };
        }

        /**
         * Components are rounded to 0..255 so that separate, the same rule toCmyk applies to
         * pixels, can be reused.
         */
        public float[] fromRGB(float[] rgb) {
            int[] cmyk = new int[4];
            int argb = (Math.round(rgb[0] * 255) << 16) | (Math.round(rgb[1] * 255) << 8) | Math.round(rgb[2] * 255);
            separate(argb, cmyk);
            return new float[] { cmyk[0] / 255f, cmyk[1] / 255f, cmyk[2] / 255f, cmyk[3] / 255f };
        }

        /**
         * Both XYZ conversions pass through sRGB, so Java's color conversion treats this space as
         * device CMYK over sRGB.
         */
        public float[] toCIEXYZ(float[] v) {
            return SRGB.toCIEXYZ(toRGB(v));
        }

        public float[] fromCIEXYZ(float[] xyz) {
            return fromRGB(SRGB.fromCIEXYZ(xyz));
        }
    }
}
