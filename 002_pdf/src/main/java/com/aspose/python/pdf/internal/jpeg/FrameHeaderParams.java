package com.aspose.python.pdf.internal.jpeg;

/**
 * The preset coding parameters of a JPEG-LS frame (an LSE segment of type 1): the maximum sample
 * value, the three gradient thresholds and the reset interval, in that order.
 */
public class FrameHeaderParams {
    private int maxValue;
    private int threshold1;
    private int threshold2;
    private int threshold3;
    private int mode;

    /**
     * The maximum sample value (MAXVAL).
     */
    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int value) {
        maxValue = value;
    }

    /**
     * The first gradient threshold (T1).
     */
    public int getThreshold1() {
        return threshold1;
    }

    public void setThreshold1(int value) {
        threshold1 = value;
    }

    /**
     * The second gradient threshold (T2).
     */
    public int getThreshold2() {
        return threshold2;
    }

    public void setThreshold2(int value) {
        threshold2 = value;
    }

    /**
     * The third gradient threshold (T3).
     */
    public int getThreshold3() {
        return threshold3;
    }

    public void setThreshold3(int value) {
        threshold3 = value;
    }

    /**
     * The context reset interval (RESET), which the encoder names the mode (64 in the default parameters).
     */
    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        mode = value;
    }
}
