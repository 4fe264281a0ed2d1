/*
 * Predicate over an operation context that decides whether a message handler may run.
 */
package com.aspose.python.pdf.internal.html.net;

public abstract class MessageFilter {
    public abstract boolean match(INetworkOperationContext context);
}
