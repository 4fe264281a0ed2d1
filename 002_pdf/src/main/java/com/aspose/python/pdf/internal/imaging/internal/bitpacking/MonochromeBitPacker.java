/*
 * Packs the locked region into one bit per pixel, most significant bit first, with rowPadding
 * spare bytes after each row. packBits turns ARGB samples into bits by thresholding their average
 * grey. packRaster reads band 0 of the raster and packs those sample values unchanged. Both go
 * through packPixels.
 */
package com.aspose.python.pdf.internal.imaging.internal.bitpacking;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

@Deprecated
public class MonochromeBitPacker extends PixelPackerBase
{
    private static final byte BLACK = 0;
    private static final byte WHITE = 1;
    private static final int THRESHOLD = 127; // 50% grey
    private final double RED_WEIGHT = 0.212655;
    private final double GREEN_WEIGHT = 0.715158;
    private final double BLUE_WEIGHT = 0.072187;

    public MonochromeBitPacker(final Bitmap bitmap, final LockRegion region)
    {
        super(bitmap, region);
    }
    @Override
    public void packBits(final int[] samples, final byte[] bytes)
    {
        packPixels(samples, bytes, true);
    }

    @Override
    protected void packRaster(final byte[] bytes)
    {
        final int[] pixels = getRaster().getSamples(offsetX, offsetY, width, height, 0, (int[])null);
        packPixels(pixels, bytes, false);
    }

    private void packPixels(final int[] pixels, final byte[] bytes, final boolean pack)
    {
        // i is the output byte index and b the bit position within that byte, counting down from
        // 7.
        int i = 0;
        int b = 7;
        for (int x = 0; x < pixels.length; x++)
        {
            int value = pack ? thresholdBit(pixels[x]) : pixels[x];
            // Bits are ORed in, so the target bytes must start at zero or their earlier contents
            // stay mixed in.
            bytes[i] |= value << b--;
            // The row-end check comes before the byte-full check, so a row that ends exactly on a
            // byte boundary advances only once. With width 10, pixels 0 to 7 fill byte 0 and
            // pixels 8 and 9 take bits 7 and 6 of byte 1; i then moves to 1 + rowPadding + 1.
            if ((x + 1) % width == 0)
            {
                b = 7;
                i += rowPadding + 1;
                continue;
            }
            if (b == -1)
            {
                b = 7;
                i++;
            }
        }
    }

    /**
     * Alpha is ignored. Grey 0x808080 averages 128 and gives WHITE; 0x7F7F7F averages exactly 127
     * and gives BLACK, because the test is strictly greater than.
     */
    private int thresholdBit(final int argb)
    {
        double averageGray = averageGray(argb);
        return averageGray > THRESHOLD ? WHITE : BLACK;
    }

    private float averageGray(final int argb)
    {

        int red = argb >> 16 & 0xFF;
        int green = argb >> 8 & 0xFF;
        int blue = argb & 0xFF;
        return (red + green + blue) / 3.0f;
    }

    private double srgbToLinear(final int channel)
    {
        double normalized = channel / 255.0;
        return (normalized <= 0.04045) ? (normalized / 12.92) : Math.pow((normalized + 0.055) / 1.055, 2.4);
    }

    private int linearToSrgb(final double channel)
    {
        double encoded = (channel <= 0.0031308) ? (12.92 * channel) : (1.055 * Math.pow(channel, 1 / 2.4) - 0.055);
        return (int)(encoded * 255 + 0.5);
    }
    
    private int luminance(final int red, final int green, final int blue)
    {
        double linearRed = srgbToLinear(red);
        double linearGreen = srgbToLinear(green);
        double linearBlue = srgbToLinear(blue);
        
        double linearLuminance = RED_WEIGHT * linearRed + GREEN_WEIGHT * linearGreen + BLUE_WEIGHT * linearBlue;
        
        return linearToSrgb(linearLuminance);
    }    
}
