/*
 * Abstract base for gradients that expose a kind code and a change notification. Creating the
 * handlers event during field initialization also assigns changeHandler, and notifyChanged calls
 * that handler with this object and empty event arguments.
 */
package com.aspose.python.pdf.internal.imaging.internal.gradient;

import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.interop.Event;

public abstract class GradientBase
{
    public abstract int getKind();

    EventHandler changeHandler;
    final Event<EventHandler> handlers = new Event<EventHandler>()
    {
        {
            changeHandler = new ChangeForwarder(this);
        }
    };

    public final void notifyChanged()
    {
        // Read once, so the null check and the call see the same handler.
        EventHandler handler = changeHandler;
        if (handler != null)
        {
            handler.invoke(this, EventArgs.Empty);
        }
    }
}
