package com.aspose.python.pdf.internal.imaging.internal.handlers;

import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;

/**
 * A change listener that an object registers on the parts it holds: each event the part raises is
 * handed to handle with the object that registered it.
 *
 * @param <TOwner> the type of the registering object.
 */
public abstract class ChangeHandler<TOwner, TEventArgs extends EventArgs> extends EventHandler<TEventArgs>
{
    private final TOwner owner;

    protected ChangeHandler(TOwner owner)
    {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, TEventArgs e)
    {
        handle(owner, sender, e);
    }

    protected abstract void handle(TOwner owner, Object sender, TEventArgs e);
}
