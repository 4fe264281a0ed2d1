package com.aspose.python.pdf.internal.graphics;

/**
 * Provides information about a frame of a multi-frame image.
 
 */
public interface ImageFrameInfo {

    /**
     * Frame time.
     */
    int getFrameTime();

    /**
     * Frame top position.
     */
    int getFrameTop();

    /**
     * Frame left position.
     */
    int getFrameLeft();

    /**
     * How to dispose frames
     */
    int getDisposalMethod();

    /**
     * Full frame image.
     */
    RasterImage getFullFrame();

}
