/*
 * Forwards each stream-write event to every listener in the owner's invocation list, in iteration
 * order, with the same block array and stream.
 */
package com.aspose.python.pdf.internal.graphics;

class MulticastStreamHandler2 extends com.aspose.python.pdf.internal.imaging.internal.palette3.StreamWriteListener
{
	
	MulticastStreamHandler2(StaticFieldHolder<com.aspose.python.pdf.internal.imaging.internal.palette3.StreamWriteListener> owner)
	{
		this.owner = owner;
	}
	final StaticFieldHolder<com.aspose.python.pdf.internal.imaging.internal.palette3.StreamWriteListener> owner;

	@Override
	public void invoke(long[] filledBlocsks, com.aspose.python.pdf.internal.fileio.ByteStream stream)
	{
		// Iterated afresh per call; an exception from one handler ends the loop, so later handlers
		// are not called.
		java.util.Iterator handlers = owner.invocationList.iterator();
		while(handlers.hasNext())
		{
			com.aspose.python.pdf.internal.imaging.internal.palette3.StreamWriteListener handler = (com.aspose.python.pdf.internal.imaging.internal.palette3.StreamWriteListener)handlers.next();
			handler.invoke(filledBlocsks, stream);
		}
	}
}
