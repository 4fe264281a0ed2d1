/*
 * Event behind PrintDocument.printError; its constructor installs a MulticastInvoker as the
 * document's printErrorHandler.
 */
package com.aspose.python.pdf.internal.imaging.internal.printing;

import com.aspose.python.pdf.internal.html.dom.events.Event;

class MulticastDelegate extends Event<DelegateHandler> {
	final PrintDocument document;
	
	MulticastDelegate(PrintDocument document) {
		this.document = document;
		this.document.printErrorHandler = new MulticastInvoker(this);
	}
}
