/*
 * Holds one levels record as five shorts and defaults to the identity mapping: input 0..255,
 * output 0..255 and gamma 1.0. Gamma is exposed as a float but stored scaled by 100.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

/**
 * One record of a levels adjustment: the input range (floor 0..253, ceiling 2..255), the output
 * range (0..255) and the gamma (stored as gamma x 100, 10..999).
 */
public class LevelChannel {

    private short inputLow;
    private short inputHigh = 255;
    private short outputLow;
    private short outputHigh = 255;
    /**
     * The stored integer is gamma times 100, so 100 means a gamma of 1.0.
     */
    private short gammaValue = 100;

    public LevelChannel() {
    }

    public LevelChannel(short inputLow, short inputHigh, short outputLow, short outputHigh, short gammaValue) {
        this.inputLow = inputLow;
        this.inputHigh = inputHigh;
        this.outputLow = outputLow;
        this.outputHigh = outputHigh;
        this.gammaValue = gammaValue;
    }

    public short getInputLow() {
        return this.inputLow;
    }

    public void setInputLow(short value) {
        this.inputLow = value;
    }

    public short getInputHigh() {
        return this.inputHigh;
    }

    public void setInputHigh(short value) {
        this.inputHigh = value;
    }

    public short getOutputLow() {
        return this.outputLow;
    }

    public void setOutputLow(short value) {
        this.outputLow = value;
    }

    public short getOutputHigh() {
        return this.outputHigh;
    }

    public void setOutputHigh(short value) {
        this.outputHigh = value;
    }

    public float getGamma() {
        return this.gammaValue / 100f;
    }

    /**
     * Rounds to the nearest hundredth before storing. For example, 1.5 becomes 150 and 0.994
     * becomes 99. No range is checked here.
     */
    public void setGamma(float value) {
        this.gammaValue = (short) Math.round(value * 100f);
    }

    /**
     * Gives the stored integer directly, without the float division that getGamma does.
     */
    short getGammaValue() {
        return this.gammaValue;
    }
}
