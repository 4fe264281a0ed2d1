package com.aspose.python.pdf.internal.imaging.internal.effects2;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ColorValues;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.EventHandler;

/**
   Forwards a change notification to every handler of the owning event list.
*/
class ChangeNotifier extends EventHandler
{
	private final ChangeEventList owner;

	ChangeNotifier(ChangeEventList outerInstance)
	{
		owner = outerInstance;
	}

	@Override
	public void dispatch(Object sender, ColorValues e)
	{
		for (EventHandler handler : owner.invocationList)
		{
			handler.dispatch(sender, e);
		}
	}
}
