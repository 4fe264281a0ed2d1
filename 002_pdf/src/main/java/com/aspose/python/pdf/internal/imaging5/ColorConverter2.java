/*
 * Converts colours between packed ARGB integers and CmykColor values, either with plain integer
 * formulas or through a ColorTransform built from two ICC profile streams. The profile-based
 * methods take the source profile first: rgbProfile before cmykProfile when producing CMYK,
 * cmykProfile before rgbProfile when producing ARGB, and the Default variants supply both profiles
 * from ColorSpaceDefaults. Alpha is not read from the input ARGB values; channels pass through a
 * transform as doubles in 0 to 1 and are scaled back by 255. The single-colour profile methods
 * build a new ColorTransform on every call.
 */
package com.aspose.python.pdf.internal.imaging5;

import com.aspose.python.pdf.internal.colormanagement.ColorTransform;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

public class ColorConverter2 {

    public static  CmykColor[] toColors(int[] argbArray)
    {
        CmykColor[] array = (CmykColor[]) (CmykColor[]) SystemArray.unwrap(SystemArray.newArray(TypeHelper.getType(CmykColor.class),argbArray.length));

        for (int i = 0; i < argbArray.length; i++)
        {
            // Black is the smallest of the three inverted channels, that is 255 minus the
            // brightest channel, and each remaining ink is rescaled by 255 / (255 - K). For R 255,
            // G 128, B 0 this gives K 0, C 0, M 127, Y 255.
            final int min = MathHelper.min(MathHelper.min(255 - (ColorConverter.toColor(argbArray[i]).getBlue() & 0xff), 255 - (ColorConverter.toColor(argbArray[i]).getGreen() & 0xff)), 255 - (ColorConverter.toColor(argbArray[i]).getRed() & 0xff));
            // Pure black gives K 255, where the divisor would be zero, so all three inks are set
            // to zero instead.
            if (min < 255)
            {
                CmykColor.of(255*(255 - (ColorConverter.toColor(argbArray[i]).getRed() & 0xff) - min) / (255 - min), 255*(255 - (ColorConverter.toColor(argbArray[i]).getGreen() & 0xff) - min) / (255 - min), 255*(255 - (ColorConverter.toColor(argbArray[i]).getBlue() & 0xff) - min) / (255 - min), min).copyTo(array[i]);
            }
            else
            {
                CmykColor.of(0, 0, 0, min).copyTo(array[i]);
            }
        }

        return array;
    }


    public static CmykColor toColor(int argb) {
        final int min = MathHelper.min(MathHelper.min(255 - (ColorConverter.toColor(argb).getBlue() & 0xff), 255 - (ColorConverter.toColor(argb).getGreen() & 0xff)), 255 - (ColorConverter.toColor(argb).getRed() & 0xff));
        if (min < 255)
        {
            return CmykColor.of(255*(255 - (ColorConverter.toColor(argb).getRed() & 0xff) - min) / (255 - min), 255*(255 - (ColorConverter.toColor(argb).getGreen() & 0xff) - min) / (255 - min), 255*(255 - (ColorConverter.toColor(argb).getBlue() & 0xff) - min) / (255 - min), min);
        }
        else
        {
            return CmykColor.of(0, 0, 0, min);
        }
    }

