package com.aspose.python.pdf.internal.imaging.internal.effects;

/**
 * One colour band of a hue/saturation adjustment: its hue range in degrees (fallout start, full
 * start, full end, fallout end; a range may wrap past 360) and the hue, saturation and lightness
 * changes applied to it, in full between the full edges and fading to nothing at the fallout edges.
 */
public class HueSaturationChannel {

    private final short[] range = new short[4];
    private short hue;
    private short saturation;
    private short lightness;

    public HueSaturationChannel(short falloutStart, short fullStart, short fullEnd, short falloutEnd) {
        this.range[0] = falloutStart;
        this.range[1] = fullStart;
        this.range[2] = fullEnd;
        this.range[3] = falloutEnd;
    }

    public short[] getRange() {
        return this.range;
    }

    public short getHue() {
        return this.hue;
    }

    public void setHue(short value) {
        this.hue = value;
    }

    public short getSaturation() {
        return this.saturation;
    }

    public void setSaturation(short value) {
        this.saturation = value;
    }

    public short getLightness() {
        return this.lightness;
    }

    public void setLightness(short value) {
        this.lightness = value;
    }

    /**
     * Whether the hue (degrees) lies between the fallout edges.
     */
    public boolean containsHue(double hue) {
        return offset(this.range[0], hue) <= offset(this.range[0], this.range[3]);
    }

    /**
     * Whether the hue (degrees) lies between the full edges.
     */
    public boolean isInFullRange(double hue) {
        return offset(this.range[1], hue) <= offset(this.range[1], this.range[2]);
    }

    /**
     * How much of the change applies at the hue: 1 in the full range, falling linearly to 0 at the
     * fallout edges, 0 outside.
     */
    public double getFalloutMultiplier(double hue) {
        if (!containsHue(hue)) {
            return 0;
        }

        if (isInFullRange(hue)) {
            return 1;
        }

        double rise = offset(this.range[0], this.range[1]);
        double fromStart = offset(this.range[0], hue);
        if (fromStart < rise) {
            return rise == 0 ? 1 : fromStart / rise;
        }

        double fall = offset(this.range[2], this.range[3]);
        return fall == 0 ? 1 : 1 - offset(this.range[2], hue) / fall;
    }

    /**
     * The angle from one hue to another going up, 0 <= result < 360.
     */
    private static double offset(double from, double to) {
        double result = (to - from) % 360;
        return result < 0 ? result + 360 : result;
    }
}
