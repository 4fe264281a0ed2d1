/*
 * Offers TIFF export under key 32. It accepts TiffOptions with either a RasterImage2 or an image
 * whose file format code is 16384, and supplies a new TiffExporter on each getDrawer call.
 */
package com.aspose.python.barcode.internal.tiffexport;

import com.aspose.python.barcode.internal.imaging.ImageOptionsBase;
import com.aspose.python.barcode.internal.imaging.RasterImage;
import com.aspose.python.barcode.internal.imaging.RasterImage2;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.pipeline.Drawer;
import com.aspose.python.barcode.internal.pipeline.DrawerProvider;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class TiffFormat implements DrawerProvider {

    @Override
    public final long getKey() {
        return 32L;
    }

    @Override
    public final boolean accepts(RasterImage image, ImageOptionsBase optionsBase) {
        // getFileFormat is only consulted when the image is not a RasterImage2.
        return NumberUtil.isInstance(optionsBase, TiffOptions.class)
                && (NumberUtil.isInstance(image, RasterImage2.class) || image.getFileFormat() == 16384L);
    }

    @Override
    public final Drawer getDrawer() {
        return new TiffExporter();
    }
}
