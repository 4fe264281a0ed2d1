/*
 * Fans out a block-decoded event: invoking this handler calls every handler in the owning slot's
 * invocationList, in list order, with the same sender and arguments.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg3;

import com.aspose.python.pdf.internal.ms.System.EventHandler;

class ListenerInvoker1 extends com.aspose.python.pdf.internal.ms.System.EventHandler<JpegScanDecoder.BlockDecodedEventArgs> {
    final EventHubSlot1 owner;

    ListenerInvoker1(EventHubSlot1 owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, JpegScanDecoder.BlockDecodedEventArgs value) {
        // The owner's list is read at each call, so handlers added to it later are included.
        for (Object handler : owner.invocationList) {
            ((EventHandler<JpegScanDecoder.BlockDecodedEventArgs>) handler).invoke(sender, (JpegScanDecoder.BlockDecodedEventArgs) value);
        }
    }
}
