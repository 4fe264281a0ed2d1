/*
 * Holds the fields of a device context's colour adjustment as plain values, one private field per
 * member with a getter and setter each; nothing is computed, checked or shared between them. A new
 * instance has every field zero until its setters run, so code that fills it must set each field
 * it needs.
 */
package com.aspose.python.pdf.internal.metafileobjects;

/**
 * The colour adjustment of a device context (COLORADJUSTMENT), used when bitmaps are stretched in halftone mode.
 */
public class ColorAdjustment {
    /**
     * Each field is a signed Java short, so a 16-bit value above 32767 reads back negative: 0xFFFF
     * comes back as -1, and a caller needing the unsigned value masks it with 0xFFFF.
     */
    private short size;
    private short values;
    private short illuminantIndex;
    private short redGamma;
    private short greenGamma;
    private short blueGamma;
    private short referenceBlack;
    private short referenceWhite;
    /**
     * Setters take any short as given, with no range check, so a contrast or brightness outside
     * what a renderer accepts must be clamped by the code that uses it.
     */
    private short contrast;
    private short brightness;
    private short colorfulness;
    private short redGreenTint;

    public ColorAdjustment() {
    }

    public short getSize() {
        return size;
    }

    public void setSize(short value) {
        this.size = value;
    }

    public short getValues() {
        return values;
    }

    public void setValues(short value) {
        this.values = value;
    }

    public short getIlluminantIndex() {
        return illuminantIndex;
    }

    public void setIlluminantIndex(short value) {
        this.illuminantIndex = value;
    }

    public short getRedGamma() {
        return redGamma;
    }

    public void setRedGamma(short value) {
        this.redGamma = value;
    }

    public short getGreenGamma() {
        return greenGamma;
    }

    public void setGreenGamma(short value) {
        this.greenGamma = value;
    }

    public short getBlueGamma() {
        return blueGamma;
    }

    public void setBlueGamma(short value) {
        this.blueGamma = value;
    }

    public short getReferenceBlack() {
        return referenceBlack;
    }

    public void setReferenceBlack(short value) {
        this.referenceBlack = value;
    }

    public short getReferenceWhite() {
        return referenceWhite;
    }

    public void setReferenceWhite(short value) {
        this.referenceWhite = value;
    }

    public short getContrast() {
        return contrast;
    }

    public void setContrast(short value) {
        this.contrast = value;
    }

    public short getBrightness() {
        return brightness;
    }

    public void setBrightness(short value) {
        this.brightness = value;
    }

    public short getColorfulness() {
        return colorfulness;
    }

    public void setColorfulness(short value) {
        this.colorfulness = value;
    }

    public short getRedGreenTint() {
        return redGreenTint;
    }

    public void setRedGreenTint(short value) {
        this.redGreenTint = value;
    }
}
