/*
 * A plain value holder: each setter stores its argument unchanged with no range check, and each
 * getter returns the last value stored, so calls may come in any order. Until set, the numeric
 * fields read as zero and the name as null.
 */
package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

/**
 * Lens and mount state read from the maker notes: focal range and units, aperture range, lens
 * and camera ids, camera format and mount codes, and the name, scale, format and variant codes
 * of the camera body a raw header names.
 */
public class DrawState {
    private float aperture;
    /**
     * lensId and cameraId are longs, so unsigned 32-bit ids fit without turning negative.
     */
    private long lensId;
    private float maxFocal;
    private float minFocal;
    /**
     * focalUnits and focalType are shorts, holding -32768 to 32767, so a wider code cast into them
     * reads back negative above 32767.
     */
    private short focalUnits;
    private float maxAperture;
    private float minAperture;
    private float currentFocal;
    private short focalType;
    private long cameraId;
    private int cameraFormat;
    private int cameraMount;
    private int lensMount;
    /**
     * getName returns null until setName is called.
     */
    private String name;
    private float scale;
    private int format;
    private int variant;

    /**
     * This aperture is separate from minAperture, maxAperture and ShotInfo's aperture, and setting
     * one leaves the others unchanged.
     */
    public void setAperture(float aperture) {
        this.aperture = aperture;
    }

    public void setLensId(long lensId) {
        this.lensId = lensId;
    }

    public float getMaxFocal() {
        return maxFocal;
    }

    public void setMaxFocal(float maxFocal) {
        this.maxFocal = maxFocal;
    }

    public float getMinFocal() {
        return minFocal;
    }

    public void setMinFocal(float minFocal) {
        this.minFocal = minFocal;
    }

    public short getFocalUnits() {
        return focalUnits;
    }

    public void setFocalUnits(short focalUnits) {
        this.focalUnits = focalUnits;
    }

    public void setMaxAperture(float maxAperture) {
        this.maxAperture = maxAperture;
    }

    public void setMinAperture(float minAperture) {
        this.minAperture = minAperture;
    }

    /**
     * No check keeps currentFocal between minFocal and maxFocal, or keeps minFocal at or below
     * maxFocal.
     */
    public float getCurrentFocal() {
        return currentFocal;
    }

    public void setCurrentFocal(float currentFocal) {
        this.currentFocal = currentFocal;
    }

    public short getFocalType() {
        return focalType;
    }

    public void setFocalType(short focalType) {
        this.focalType = focalType;
    }

    public void setCameraId(long cameraId) {
        this.cameraId = cameraId;
    }

    public void setCameraFormat(int cameraFormat) {
        this.cameraFormat = cameraFormat;
    }

    public void setCameraMount(int cameraMount) {
        this.cameraMount = cameraMount;
    }

    public void setLensMount(int lensMount) {
        this.lensMount = lensMount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setVariant(int variant) {
        this.variant = variant;
    }
}
