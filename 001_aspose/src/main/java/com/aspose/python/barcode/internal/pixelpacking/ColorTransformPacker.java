/*
 * Converts four planar components per pixel to three interleaved output bytes through an ICC color
 * transform. The constructor loads the input profile, then the output profile, into a
 * CachingTransform, and packInto feeds each pixel through it.
 */
package com.aspose.python.barcode.internal.pixelpacking;

import com.aspose.python.barcode.internal.imaging.IccProfiles;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.colorexceptions.ColorTransformException;
import com.aspose.python.barcode.internal.colortransform.ColorTransform;
import com.aspose.python.barcode.internal.imageutil.CachingTransform;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class ColorTransformPacker extends PixelPacker {
    protected ColorTransform transform;

    /**
     * A profile that throws ColorTransformException while loading is replaced by a built-in one:
     * SWOP for the input and sRGB for the output.
     */
    public ColorTransformPacker(int width, int height, StreamContainer inputProfile, StreamContainer outputProfile, BufferedImage image) {
        super(width, height, image);
        this.transform = new CachingTransform();
        try {
            this.transform.loadProfile(inputProfile.getBaseStream());
        } catch (ColorTransformException ex) {
            this.transform.loadProfile(IccProfiles.createSwopProfile().toStream());
        }
        try {
            this.transform.loadProfile(outputProfile.getBaseStream());
        } catch (ColorTransformException ex) {
            this.transform.loadProfile(IccProfiles.createSrgbProfile().toStream());
        }
    }

    /**
     * Each component byte is read unsigned and scaled to 0..1, so byte -1 (255) gives 1.0. Outputs
     * are scaled by 255 and truncated, so 0.5 gives 127. Input rows span stride bytes, while
     * output is written contiguously at three bytes per pixel.
     */
    @Override
    protected void packInto(byte[][] components, int stride) {
        int inputCount = 4;
        int outputCount = 3;
        int inIdx = 0;
        int outIdx = 0;
        double[] inputValues = new double[inputCount];
        double[] outputValues = new double[outputCount];

        byte[] pixels = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                for (int c = 0; c < inputCount; ++c)
                    inputValues[c] = (components[c][inIdx] & 0xFF) / 255.0;
                this.transform.convert(inputValues, outputValues);
                for (int i = 0; i < outputCount; ++i)
                    pixels[outIdx++] = (byte) (outputValues[i] * 255.0);
                inIdx++;
            }
            inIdx += stride - width;
        }
    }
}
