package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.jpeg.FrameHeaderParams;

/**
 * The channel layout of a JPEG-LS frame: size, sample depth, the sampling factors of each channel
 * and their maximum, the subsampled plane sizes, how samples of fewer than 8 bits come from bytes
 * (shift mode 0: the high bits, 1: the low bits) and the interleave layout (0: one channel per
 * scan).
 */
public interface ChannelInfo {
    int getWidth();

    int getHeight();

    int getChannelCount();

    int getBitsPerComponent();

    /**
     * The sample depth the decoded values are scaled to.
     */
    int getTargetBits();

    byte getHorizontalSampling();

    byte getVerticalSampling();

    byte[] getHorizontalFactors();

    byte[] getVerticalFactors();

    int[] getRowCounts();

    int[] getColumnCounts();

    int getShiftMode();

    int getLayout();

    /**
     * The allowed lossy error (NEAR) the scans are written with; 0 is lossless.
     */
    int getAllowedLossyError();

    /**
     * The preset coding parameters (an LSE segment before each scan), or null for the defaults.
     */
    FrameHeaderParams getPreset();
}
