/*
 * Public entry point that lets long-running code poll the current thread's monitor, since
 * InterruptMonitor.checkCancellation is package-private.
 */
package com.aspose.python.pdf.multithreading;

public class InterruptCheck {
    public static void checkCancellation(){
        InterruptMonitor.checkCancellation();
    }
}
