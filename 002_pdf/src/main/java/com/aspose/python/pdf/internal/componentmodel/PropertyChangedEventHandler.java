package com.aspose.python.pdf.internal.componentmodel;

import com.aspose.python.pdf.internal.ms.System.Delegate;

/**
 * Handles the change of a property of the sender.
 */
public abstract class PropertyChangedEventHandler extends Delegate {
    public abstract void invoke(Object sender, PropertyChangedEventArgs e);
}
