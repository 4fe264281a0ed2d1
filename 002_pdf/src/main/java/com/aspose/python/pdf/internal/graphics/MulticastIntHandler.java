/*
 * Forwards each integer count event to every listener in the owner's invocation list, in iteration
 * order.
 */
package com.aspose.python.pdf.internal.graphics;

class MulticastIntHandler extends com.aspose.python.pdf.internal.imaging.internal.palette3.CountListener
{
	
	MulticastIntHandler(StaticFieldHolder<com.aspose.python.pdf.internal.imaging.internal.palette3.CountListener> owner)
	{
		this.owner = owner;
	}
	final StaticFieldHolder<com.aspose.python.pdf.internal.imaging.internal.palette3.CountListener> owner;

	@Override
	public void invoke(int value)
	{
		// The list is fetched from the owner on every call, so the set of listeners can change
		// between events.
		java.util.Iterator handlers = owner.invocationList.iterator();
		while(handlers.hasNext())
		{
			com.aspose.python.pdf.internal.imaging.internal.palette3.CountListener handler = (com.aspose.python.pdf.internal.imaging.internal.palette3.CountListener)handlers.next();
			handler.invoke(value);
		}
	}
}
