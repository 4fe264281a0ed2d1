/*
 * Holds one shot's recorded values. Each setter stores its argument as given and each getter
 * returns it, so the fields are independent and may be set in any order. Numbers read as zero and
 * the author as null until set.
 */
package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

/**
 * The shot as the camera recorded it: artist, shutter time in seconds, aperture, ISO speed, focal
 * length, shot number and timestamp.
 */
public class ShotInfo {
    private String author;
    private float shutter;
    /**
     * This aperture is independent of DrawState's aperture, and neither setter updates the other.
     */
    private float aperture;
    private float isoSpeed;
    private float focalLength;
    /**
     * shotOrder and timestamp are longs, so unsigned 32-bit values fit without turning negative.
     */
    private long shotOrder;
    private long timestamp;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public float getShutter() {
        return shutter;
    }

    public void setShutter(float shutter) {
        this.shutter = shutter;
    }

    public float getAperture() {
        return aperture;
    }

    public void setAperture(float aperture) {
        this.aperture = aperture;
    }

    public float getIsoSpeed() {
        return isoSpeed;
    }

    public void setIsoSpeed(float isoSpeed) {
        this.isoSpeed = isoSpeed;
    }

    public float getFocalLength() {
        return focalLength;
    }

    public void setFocalLength(float focalLength) {
        this.focalLength = focalLength;
    }

    public long getShotOrder() {
        return shotOrder;
    }

    public void setShotOrder(long shotOrder) {
        this.shotOrder = shotOrder;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
