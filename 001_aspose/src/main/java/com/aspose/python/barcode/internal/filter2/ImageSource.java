/*
 * Describes a paged image split into regions. It gives page and region counts, a size header, and
 * for each region index its bounds, pixel data and page image.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.python.barcode.internal.decoding3.PageImage;
import com.aspose.python.barcode.internal.decoding3.PageInfo;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;

public interface ImageSource {

    public abstract int getRegionCount();

    public abstract IntSize getHeader();

    public abstract int getPageCount();

    public abstract IntRect getRegionBounds(int index);

    public abstract PageInfo getRegion(int index);

    public abstract PageImage getRegionInfo(int index);
}