    public static  int[] toArgbArray(final CmykColor[] colors) {
        int[] result = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            // Each channel is (255 - ink) * (255 - K) / 255 with integer division; C 0, M 127, Y
            // 255, K 0 maps back to R 255, G 128, B 0.
            result[i] = ColorConverter.toArgb(ColorConverter.fromRgb((255 - (colors[i].getCyan() & 0xff)) * (255 - (colors[i].getBlack() & 0xff)) / 255, (255 - (colors[i].getMagenta() & 0xff)) * (255 - (colors[i].getBlack() & 0xff)) / 255, (255 - (colors[i].getYellow() & 0xff)) * (255 - (colors[i].getBlack() & 0xff)) / 255));
        }
        return result;
    }


    public static int toArgb(final CmykColor cmyk) {

        // Black is added to each ink and capped at 255 before inverting; C 100 with K 100 gives
        // red 255 - 200 = 55.
        final int num = MathHelper.min(255, (cmyk.getCyan() & 0xff) + (cmyk.getBlack() & 0xff));
        final int num2 = MathHelper.min(255, (cmyk.getMagenta() & 0xff) + (cmyk.getBlack() & 0xff));
        final int num3 = MathHelper.min(255, (cmyk.getYellow() & 0xff) + (cmyk.getBlack() & 0xff));
        return ColorConverter.toArgb(ColorConverter.fromRgb(255 - num, 255 - num2, 255 - num3));
    }

    public static  int toArgbWithProfiles(final CmykColor cmykColor, final Stream cmykProfile, final Stream rgbProfile) {

        final ColorTransform colorTransform = new ColorTransform(cmykProfile, rgbProfile);
        final double[] array = new double[3];
        final double[] array2 = new double[4];
        // The packed value's four lowest bytes, highest first, become the four transform inputs
        // scaled to 0 to 1; bits above the lowest 32 are dropped by the masks.
        final long packed = cmykColor.getPacked();
        array2[0] = (packed >> 24 & 0xffL) / 255.0;
        array2[1] = (packed >> 16 & 0xffL) / 255.0;
        array2[2] = (packed >> 8 & 0xffL) / 255.0;
        array2[3] = (packed & 0xffL) / 255.0;

        colorTransform.transform(array2, array);

        // Outputs are scaled by 255 and narrowed to byte, so the transform output is expected to
        // lie in 0 to 1; 1.0 becomes the byte pattern 0xFF.
        return ColorConverter.rgbBytesToArgb((byte) (array[0] * 255.0), (byte) (array[1] * 255.0), (byte) (array[2] * 255.0));
    }

    public static int[] toArgbArrayWithProfiles(final  CmykColor[] cmykColors, final Stream cmykProfile, final Stream rgbProfile) {

        // The transform and both buffers are built once per call and reused for every element,
        // instead of once per colour.
        final ColorTransform colorTransform = new ColorTransform(cmykProfile, rgbProfile);
        final double[] array = new double[3];
        final double[] array2 = new double[4];
        int[]  array3 = ArrayUtils.newIntArray(cmykColors.length);

        for (int i = 0; i < cmykColors.length; ++i) {

            final long packed = cmykColors[i].getPacked();
            array2[0] = (packed >> 24 & 0xffL) / 255.0;
            array2[1] = (packed >> 16 & 0xffL) / 255.0;
            array2[2] = (packed >> 8 & 0xffL) / 255.0;
            array2[3] = (packed & 0xffL) / 255.0;
            colorTransform.transform(array2, array);
            array3[i] = ColorConverter.rgbBytesToArgb((byte) (array[0] * 255.0), (byte) (array[1] * 255.0), (byte) (array[2] * 255.0));
        }

        return array3;
    }

    public static  int[] toArgbArrayDefault(final  CmykColor[] cmykColors) {
        return toArgbArrayWithProfiles(cmykColors, ColorSpaceDefaults.getDefaultCmyk().getProfile(), ColorSpaceDefaults.getDefaultRgb().getProfile());
    }

    public static  int toArgbDefault( final CmykColor cmykColor) {
        return toArgbWithProfiles(cmykColor.copy(), ColorSpaceDefaults.getDefaultCmyk().getProfile(), ColorSpaceDefaults.getDefaultRgb().getProfile());
    }

    public static  CmykColor[] toColorsWithProfiles(final int[] argbValues, final Stream rgbProfile, final Stream cmykProfile) {

        final ColorTransform colorTransform = new ColorTransform(rgbProfile, cmykProfile);
        final double[] array = new double[3];
        final double[] array2 = new double[4];
        CmykColor[] array3 = (CmykColor[])(CmykColor[]) SystemArray.unwrap(SystemArray.newArray(TypeHelper.getType(CmykColor.class),argbValues.length));
        for (int i = 0; i < argbValues.length; ++i) {
            final int n = argbValues[i];
            // Red, green and blue come from bits 16, 8 and 0 and are scaled to 0 to 1; the top
            // byte is ignored.
            array[0] = (n >>> 16 & 0xFF) / 255.0;
            array[1] = (n >>> 8 & 0xFF) / 255.0;
            array[2] = (n >>> 0 & 0xFF) / 255.0;
            colorTransform.transform(array, array2);
            array3[i] = CmykColor.of((byte) (255.0 * array2[0]),(byte) (255.0 * array2[1]),(byte) (255.0 * array2[2]),(byte) (255.0 * array2[3]));
        }
        return array3;
    }

    public static  CmykColor[] toColorsDefault( final int[] argbValues) {
        return toColorsWithProfiles(argbValues, ColorSpaceDefaults.getDefaultRgb().getProfile(), ColorSpaceDefaults.getDefaultCmyk().getProfile());
    }

    public static  CmykColor toColorDefault( final int argbValue) {
        return toColorWithProfiles(argbValue, ColorSpaceDefaults.getDefaultRgb().getProfile(), ColorSpaceDefaults.getDefaultCmyk().getProfile());
    }

    public static CmykColor toColorWithProfiles( final int argbValue, final Stream rgbProfile, final Stream cmykProfile) {

        final ColorTransform colorTransform = new ColorTransform(rgbProfile, cmykProfile);
        final double[] array = new double[3];
        final double[] array2 = new double[4];
        final int n = argbValue;
        array[0] = (n >>> 16 & 0xFF) / 255.0;
        array[1] = (n >>> 8 & 0xFF) / 255.0;
        array[2] = (n >>> 0 & 0xFF) / 255.0;
        colorTransform.transform(array, array2);
        return CmykColor.of((byte) (255.0 * array2[0]),(byte) (255.0 * array2[1]),(byte) (255.0 * array2[2]),(byte) (255.0 * array2[3]));
    }
}
