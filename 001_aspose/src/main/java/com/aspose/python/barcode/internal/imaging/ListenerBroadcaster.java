/*
 * Fans one save notification out to every listener held in the owning list, in list order. All of
 * them receive the same position array, so later listeners see the updates made by earlier ones.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.util3.NamedItemList;
import com.aspose.python.barcode.internal.io.ByteStream;

class ListenerBroadcaster extends PersistableImage.SaveListener
{
	final NamedItemList<PersistableImage.SaveListener> owner;

	ListenerBroadcaster(NamedItemList<PersistableImage.SaveListener> aOwner)
	{
		owner = aOwner;
	}

	@Override
	public void onSave(long[] position, ByteStream stream)
	{
		for (PersistableImage.SaveListener listener : owner.items)
		{
			listener.onSave(position, stream);
		}
	}
}
