/*
 * Converts four-channel planar data to three bytes per pixel. The first three channels of each
 * pixel are inverted and run through the coefficients also used in YccLookupTables, and the fourth
 * is inverted and scaled. All four values then go to a ColorTransform loaded with a CMYK profile
 * and then an RGB profile.
 */
package com.aspose.python.barcode.internal.pixeltransform;

import com.aspose.python.barcode.internal.icc.ColorTransform;
import com.aspose.python.barcode.internal.icc.DefaultColorTransform;
import com.aspose.python.barcode.internal.icc.ProfileException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IccProfileHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class YcckToRgbConverter extends RasterTransform {
    protected ColorTransform colorTransform = new DefaultColorTransform();

    public YcckToRgbConverter(int width, int height, ImageStream cmykProfile, ImageStream rgbProfile, BufferedImage image) {
        super(width, height, image);

        // A ProfileException on either load swaps in the library's default profile of that kind.
        try {
            colorTransform.loadProfile(cmykProfile.getData());
        } catch (ProfileException ex) {
            colorTransform.loadProfile(IccProfileHelper.getDefaultCmykProfile().getBytes());
        }

        try {
            colorTransform.loadProfile(rgbProfile.getData());
        } catch (ProfileException ex) {
            colorTransform.loadProfile(IccProfileHelper.getDefaultRGBProfile().getBytes());
        }
    }

    @Override
    protected void transformRows(byte[][] channelData, int stride) {
        final int numInComponents = 4;
        final int numOutComponents = 3;
        double[] dd;
        int y, x, outByte, yRow;

        y = 0;
        outByte = 0;
        yRow = 0;
        dd = new double[numInComponents];
        double[] dd1 = new double[numOutComponents];

        // yRow holds the start of each source row, so channel bytes are addressed as yRow + x and
        // row padding is skipped without a separate counter.
        for (; y < height; y++, yRow += stride) {
            for (x = 0; x < width; x++) {
                // All four channels are inverted first. In the formulas below, c is the base term
                // of all three results, m enters green and blue, and yy enters red and green.
                int c = 255 - (channelData[0][yRow + x] & 0xff);
                int m = 255 - (channelData[1][yRow + x] & 0xff);
                int yy = 255 - (channelData[2][yRow + x] & 0xff);
                int k = 255 - (channelData[3][yRow + x] & 0xff);

                // The constants subtract 128 times each coefficient: 179.456 is 1.402 * 128,
                // 226.816 is 1.772 * 128, and 135.45984 is (0.34414 + 0.71414) * 128. Input bytes
                // of 127 give c = m = yy = 128, so rd, gd and bd all come out at 127, about 0.498
                // once divided by 255.
                double rd = 255 - (c + 1.402 * yy - 179.456);
                double gd = 255 - (c - 0.34414 * m - 0.71414 * yy + 135.45984);
                double bd = 255 - (c + 1.772 * m - 226.816);

                dd[0] = (rd / 255);
                dd[1] = (gd / 255);
                dd[2] = (bd / 255);
                double component4 = (double)k / 255;
                dd[3] = component4;

                // dd holds the three computed values and k, each divided by 255. dd1 receives
                // three outputs, which are scaled by 255 and truncated to bytes.
                colorTransform.transform(dd, dd1);
                for (int i = 0; i < numOutComponents; i++) {
                    ((DataBufferByte)image.getRaster().getDataBuffer()).getData()[outByte++] = (byte)(dd1[i] * 255);
                }
            }
        }
    }
}
