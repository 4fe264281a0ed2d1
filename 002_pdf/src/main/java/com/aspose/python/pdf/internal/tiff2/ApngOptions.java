package com.aspose.python.pdf.internal.tiff2;

/**
 * Options of an animated PNG file: the PNG options, whether the file is animated, the number of
 * frames (negative leaves the image's own count) and the default frame delay (10, as an image read from a file has).
 */
public class ApngOptions extends PngOptions {
    private boolean animated = true;
    private int frameCount = -1;
    private long frameDelay = 10;

    public ApngOptions() {
    }

    public ApngOptions(ApngOptions options) {
        super(options);
        this.animated = options.animated;
        this.frameCount = options.frameCount;
        this.frameDelay = options.frameDelay;
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean value) {
        animated = value;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public void setFrameCount(int value) {
        frameCount = value;
    }

    public long getFrameDelay() {
        return frameDelay;
    }

    public void setFrameDelay(long value) {
        frameDelay = value;
    }

    @Override
    protected Object memberwiseClone() {
        return new ApngOptions(this);
    }
}
