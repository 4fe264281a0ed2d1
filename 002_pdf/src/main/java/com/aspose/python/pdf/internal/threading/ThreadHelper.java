package com.aspose.python.pdf.internal.threading;

/**
 * The thread waits the code uses: a short busy spin while another thread finishes a write, and a
 * sleep.
 */
public final class ThreadHelper {
    private ThreadHelper() {
    }

    /**
     * Busy-waits for the given number of spin iterations without giving up the processor.
     */
    public static void spin(int iterations) {
        for (int i = 0; i < iterations; i++) {
            Thread.onSpinWait();
        }
    }

    /**
     * Sleeps for the given number of milliseconds; an interrupt ends the sleep early and is kept
     * on the thread.
     */
    public static void sleep(int milliseconds) {
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
