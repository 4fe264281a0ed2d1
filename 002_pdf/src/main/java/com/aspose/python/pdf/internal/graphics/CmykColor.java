/*
 * Holds one CMYK color as four 8-bit channels packed into a long, with a flag that tells an empty
 * color from a real one whose channels are all zero. Deprecated static helpers convert packed RGB
 * ints to CMYK and back with plain integer arithmetic, while convertIcc and convertAllIcc map
 * through a ColorTransform built from a CMYK and an RGB profile stream. Equality, hashing and
 * cloning all use both the packed value and the flag.
 */
package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.brushes.Color2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.BooleanHasher;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.HexFormat;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.colormanagement.ColorTransform;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorProfiles;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class CmykColor extends CloneableBase<CmykColor> {
    /**
     * Shared empty instance; getEmpty hands out a clone instead of this object.
     */
    private static final CmykColor emptyValue = new CmykColor();
    private static final int cyanShift = 24;
    private static final int magentaShift = 16;
    private static final int yellowShift = 8;
    private static final int blackShift = 0;
    /**
     * False for the public constructor and true for the packing constructor; this flag alone
     * separates an empty color from C=M=Y=K=0, since both hold packed value 0.
     */
    private boolean hasValue;
    private long packedValue;


    public CmykColor() {
        hasValue = false;
        packedValue = 0;
    }


    private CmykColor(long value) {
        packedValue = value;
        hasValue = true;
    }


    public static CmykColor getEmpty() {
        return emptyValue.Clone();
    }

    /**
     * Shifts the channel to the low byte and masks it, e.g. packed 0x0A141E28 gives C 0x0A; the
     * result is a signed byte, so channels above 127 read as negative unless masked with 0xff.
     */
    public byte getC() {
        return (byte) ((packedValue >> cyanShift) & 0xFF);
    }

    public byte getM() {
        return (byte) ((packedValue >> magentaShift) & 0xFF);
    }

    public byte getY() {
        return (byte) ((packedValue >> yellowShift) & 0xFF);
    }

    public byte getK() {
        return (byte) ((packedValue >> blackShift) & 0xFF);
    }

    public boolean isEmpty() {
        return !hasValue;
    }

    @Deprecated
    public static CmykColor fromParams(int cyan, int magenta, int yellow, int black) {
        // Each channel must be in 0..255, otherwise ArgumentOutOfRangeException is thrown with
        // that channel's name.
        checkComponent(cyan, "cyan");
        checkComponent(magenta, "magenta");
        checkComponent(yellow, "yellow");
        checkComponent(black, "black");
        return new CmykColor(packCmyk(cyan, magenta, yellow, black));
    }

    @Override
    public int hashCode() {
        // Mixes the flag into the hash so that an empty color and an all-zero color tend to hash
        // differently.
        return HexFormat.hash(packedValue) ^ Boolean.hashCode(hasValue);
    }

    private static void checkComponent(int component, String name) {
        if (component >= 0 && component <= 255) {
            return;
        }
        throw new ArgumentOutOfRangeException(name);
    }

    private static long packCmyk(int cyan, int magenta, int yellow, int black) {
        // Channels already in 0..255 never overlap; e.g. (10, 20, 30, 40) packs to 0x0A141E28, and
        // the mask keeps only the low 32 bits.
        return (((long) cyan << cyanShift) | ((long) magenta << magentaShift) | ((long) yellow << yellowShift) | ((long) black << blackShift)) &
                0xFFFFFFFFL;
    }

    @Deprecated
    public static CmykColor[] toCmyk(int[] colors) {
        CmykColor[] cmyk = new CmykColor[colors.length];
        for (int i = 0; i < colors.length; i++) {
            // The low byte is read as r and bits 16..23 as b; later the first CMYK channel is
            // derived from b and the third from r.
            int r = colors[i] & 0xff;
            int g = (colors[i] >> 8) & 0xff;
            int b = (colors[i] >> 16) & 0xff;
            // K is the smallest of the three inverted channels, e.g. 0x000000FF gives r=255, g=0,
            // b=0, so k=0, and the result is (255, 255, 0, 0).
            int k = MathUtils.min(MathUtils.min(255 - r, 255 - g), 255 - b);
            // When k is 255 (all three channels 0) the divisor 255 - k would be zero, so that case
            // returns (0, 0, 0, 255) directly.
            if (k < 255) {
                cmyk[i] = CmykColor.fromParams(255 * (255 - b - k) / (255 - k), 255 * (255 - g - k) / (255 - k),
                        255 * (255 - r - k) / (255 - k), k);
            } else {
                cmyk[i] = CmykColor.fromParams(0, 0, 0, k);
            }
        }

        return cmyk;
    }

    @Deprecated
    public static Color2[] toColor(CmykColor[] cmyk) {
        Color2[] colors = new Color2[cmyk.length];
        for (int i = 0; i < cmyk.length; i++) {
            // Each channel is (255 - channel) * (255 - K) / 255 with integer division, e.g. C=0,
            // K=128 gives 255 * 127 / 255 = 127; C, M, Y feed the first, second and third
            // arguments.
            colors[i] = Color2.fromArgb((255 - (cmyk[i].getC() & 0xff)) * (255 - (cmyk[i].getK() & 0xff)) / 255,
                    (255 - (cmyk[i].getM() & 0xff)) * (255 - (cmyk[i].getK() & 0xff)) / 255,
                    (255 - (cmyk[i].getY() & 0xff)) * (255 - (cmyk[i].getK() & 0xff)) / 255
            );
        }
        return colors;
    }

    @Deprecated
    public static int[] toArgb32(CmykColor[] cmyk) {
        int[] colors = new int[cmyk.length];
        for (int i = 0; i < cmyk.length; i++) {
            // Alpha is fixed at 0xFF, the C-derived value goes to bits 16..23, M to bits 8..15 and
            // Y to the low byte; shifts bind tighter than |, so each term lands in place.
            colors[i] = 0xFF000000 |
                    ((255 - (cmyk[i].getC() & 0xff)) * (255 - (cmyk[i].getK() & 0xff)) / 255) << 16 |
                    ((255 - (cmyk[i].getM() & 0xff)) * (255 - (cmyk[i].getK() & 0xff)) / 255) << 8 |
                    (255 - (cmyk[i].getY() & 0xff)) * (255 - (cmyk[i].getK() & 0xff)) / 255;
        }
        return colors;
    }

    @Deprecated
    public static CmykColor toCmyk(int color) {
        // Same arithmetic as the array overload, applied to one value.
        int r = color & 0xff;
        int g = (color >> 8) & 0xff;
        int b = (color >> 16) & 0xff;
        int k = MathUtils.min(MathUtils.min(255 - r, 255 - g), 255 - b);
        if (k < 255) {
            return CmykColor.fromParams(255 * (255 - b - k) / (255 - k), 255 * (255 - g - k) / (255 - k),
                    255 * (255 - r - k) / (255 - k), k);
        } else {
            return CmykColor.fromParams(0, 0, 0, k);
        }
    }


    @Deprecated
    public static Color2 toColor(CmykColor cmyk) {
        return Color2.fromArgb((255 - (cmyk.getC() & 0xff)) * (255 - (cmyk.getK() & 0xff)) / 255,
                (255 - (cmyk.getM() & 0xff)) * (255 - (cmyk.getK() & 0xff)) / 255,
                (255 - (cmyk.getY() & 0xff)) * (255 - (cmyk.getK() & 0xff)) / 255
        );
    }

    @Deprecated
    public static Color2[] toColorIcc(CmykColor[] cmyk) {
        // Uses the streams of the default CMYK and RGB profiles as source and target.
        return convertAllIcc(cmyk, ColorProfiles.getDefaultCmyk().getStream(), ColorProfiles.getDefaultRgb().getStream());
    }

    @Deprecated
    public static Color2 toColorIcc(CmykColor cmyk) {
        // Converts a clone of the argument.
        return convertIcc(cmyk.Clone(), ColorProfiles.getDefaultCmyk().getStream(), ColorProfiles.getDefaultRgb().getStream());
    }

    @Deprecated
    public static Color2[] toColorIcc(CmykColor[] cmyk, java.io.InputStream cmykProfile, java.io.InputStream rgbProfile) {
        // Wraps the Java streams with ByteStream.fromJava before converting.
        return convertAllIcc(cmyk, ByteStream.fromJava(cmykProfile), ByteStream.fromJava(rgbProfile));
    }

    public static Color2[] convertAllIcc(CmykColor[] cmyk, ByteStream cmykProfile, ByteStream rgbProfile) {
        // One transform serves the whole array, and the rgb and color buffers are overwritten on
        // every iteration.
        ColorTransform colorTransform = new ColorTransform(cmykProfile, rgbProfile);
        double[] rgb = new double[3];
        double[] color = new double[4];
        Color2[] colors = new Color2[cmyk.length];
        for (int i = 0; i < cmyk.length; i++) {
            // Reads the packed value without checking the empty flag, so an empty color converts
            // as all channels 0.
            long value = cmyk[i].toValue();

            // Scales each 0..255 channel to 0..1 in C, M, Y, K order as transform input.
            color[0] = ((value >> 24) & 0xFF) / 255.0d;
            color[1] = ((value >> 16) & 0xFF) / 255.0d;
            color[2] = ((value >> 8) & 0xFF) / 255.0d;
            color[3] = (value & 0xFF) / 255.0d;

            colorTransform.transformDoubles(color, rgb);

            // Scales each result back by 255, rounds, and keeps only the low 8 bits, so a value
            // outside 0..255 wraps instead of clamping, e.g. 256 becomes 0.
            colors[i] = Color2.fromArgb(TypeChecks.roundToInt(rgb[0] * 255.0) & 0xFF,
                    TypeChecks.roundToInt(rgb[1] * 255.0) & 0xFF,
                    TypeChecks.roundToInt(rgb[2] * 255.0) & 0xFF);
        }
        return colors;
    }

    @Deprecated
    public static Color2 toColorIcc(CmykColor cmyk, java.io.InputStream cmykProfile, java.io.InputStream rgbProfile) {
        return convertIcc(cmyk, ByteStream.fromJava(cmykProfile), ByteStream.fromJava(rgbProfile));
    }

    public static Color2 convertIcc(CmykColor cmyk, ByteStream cmykProfile, ByteStream rgbProfile) {
        // Builds a fresh transform for this single color.
        ColorTransform colorTransform = new ColorTransform(cmykProfile, rgbProfile);
        double[] rgb = new double[3];
        double[] color = new double[4];
        long value = cmyk.toValue();

        color[0] = ((value >> 24) & 0xFF) / 255.0d;
        color[1] = ((value >> 16) & 0xFF) / 255.0d;
        color[2] = ((value >> 8) & 0xFF) / 255.0d;
        color[3] = (value & 0xFF) / 255.0d;

        colorTransform.transformDoubles(color, rgb);

        return Color2.fromArgb(TypeChecks.roundToInt(rgb[0] * 255.0) & 0xFF,
                TypeChecks.roundToInt(rgb[1] * 255.0) & 0xFF,
                TypeChecks.roundToInt(rgb[2] * 255.0) & 0xFF);
    }


    /**
     * Raw packed channels; the empty flag is not reflected, so an empty color returns 0.
     */
    public long toValue() {
        return packedValue;
    }

    @Override
    public void CloneTo(CmykColor clone) {
        // Copies both fields so a clone equals its source.
        clone.hasValue = hasValue;
        clone.packedValue = packedValue;
    }

    @Override
    public CmykColor Clone() {
        CmykColor newObject = new com.aspose.python.pdf.internal.graphics.CmykColor();
        CloneTo(newObject);
        return newObject;
    }

    /**
     * Both fields must match, so an empty color never equals (0, 0, 0, 0) even though their packed
     * values match.
     */
    private boolean valueEquals(CmykColor color) {
        return color.hasValue == hasValue
                && color.packedValue == packedValue;
    }

    @Override
    public boolean equals(Object rhs) {
        if (rhs == this) {
            return true;
        }

        // Also covers null, so equals(null) is false.
        if (!(rhs instanceof CmykColor)) {
            return false;
        }

        return valueEquals((CmykColor) rhs);
    }

    public static boolean isEquals(CmykColor value1, CmykColor value2) {
        // value1 must be non-null since equals is called on it; a null value2 gives false.
        return value1.equals(value2);
    }
}
