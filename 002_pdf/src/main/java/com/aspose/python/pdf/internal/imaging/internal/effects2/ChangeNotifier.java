package com.aspose.python.pdf.internal.imaging.internal.effects2;

import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;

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
	public void invoke(Object sender, EventArgs e)
	{
		owner.raise(sender, e);
	}
}
