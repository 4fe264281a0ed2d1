/*
 * Building this list installs a dispatcher over it as RasterImage.handlers, so the most recently
 * built list is the one used.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.util3.NamedItemList;

final class FrameDataHandlerList extends NamedItemList<RasterImage.FrameDataHandler> {
    FrameDataHandlerList() {
        RasterImage.handlers = new FrameDataDispatcher(this);
    }
}
