package com.aspose.python.pdf.internal.imaging.internal.events;

import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;

/**
 * An event listener bound to the object that registers it: each event is handed to invoke with
 * that object.
 *
 * @param <TOwner> the type of the registering object.
 */
public abstract class OwnerEventHandler<TOwner, TEventArgs extends EventArgs> extends EventHandler<TEventArgs>
{
    private final TOwner owner;

    protected OwnerEventHandler(TOwner owner)
    {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, TEventArgs e)
    {
        invoke(owner, sender, e);
    }

    protected abstract void invoke(TOwner owner, Object sender, TEventArgs args);
}
