package com.aspose.python.pdf.internal.masks;

/**
 * A colour key mask: a pixel whose every sample lies in its component's range (min, max pairs of
 * the image's Mask array) is not painted.
 */
public class SoftMask {
    private final int[] ranges;

    public SoftMask(int[] ranges) {
        this.ranges = ranges;
    }

    public boolean isMasked(int[] samples) {
        if (ranges == null || ranges.length < 2 * samples.length) {
            return false;
        }
        for (int c = 0; c < samples.length; c++) {
            if (samples[c] < ranges[2 * c] || samples[c] > ranges[2 * c + 1]) {
                return false;
            }
        }
        return true;
    }
}
