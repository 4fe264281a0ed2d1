package com.aspose.python.pdf.internal.imageoptions;

/**
 * WMF page options that also choose which frame of the image is drawn (frame 0 without them).
 */
public class PageFrameOptions extends ImagePage {
    private int frameIndex;

    public PageFrameOptions() {
    }

    public PageFrameOptions(PageFrameOptions options) {
        super(options);
        frameIndex = options.frameIndex;
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    public void setFrameIndex(int value) {
        frameIndex = value;
    }

    @Override
    protected Object memberwiseClone() {
        return new PageFrameOptions(this);
    }
}
