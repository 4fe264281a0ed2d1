/*
 * Relays a row-range event by calling, in order, each handler stored in the owning slot's
 * invocationList with the same sender and arguments.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg3;

import com.aspose.python.pdf.internal.ms.System.EventHandler;

class ListenerInvoker3 extends EventHandler<JpegScanDecoder.RowRangeEventArgs> {
    final EventHubSlot3 owner;

    ListenerInvoker3(EventHubSlot3 owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, JpegScanDecoder.RowRangeEventArgs value) {
        // Iterates the shared list live, so changes to it show up on the next call.
        for (Object handler : owner.invocationList) {
            ((EventHandler<JpegScanDecoder.RowRangeEventArgs>) handler).invoke(sender, (JpegScanDecoder.RowRangeEventArgs) value);
        }
    }
}
