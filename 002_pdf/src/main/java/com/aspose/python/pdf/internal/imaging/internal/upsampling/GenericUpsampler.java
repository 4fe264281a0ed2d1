package com.aspose.python.pdf.internal.imaging.internal.upsampling;

import com.aspose.python.pdf.internal.imaging.internal.encoder.ComponentInfo;

/**
 * Upsamples by any whole-number ratio of the frame's largest sampling factors to the component's
 * by repeating each sample over the block of pixels it covers.
 */
class GenericUpsampler implements Upsampler {
    private final int horizontalFactor;
    private final int verticalFactor;

    public GenericUpsampler(ComponentInfo component, int maxHorizontalSampling, int maxVerticalSampling) {
        this.horizontalFactor = maxHorizontalSampling / (component.getHorizontalSampling() & 255);
        this.verticalFactor = maxVerticalSampling / (component.getVerticalSampling() & 255);
    }

    @Override
    public byte[] upsample(byte[] pixels, int width, int height) {
        byte[] result = new byte[width * height];
        for (int y = 0; y < height; y++) {
            int source = (y / verticalFactor) * width;
            int target = y * width;
            for (int x = 0; x < width; x++) {
                result[target + x] = pixels[source + x / horizontalFactor];
            }
        }
        return result;
    }
}
