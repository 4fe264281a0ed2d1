/*
 * Binds a hub of pixels-decoded handlers to a JpegScanDecoder: the constructor keeps the decoder
 * and installs a ListenerInvoker2 over this hub as the decoder's pixelsListener.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg3;

import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.events.EventHub;

class EventHubSlot2 extends EventHub<EventHandler<JpegScanDecoder.PixelsDecodedEventArgs>> {
   final JpegScanDecoder owner;

   EventHubSlot2(JpegScanDecoder decoder) {
      this.owner = decoder;
      decoder.pixelsListener = new ListenerInvoker2(this);
   }
}
