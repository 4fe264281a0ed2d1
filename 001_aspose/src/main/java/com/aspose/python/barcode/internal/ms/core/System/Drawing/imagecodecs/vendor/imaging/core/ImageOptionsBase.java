package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

/**
 * The base of option objects that hand their data to the imaging core as an image stream.
 */
public abstract class ImageOptionsBase {
    protected ImageOptionsBase() {
    }

    public abstract ImageStream toCore();
}
