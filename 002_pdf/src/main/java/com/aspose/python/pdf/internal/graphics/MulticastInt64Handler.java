/*
 * Forwards each byte-count event to every listener in the owner's invocation list, in iteration
 * order, with the same arguments.
 */
package com.aspose.python.pdf.internal.graphics;

class MulticastInt64Handler extends com.aspose.python.pdf.internal.imaging.internal.palette3.ByteCountListener
{
	
	MulticastInt64Handler(StaticFieldHolder<com.aspose.python.pdf.internal.imaging.internal.palette3.ByteCountListener> owner)
	{
		this.owner = owner;
	}
	final StaticFieldHolder<com.aspose.python.pdf.internal.imaging.internal.palette3.ByteCountListener> owner;

	@Override
	public void onByteCount(long[] filledBlocks, long value)
	{
		// The owner's list is read on each call, so listeners added after construction are reached
		// too.
		java.util.Iterator handlers = owner.invocationList.iterator();
		while(handlers.hasNext())
		{
			com.aspose.python.pdf.internal.imaging.internal.palette3.ByteCountListener handler = (com.aspose.python.pdf.internal.imaging.internal.palette3.ByteCountListener)handlers.next();
			handler.onByteCount(filledBlocks, value);
		}
	}
}
