package com.aspose.python.pdf.devices;

/**
 * Image resolution in dots per inch, horizontal (X) and vertical (Y).
 */
public final class Resolution {
    private int x;
    private int y;

    /**
     * The same value for both directions.
     *
     * @param value Resolution in dpi.
     */
    public Resolution(int value) {
        this(value, value);
    }

    /**
     * @param valueX Horizontal resolution in dpi.
     * @param valueY Vertical resolution in dpi.
     */
    public Resolution(int valueX, int valueY) {
        this.x = valueX;
        this.y = valueY;
    }

    /**
     * Gets the horizontal resolution.
     */
    public int getX() {
        return x;
    }

    /**
     * Sets the horizontal resolution.
     */
    public void setX(int value) {
        x = value;
    }

    /**
     * Gets the vertical resolution.
     */
    public int getY() {
        return y;
    }

    /**
     * Sets the vertical resolution.
     */
    public void setY(int value) {
        y = value;
    }
}
