/*
 * Binds a hub of block-decoded handlers to a JpegScanDecoder: the constructor keeps the decoder
 * and installs a ListenerInvoker1 over this hub as the decoder's blockListener.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg3;

import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.events.EventHub;

class EventHubSlot1 extends EventHub<EventHandler<JpegScanDecoder.BlockDecodedEventArgs>> {
   final JpegScanDecoder owner;

   EventHubSlot1(JpegScanDecoder decoder) {
      this.owner = decoder;
      decoder.blockListener = new ListenerInvoker1(this);
   }
}
