package com.aspose.python.pdf.internal.render2;

/** An output resolution in dots per inch, one value per axis. */
public final class Resolution {
    private final float horizontal;
    private final float vertical;

    public Resolution(float horizontal, float vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public float getHorizontal() {
        return horizontal;
    }

    public float getVertical() {
        return vertical;
    }

    public Resolution copy() {
        return new Resolution(horizontal, vertical);
    }
}
