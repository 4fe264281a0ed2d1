/*
 * Forwards each stream-read event to every listener in the owner's invocation list, in iteration
 * order, with the same block array and stream.
 */
package com.aspose.python.pdf.internal.graphics;

class MulticastStreamHandler extends com.aspose.python.pdf.internal.imaging.internal.palette3.StreamReadListener
{
	
	MulticastStreamHandler(StaticFieldHolder<com.aspose.python.pdf.internal.imaging.internal.palette3.StreamReadListener> owner)
	{
		this.owner = owner;
	}
	final StaticFieldHolder<com.aspose.python.pdf.internal.imaging.internal.palette3.StreamReadListener> owner;

	@Override
	public void onRead(long[] filledBlocsks, com.aspose.python.pdf.internal.fileio.ByteStream stream)
	{
		java.util.Iterator handlers = owner.invocationList.iterator();
		while(handlers.hasNext())
		{
			com.aspose.python.pdf.internal.imaging.internal.palette3.StreamReadListener handler = (com.aspose.python.pdf.internal.imaging.internal.palette3.StreamReadListener)handlers.next();
			// Handlers share the same array and stream, so changes made by one reach the next.
			handler.onRead(filledBlocsks, stream);
		}
	}
}
