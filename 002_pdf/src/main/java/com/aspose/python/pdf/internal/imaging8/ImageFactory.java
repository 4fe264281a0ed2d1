package com.aspose.python.pdf.internal.imaging8;

import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.imaging4.ColorPalette;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.ComponentSampleModel;
import java.awt.image.DataBuffer;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;
import java.util.Arrays;

public class ImageFactory {
    /**
     * Offsets of red, green, blue and alpha within a pixel, so the bytes are stored in B, G, R, A
     * order.
     */
    public static final int[] BGRA_BAND_OFFSETS = {2, 1, 0, 3};


    /**
     * Create new image for specified {@code pixelFormat} .
     *
     * @param width       An image width
     * @param height      An image height
     * @param pixelFormat Target image pixel format
     *
     * @return A {@link BufferedImage} instance
     */
    public static BufferedImage create(final int width, final int height, final int pixelFormat) {
        // Sizes are checked before any format lookup.
        if (width <= 0 || height <= 0) {
            throw new ArgumentException2("Argument width[" + width + "] or height[" + height + "] " +
                    "cannot be less or equal to zero");
        }

        // Both values are derived for every format but are used only by the indexed paths and the
        // fallback.
        int imageType = RasterImage.pixelFormatOf(pixelFormat);
        int bitsPerPixel = RasterImage.getSampleBits(pixelFormat);

        // The formats listed below need their own color model, palette or raster; every other
        // format goes to the predefined type from pixelFormatOf.
        if (pixelFormat == 1060876) {
            return createRgb48Image(width, height);

        } else if (pixelFormat == 3424269) {
            return createRgba64Image(width, height);

        } else if (pixelFormat == 1851406) {
            return createRgba64PremultipliedImage(width, height);

        } else if (pixelFormat == 397319) {
            return createDirect16(width, height);

        } else if (pixelFormat == 139273) {
            return createGray(width, height);

        } else if (pixelFormat == 2498570) {
            return createAbgr(width, height);
        } else if (pixelFormat == 925707) {
            return createAbgrPremultiplied(width, height);
        } else if (pixelFormat == 198659) {
            return createIndexed256(width, height, imageType, bitsPerPixel);
        } else if (pixelFormat == 197634) {
            return createIndexed16(width, height, imageType, bitsPerPixel);
        }
        // BufferedImage rejects TYPE_CUSTOM and unknown types here with IllegalArgumentException.
        return new BufferedImage(width, height, imageType);
    }

    /**
     * Create new indexed image with 16 colors .
     *
     * @param width     An image width
     * @param height    An image height
     * @param imageType Type of pixel's.
     * @param colorSize Number of bits used to represent one colour value.
     *
     * @return A {@link BufferedImage} instance
     */
    public static BufferedImage createIndexed16(int width, int height, int imageType, int colorSize) {
        // hasalpha is true, so each palette entry keeps its own alpha; -1 marks no transparent
        // index. With an IndexColorModel, BufferedImage requires imageType to be TYPE_BYTE_BINARY
        // or TYPE_BYTE_INDEXED.
        return new BufferedImage(width, height, imageType, new IndexColorModel(
                colorSize, 16, ColorPalette.basicPalette, 0, true, -1, DataBuffer.TYPE_BYTE));
    }

    /**
     * Create new indexed image with 256 colors .
     *
     * @param width     An image width
     * @param height    An image height
     * @param imageType Type of pixel's.
     * @param colorSize Number of bits used to represent one colour value.
     *
     * @return A {@link BufferedImage} instance
     */
    public static BufferedImage createIndexed256(int width, int height, int imageType, int colorSize) {
        // Same rules as createIndexed16, with 256 palette entries.
        return new BufferedImage(width, height, imageType, new IndexColorModel(
                colorSize, 256, ColorPalette.extendedPalette, 0, true, -1, DataBuffer.TYPE_BYTE));
    }


    /**
     * Create new image with direct access index color format.
     *
     * @param width  An image width
     * @param height An image height
     *
     * @return A {@link BufferedImage} instance
     */
    public static BufferedImage createDirect16(int width, int height) {
        // Red, green and blue get 5 bits each, with a 1-bit alpha on top, and a 16-bit
        // DirectColorModel stores pixels as ushort. For example, 0xFC00 is opaque full red and
        // 0x7C00 is the same red fully transparent.
        final int bitsPerPixel = 16;
        // mask [0111_1100_0000_0000]
        final int maskR = ((1 << 5) - 1) << 10;
        // mask [0000_0011_1110_0000]
        final int maskG = ((1 << 5) - 1) << 5;
        // mask [0000_0000_0001_1111]
        final int maskB = (1 << 5) - 1;
        // mask [1000_0000_0000_0000]
        final int maskA = 1 << 15;
        ColorModel cm = new DirectColorModel(bitsPerPixel, maskR, maskG, maskB, maskA);
        // The raster comes from the model, so its masks and transfer type match.
        WritableRaster raster = cm.createCompatibleWritableRaster(width, height);

        return new BufferedImage(cm, raster, false, null);
    }

