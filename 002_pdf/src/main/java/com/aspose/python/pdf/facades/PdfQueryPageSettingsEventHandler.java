/*
 * Defines an abstract callback that takes a sender, a DefaultResolution and the current page's
 * PdfPrintPageInfo, with subclasses supplying invoke. beginInvoke wraps one call to invoke in an
 * AsyncInvocation and hands it to AsyncDelegates. endInvoke passes the ValueHolder returned by
 * beginInvoke back to AsyncDelegates, so the two calls pair up for one asynchronous run.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.internal.delegates.AsyncDelegates;
import com.aspose.python.pdf.internal.delegates.AsyncInvocation;
import com.aspose.python.pdf.internal.printing.DefaultResolution;
import com.aspose.python.pdf.internal.ms.System.AsyncCallback;
import com.aspose.python.pdf.internal.imaging.internal.printing.MulticastDelegate;
import com.aspose.python.pdf.internal.ms.System.ValueHolder;

public abstract class PdfQueryPageSettingsEventHandler extends MulticastDelegate {
    public abstract void invoke(Object sender, DefaultResolution e, PdfPrintPageInfo pageInfo);

    public final ValueHolder beginInvoke(final Object sender, final DefaultResolution queryPageSettingsEventArgs, final PdfPrintPageInfo currentPageInfo, AsyncCallback callback, Object state) {
        return AsyncDelegates.beginInvoke(new AsyncInvocation(this, callback, state) {
            @Override
            public void execute() {
                // The arguments are captured from beginInvoke's final parameters, so invoke
                // receives exactly the values given to beginInvoke.
                PdfQueryPageSettingsEventHandler.this.invoke(sender, queryPageSettingsEventArgs, currentPageInfo);
            }
        });
    }

    public final void endInvoke(ValueHolder result) {
        AsyncDelegates.endInvoke(this, result);
    }
}
