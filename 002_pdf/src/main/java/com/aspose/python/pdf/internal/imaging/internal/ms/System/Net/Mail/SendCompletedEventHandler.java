package com.aspose.python.pdf.internal.imaging.internal.ms.System.Net.Mail;

import com.aspose.python.pdf.internal.imaging.internal.events.LengthParser;
import com.aspose.python.pdf.internal.imaging.internal.async.AsyncTask;
import com.aspose.python.pdf.internal.system.AsyncCallback;
import com.aspose.python.pdf.internal.system.AsyncResult;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.imaging.internal.async.AsyncRunner;

/// Represents a method that handles the SendCompleted event.
/// 
/// @param sender The source of the event.
/// @param e An AsyncCompletedEventArgs that contains data for the event.
public abstract class SendCompletedEventHandler extends Delegate {
    /// Represents a method that handles the SendCompleted event.
    /// 
    /// @param sender The source of the event.
    /// @param e An AsyncCompletedEventArgs that contains data for the event.
    public abstract void invoke(Object sender, LengthParser e);

    /**
     * Runs invoke through AsyncRunner with the given callback and state. The AsyncResult returned
     * here is the one to pass to endInvoke on this same handler.
     */
    public final AsyncResult beginInvoke(Object sender, LengthParser e, AsyncCallback callback, Object state) {
        return AsyncRunner.run(new AsyncTask(this, callback, state) {
            @Override
            public void run() {
                // sender and e are captured from beginInvoke, so they must stay effectively final
                // there.
                SendCompletedEventHandler.this.invoke(sender, e);
            }
        });
    }

    public final void endInvoke(AsyncResult result) {
        AsyncRunner.endInvoke(this, result);
    }
}
