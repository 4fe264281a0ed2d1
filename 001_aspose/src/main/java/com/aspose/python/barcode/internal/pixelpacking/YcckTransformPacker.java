/*
 * Converts inverted YCCK planes to three output bytes per pixel through an ICC transform. The
 * input profile is loaded first, then the output profile, into a CachingTransform. Built-in SWOP
 * and sRGB profiles replace them when loading throws ColorTransformException.
 */
package com.aspose.python.barcode.internal.pixelpacking;

import com.aspose.python.barcode.internal.imaging.IccProfiles;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.colorexceptions.ColorTransformException;
import com.aspose.python.barcode.internal.colortransform.ColorTransform;
import com.aspose.python.barcode.internal.imageutil.CachingTransform;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class YcckTransformPacker extends PixelPacker {
    protected ColorTransform transform;

    public YcckTransformPacker(int width, int height, StreamContainer inputProfile, StreamContainer outputProfile, BufferedImage image) {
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
                // Each stored byte is inverted first, so a stored 255 is read as 0.
                int Y  = 0xFF - (components[0][inIdx] & 0xFF);
                int Cb = 0xFF - (components[1][inIdx] & 0xFF);
                int Cr = 0xFF - (components[2][inIdx] & 0xFF);
                int K  = 0xFF - (components[3][inIdx] & 0xFF);

                // Each constant is a chroma coefficient times 128, e.g. 1.402 * 128 = 179.456,
                // which centres Cb and Cr around zero. Each result is then subtracted from 255,
                // giving the complements of red, green and blue.
                double R = 255.0 - (Y + Cr * 1.402              - 179.4560);
                double G = 255.0 - (Y - 0.34414 * Cb - 0.71414 * Cr + 135.45984);
                double B = 255.0 - (Y + 1.772 * Cb              - 226.8160);

                // The three complements and the inverted K, each scaled to 0..1, are the four
                // transform inputs. The three outputs are scaled by 255 and truncated into the
                // raster, and input rows advance by stride.
                inputValues[0] = R / 255.0;
                inputValues[1] = G / 255.0;
                inputValues[2] = B / 255.0;
                inputValues[3] = K / 255.0;

                this.transform.convert(inputValues, outputValues);
                for (int i = 0; i < outputCount; ++i)
                    pixels[outIdx++] = (byte) (outputValues[i] * 255.0);
                inIdx++;
            }
            inIdx += stride - width;
        }
    }
}
