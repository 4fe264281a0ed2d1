/*
 * A Keyed type that reports through accepts whether it takes a given RasterImage and
 * ImageOptionsBase pair, and supplies a Drawer.
 */
package com.aspose.python.barcode.internal.pipeline;

import com.aspose.python.barcode.internal.imaging.ImageOptionsBase;
import com.aspose.python.barcode.internal.imaging.RasterImage;

public interface DrawerProvider extends Keyed {
    boolean accepts(RasterImage image, ImageOptionsBase options);

    Drawer getDrawer();
}
