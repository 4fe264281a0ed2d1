/*
 * Forwards a pixels-decoded event to each handler held in the owning slot's invocationList, one
 * after another in list order, passing the sender and arguments unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg3;

import com.aspose.python.pdf.internal.ms.System.EventHandler;

class ListenerInvoker2 extends EventHandler<JpegScanDecoder.PixelsDecodedEventArgs> {
    final EventHubSlot2 owner;

    ListenerInvoker2(EventHubSlot2 owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, JpegScanDecoder.PixelsDecodedEventArgs value) {
        // Each entry is cast to the pixels-decoded handler type before it is called.
        for (Object handler : owner.invocationList) {
            ((EventHandler<JpegScanDecoder.PixelsDecodedEventArgs>) handler).invoke(sender, (JpegScanDecoder.PixelsDecodedEventArgs) value);
        }
    }
}
