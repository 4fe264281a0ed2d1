/*
 * Binds a hub of end-of-image handlers to a JpegScanDecoder: the constructor keeps the decoder and
 * installs a ListenerInvoker3 over this hub as the decoder's endListener.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg3;

import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.events.EventHub;

class EventHubSlot3 extends EventHub<EventHandler<JpegScanDecoder.RowRangeEventArgs>> {
   final JpegScanDecoder owner;

   EventHubSlot3(JpegScanDecoder decoder) {
      this.owner = decoder;
      decoder.endListener = new ListenerInvoker3(this);
   }
}
