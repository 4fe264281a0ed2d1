/*
 * Declares two ways of writing a RasterImage to a ByteStream under ImageOptionsBase settings: draw
 * takes no region, while drawInContext also takes an integer rectangle. DrawerProvider exposes an
 * instance through getDrawer.
 */
package com.aspose.python.barcode.internal.pipeline;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ImageOptionsBase;
import com.aspose.python.barcode.internal.imaging.RasterImage;
import com.aspose.python.barcode.internal.io.ByteStream;

public interface Drawer {
    void draw(RasterImage image, ByteStream out, ImageOptionsBase options);

    void drawInContext(RasterImage image, ByteStream out, ImageOptionsBase options, IntRect rect);
}
