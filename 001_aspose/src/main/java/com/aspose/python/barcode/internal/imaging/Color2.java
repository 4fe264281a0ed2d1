/*
 * Holds a CMYK color packed into one long, one byte per channel, plus a flag that tells a real
 * color from the empty value. fromCmyk checks the channels and packs them, and the getters unpack
 * them. The conversion helpers map RGB integers to CMYK by extracting black, and map CMYK back to
 * RGB either by a simple formula or through two ICC profiles with a ColorTransform. Equality and
 * hashing use both the packed value and the flag, and copyTo overwrites both fields of its target.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.BooleanHelper;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.Int64Helper;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.icc.ColorTransform;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.TypedBase;

@Immutable
public class Color2 extends TypedBase {
    //region Globals
    private static final Color2 empty = new Color2();
    /**
     * These are the bit offsets of the four channel bytes in argb: cyan at 24, magenta at 16,
     * yellow at 8 and black at 0.
     */
    private static final int BYTE3_SHIFT = 24;
    private static final int BYTE2_SHIFT = 16;
    private static final int BYTE1_SHIFT = 8;
    private static final int BYTE0_SHIFT = 0;

    /**
     * This is false for instances from the no-argument constructor and their copies, and true for
     * every fromCmyk result. That is how isEmpty tells the empty value apart from fromCmyk(0, 0,
     * 0, 0), whose packed value is also 0.
     */
    private boolean isKnownColor;
    /**
     * Despite its name, this holds the packed CMYK bytes in its low 32 bits.
     */
    private long argb;

    public static Color2 getEmpty() {
        return empty;
    }

    /**
     * Each channel getter shifts its byte down and masks it. The result is a signed Java byte, so
     * cyan 200 comes back as -56. The conversion methods therefore mask with 0xFF again to get
     * 0..255.
     */
    public final byte getCyan() {
        return (byte) ((argb >> BYTE3_SHIFT) & 0xFF);
    }

    public final byte getMagenta() {
        return (byte) ((argb >> BYTE2_SHIFT) & 0xFF);
    }

    public final byte getYellow() {
        return (byte) ((argb >> BYTE1_SHIFT) & 0xFF);
    }

    public final byte getBlack() {
        return (byte) ((argb >> BYTE0_SHIFT) & 0xFF);
    }

    public final boolean isEmpty() {
        return !isKnownColor;
    }

    //endregion Globals

    //region Constructors
    public Color2() {
        isKnownColor = false;
        argb = 0;
    }

    private Color2(long argb) {
        this.argb = argb;
        isKnownColor = true;
    }

    @Deprecated
    public static Color2 fromCmyk(int cyan, int magenta, int yellow, int black) {
        // Each channel must be in 0..255. Otherwise ArgumentOutOfRangeException is thrown, naming
        // the first bad argument in cyan, magenta, yellow, black order.
        checkComponent(cyan, "cyan");
        checkComponent(magenta, "magenta");
        checkComponent(yellow, "yellow");
        checkComponent(black, "black");

        return new Color2(packCmyk(cyan, magenta, yellow, black));
    }
    //endregion Constructors

    //region Methods
    @Override
    public int hashCode() {
        // This combines the hash of the packed value with 1 or 0 for the known flag, the same two
        // fields that equals compares.
        return Int64Helper.hash(argb) ^ BooleanHelper.toInt(isKnownColor);
    }

    private static void checkComponent(int c, String argName) {
        if (c >= 0 && c <= 0xFF) {
            return;
        }
        throw new ArgumentOutOfRangeException(argName);
    }

    private static long packCmyk(int cyan, int magenta, int yellow, int black) {
        // A cyan of 128 or more sets the int sign bit after the shift by 24. The final mask keeps
        // only the low 32 bits, so argb stays non-negative; for example, cyan 200 gives 0xC8000000
        // as a positive long.
        return (NumberUtil.castToLong(((cyan << BYTE3_SHIFT) | (magenta << BYTE2_SHIFT)
                | (yellow << BYTE1_SHIFT) | (black << BYTE0_SHIFT)), 9) & 0xffff_ffffL);
    }
    //endregion Methods

    //region Conversion Methods
    @Deprecated
    public static Color2[] fromArgbArray(int[] argbArray) {
        // Applies the fromArgb formula to each element and copies each result through copyTo into
        // the element at the same index of a new Color2 array.
        Color2[] colorarray = (Color2[]) SystemArray.unwrap(SystemArray.createInstance(NumberUtil.typeOf(Color2.class),
                argbArray.length));
        for (int i = 0; i < argbArray.length; i++) {
            int b = argbArray[i] & 0xFF;
            int g = (argbArray[i] >> 8) & 0xFF;
            int r = (argbArray[i] >> 16) & 0xFF;
            // k is 255 minus the largest of r, g and b. For r=255, g=128, b=0, k is 0, which gives
            // cyan 0, magenta 255*127/255 = 127 and yellow 255*255/255 = 255.
            int k = MathHelper.min(MathHelper.min(255 - b, 255 - g), 255 - r);

            // k reaches 255 only for black input (r=g=b=0). That case is handled separately
            // because every formula in the other branch divides by 255 - k.
            if (k < 255) {
                Color2.fromCmyk((255 * (255 - r - k)) / (255 - k), (255 * (255 - g - k)) / (255 - k),
                        (255 * (255 - b - k)) / (255 - k), k).copyTo(colorarray[i]);
            } else {
                Color2.fromCmyk(0, 0, 0, k).copyTo(colorarray[i]);
            }
        }

        return colorarray;
    }

    @Deprecated
    public static com.aspose.python.barcode.internal.graphics.Color2[] toRgbArray(
            Color2[] cmykColorArray) {
        // Each RGB channel is (255 - ink) * (255 - black) / 255 with integer division. CMYK (0,
        // 127, 255, 0) gives (255, 128, 0), and the empty flag is not consulted.
        com.aspose.python.barcode.internal.graphics.Color2[] rgbDrawingColorArray =
                (com.aspose.python.barcode.internal.graphics.Color2[]) SystemArray.unwrap(SystemArray.createInstance(
                        NumberUtil.typeOf(com.aspose.python.barcode.internal.graphics.Color2.class), cmykColorArray.length));

        for (int i = 0; i < cmykColorArray.length; i++) {
            com.aspose.python.barcode.internal.graphics.Color2.fromArgb((255 - (cmykColorArray[i].getCyan() & 0xFF)) *
                            (255 - (cmykColorArray[i].getBlack() & 0xFF)) / 255,
                    (255 - (cmykColorArray[i].getMagenta() & 0xFF)) *
                            (255 - (cmykColorArray[i].getBlack() & 0xFF)) / 255,
                    (255 - (cmykColorArray[i].getYellow() & 0xFF)) *
                            (255 - (cmykColorArray[i].getBlack() & 0xFF)) / 255).copyTo(rgbDrawingColorArray[i]);
        }

        return rgbDrawingColorArray;
    }

    @Deprecated
    public static int[] toArgbArray(Color2[] cmykColorArray) {
        int[] argbArray = new int[cmykColorArray.length];

        for (int i = 0; i < cmykColorArray.length; i++) {
            // Uses the same formula as toRgbArray, packed into an int with alpha fixed at 0xFF.
            // Shifts bind tighter than |, so red lands in bits 16-23, green in 8-15 and blue in
            // 0-7.
            argbArray[i] = (0xFF << 24) | ((255 - (cmykColorArray[i].getCyan() & 0xFF)) *
                    (255 - (cmykColorArray[i].getBlack() & 0xFF)) / 255) << 16 | ((255 -
                    (cmykColorArray[i].getMagenta() & 0xFF)) * (255 - (cmykColorArray[i].getBlack()
                    & 0xFF)) / 255) << 8 | ((255 - (cmykColorArray[i].getYellow() & 0xFF)) *
                    (255 - (cmykColorArray[i].getBlack() & 0xFF)) / 255);
        }

        return argbArray;
    }

    @Deprecated
    public static Color2 fromArgb(int argb) {
        // Only the low 24 bits are read, so the alpha byte has no effect on the CMYK result.
        int b = argb & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int r = (argb >> 16) & 0xFF;
        int k = MathHelper.min(MathHelper.min(255 - b, 255 - g), 255 - r);

        if (k < 255) {
            return Color2.fromCmyk((255 * (255 - r - k)) / (255 - k),
                    (255 * (255 - g - k)) / (255 - k), (255 * (255 - b - k)) / (255 - k), k);
        } else {
            // Black input therefore becomes CMYK (0, 0, 0, 255).
            return Color2.fromCmyk(0, 0, 0, k);
        }
    }

    @Deprecated
    public static com.aspose.python.barcode.internal.graphics.Color2 toRgb(Color2 cmykColor) {
        // This is the single-color form of the toRgbArray formula. The empty value packs 0, so it
        // converts to (255, 255, 255).
        return com.aspose.python.barcode.internal.graphics.Color2.fromArgb(
                (255 - (cmykColor.getCyan() & 0xFF)) * (255 - (cmykColor.getBlack() & 0xFF)) / 255,
                (255 - (cmykColor.getMagenta() & 0xFF)) * (255 - (cmykColor.getBlack() & 0xFF)) / 255,
                (255 - (cmykColor.getYellow() & 0xFF)) * (255 - (cmykColor.getBlack() & 0xFF)) / 255);
    }

    /**
     * Converts an array of CMYK colors to RGB colors using default Swop and sRGB profiles.
     */
    @Deprecated
    public static com.aspose.python.barcode.internal.graphics.Color2[] toRgbArrayDefault(
            Color2[] cmykColorArray) {
        // Both default profiles are created again on every call.
        return toRgbArrayIcc(cmykColorArray, IccProfiles.createSwopProfile().getNode(),
                IccProfiles.createSrgbProfile().getNode());
    }

    /**
     * Converts a CMYK color to an RGB color using default Swop and sRGB profiles.
     */
    @Deprecated
    public static com.aspose.python.barcode.internal.graphics.Color2 toRgbDefault(
            Color2 cmykColor) {
        return toRgbIcc(cmykColor.deepCopy(), IccProfiles.createSwopProfile().getNode(),
                IccProfiles.createSrgbProfile().getNode());
    }

    /**
     * Converts an array of CMYK colors to RGB colors.
     * <param name="cmykColorArray">the CMYK colors array</param>
     * <param name="iccProfileToConvert">the ICC profile of the original CMYK color
     * (example: Swop)</param>
     * <param name="iccProfileToApply">the ICC profile to be applied</param>
     * <return>the corresponding RGB values</return>
     */
    @Deprecated
    public static com.aspose.python.barcode.internal.graphics.Color2[] toRgbArrayIcc(
            Color2[] cmykColorArray, ByteStream iccProfileToConvert, ByteStream iccProfileToApply) {
        // One transform is constructed per call and reused for every element of the array.
        ColorTransform transform = new ColorTransform(iccProfileToConvert, iccProfileToApply);
        // Despite its name, cmykValues receives the three output channels of the transform, while
        // iccValues holds the four CMYK inputs.
        double[] cmykValues = new double[3];
        double[] iccValues = new double[4];
        long cmykAsArgb;
        com.aspose.python.barcode.internal.graphics.Color2[] rgbDrawingColorArray =
                (com.aspose.python.barcode.internal.graphics.Color2[]) SystemArray.unwrap(
                        SystemArray.createInstance(NumberUtil.typeOf(com.aspose.python.barcode.internal.graphics.Color2.class),
                                cmykColorArray.length));

        for (int i = 0; i < cmykColorArray.length; i++) {
            cmykAsArgb = cmykColorArray[i].getArgb();
            // Each packed channel is scaled to 0..1 in cyan, magenta, yellow, black order; for
            // example, 255 becomes 1.0 and 51 becomes 0.2.
            iccValues[0] = (cmykAsArgb >> 24 & 0xFF) / 255.0;
            iccValues[1] = (cmykAsArgb >> 16 & 0xFF) / 255.0;
            iccValues[2] = (cmykAsArgb >> 8 & 0xFF) / 255.0;
            iccValues[3] = (cmykAsArgb & 0xFF) / 255.0;

            transform.transform(iccValues, cmykValues);

            // Each output channel is multiplied by 255, converted to int and masked to its low
            // byte before the RGB color is built and copied into element i.
            com.aspose.python.barcode.internal.graphics.Color2.fromArgb(NumberUtil.castToInt(cmykValues[0]
                    * 255.0, 14) & 0xFF, NumberUtil.castToInt(cmykValues[1]
                    * 255.0, 14) & 0xFF, NumberUtil.castToInt(cmykValues[2]
                    * 255.0, 14) & 0xFF).
                    copyTo(rgbDrawingColorArray[i]);
        }

        return rgbDrawingColorArray;
    }

    /**
     * Converts a CMYK color to an RGB color.
     * <param name="cmykColor">the CMYK color</param>
     * <param name="iccProfileToConvert">the ICC profile of the original CMYK color
     * (example: Swop)</param>
     * <param name="iccProfileToApply">the ICC profile to be applied</param>
     * <return>the corresponding RGB value</return>
     */
    @Deprecated
    public static com.aspose.python.barcode.internal.graphics.Color2 toRgbIcc(Color2 cmykColor,
                                                                              ByteStream iccProfileToConvert, ByteStream iccProfileToApply) {
        // Does the same steps as toRgbArrayIcc for one color, and builds a new transform on each
        // call.
        ColorTransform transform = new ColorTransform(iccProfileToConvert, iccProfileToApply);
        double[] cmykValues = new double[3];
        double[] iccValues = new double[4];
        long cmykAsArgb = cmykColor.getArgb();
        iccValues[0] = (cmykAsArgb >> 24 & 0xFF) / 255.0;
        iccValues[1] = (cmykAsArgb >> 16 & 0xFF) / 255.0;
        iccValues[2] = (cmykAsArgb >> 8 & 0xFF) / 255.0;
        iccValues[3] = (cmykAsArgb & 0xFF) / 255.0;

        transform.transform(iccValues, cmykValues);

        return com.aspose.python.barcode.internal.graphics.Color2.fromArgb(NumberUtil.castToInt(cmykValues[0]
                * 255.0, 14) & 0xFF, NumberUtil.castToInt(cmykValues[1]
                * 255.0, 14) & 0xFF, NumberUtil.castToInt(cmykValues[2]
                * 255.0, 14) & 0xFF);
    }
    //endregion Conversion Methods

    //region GetSet

    public final long getArgb() {
        return argb;
    }
    //endregion GetSet

    //region Methods
    public void copyTo(Color2 target0) {
        Color2 target = target0 == null ? new Color2() : target0;
        // Both the flag and the packed value are overwritten, so a copy of the empty value is
        // empty as well.
        target.isKnownColor = isKnownColor;
        target.argb = argb;
    }

    /**
     * clone and Clone both delegate here, so each returns a new instance with the same flag and
     * packed value.
     */
    public Color2 deepCopy() {
        Color2 target0 = new Color2();
        copyTo(target0);
        return target0;
    }

    @Override
    public Object clone() {
        return deepCopy();
    }

    private boolean valueEquals(Color2 target) {
        // Colors are equal only when both the flag and the packed value match. getEmpty() and
        // fromCmyk(0, 0, 0, 0) both pack 0 but differ in the flag.
        return ((target.isKnownColor == isKnownColor) && (target.argb == argb));
    }

    @Override
    public boolean equals(Object obj) {
        if (TypeHelper.isSameReference(null, obj)) {
            return false;
        }

        if (TypeHelper.isSameReference(this, obj)) {
            return true;
        }

        if (!(obj instanceof Color2)) {
            return false;
        }

        return valueEquals((Color2) obj);
    }

    public static boolean areEqual(Color2 left, Color2 other) {
        // left must not be null because equals is called on it. A null other gives false.
        return left.equals(other);
    }
    //endregion Methods

    //region Explicit Interface Implementations

    @Override
    public Object Clone() {
        return deepCopy();
    }

    @Override
    public void CloneTo(Object target) {
        // target must be a Color2, or the cast throws ClassCastException.
        copyTo((Color2) target);
    }
    //endregion Explicit Interface Implementations

}
