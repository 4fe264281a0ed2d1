package com.aspose.python.pdf.internal.renderobjects;

/**
 * The scratch surface a page keeps for its images: render2.PageContext makes one with its device
 * (device types 0 and 1), and xobject2.XObjectDoOperator resets it before and after each image it
 * rasterizes. Nothing is drawn on it yet, so a reset has nothing to clear.
 */
public class ImageSurface {
    public void reset() {
    }
}
