package com.aspose.python.pdf.internal.imageoptions;

import com.aspose.python.pdf.internal.tiff2.VectorRasterizationOptions;

/**
 * The rasterization options of a WMF image page (page size, border and background of the
 * VectorRasterizationOptions base); the WMF page renderer accepts only these.
 */
public class ImagePage extends VectorRasterizationOptions {
    public ImagePage() {
    }

    public ImagePage(ImagePage options) {
        super(options);
    }

    @Override
    protected Object memberwiseClone() {
        return new ImagePage(this);
    }
}
