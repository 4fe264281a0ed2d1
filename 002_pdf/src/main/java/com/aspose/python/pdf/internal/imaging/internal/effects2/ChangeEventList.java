package com.aspose.python.pdf.internal.imaging.internal.effects2;

import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.events.MulticastEvent;

/**
   Event list of the settings; installs a handler on the owner that forwards to all subscribers.
*/
class ChangeEventList extends MulticastEvent<EventHandler>
{
	private final EffectSettings effects;

	ChangeEventList(EffectSettings outerInstance)
	{
		effects = outerInstance;
		effects.changeHandler = new ChangeNotifier(this);
	}

	/**
	   Calls every subscriber, in the order they were added.
	*/
	void raise(Object sender, EventArgs e)
	{
		for (EventHandler handler : invocationList)
		{
			handler.invoke(sender, e);
		}
	}
}
