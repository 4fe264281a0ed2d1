/*
 * Describes a pixel layout by per-channel bit counts, total bits per pixel and an int color type,
 * created only through static factories. The constructor folds the label and the channel bit
 * counts into a name string, and that name alone drives equality, hashing and toString, so two
 * formats are equal whenever their names match. Each factory call returns a new instance, so
 * formats are compared with equals or isEqual rather than ==.
 */
package com.aspose.python.pdf.internal.imaging.internal.colormodel;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class PixelFormat {
    /**
     * Held as passed in by the private factories; getChannelBits hands out copies so callers
     * cannot change it.
     */
    private final int[] channelBits;
    private final int bitsPerPixel;
    private String name;
    private final int colorType;

    private PixelFormat(int[] channelBits, int bitsPerPixel, int colorType, String name) {
        this.colorType = colorType;

        this.channelBits = channelBits;

        this.bitsPerPixel = bitsPerPixel;

        // Appends the label and ", used channels: " to the name, then each channel's bit count
        // with a comma between counts, so the name records the channel layout as well as the
        // label.
        this.name = StringHelper.concat(this.name,
                StringHelper.concatAll(new String[]{name, ", used channels: "}));

        for (int i = 0; i < this.channelBits.length; i++) {
            this.name = StringHelper.appendNumber(this.name, this.channelBits[i]);
            if (i < this.channelBits.length - 1)
                this.name = StringHelper.appendChar(this.name, ',');
        }
    }

    public static PixelFormat createRgb32Bpp() {
        return new PixelFormat(new int[]{8, 8, 8, 8}, 32, 1, "Rgb32Bpp");
    }

    public static PixelFormat createCmyk() {
        return new PixelFormat(new int[]{8, 8, 8, 8}, 32, 4, "CMYK");
    }

    public static PixelFormat createRgb24Bpp() {
        return new PixelFormat(new int[]{8, 8, 8}, 24, 1, "Rgb24Bpp");
    }

    public static PixelFormat createRgb16Bpp555() {
        // Three 5-bit channels plus one 1-bit channel, summing to the 16 bits per pixel.
        return new PixelFormat(new int[]{5, 5, 5, 1}, 16, 1, "Rgb16Bpp555");
    }

    public static PixelFormat createRgbIndexed8Bpp() {
        return new PixelFormat(new int[]{8}, 8, 1, "RgbIndexed8Bpp");
    }

    public static PixelFormat createRgbIndexed4Bpp() {
        return new PixelFormat(new int[]{4}, 4, 1, "RgbIndexed4Bpp");
    }

    public static PixelFormat createRgbIndexed2Bpp() {
        return new PixelFormat(new int[]{2}, 2, 1, "RgbIndexed2Bpp");
    }

    public static PixelFormat createRgbIndexed1Bpp() {
        return new PixelFormat(new int[]{1}, 1, 1, "RgbIndexed1Bpp");
    }

    public int getColorType() {
        return this.colorType;
    }

    public int getBitsPerPixel() {
        return this.bitsPerPixel;
    }

    public int getChannelCount() {
        return this.channelBits.length;
    }

    public int[] getChannelBits() {
        int[] channelBitsCopy = new int[channelBits.length];
        System.arraycopy(channelBits, 0, channelBitsCopy, 0, channelBits.length);

        return channelBitsCopy;
    }

    public static PixelFormat createYCbCr() {
        return new PixelFormat(new int[]{8, 8, 8}, 24, 3, "YCbCr");
    }

    public static PixelFormat createGrayscale() {
        return new PixelFormat(new int[]{8}, 8, 0, "Grayscale");
    }

    public static PixelFormat createYCCK() {
        return new PixelFormat(new int[]{8, 8, 8, 8}, 32, 5, "YCCK");
    }

    public static PixelFormat createRgba32Bpp() {
        return new PixelFormat(new int[]{8, 8, 8, 8}, 32, 2, "RGBA32Bpp");
    }

    public static PixelFormat createRgb24BppAlt() {
        return new PixelFormat(new int[]{8, 8, 8}, 24, 2, "RGB24Bpp");
    }

    public static PixelFormat createGrayscaleAlpha16Bpp() {
        return new PixelFormat(new int[]{8, 8}, 16, 0, "GrayscaleAlpha16Bpp");
    }

    public static boolean isNotEqual(PixelFormat p1, PixelFormat p2) {
        return !isEqual(p1, p2);
    }

    /**
     * Two nulls are equal and one null is not; otherwise only the names are compared, so colorType
     * and bitsPerPixel are not checked directly.
     */
    public static boolean isEqual(PixelFormat p1, PixelFormat p2) {
        boolean result = false;

        if (ObjectHelper.referenceEquals(p1, null) || ObjectHelper.referenceEquals(p2, null)) {

            if (ObjectHelper.referenceEquals(p1, null) && ObjectHelper.referenceEquals(p2, null))
                result = true;

        } else {
            result = StringHelper.areEqual(p1.name, p2.name);
        }
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        // Objects of other types compare unequal; hashCode uses the same name, so equal formats
        // hash alike.
        if (TypeChecks.isType(obj, PixelFormat.class)) {
            result = StringHelper.areEqual(((PixelFormat) obj).name, this.name);
        }
        return result;
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return this.name;
    }
}
