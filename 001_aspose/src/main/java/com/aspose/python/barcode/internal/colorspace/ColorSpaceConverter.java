/*
 * Converts RGB pixels into four-byte inverted YCCK samples for the JPEG encoding path. Each pixel
 * is normalised to 0..1 and sent through a ColorTransform built once in the constructor from two
 * ICC profiles. The four results are treated as CMYK: C, M and Y are turned back into RGB, then
 * into YCbCr with the JFIF weights, and all four output bytes are written as 255 minus the value.
 * convert handles packed three-byte input and toBytes handles packed int pixels; both share the
 * transform and the same formulas.
 */
package com.aspose.python.barcode.internal.colorspace;

import com.aspose.python.barcode.internal.payloadrecords.ProfileStream;
import com.aspose.python.barcode.internal.color.StandardProfiles;
import com.aspose.python.barcode.internal.color.ColorSpaceInfo;
import com.aspose.python.barcode.internal.jpeg.PixelConverter;
import com.aspose.python.barcode.internal.errors.ArgumentException;
import com.aspose.python.barcode.internal.errors.ProfileException;
import com.aspose.python.barcode.internal.rendering.PixelRenderer;
import com.aspose.python.barcode.internal.icc.ColorTransform;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class ColorSpaceConverter extends PixelConverter
{
    /**
     * Sets the inherited sink and colour-space fields and builds the transform. The profiles are
     * added in a fixed order: format (or the built-in sRGB profile) first, then format2 (or the
     * built-in SWOP profile). If a fallback addProfile also throws, the exception leaves the
     * constructor.
     */
    public ColorSpaceConverter(PixelRenderer pixelRenderer, ProfileStream format, ProfileStream format2)
    {
        this.sink = pixelRenderer;
        this.info = ColorSpaceInfo.getYCCK();
        this.transform = new ColorTransform();

        try
        {
            this.transform.addProfile(format);
        }
        catch (ProfileException ex)
        {
            this.transform.addProfile((StandardProfiles.createSrgbProfile()).getStream());
        }

        try
        {
            this.transform.addProfile(format2);
        }
        catch (ProfileException ex)
        {
            this.transform.addProfile((StandardProfiles.createSwopProfile()).getStream());
        }
    }

    // d: buffer where result will be placed
    @Override
    protected void convert(byte[] s, byte[] d)
    {
        if (s.length % 3 != 0 && d.length % 4 != 0)
            throw new ArgumentException();

        // Allocated once and refilled for each pixel.
        double[] temp = new double[3];
        double[] result = new double[4];

        // i walks the input three bytes per pixel and j walks the output four bytes per pixel, so
        // d must hold at least s.length / 3 * 4 bytes.
        for (int i = 0, j = 0; i < s.length; i += 3)
        {
            // & 0xFF reads the signed byte as 0..255 before scaling, so byte -1 becomes 1.0 rather
            // than a negative value.
            temp[0] = (((int)s[i]) & 0xFF) / 255.0;
            temp[1] = (((int)s[i + 1]) & 0xFF) / 255.0;
            temp[2] = (((int)s[i + 2]) & 0xFF) / 255.0;

            this.transform.apply(temp, result);

            // The transform's outputs are scaled to 0..255 and clamped below, so every channel
            // stays within 0..255.
            double c = result[0] * 255;
            double m = result[1] * 255;
            double y = result[2] * 255;
            double k = result[3] * 255;

            // Convert CMY to RGB
            double r = 255 - ColorSpaceConverter.clamp(c, 0, 255);
            double g = 255 - ColorSpaceConverter.clamp(m, 0, 255);
            double b = 255 - ColorSpaceConverter.clamp(y, 0, 255);

            // Convert RGB to YCC
            double Y = (r * 0.299) + (g * 0.587) + (b * 0.114);
            // Worked example: C = M = Y = 0 gives r = g = b = 255, so Y = 255. Cb and Cr both come
            // out at 128, because for equal r, g and b their weights sum to zero and only the
            // offset remains.
            double Cb = 128 - (r * 0.16874) - (g * 0.33126) + (b * 0.5);
            double Cr = 128 + (r * 0.5) - (g * 0.41869) - (b * 0.08131);

            // YCCK encoder flips color components
            d[j] = NumberUtil.castToByte(255 - ColorSpaceConverter.clamp(Y, 0, 255), 14);
            // With that example and K = 0, the pixel is stored as 0, 127, 127, 255: every channel
            // is inverted, K included.
            d[j + 1] = NumberUtil.castToByte(255 - ColorSpaceConverter.clamp(Cb, 0, 255), 14);
            d[j + 2] = NumberUtil.castToByte(255 - ColorSpaceConverter.clamp(Cr, 0, 255), 14);
            d[j + 3] = NumberUtil.castToByte(255 - ColorSpaceConverter.clamp(k, 0, 255), 14);

            j += 4;
        }
    }

    @Override
    protected byte[] toBytes(int[] data)
    {
        // Four output bytes per input pixel; an empty data array yields an empty result.
        byte[] result = new byte[data.length * 4];
        double[] result2 = new double[4];

        int rgb ;
        double[] temp;
        for (int i = 0, j = 0; i < data.length; i++)
        {
            rgb = data[i];

            // Bits 16-23, 8-15 and 0-7 become the first, second and third transform inputs; bits
            // 24-31 are ignored. Unlike convert, a fresh input array is allocated for each pixel.
            temp = new double[] {
                    (((byte)((rgb >> 16) & 0xFF)) & 0xFF) / 255.0,
                    (((byte)((rgb >> 8) & 0xFF)) & 0xFF) / 255.0,
                    (((byte)(rgb & 0xFF)) & 0xFF) / 255.0
            };

            this.transform.apply(temp, result2);

            double c21 = result2[0] * 255;
            double m = result2[1] * 255;
            double y = result2[2] * 255;
            double k = result2[3] * 255;

            // Convert CMY to RGB
            double r = 255 - ColorSpaceConverter.clamp(c21, 0, 255);
            double g = 255 - ColorSpaceConverter.clamp(m, 0, 255);
            double b = 255 - ColorSpaceConverter.clamp(y, 0, 255);

            // Convert RGB to YCC
            double Y = (r * 0.299) + (g * 0.587) + (b * 0.114);
            double Cb = 128 - (r * 0.16874) - (g * 0.33126) + (b * 0.5);
            double Cr = 128 + (r * 0.5) - (g * 0.41869) - (b * 0.08131);

            // YCCK encoder flips color components
            result[j] = NumberUtil.castToByte(255 - ColorSpaceConverter.clamp(Y, 0, 255), 14);
            result[j + 1] = NumberUtil.castToByte(255 - ColorSpaceConverter.clamp(Cb, 0, 255), 14);
            result[j + 2] = NumberUtil.castToByte(255 - ColorSpaceConverter.clamp(Cr, 0, 255), 14);
            result[j + 3] = NumberUtil.castToByte(255 - ColorSpaceConverter.clamp(k, 0, 255), 14);

            j += 4;
        }

        return result;
    }

    /**
     * Returns min below the range and max above it; NaN fails both comparisons and is returned
     * unchanged.
     */
    private static double clamp(double x, double min, double max)
    {
        return x < min ? min : x > max ? max : x;
    }

    /**
     * Built in the constructor and shared by convert and toBytes; it maps three input channels to
     * four output channels.
     */
    private final ColorTransform transform;
}
