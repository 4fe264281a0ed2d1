/*
 * Fans one frame-data collection out to every handler held in the linked list, in list order,
 * passing the same array and stream to each.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.io.ByteStream;

class FrameDataDispatcher extends RasterImage.FrameDataHandler {
    final FrameDataHandlerList holder;

    FrameDataDispatcher(FrameDataHandlerList handlerList) {
        this.holder = handlerList;
    }

    @Override
    public void collect(long[] values, ByteStream stream) {
        // Handlers share the values array, so a later handler sees what an earlier one wrote into
        // it.
        for (RasterImage.FrameDataHandler handler : holder.items) {
            handler.collect(values, stream);
        }
    }
}
