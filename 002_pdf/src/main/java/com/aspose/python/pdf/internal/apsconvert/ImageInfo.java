package com.aspose.python.pdf.internal.apsconvert;

import com.aspose.python.pdf.ImageFilterType;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;

/**
 * An image to be put into a page's image resources: the bitmap and the filter its samples are
 * stored with (see InternalHelper.addImage).
 */
public final class ImageInfo {
    private BitmapImage image;
    private ImageFilterType filter;

    public BitmapImage getImage() {
        return image;
    }

    public void setImage(BitmapImage value) {
        image = value;
    }

    public ImageFilterType getFilter() {
        return filter;
    }

    public void setFilter(ImageFilterType value) {
        filter = value;
    }
}
