package com.aspose.python.pdf.internal.componentmodel;

import com.aspose.python.pdf.internal.ms.System.DelegateBase;

/**
 * Handles the change of a property of the sender.
 */
public abstract class PropertyChangedEventHandler extends DelegateBase {
    public abstract void invoke(Object sender, PropertyChangedEventArgs e);
}
