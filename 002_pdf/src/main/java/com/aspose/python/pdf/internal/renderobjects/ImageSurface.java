package com.aspose.python.pdf.internal.renderobjects;

import com.aspose.python.pdf.internal.drawing2.BitmapImage;

/**
 * The scratch surface a page keeps for its images: render2.PageContext makes one with its device
 * (device types 0 and 1), and xobject2.XObjectDoOperator resets it before and after each image it
 * rasterizes; in between it holds the bitmap of the image being drawn (setLayer). A reset lets it go.
 */
public class ImageSurface {
    private BitmapImage layer;

    /** Holds the bitmap of the image being drawn. */
    public void setLayer(BitmapImage value) {
        layer = value;
    }

    public void reset() {
        layer = null;
    }
}
