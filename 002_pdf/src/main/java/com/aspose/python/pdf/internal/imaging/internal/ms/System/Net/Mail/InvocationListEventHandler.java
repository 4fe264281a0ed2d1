/*
 * Acts as one SendCompleted handler that passes each notification to every handler in the client's
 * invocationList.
 */
package com.aspose.python.pdf.internal.imaging.internal.ms.System.Net.Mail;

import com.aspose.python.pdf.internal.imaging.internal.events.LengthParser;

/// Encapsulated invocation list
class InvocationListEventHandler extends SendCompletedEventHandler {
    final SmtpClientSender client;

    InvocationListEventHandler(SmtpClientSender client) {
        this.client = client;
    }

    @Override
    public void invoke(Object sender, LengthParser e) {
        // Handlers run in list order on the calling thread, and an exception from one stops the
        // rest.
        for (SendCompletedEventHandler handler : client.invocationList) {
            handler.invoke(sender, e);
        }
    }
}
