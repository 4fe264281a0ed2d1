/*
 * Converts four-channel planar data to three bytes per pixel through an ICC-based ColorTransform.
 * The constructor loads a CMYK profile and then an RGB profile into the same transform.
 * transformRows scales each pixel's four bytes to 0..1, transforms them, and scales the three
 * results back to bytes.
 */
package com.aspose.python.barcode.internal.pixeltransform;

import com.aspose.python.barcode.internal.icc.ColorTransform;
import com.aspose.python.barcode.internal.icc.DefaultColorTransform;
import com.aspose.python.barcode.internal.icc.ProfileException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IccProfileHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class CmykToRgbConverter extends RasterTransform {
    protected ColorTransform colorTransform = new DefaultColorTransform();

    public CmykToRgbConverter(int width, int height, ImageStream cmykProfile, ImageStream rgbProfile, BufferedImage image) {
        super(width, height, image);

        // A profile that raises ProfileException is replaced by the library's default CMYK
        // profile; the RGB load below falls back to the default RGB profile in the same way.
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
        int y, x, inByte, outByte;
        y = 0;
        inByte = 0;
        outByte = 0;
        dd = new double[numInComponents];
        double[] dd1 = new double[numOutComponents];

        for (; y < height; y++) {
            for (x = 0; x < width; x++) {
                for (int i = 0; i < numInComponents; i++) {
                    // Masking with 0xff reads each byte as 0..255 before scaling, so 255 becomes
                    // 1.0 rather than a negative value.
                    dd[i] = (channelData[i][inByte] & 0xff) / 255.0;
                }

                colorTransform.transform(dd, dd1);
                // The cast truncates rather than rounds: an output of 0.5 scales to 127.5 and is
                // stored as 127.
                for (int i = 0; i < numOutComponents; i++) {
                    ((DataBufferByte)image.getRaster().getDataBuffer()).getData()[outByte++] = (byte)(dd1[i] * 255);
                }
                inByte++;
            }
            // Skips the padding at the end of each source row so that inByte starts at the next
            // row.
            inByte += (stride - width);
        }
    }
}
