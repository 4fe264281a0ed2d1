/*
 * Fans a printFinished call out to every handler in the owning event's invocation list, in list
 * order, passing the same sender and arguments.
 */
package com.aspose.python.pdf.internal.imaging.internal.printing;

class PrintFinishedDispatcher extends PrintEventHandler {
	final PrintFinishedEvent owner;
	
	PrintFinishedDispatcher(PrintFinishedEvent owner) {
		this.owner = owner;
	}
	
	@Override
	public void invoke(Object sender, PrintEventArgs e) {
        for (PrintEventHandler handler : owner.invocationList) {
            handler.invoke(sender, e);
        }
    }
}
