/*
 * Contract for a disposable monitor that exposes its cancellation token and can be told to
 * interrupt.
 */
package com.aspose.python.pdf.multithreading;

import com.aspose.python.pdf.internal.ms.System.Disposable;

public interface IInterruptMonitor extends Disposable {
    CancellationTokenSource getCancellationToken();

    void interrupt();
}
