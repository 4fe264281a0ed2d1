package com.aspose.python.pdf.internal.jpeg;

/**
 * The preset coding parameters of a JPEG-LS frame (an LSE segment of type 1): the maximum sample
 * value, the three gradient thresholds and the reset interval, in that order.
 */
public class FrameHeaderParams {
    private int param1;
    private int param2;
    private int param3;
    private int param4;
    private int param5;

    /**
     * The maximum sample value (MAXVAL).
     */
    public int getParam1() {
        return param1;
    }

    public void setParam1(int value) {
        param1 = value;
    }

    /**
     * The first gradient threshold (T1).
     */
    public int getParam2() {
        return param2;
    }

    public void setParam2(int value) {
        param2 = value;
    }

    /**
     * The second gradient threshold (T2).
     */
    public int getParam3() {
        return param3;
    }

    public void setParam3(int value) {
        param3 = value;
    }

    /**
     * The third gradient threshold (T3).
     */
    public int getParam4() {
        return param4;
    }

    public void setParam4(int value) {
        param4 = value;
    }

    /**
     * The context reset interval (RESET).
     */
    public int getParam5() {
        return param5;
    }

    public void setParam5(int value) {
        param5 = value;
    }
}