    /**
     * Creates new 32-bit RGB image without alpha.
     *
     * @param width  An image width
     * @param height An image height
     *
     * @return A {@link BufferedImage} instance
     */
    private static BufferedImage createGray(final int width, final int height) {
        return new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    }

    /**
     * Creates new 32-bit color model with a compatible SampleModel
     * in Alpha Blue Green Red (ABGR) format.
     *
     * @param width  An image width
     * @param height An image height
     *
     * @return A {@link BufferedImage} instance
     */
    private static BufferedImage createAbgr(final int width, final int height) {
        return new BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR);
    }

    /**
     * Verifies whether image is in BGRA format.
     *
     * @param image image
     *
     * @return {@code true} if image is in BGRA format
     */
    public static boolean isBgra8Image(BufferedImage image) {
        // Only custom-typed images pass; predefined types such as TYPE_4BYTE_ABGR are rejected
        // even when they hold byte component data.
        if (image.getType() != BufferedImage.TYPE_CUSTOM
                || !(image.getColorModel() instanceof ComponentColorModel)
                || !(image.getSampleModel() instanceof ComponentSampleModel)) {

            return false;
        }

        ComponentColorModel cm = (ComponentColorModel) image.getColorModel();
        ComponentSampleModel sm = (ComponentSampleModel) image.getSampleModel();
        // Color space and premultiplication are not checked; only four 8-bit byte components laid
        // out at BGRA_BAND_OFFSETS qualify.
        return cm.getNumComponents() == 4 && Arrays.equals(cm.getComponentSize(), new int[]{8, 8, 8, 8})
                && cm.getTransferType() == DataBuffer.TYPE_BYTE
                && sm.getTransferType() == DataBuffer.TYPE_BYTE
                && Arrays.equals(sm.getBandOffsets(), BGRA_BAND_OFFSETS);
    }

    /**
     * Creates new 32-bit color model with a compatible SampleModel
     * with associated (premultiplied) alpha in ABGR format.
     *
     * @param width  An image width
     * @param height An image height
     *
     * @return A {@link BufferedImage} instance
     */
    private static BufferedImage createAbgrPremultiplied(final int width, final int height) {
        return new BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR_PRE);
    }

    /**
     * Creates a {@link BufferedImage} with 48-bit RGB pixels
     * with the specified width and height.
     *
     * @param width  - the width of the {@code BufferedImage}
     * @param height - the height of the {@code BufferedImage}
     *
     * @return A {@link BufferedImage} instance
     */
    public static BufferedImage createRgb48Image(int width, int height) {
        ColorModel colorModel = new Rgb48ColorModel();
        // The model's own raster override gives an unpadded interleaved ushort layout that the
        // model accepts.
        WritableRaster raster = colorModel.createCompatibleWritableRaster(width, height);

        return new BufferedImage(colorModel, raster, false, null);
    }

    /**
     * Creates a {@link BufferedImage} with 64-bit RGBA pixels
     * with the specified width and height.
     *
     * @param width  - the width of the {@code BufferedImage}
     * @param height - the height of the {@code BufferedImage}
     *
     * @return A {@link BufferedImage} instance
     */
    public static BufferedImage createRgba64Image(int width, int height) {
        ColorModel colorModel = new Rgba64ColorModel();
        WritableRaster raster = colorModel.createCompatibleWritableRaster(width, height);

        return new BufferedImage(colorModel, raster, false, null);
    }

    /**
     * Creates a {@link BufferedImage} with 64-bit premultiplied RGBA pixels
     * with the specified width and height.
     *
     * @param width  - the width of the {@code BufferedImage}
     * @param height - the height of the {@code BufferedImage}
     *
     * @return A {@link BufferedImage} instance
     */
    public static BufferedImage createRgba64PremultipliedImage(int width, int height) {
        ColorModel colorModel = new Rgba64PremultipliedColorModel();
        WritableRaster raster = colorModel.createCompatibleWritableRaster(width, height);

        // false is passed for a premultiplied model; any coerceData request returns the same model
        // without changing samples, so the image stays premultiplied.
        return new BufferedImage(colorModel, raster, false, null);
    }
}
